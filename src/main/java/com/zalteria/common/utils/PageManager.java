package com.zalteria.common.utils;

/**
 * Paging of one list loaded from the server: pages count from 1, and the server says when the
 * last page has come.
 */
public class PageManager {

    public int current_page = 1;
    public int page_num = 20;
    public boolean isLastPage = false;

    public void init() {
        current_page = 1;
        isLastPage = false;
    }

    public void nextPage() {
        current_page++;
    }

    public boolean hasMore() {
        return !isLastPage;
    }
}
