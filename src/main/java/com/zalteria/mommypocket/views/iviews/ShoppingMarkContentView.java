/*
 * Goods detail callbacks: the shop title, a GoodDTO pushed through four numbered steps, the
 * HuangTiao item list, recommended marks and a rank DTO.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodsDTkRankDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;

import java.util.List;

public interface ShoppingMarkContentView {

    void refreshShopInfo(String title);

    /**
     * Steps 1 to 4 all take a GoodDTO, so only the method name tells them apart and the caller
     * must pick the right step.
     */
    void refreshItemDetailStep1(GoodDTO goodDTO);

    void refreshItemDetailStep2(GoodDTO data);

    void refreshItemDetailStep3(GoodDTO data);

    void refreshItemDetailStep4(GoodDTO data);

    void setHuangTiaoView(List<ListAppHuangTiaoItemDTO> data);

    void refreshRecommendItemList(DailyMarkListDTO data);

    void refreshItemDTK(GoodsDTkRankDTO data);
}
