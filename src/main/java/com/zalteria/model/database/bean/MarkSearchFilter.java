package com.zalteria.model.database.bean;

/**
 * The filter and order of the personal mark lists, shared by the list screens and the mark db
 * source.
 */
public class MarkSearchFilter {
    /** "all", "none" (marks without a category) or a category id. */
    public static String categoryId = "all";
    public static String categoryName = "";
    /** -1 all, 0 unread, 1 read, 3 read on. */
    public static Short markStatus = -1;
    public static String markStatusName = "全部";
    /** The read status the user saved as his default. */
    public static Short readstatus = -1;
    public static Short listViewMode;
    /** "asc" or "desc" by creation time. */
    public static String order = "desc";
    public static String collectedOrder = "desc";

    public static void resetAllStatus() {
        categoryId = "all";
        categoryName = "";
        order = "desc";
        collectedOrder = "desc";
        resetMarkStatusToAll();
    }

    public static void resetMarkStatusToAll() {
        markStatus = -1;
        markStatusName = "全部";
    }

    public static void resetMarkStatusToUnRead() {
        markStatus = 0;
        markStatusName = "未读";
    }
}
