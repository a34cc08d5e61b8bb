package com.zalteria.model.database.bean;

/**
 * The category sort mode of the user: 0 keeps the stored order, 1 sorts by time, 2 by pinyin.
 */
public class CategorySort {
    public static short categorySort;
}
