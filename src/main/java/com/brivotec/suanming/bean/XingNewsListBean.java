/*
 * Gson fills these fields by key name. Each id is later passed on as text in the "ID" extra.
 */
package com.brivotec.suanming.bean;

import java.util.List;

/**
 * An article list asset: {"list":[{"id","title"}]}.
 */
public class XingNewsListBean {
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String title;
    }
}
