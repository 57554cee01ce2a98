/*
 * Holds the result of a login: user id, phone, token and an int register value.
 */
package com.melvotia.hcsj.model.entity;

public class LoginS {
    public int userId;
    public String phone;
    public String token;
    public int register;
}
