/*
 * Another update description: log, size, an md5 string, a file address, a constraint flag and
 * version text.
 */
package com.melvotia.hcsj.model.entity;

public class UpdateDemo {
    public String update_log;
    public String target_size;
    public String new_md5;
    public String apk_file_url;
    public boolean constraint;
    public String update;
    public String new_version;
}
