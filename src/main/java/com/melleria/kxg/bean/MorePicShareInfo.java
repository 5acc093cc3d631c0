/*
 * Holds a share title and URL together with a list of image strings.
 */
package com.melleria.kxg.bean;

import java.util.List;

public class MorePicShareInfo {

    public String share_title;
    public String share_url;
    public List<String> imgs;
}
