/*
 * A plain holder for one order's full details, with public fields and no logic. Money amounts are
 * kept as strings. The nested classes describe each goods line and each payment record, and the
 * order holds a list of each.
 */
package com.melleria.kxg.center.order;

import java.util.List;

public class OrderDetailBean {
    public String order_id;
    public String order_sn;
    public String transaction_sn;
    public long add_time;
    public long pay_time;
    public String pay_id;
    public String address;
    public String zipcode;
    public String consignee;
    public String mobile;
    public String postage_money;
    public String total_money;
    public String already_paid;
    public String unpaid;
    public int order_status;
    public int is_rate;
    public String referer;
    public int shipping_status;
    /**
     * Goods lines of this order. Unlike the list bean, the counts and ids here are ints.
     */
    public List<OrderGoodsBean> order_goods;
    /**
     * Payment records, each pairing a payment id with the amount paid as a string.
     */
    public List<PaysBean> pays;

    public static class OrderGoodsBean {
        public int goods_id;
        public String goods_images;
        public String goods_name;
        public String goods_price;
        public int goods_number;
        public int goods_specification_id;
        public String goods_url;
        public String specification_name;
    }

    public static class PaysBean {
        public int pay_id;
        public String pay_price;
    }
}
