/*
 * Holds one banner entry as public fields: an int id, title and description text, and two address
 * strings.
 */
package com.melvotia.hcsj.model.entity;

public class BannersS {
    public int id;
    public String title;
    public String description;
    public String url;
    public String link;
}
