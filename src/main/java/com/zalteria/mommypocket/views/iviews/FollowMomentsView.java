package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

/**
 * The follow feed and the moment lists. The feed of followed marks (FollowMomentsPresenter) and the
 * lists of moments (MyDynamicListPresenter, MyQingdanListPresenter) each use their own part; a
 * screen that shows only one of them leaves the other part doing nothing.
 */
public interface FollowMomentsView {

    void refreshMarkListFromServer(List<DayMarkDTO> markDTOList);

    void stopRefreshing();

    void netWorkError();

    void delMark();

    void hideAd();

    // the feed of followed marks

    default void showOpenSetting(boolean isShow) {
    }

    default void showUnReadLikeAndCommentTip(String pic, int num) {
    }

    default void updateMark(int position, Mark mark) {
    }

    default void refreshForNightModel() {
    }

    // the lists of moments

    default void updateMark(int commentCount, String dynamicId, String fromClass) {
    }

    default void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {
    }

    default void deleteQingdan(int position, String publishContentId) {
    }

    default void deleteDync(int position, String dynamicId) {
    }

    default void updateFollowMode(int position, List<FollowKolDTO> followKolDTOList) {
    }

    default void updateSingleFollow(List<FollowKolDTO> followKolDTOs, String userId) {
    }

    default void updatePrivated(int privated, int position) {
    }

    default void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {
    }

    default void showNoFollowDialog() {
    }
}
