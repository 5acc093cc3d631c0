/*
 * Holds one home banner entry: its ad id, link and code, all strings.
 */
package com.melleria.kxg.bean;

public class HomeBannerInfo {

    public String ad_id;
    public String ad_link;
    public String ad_code;

}
