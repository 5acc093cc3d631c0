/*
 * Holds a user's profile and balances: ids, phone, names, avatar, int sex, points and money values
 * as strings, invite code and link, store, and an int is_promoter.
 */
package com.melleria.kxg.bean;

public class UserInfo {

    public String user_id;
    public String mobile_phone;
    public String user_name;
    public String alias;
    public String headimg;
    public int sex;
    public String user_points;
    public String user_money;
    public String app_money;
    public String rebate_money;
    public String invite_code;
    public String invite_link;
    public String store;
    public int is_promoter;
}
