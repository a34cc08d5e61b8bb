/*
 * Sorts Mark entries by sort letter, so that "@" comes before every other letter, "#" comes after
 * every other letter, and the rest keep plain string order.
 */
package com.zalteria.model.database.base;

import com.zalteria.model.database.bean.Mark;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Mark> {
    @Override
    public int compare(Mark s1, Mark s2) {
        if (s1.getSortLetters().equals(s2.getSortLetters())) {
            return 0;
        } else if (s1.getSortLetters().equals("@")|| s2.getSortLetters().equals("#")) {
            return -1;
        } else if(s1.getSortLetters().equals("#") || s2.getSortLetters().equals("@")){
            return 1;
        }else {
            return s1.getSortLetters().compareTo(s2.getSortLetters());
        }
    }
}
