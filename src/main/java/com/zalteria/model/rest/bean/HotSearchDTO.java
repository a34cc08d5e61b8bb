/*
 * The outer class has no fields; HotSearchItemDTO holds keyword entries with click URLs.
 */
package com.zalteria.model.rest.bean;

public class HotSearchDTO {

    public static class HotSearchItemDTO {
        public int id;
        public String keyword;
        public String androidClickUrl;
    }
}
