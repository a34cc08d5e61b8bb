package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the Taobao item page yields when its html is read: the shop, the ratings, the questions
 * and the item's own video, pictures, title and price.
 */
public class ShoppingStoreDTO__ implements Serializable {
    public String shopId;
    public String shopName;
    public String shopIcon;
    public String shopUrl;
    public List<EvaluatesBean> evaluates; //描述、服务、物流三项
    public RateBean rate;
    public ArrayList<AskAllBean> askAll;

    public String title;
    public String priceText;
    public String sellCount;
    public List<String> images;
    public String videoUrl;
    public String videoThumbnailURL;

    public static class EvaluatesBean implements Serializable {
        public String title;
        public String score;
        public String level; //"1" 高，"0" 中，其余低
    }

    public static class RateBean implements Serializable {
        public String totalCount;
        public List<RateListBean> rateList;
        public List<KeywordsBean> keywords;

        public static class RateListBean implements Serializable {
            public String headPic;
            public String userName;
            public String content;
            public List<String> images;
        }

        public static class KeywordsBean implements Serializable {
        }
    }

    public static class AskAllBean implements Serializable {
        public String askText;
        public String answerCountText;
    }
}
