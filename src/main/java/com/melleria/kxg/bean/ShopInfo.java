/*
 * Holds one shop: user and supplier ids and names, logo, view and goods counts, and page and share
 * URLs, all strings.
 */
package com.melleria.kxg.bean;

public class ShopInfo {

    public String user_id;
    public String user_name;
    public String supplier_id;
    public String supplier_name;
    public String logo;
    public String views;
    public String goods_num;
    public String url;
    public String share_url;
}
