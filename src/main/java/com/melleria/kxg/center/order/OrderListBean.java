/*
 * One order as it appears in the list, with its goods lines. Both classes are Serializable, so the
 * order and its nested goods can be serialized together. Ids, counts and prices of goods are held
 * as strings.
 */
package com.melleria.kxg.center.order;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {
    public String order_id;
    public String order_sn;
    public int add_time;
    public String total_money;
    /**
     * The adapter reads status together with shipping_status to choose the label and buttons.
     */
    public int order_status;
    public int shipping_status;
    /**
     * 1 or 2 select the area label shown on the card.
     */
    public int type;
    public List<OrderGoodsBean> order_goods;

    public static class OrderGoodsBean implements Serializable {
        public String goods_id;
        public String goods_images;
        public String goods_name;
        public String goods_price;
        public String goods_number;
        public String goods_specification_id;
        public String specification_name;
    }
}
