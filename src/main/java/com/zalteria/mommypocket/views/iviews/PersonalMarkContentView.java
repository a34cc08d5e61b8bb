/*
 * Article screen callbacks for a personal mark: collection state, images, collect and share
 * counts, HTML load completion, tips, subscription and read-reward data. getWebViewHeight is the
 * one call the caller reads a value back from instead of pushing data.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;

import java.util.ArrayList;

public interface PersonalMarkContentView {

    /**
     * isCollected is a boxed Boolean, so null can reach the screen, and unboxing it throws.
     */
    void setCollected(Boolean isCollected);

    void cancelTimeCount();

    void updateImages(ArrayList<String> pictures);

    void updateMarkContentHowManyCollect(int sourceUserCollectCount);

    void loadHtmlComplete(String text);

    void showMarkTipShare();

    void showMarkTipComment();

    void updateShareCount(int count);

    double getWebViewHeight();

    void close(boolean isSuccessShare);

    void articleContentBottomCount(ArticleContentBottomCountDTO data);

    void setCategory(String category);

    /**
     * Source state arrives here as raw ids and numbers, whereas PublicMarkContentView takes a
     * SourceDTO.
     */
    void refreshMarkSourceNum(long categoryId, long sourceId, short isYouxuan, int isSubed);

    void updateSubscribeStatus(boolean hasSubscribe, Short privated);

    void showReadReward(ReadRewardDTO data);
}
