/*
 * The contract a mark list screen meets: refresh from the server or the cache, an empty-state
 * call, load-more and refresh-stop, edits addressed by list position, and follow, push-reminder
 * and order results. Nine calls are abstract and every implementor must define them; the others
 * are empty defaults, so a presenter can call them on any list and gets no effect where they are
 * not overridden.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

/**
 * The largest view contract here; most calls pass a list position together with a String id.
 * The older lists (a tag's, a source's, another user's) take no moments: those calls do nothing
 * there.
 */
public interface PublicMarkListView {

    void netWorkError();

    void loadMore();

    void stopRefreshing();

    default void refreshMokuaiList(List<DayMarkDTO> list) {
    }

    default void refreshGoodList(List<DayMarkDTO> markDTOList) {
    }

    void refreshMarkListFromServer(List<DayMarkDTO> markDTOList);

    void refreshMarkNoDataList();

    default void deleteDync(int position, String id) {
    }

    void updateMark(int position, Mark mark);

    /**
     * An overload chosen when the arguments are an int and two Strings; a call with a Mark reaches
     * the abstract updateMark, so overriding only this one leaves Mark updates unchanged.
     */
    default void updateMark(int position, String id, String categoryId) {
    }

    default void deleteQingdan(int position, String id) {
    }

    default void updateSingleFollow(List<FollowKolDTO> beanList, String id) {
    }

    void updateCategoryFollowedStatus(CategoryFollowedDTO dto);

    void refreshForNightModel();

    default void updateFollowMode(int code, List<FollowKolDTO> followKolList) {
    }

    default void getOrder(MeiwuRestResponse.HasOrderResponse data) {
    }

    default void setPushRemindView(UserRestResponse.SetPushRemindResponse data) {
    }

    default void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse data, int position) {
    }

    default void setArticleTopData(ListTagArticleTopDTO data) {
    }

    /**
     * privated is a primitive int here, unlike the boxed Short used by the content and detail
     * views.
     */
    default void updatePrivated(int position, int privated) {
    }

    default void delMark() {
    }

    void hideAd();

    /**
     * Unlike refreshMarkListFromServer, this call is optional; on a list that does not override
     * it, the call has no effect.
     */
    default void refreshMarkListFromCache(List<DayMarkDTO> markList) {
    }
}
