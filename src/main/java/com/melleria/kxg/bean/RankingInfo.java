/*
 * Holds one ranking row: user name, alias, head image and money, all strings.
 */
package com.melleria.kxg.bean;

public class RankingInfo {

    public String user_name;
    public String alias;
    public String headimg;
    public String app_money;
}
