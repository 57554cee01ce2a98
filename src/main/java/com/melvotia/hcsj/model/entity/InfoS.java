/*
 * Flat record of a user's profile: identity, contact, display fields, codes and timestamps. Here
 * id is text, unlike the int ids in the other entities.
 */
package com.melvotia.hcsj.model.entity;

public class InfoS {
    public String id;
    public String phone;
    public String nickName;
    public String avatar;
    public int sex;
    public String invCode;
    public String levelString;
    public String userStarString;
    public String publicName;
    public String publicAccount;
    public String createdAt;
    public String updatedAt;
}
