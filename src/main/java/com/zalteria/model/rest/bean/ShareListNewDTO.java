package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class ShareListNewDTO {
    public List<MarkInfoBean> markInfo;

    public static class MarkInfoBean {
        public long articleId;
    }

    public static class WxShareUserBean implements Serializable {
    }
}
