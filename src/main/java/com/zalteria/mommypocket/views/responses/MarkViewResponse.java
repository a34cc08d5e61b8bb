/*
 * Plain holder classes, one per kind of event, grouped under one outer class. They have public
 * fields set in their constructors and no behaviour, so a receiver tells events apart by class
 * alone; the classes without fields carry nothing else. A bus that dispatches by type hierarchy,
 * as Otto does, also hands the subclasses here to handlers of their parent classes.
 */
package com.zalteria.mommypocket.views.responses;

import android.view.View;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

/**
 * Events about marks that screens, services and presenters post to each other on the buses.
 */
public class MarkViewResponse {

    /**
     * Marks were added (MarkAddService) or found analysed (GetMarkStatusService).
     */
    public static class AddMarkSuccessResponse {
        /**
         * Stored as given, not copied.
         */
        public List<MarkDTO> marks;
        public int count;
        /**
         * Stays 0 when the count-only constructor is used.
         */
        public int mark_type;

        public AddMarkSuccessResponse(List<MarkDTO> marks, int count, int mark_type) {
            this.marks = marks;
            this.count = count;
            this.mark_type = mark_type;
        }

        /**
         * Leaves marks null and mark_type 0, so a receiver must check marks before reading it.
         */
        public AddMarkSuccessResponse(int count) {
            this.count = count;
        }
    }

    /**
     * Carries only the list of marks, with no count or type.
     */
    public static class AddSameMarkSuccessResponse {
        public List<MarkDTO> marks;

        public AddSameMarkSuccessResponse(List<MarkDTO> marks) {
            this.marks = marks;
        }
    }

    /**
     * A mark changed: type 2 is an update; position is its row in the list that posted it.
     */
    public static class UpdateMarkResponse {
        public int type;
        public int position;
        /**
         * The receiver gets this same Mark object, not a copy.
         */
        public Mark mark;
        public boolean needToast;

        public UpdateMarkResponse(int type, int position, Mark mark, boolean needToast) {
            this.type = type;
            this.position = position;
            this.mark = mark;
            this.needToast = needToast;
        }
    }

    /**
     * Has the same four fields as UpdateMarkResponse but is a separate class, so a handler written
     * for this class sees only these events.
     */
    public static class UpdateMarkSourceResponse extends UpdateMarkResponse {
        public UpdateMarkSourceResponse(int type, int position, Mark mark, boolean needToast) {
            super(type, position, mark, needToast);
        }
    }

    /**
     * Like UpdateMarkResponse but without needToast. It is not a subclass of it, so a handler of
     * one class never receives the other.
     */
    public static class UpdateMarkForSearchResponse {
        public int type;
        public int position;
        public Mark mark;

        public UpdateMarkForSearchResponse(int type, int position, Mark mark) {
            this.type = type;
            this.position = position;
            this.mark = mark;
        }
    }

    /**
     * A subclass with the same three fields, separate so collection screens can subscribe to their
     * own updates.
     */
    public static class UpdateMarkForCollectionResponse extends UpdateMarkForSearchResponse {
        public UpdateMarkForCollectionResponse(int type, int position, Mark mark) {
            super(type, position, mark);
        }
    }

    /**
     * A public mark's state changed (collected, liked) in the list row at position.
     */
    public static class UpdateDailyMarkResponse {
        /**
         * Values of type other than those in the note above are not defined here.
         */
        public int type;
        public int position;
        public Mark mark;

        public UpdateDailyMarkResponse(int type, int position, Mark mark) {
            this.type = type;
            this.position = position;
            this.mark = mark;
        }
    }

    /**
     * Carries only the mark whose note changed.
     */
    public static class UpdateMarkNoteResponse {
        public Mark mark;

        public UpdateMarkNoteResponse(Mark mark) {
            this.mark = mark;
        }
    }

    /**
     * Carries only the mark whose content category changed.
     */
    public static class UpdateMarkContentCategoryResponse {
        public Mark mark;

        public UpdateMarkContentCategoryResponse(Mark mark) {
            this.mark = mark;
        }
    }

    /**
     * A batch action on the selected marks: type 1 deleted them, type 2 applied action to them.
     */
    public static class UpdateMarkListResponse {
        public int type;
        public int action;
        /**
         * Stored by reference, so later changes the poster makes to the list are visible to
         * receivers.
         */
        public List<Mark> markList;

        public UpdateMarkListResponse(int type, int action, List<Mark> markList) {
            this.type = type;
            this.action = action;
            this.markList = markList;
        }
    }

    /**
     * Names the deleted mark both by its list row and by its id, so a receiver can use either.
     */
    public static class DeleteMarkResponse {
        public int position;
        public String markId;
        public boolean needToast;

        public DeleteMarkResponse(int position, String markId, boolean needToast) {
            this.position = position;
            this.markId = markId;
            this.needToast = needToast;
        }
    }

    /**
     * Events without fields signal by their class alone.
     */
    public static class RefreshMarkListResponse {
    }

    public static class RefreshTabCategoryCountResponse {
        /**
         * The new count, passed through unchanged.
         */
        public int count;

        public RefreshTabCategoryCountResponse(int count) {
            this.count = count;
        }
    }

    public static class RefreshThemeDayOrNightResponse {
    }

    public static class CollectListRefreshSyncCompleteResponse {
    }

    public static class NormalSyncCompleteResponse {
    }

    public static class SaveCurrentMyMarkListResponse {
    }

    public static class LazyLoadResponse {
    }

    /**
     * The reading settings changed: isDefault when reset to the defaults, value the chosen one.
     */
    public static class ChangeFontResponse {
        public boolean isDefault;
        public String font;

        public ChangeFontResponse(boolean isDefault, String font) {
            this.isDefault = isDefault;
            this.font = font;
        }
    }

    /**
     * Same shape as ChangeFontResponse, for the background colour, which is held as a String.
     */
    public static class ChangeBgColorResponse {
        public boolean isDefault;
        public String bgColor;

        public ChangeBgColorResponse(boolean isDefault, String bgColor) {
            this.isDefault = isDefault;
            this.bgColor = bgColor;
        }
    }

    // search in my marks

    /**
     * The filters of a search in the user's marks.
     */
    public static class SearchMyMarkResultResponse {
        /**
         * All six filters are Strings stored as given; this class does no parsing or checking of
         * them.
         */
        public String keyWord;
        public String contentType;
        public String markStatus;
        public String startTime;
        public String endTime;
        public String categoryId;

        public SearchMyMarkResultResponse(String keyWord, String contentType, String markStatus,
                                          String startTime, String endTime, String categoryId) {
            this.keyWord = keyWord;
            this.contentType = contentType;
            this.markStatus = markStatus;
            this.startTime = startTime;
            this.endTime = endTime;
            this.categoryId = categoryId;
        }
    }

    /**
     * isEmpty tells whether a search produced no rows.
     */
    public static class SearchMyListResponse {
        public boolean isEmpty;

        public SearchMyListResponse(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }
    }

    /**
     * One class for both directions: show true asks to show the loading state, false asks to hide
     * it.
     */
    public static class ShowOrDismissSearchLoadingResponse {
        public boolean show;

        public ShowOrDismissSearchLoadingResponse(boolean show) {
            this.show = show;
        }
    }

    /**
     * Holds an int edit type and a String select type, both passed through unchanged.
     */
    public static class SearchBatchOperationMarkResponse {
        public int editType;
        public String selectType;

        public SearchBatchOperationMarkResponse(int editType, String selectType) {
            this.editType = editType;
            this.selectType = selectType;
        }
    }

    public static class SearchBatchOperationSelectResponse {
    }

    public static class CancelBatchOperationResponse {
    }

    /**
     * The count to put in the batch screen's title.
     */
    public static class UpdateBatchOperationTitleNumberResponse {
        public int number;

        public UpdateBatchOperationTitleNumberResponse(int number) {
            this.number = number;
        }
    }

    // a mark's content screen

    public static class TopViewResponse {
    }

    /**
     * Scrolling to comments and to recommendations each has a pair of classes instead of a boolean
     * field, so each direction is its own event.
     */
    public static class ScrollToCommentResponse {
    }

    public static class NotScrollToCommentResponse {
    }

    public static class ScrollToRecommendResponse {
    }

    public static class NotScrollToRecommendResponse {
    }

    public static class ScrollToWebViewBottomResponse {
    }

    public static class BottomArrowAnimationResponse {
    }

    public static class ListMoreRecommendResponse {
    }

    public static class EndMarkContentMessageReceiveResponse {
    }

    public static class ShowGoodDetailsBannerResponse {
    }

    public static class GoneGoodDetailsBannerResponse {
    }

    public static class GoneHandAnimationResponse {
    }

    /**
     * Asks for the category guide tip beside a row's "more" button.
     */
    public static class ShowCategoryGuideTipResponse {
        /**
         * The anchor view for the tip, held by reference.
         */
        public View view;
        public boolean isDotMore;
        public int viewType;

        public ShowCategoryGuideTipResponse(View view, boolean isDotMore, int viewType) {
            this.view = view;
            this.isDotMore = isDotMore;
            this.viewType = viewType;
        }
    }

    // moments

    public static class NotifyAdapterResponse {
        /**
         * Tells the receiver which moments list the refresh is for.
         */
        public int dynamicListType;

        public NotifyAdapterResponse(int dynamicListType) {
            this.dynamicListType = dynamicListType;
        }
    }

    /**
     * Carries the whole MarkDTO whose goods picture and price changed.
     */
    public static class QingDanUpdateGoodPicAndPriceResponse {
        public MarkDTO markDTO;

        public QingDanUpdateGoodPicAndPriceResponse(MarkDTO markDTO) {
            this.markDTO = markDTO;
        }
    }
}
