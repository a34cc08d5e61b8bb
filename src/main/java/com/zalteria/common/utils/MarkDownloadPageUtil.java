package com.zalteria.common.utils;

/**
 * Paging of the offline download of marks' pages and images, as PageUtil does for lists.
 */
public class MarkDownloadPageUtil {
    public static int START;//开始条数
    public static int PAGE_NUM = 40;//页面条目数
    public static int TOTAL_PAGE;//总页数
    public static int CURRENT_PAGE;//当前页数
    public static int TOTAL_COUNT;//总的条数
    public static int DELETE_COUNT;//已下载而离开列表的条数

    public static void init() {
        START = CURRENT_PAGE = TOTAL_COUNT = TOTAL_PAGE = DELETE_COUNT = 0;
    }

    public static void initTotalPage(int totalCount) {
        TOTAL_COUNT = totalCount;
        TOTAL_PAGE = (totalCount + PAGE_NUM - 1) / PAGE_NUM;
    }

    public static void nextPage() {
        CURRENT_PAGE += 1;
        START = CURRENT_PAGE * PAGE_NUM - DELETE_COUNT;
    }

    /** Whether the current page is still to be downloaded: the download loads a page, then turns it. */
    public static boolean hasMore() {
        return CURRENT_PAGE < TOTAL_PAGE;
    }
}
