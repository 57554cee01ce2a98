/*
 * Describes an available app package: notes, code, path, date, platform, size and package name,
 * with updateType stored as an int.
 */
package com.melvotia.hcsj.model.entity;

public class Update {
    public String updateContent;
    public String apkCode;
    public String apkPath;
    public String updateDate;
    public String platformType;
    public int updateType;
    public String apkSize;
    public String apkPackage;
}
