/*
 * Plain holders for mark query results. Each one is filled once through its constructor and then
 * read through public, non-final fields. Nothing is checked, so a null list or any count is passed
 * on exactly as given.
 */
package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.DayMarkCache;
import com.zalteria.model.database.bean.Mark;

import java.util.List;

/**
 * Results of the mark and day mark cache db sources, posted on the data bus or returned.
 */
public class MarkDbResponse {

    /** One page of marks with the total count of the query. */
    public static class ListResponse {
        public List<Mark> markList;
        /**
         * Set independently of markList; the constructor never compares the two, so keeping them
         * consistent is up to the code that builds this object.
         */
        public long totalCount;

        public ListResponse(List<Mark> markList, long totalCount) {
            this.markList = markList;
            this.totalCount = totalCount;
        }
    }

    /**
     * Has the same fields as ListResponse but is its own class, so any handler that selects by
     * type receives it separately.
     */
    public static class CategoryMarkListResponse {
        public List<Mark> markList;
        public long totalCount;

        public CategoryMarkListResponse(List<Mark> markList, long totalCount) {
            this.markList = markList;
            this.totalCount = totalCount;
        }
    }

    public static class SourceListResponse {
        public List<Mark> markList;
        public long totalCount;

        public SourceListResponse(List<Mark> markList, long totalCount) {
            this.markList = markList;
            this.totalCount = totalCount;
        }
    }

    /**
     * Carries only a count with no list, for callers that need just the number.
     */
    public static class MarkBySourceIdCountResponse {
        public long totalCount;

        public MarkBySourceIdCountResponse(long totalCount) {
            this.totalCount = totalCount;
        }
    }

    public static class SearchListResponse {
        public List<Mark> markList;

        public SearchListResponse(List<Mark> markList) {
            this.markList = markList;
        }
    }

    public static class CollectedMarkListResponse {
        public List<Mark> markList;

        public CollectedMarkListResponse(List<Mark> markList) {
            this.markList = markList;
        }
    }

    /**
     * The field here is named count, not totalCount as in the other holders.
     */
    public static class CollectedMarkCountResponse {
        public long count;

        public CollectedMarkCountResponse(long count) {
            this.count = count;
        }
    }

    /** Marks were added or deleted. */
    public static class MarkListSizeChangeResponse {
    }

    /**
     * Holds DayMarkCache items rather than Mark, under the field name markCacheList.
     */
    public static class DayMarkCacheListResponse {
        public List<DayMarkCache> markCacheList;

        public DayMarkCacheListResponse(List<DayMarkCache> markCacheList) {
            this.markCacheList = markCacheList;
        }
    }
}
