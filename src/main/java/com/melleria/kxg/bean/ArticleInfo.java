/*
 * Serializable field holder for one article: its links, share image and text, ids, title, cover,
 * author and counters, with is_love and share_sum as ints and the rest as strings.
 */
package com.melleria.kxg.bean;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    public String article_url;
    public String share_img;
    public String share_content;
    public String article_id;
    public String cat_id;
    public String title;
    public String cover_img;
    public String author;
    public int is_love;
    public String love;
    public String view;
    public String add_time;
    public int share_sum;
    public String keywords;
}
