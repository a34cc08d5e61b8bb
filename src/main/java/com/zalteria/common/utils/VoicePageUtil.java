package com.zalteria.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the lines of a text read aloud to the speech engine a page at a time. START is the line
 * at which the current page begins.
 */
public class VoicePageUtil {
    public static int START;//开始行
    public static int PAGE_NUM = 20;//每次朗读的行数
    public static int TOTAL_COUNT;//总行数

    public static void init(int totalLines, int currentLines) {
        TOTAL_COUNT = totalLines;
        START = currentLines;
    }

    public static boolean hasMore() {
        return START < TOTAL_COUNT;
    }

    public static <T> List<T> getPageList(List<T> lines) {
        int end = Math.min(START + PAGE_NUM, lines.size());
        return START < end ? new ArrayList<>(lines.subList(START, end)) : new ArrayList<T>();
    }

    public static void nextPage() {
        START = Math.min(START + PAGE_NUM, TOTAL_COUNT);
    }
}
