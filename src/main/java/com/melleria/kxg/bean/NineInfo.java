/*
 * Pairs a list of GoodsInfo items with one banner description.
 */
package com.melleria.kxg.bean;

import java.util.List;

public class NineInfo {

    public List<GoodsInfo> goods_list;

    public Banner banner;
    /**
     * Non-static inner class tied to its NineInfo; note that start_time is a String while end_time
     * is a long, so the two are not compared directly.
     */
    public class Banner{
        public int ad_id;
        public int position_id;
        public int media_type;
        public String ad_name;
        public String ad_link;
        public String ad_code;
        public String start_time;
        public long end_time;
        public String link_man;
        public String link_email;
        public String link_phone;
        public int click_count;
        public int enabled;
    }

}
