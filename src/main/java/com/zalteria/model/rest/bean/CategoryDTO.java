package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A category (收藏夹/标签) as the server and the sync queue carry it. Wrapper types, so that a sync
 * record leaves unchanged values out (null).
 */
public class CategoryDTO implements Serializable {
    public String id;
    public String name;
    public String parentid;
    public Long orderid;
    public Long createtime;
    public Long updatetime;
    public Short autoShareKindle;
    public Short privated; //1 私密
    public Short dataActive; //同步动作：1 新增，3 连同标注删除，4 只删栏目

    public int bookmarkCount;
    public String bookmarkTitle;
    public String bookmarkImgUrl;
    public Map latestDynamic;
    public List<GoodDTO> goodsInfoList;

    private String sortPinYin;

    public String getName() {
        return name;
    }

    public String getSortPinYin() {
        return sortPinYin;
    }
}
