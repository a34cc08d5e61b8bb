package com.zalteria.model.database.base;

import com.zalteria.model.database.bean.Category;

import java.util.Comparator;

/**
 * Orders categories by the pinyin of their names, as PinyinComparator orders marks: "@" goes
 * before every other letter and "#" (no name) after every other letter.
 */
public class CategoryPinyinComparator implements Comparator<Category> {
    @Override
    public int compare(Category c1, Category c2) {
        if (c1.getSortLetters().equals(c2.getSortLetters()) && !c1.getSortLetters().matches("[A-Z]")) {
            return c1.getSortPinYin().compareTo(c2.getSortPinYin());
        } else if (c1.getSortLetters().equals("@") || c2.getSortLetters().equals("#")) {
            return -1;
        } else if (c1.getSortLetters().equals("#") || c2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return c1.getSortPinYin().compareTo(c2.getSortPinYin());
        }
    }
}
