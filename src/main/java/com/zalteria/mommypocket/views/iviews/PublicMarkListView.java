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
 */
public interface PublicMarkListView {

    void netWorkError();

    void loadMore();

    void stopRefreshing();

    void refreshMokuaiList(List<DayMarkDTO> list);

    void refreshGoodList(List<DayMarkDTO> markDTOList);

    void refreshMarkListFromServer(List<DayMarkDTO> markDTOList);

    void refreshMarkNoDataList();

    void deleteDync(int position, String id);

    /**
     * Overloaded: this form takes a Mark bean, the next takes ids. Java picks the form from the
     * argument types.
     */
    void updateMark(int position, Mark mark);

    /**
     * Ids arrive as Strings; position still gives the row to change.
     */
    void updateMark(int position, String id, String categoryId);

    void deleteQingdan(int position, String id);

    void updateSingleFollow(List<FollowKolDTO> beanList, String id);

    void updateCategoryFollowedStatus(CategoryFollowedDTO dto);

    void refreshForNightModel();

    void updateFollowMode(int code, List<FollowKolDTO> followKolList);

    void getOrder(MeiwuRestResponse.HasOrderResponse data);

    void setPushRemindView(UserRestResponse.SetPushRemindResponse data);

    /**
     * position pairs the response with a row, so the implementer can target that row only.
     */
    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse data, int position);

    void setArticleTopData(ListTagArticleTopDTO data);

    /**
     * privated is a primitive int here, unlike the boxed Short used by the detail views.
     */
    void updatePrivated(int position, int privated);

    void delMark();

    void hideAd();
}
