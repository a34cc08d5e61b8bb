/*
 * Holds a list of ListABTestBean entries, and that nested type declares no fields.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListABTestDTO {
    public List<ListABTestBean> listABTest;

    public static class ListABTestBean {
    }
}
