/*
 * Contract through which a screen receives baby lists, an upload-finished signal and custom option
 * data.
 */
package com.zalteria.mommypocket.views;

import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;

import java.util.List;

public interface CustomMadeQingDanView{
    void setBabyView(List<BabyDTO> babies);
    void uploadSuccess();
    void getOptionData(CustomOptionDTO getCustomOption);
}
