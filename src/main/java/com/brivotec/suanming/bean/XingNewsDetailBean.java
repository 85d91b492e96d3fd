package com.brivotec.suanming.bean;

/**
 * The article server's answer; data is the article's HTML.
 */
public class XingNewsDetailBean {
    public String title;
    public String updated_at;
    public String data;
}
