/*
 * Groups two nested message types. SourceResponse carries no data. SourceSortResponse holds one
 * public isSort flag, set by its constructor or left false by the no-argument one.
 */
package com.zalteria.mommypocket.views.responses;

public class SourceViewResponse {

    public static class SourceResponse {
    }

    public static class SourceSortResponse {

         public boolean isSort;
        public SourceSortResponse() {

        }
        public SourceSortResponse(boolean isSort) {
            this.isSort = isSort;
        }

    }
}
