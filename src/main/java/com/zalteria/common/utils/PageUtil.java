/*
 * Holds paging state in static fields, so every caller of a given class shares one cursor. The
 * outer class and each nested class carry their own copy of the same fields and logic. Callers are
 * expected to call init, then initTotalPage with the total from the server, then check hasMore and
 * call nextPage. After nextPage, START holds the offset for the next request.
 */
package com.zalteria.common.utils;

/**
 * 获取列表的分页信息
 *
 */

public class PageUtil {
    public static int START;//开始条数
    public static int PAGE_NUM = 40;//页面条目数
    public static int TOTAL_PAGE;//总页数
    public static int CURRENT_PAGE;//当前页数
    public static int TOTAL_COUNT;//总的条数
    public static int DELETE_COUNT;//删除的商品数量

    public static void init(){
        START = CURRENT_PAGE = TOTAL_COUNT = TOTAL_PAGE = DELETE_COUNT = 0;
    }

    public static void initTotalPage(int totalCount){
        TOTAL_COUNT = totalCount;
        // Rounds up: 81 items at 40 per page gives (81 + 39) / 40 = 3 pages, and 0 items gives 0
        // pages.
        TOTAL_PAGE = (totalCount + PAGE_NUM - 1)/PAGE_NUM;
    }

    public static void nextPage(){
        // CURRENT_PAGE counts from zero, so the last page is TOTAL_PAGE - 1, and a call on the
        // last page changes nothing.
        if(CURRENT_PAGE < TOTAL_PAGE-1){
            CURRENT_PAGE += 1;
            // Subtracting removed items keeps rows that shifted up from being skipped: page 1 with
            // 3 deletions starts at 40 - 3 = 37.
            START = CURRENT_PAGE * PAGE_NUM - DELETE_COUNT;
        }
    }

    public static boolean hasMore(){
        // False when TOTAL_PAGE is 0 or 1, so a single page never asks for more.
        return CURRENT_PAGE < TOTAL_PAGE-1;
    }

    /**
     * Each nested class has separate static state but the same rules, so a change to one copy must
     * be repeated in the others.
     */
    public static class MarkSourceListUtil{//收藏来源的列表
        public static int START;//开始条数
        public static int PAGE_NUM = 40;//页面条目数
        public static int TOTAL_PAGE;//总页数
        public static int CURRENT_PAGE;//当前页数
        public static int TOTAL_COUNT;//总的条目数
        public static int DELETE_COUNT;//删除的商品数量
        public static void init(){
            START = CURRENT_PAGE = TOTAL_COUNT = TOTAL_PAGE = DELETE_COUNT = 0;
        }

        public static void initTotalPage(int totalCount){
            TOTAL_COUNT = totalCount;
            TOTAL_PAGE = (totalCount + PAGE_NUM - 1)/PAGE_NUM;
        }

        public static void nextPage(){
            if(CURRENT_PAGE < TOTAL_PAGE-1){
                CURRENT_PAGE += 1;
                START = CURRENT_PAGE * PAGE_NUM - DELETE_COUNT;
            }
        }

        public static boolean hasMore(){
            return CURRENT_PAGE < TOTAL_PAGE-1;
        }
    }


    public static class CategoryMarkListUtil{
        public static int START;//开始条数
        public static int PAGE_NUM = 40;//页面条目数
        public static int TOTAL_PAGE;//总页数
        public static int CURRENT_PAGE;//当前页数
        public static int TOTAL_COUNT;//总的条目数
        public static int DELETE_COUNT;//删除的条目数量
        public static void init(){
            START = CURRENT_PAGE = TOTAL_COUNT = TOTAL_PAGE = DELETE_COUNT = 0;
        }

        public static void initTotalPage(int totalCount){
            TOTAL_COUNT = totalCount;
            TOTAL_PAGE = (totalCount + PAGE_NUM - 1)/PAGE_NUM;
        }

        public static void nextPage(){
            if(CURRENT_PAGE < TOTAL_PAGE-1){
                CURRENT_PAGE += 1;
                START = CURRENT_PAGE * PAGE_NUM - DELETE_COUNT;
            }
        }

        public static boolean hasMore(){
            return CURRENT_PAGE < TOTAL_PAGE-1;
        }
    }

    public static class SearchMarkListUtil{
        public static int START;//开始条数
        public static int PAGE_NUM = 40;//页面条目数
        public static int TOTAL_PAGE;//总页数
        public static int CURRENT_PAGE;//当前页数
        public static int TOTAL_COUNT;//总的条目数
        public static int DELETE_COUNT;//删除的条目数量
        public static void init(){
            START = CURRENT_PAGE = TOTAL_COUNT = TOTAL_PAGE = DELETE_COUNT = 0;
        }

        public static void initTotalPage(int totalCount){
            TOTAL_COUNT = totalCount;
            TOTAL_PAGE = (totalCount + PAGE_NUM - 1)/PAGE_NUM;
        }

        public static void nextPage(){
            if(CURRENT_PAGE < TOTAL_PAGE-1){
                CURRENT_PAGE += 1;
                START = CURRENT_PAGE * PAGE_NUM - DELETE_COUNT;
            }
        }

        public static boolean hasMore(){
            return CURRENT_PAGE < TOTAL_PAGE-1;
        }
    }
}
