package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended user to follow, shown in the follow stream.
 */
public class FollowKolDTO implements Serializable {
    public String userId;
    public String nickname;
    public String headPic;
    public int followed; //1 已关注
    public List<String> goodsImageList;
}
