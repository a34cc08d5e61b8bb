/*
 * One callback giving the view a list of DeviceDTO entries to choose from.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DeviceDTO;

import java.util.List;

public interface AutoStartPremissionView {

    void getAutoStartPage(List<DeviceDTO> deviceDTOs);
}
