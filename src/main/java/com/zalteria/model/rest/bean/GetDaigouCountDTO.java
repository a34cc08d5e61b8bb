/*
 * Carries per-platform counts and remaining times, one nested BiJiaInfo record and a list of
 * goods; any long or int left unset reads as 0.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class GetDaigouCountDTO {

    public long pdd_leave_time;

    public String qipao;

    public int countKexiadan;
 
    public BiJiaInfo end_time_goods_dict;

    public int countTaobao;

    public long tb_leave_time;

    public int countPdd;

    public List<GoodDTO> picInfoList;


    public static class BiJiaInfo {
        public String goods_platform_logo;
        public String goods_img;
        public String goods_title;
    }
}
