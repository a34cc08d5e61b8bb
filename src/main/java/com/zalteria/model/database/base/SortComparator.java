package com.zalteria.model.database.base;

import com.zalteria.model.database.bean.Category;

import java.util.Comparator;

/**
 * Orders categories by time, the newest first. A category without a creation time goes last.
 */
public class SortComparator implements Comparator<Category> {
    @Override
    public int compare(Category c1, Category c2) {
        long t1 = c1.getCreatetime() == null ? Long.MIN_VALUE : c1.getCreatetime();
        long t2 = c2.getCreatetime() == null ? Long.MIN_VALUE : c2.getCreatetime();
        return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
    }
}
