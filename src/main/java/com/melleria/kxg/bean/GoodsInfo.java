/*
 * Field holder for one goods item: name, serial, images, prices, counters, share and jump links,
 * with numeric supplier and category ids and int type and click count.
 */
package com.melleria.kxg.bean;

public class GoodsInfo {

    public String goods_name;
    public String goods_sn;
    public String goods_img;
    public String volume;
    public String love;
    public String share_sum;
    public String share_url;
    public String goods_thumb;
    public String url;
    public String shop_price;
    public String goods_id;
    public long supplier_id;
    public String jump;
    public long cat_id;
    public int goods_type;
    public int click_count;

}
