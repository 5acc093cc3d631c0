/*
 * Holds one logistics record's delivery number, name and URL as strings.
 */
package com.melleria.kxg.center.order;

public class WuLiuBean {
    public String delivery_sn;
    public String delivery_name;
    public String url;
}
