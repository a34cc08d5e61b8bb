package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The platform tabs (优享 tab) above the mall goods.
 */
public class MallTabDTO {
    public List<MallTabItemDTO> mallTabs;

    public static class MallTabItemDTO implements Serializable {
        public int tabId;
    }
}
