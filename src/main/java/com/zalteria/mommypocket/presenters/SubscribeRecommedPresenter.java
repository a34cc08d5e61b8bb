/*
 * Drives the recommended-subscriptions screen. It requests a prepared source list and keeps the
 * returned source ids as one comma-separated string. That string goes back to the server with each
 * follow or unfollow. dataFormat regroups a flat SourceDTO list into groups of four, and Otto
 * handlers pass the prepared list and the follow result to SubscribeRecommedView.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.SubscribeRecommedView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubscribeRecommedPresenter extends Presenter {


    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;

    private SubscribeRecommedView subscribeRecommedView;

    /**
     * Holds the comma-joined ids of the last prepared list, or null when that list was empty; set
     * by initSourceIds.
     */
    private String sourceIds;

    public SubscribeRecommedPresenter(Activity activity, SubscribeRecommedView subscribeRecommedView){
        this.context = activity;
        this.subscribeRecommedView = subscribeRecommedView;

        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());

        start();
    }

    public void preparedSourcelist(){
        sourceRestSource.preparedSourcelist(ZalteriaApplication.getUserId_2());
    }

    public void siteFollowedNew(int follow, SourceDTO sourceDTO, String sourceIds){
        // The follow flag and the category come from the caller and the DTO, and the id string is
        // passed through unchanged.
        followRestSource.siteFollowedNew(ZalteriaApplication.getUserId_2(), sourceDTO.sourceId, follow, 0, sourceDTO.categoryId, sourceIds);
    }

    public void followSiteList(){
        followRestSource.followSiteList(1, 0);
    }

    public String getSourceIds(){
        return sourceIds;
    }

    public void initSourceIds(List<SourceDTO> sourceDTOList){
        // Null or empty input clears the stored ids instead of keeping the previous ones.
        if(sourceDTOList == null || sourceDTOList.isEmpty()){
            sourceIds = null;
            return;
        }

        if(sourceDTOList.size() == 1){
            sourceIds = sourceDTOList.get(0).sourceId;
        } else {
            StringBuffer sb = new StringBuffer();
            // Puts a comma between ids and none at the end: ids a, b and c give "a,b,c".
            for(int i = 0; i < sourceDTOList.size();i++){
                if(i == sourceDTOList.size() - 1){
                    sb.append(sourceDTOList.get(i).sourceId);
                } else {
                    sb.append(sourceDTOList.get(i).sourceId + ",");
                }
            }
            sourceIds = sb.toString();
        }
    }

    /**
     * 数据转换
     * @param data
     * @return
     */
    public Map<Long, List<SourceDTO>> dataFormat(List<SourceDTO> data) {

        if(data == null){
            return null;
        }

        Map<Long, List<SourceDTO>> formatData = new LinkedHashMap<>();

        List<SourceDTO> list = null;
        // Starts a new group at every fourth index, so 10 items give keys -1 (items 0-3), -2
        // (items 4-7) and -3 (items 8-9). An empty list gives an empty map, and LinkedHashMap
        // keeps the groups in input order.
        for(int i = 0; i < data.size(); i++){
            if(i % 4 == 0){
                list = new ArrayList<>();
                //map 的键保证唯一性,且为负数
                formatData.put(-(formatData.size() + 1l), list);
            }
            if(list != null){
                list.add(data.get(i));
            }
        }

        return formatData;
    }


    @Subscribe
    public void setPreparedSourcelistResponse(SourceRestResponse.PreparedSourcelistResponse response){

        if(response.data != null){
            // The ids are stored before the view sees the list, so getSourceIds already returns
            // them inside that callback; no response code is checked, only a null data is skipped.
            initSourceIds(response.data);//保存频道id
            subscribeRecommedView.getPreparedSourcelistResponse(response.data);
        }

    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedNewResponse response){

        try{
            // Any exception, such as one from a null data, is printed and swallowed, and the view
            // then gets no call.
            subscribeRecommedView.getSiteFollowedResponse(response.data.sourceList);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
