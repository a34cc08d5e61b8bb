/*
 * Defines message types for the followed-moments list. Where a constructor exists, it copies its
 * arguments into public fields. Five classes carry nothing, so only their type tells a receiver
 * what happened.
 */
package com.zalteria.mommypocket.views.responses;

public class FollowMomentsViewResponse {

    public static class ShowFollowMonmentPage {
    }

    public static class RefreshFollowMonmentPage {
    }

    public static class RecommendNoDataUpdateFollowMonments {
        public boolean isSelectRecommendData;

        public RecommendNoDataUpdateFollowMonments(boolean isSelectRecommendData) {
            this.isSelectRecommendData = isSelectRecommendData;
        }
    }

    public static class AnimationViewShow {
        public boolean visible;

        public AnimationViewShow(boolean visible) {
            this.visible = visible;
        }
    }

    public static class LazyLoadFollowMonments {
    }

    public static class InvisibleFollowMonments {
    }

    public static class ShowOrDismissTabRedot {
        public boolean show;

        public ShowOrDismissTabRedot(boolean show) {
            this.show = show;
        }
    }

    public static class CollectFollowResponse {
        public int position;
        public int dynamicListType;
        public String _userId;

        /**
         * The userId argument is stored in the underscore-prefixed field _userId.
         */
        public CollectFollowResponse(int position, int dynamicListType, String userId) {
            this.position = position;
            this.dynamicListType = dynamicListType;
            _userId = userId;
        }
    }

    public static class CollectFollowDynamicDetailsResponse {
    }

    /**
     * Here like is a short, while the WeiBo message below uses an int, so an int value needs a
     * cast before it fits this field.
     */
    public static class RefreshFollowMonmentItemLike {
        public String dynamicId;
        public short like;
        public int position;
        public int likeNum;
        public int dynamicListType;

        /**
         * After like come three adjacent ints: position, likeNum and dynamicListType. Calling (id,
         * 1, 5, 12, 0) sets position 5 and likeNum 12, and mixing up these three still compiles.
         */
        public RefreshFollowMonmentItemLike(String dynamicId, short like, int position, int likeNum,int dynamicListType) {
            this.position = position;
            this.dynamicId = dynamicId;
            this.like = like;
            this.likeNum = likeNum;
            this.dynamicListType = dynamicListType;
        }
    }

    public static class RefreshWeiBoContentItemLike {
        public int like;
        public int position;
        public int likeNum;
        public int dynamicListType;

        /**
         * Uses the same int order as above, minus the id: like, position, likeNum,
         * dynamicListType.
         */
        public RefreshWeiBoContentItemLike(int like, int position, int likeNum,int dynamicListType) {
            this.position = position;
            this.like = like;
            this.likeNum = likeNum;
            this.dynamicListType = dynamicListType;
        }
    }
}
