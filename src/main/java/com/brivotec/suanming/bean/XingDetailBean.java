/*
 * Gson fills these fields by key name from the fortune answer. An answer without a "data" key
 * leaves data null.
 */
package com.brivotec.suanming.bean;

import java.util.List;

/**
 * The fortune server's answer: {"data":{"ul":[{"title","value"}],"cont":[{"title","text"}]}}.
 */
public class XingDetailBean {
    /**
     * The tests expect the toast when this stays null.
     */
    public DataBean data;

    public static class DataBean {
        public List<UlBean> ul;
        public List<ContBean> cont;

        public static class UlBean {
            public String title;
            public String value;
        }

        public static class ContBean {
            public String title;
            public String text;
        }
    }
}
