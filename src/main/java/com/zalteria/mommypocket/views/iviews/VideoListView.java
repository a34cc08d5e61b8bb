/*
 * One callback that hands the screen a VideoDTO list to add.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.VideoDTO;

import java.util.List;

public interface VideoListView {

    void addList(List<VideoDTO> list);

}
