/*
 * A list of pictures, each with a type code, a URL and a checked flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MainPageLocalPicListDTO {
    public List<LocalPicDTO> list;

    public static class LocalPicDTO {
        public int type; //0 默认可选图，1 上传图
        public String picUrl;
        public boolean checked;
    }
}
