/*
 * A list of likes, each one a Serializable record of user id, nickname, head picture and creation
 * time.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class LikeListDTO {
    public List<Like> list;

    public static class Like implements Serializable {
        public String userId;
        public String nickname;
        public String headPic;
        public long createtime;
    }
}
