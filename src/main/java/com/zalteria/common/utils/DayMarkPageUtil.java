package com.zalteria.common.utils;

/**
 * Paging of the cached day marks of one tag; each list holds its own.
 */
public class DayMarkPageUtil {
    public int START;//开始条数
    public int PAGE_NUM = 20;//页面条目数
    public int TOTAL_PAGE;//总页数
    public int TOTAL_COUNT;//总的条数

    public void initTotalPage(int totalCount) {
        TOTAL_COUNT = totalCount;
        TOTAL_PAGE = (totalCount + PAGE_NUM - 1) / PAGE_NUM;
    }
}
