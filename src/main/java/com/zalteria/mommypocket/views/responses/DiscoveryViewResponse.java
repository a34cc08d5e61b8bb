/*
 * Holds message types for the discovery screens. Two set their single field in a constructor, and
 * two carry nothing. Three have no constructor, so every field starts at zero or null until the
 * sender assigns it.
 */
package com.zalteria.mommypocket.views.responses;

import com.zalteria.mommypocket.views.custom_views.AppBarStateChangeListener;

public class DiscoveryViewResponse {

    public static class SaveCurrentMarkListResponse {
        public int tagId;

        public SaveCurrentMarkListResponse(int tagId) {
            this.tagId = tagId;
        }
    }

    public static class CollapseStatusChange {
        public AppBarStateChangeListener.State state;

        public CollapseStatusChange(AppBarStateChangeListener.State state) {
            this.state = state;
        }
    }

    public static class ItemCollect {
        public short collect;
        public String articleId;
        public int position;
    }

    public static class ItemFollow {
        public String id;
        public int position;
        public int childenPosition;
        public short followed;
        public short type;

        /**
         * Prints all five fields. The id is wrapped in quotes, so an empty id shows as '' and a
         * null one as 'null'.
         */
        @Override
        public String toString() {
            return "ItemFollow{" +
                    "id='" + id + '\'' +
                    ", position=" + position +
                    ", childenPosition=" + childenPosition +
                    ", followed=" + followed +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * There is no constructor, so a zero likeCount or commentCount does not prove that the sender
     * set the value.
     */
    public static class LikeAndComment {
        public String articleId;
        public int likeCount;
        public short liked;
        public int position;
        public int commentCount;
    }

    public static class cComment {

    }

    public static class SubscribeEmptyResponse {

    }
}
