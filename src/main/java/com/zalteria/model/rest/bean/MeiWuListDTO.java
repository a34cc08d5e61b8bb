/*
 * A page of DayMarkDTO entries plus a user summary that holds only a goods count.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MeiWuListDTO {
    public UserInfo user;
    public List<DayMarkDTO> list;
    public String lastUpDate;
    public int isLastPage;

    public static class UserInfo {
        public int goodsCount;
    }
}
