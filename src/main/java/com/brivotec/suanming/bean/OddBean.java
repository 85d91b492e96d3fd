/*
 * Gson fills these public fields by matching their names to the odd.json keys.
 */
package com.brivotec.suanming.bean;

import java.util.List;

/**
 * The odd.json asset: {"items":[{"title","content"}]}.
 */
public class OddBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String title;
        public String content;
    }
}
