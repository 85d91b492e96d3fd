/*
 * Holds an empty nested item type with no fields.
 */
package com.brivotec.suanming.bean;

public class BigHistoryBean {

    public static class ItemsBean {
    }
}
