/*
 * Comparators for CategoryDTO lists. Three of them sort in descending order by orderid,
 * bookmarkCount or createtime by subtracting the left value from the right one. The fourth sorts
 * ascending by sort pinyin, with "#" keys placed first.
 */
package com.zalteria.mommypocket.common;

import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.Comparator;

public class SortComparator {
    /**
     * 按手动排序
     */
    public static class ManualSortComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO lhs, CategoryDTO rhs) {
            return (int) (rhs.orderid - (lhs.orderid));
        }
    }

    /**
     * 按自动排序
     */
    public static class AutoSortComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO lhs, CategoryDTO rhs) {
            return rhs.bookmarkCount - lhs.bookmarkCount;
        }
    }

    /**
     * 按创建时间排序
     */
    public static class CategoryTimeComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO lhs, CategoryDTO rhs) {
            return (int) (rhs.createtime - lhs.createtime);
        }
    }

    /**
     * 按拼音首字母排序
     */
    public static class CategoryPinyinComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO o1, CategoryDTO o2) {
            // Example: keys "#", "b" and "a" sort to "#", "a", "b", and two "#" keys compare
            // equal.
            if (o1.getSortPinYin().equals("#") && o2.getSortPinYin().equals("#")) {
                return 0;
            } else if (o2.getSortPinYin().equals("#")) {
                return 1;
            } else if (o1.getSortPinYin().equals("#")) {
                return -1;
            } else {
                return o1.getSortPinYin().compareTo(o2.getSortPinYin());
            }
        }
    }

}
