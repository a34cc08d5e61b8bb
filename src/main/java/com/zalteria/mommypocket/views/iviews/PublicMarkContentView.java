/*
 * Article screen callbacks for a public mark: collection state, images, counts, HTML load
 * completion, tips, tags, source and subscription data, read rewards, and a close that carries the
 * share outcome. getWebViewHeight is the one call the caller reads a value back from.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.bean.TagDTO;

import java.util.ArrayList;
import java.util.List;

public interface PublicMarkContentView {

    void setCollected(Boolean isCollected);

    void cancelTimeCount();

    void updateImages(ArrayList<String> pictures);

    void updateMarkContentHowManyCollect(int sourceUserCollectCount);

    void loadHtmlComplete(String text);

    /**
     * Unlike the PersonalMarkContentView version, this tip call takes a boolean.
     */
    void showMarkTipShare(boolean isFrom);

    void showMarkTipComment();

    double getWebViewHeight();

    void close(boolean isSuccessShare);

    void articleContentBottomCount(ArticleContentBottomCountDTO data);

    void markAddCategory(String data);

    void showTags(List<TagDTO> data);

    void refreshMarkSourceNum(SourceDTO data);

    /**
     * privated is a boxed Short and may be null.
     */
    void updateSubscribeStatus(boolean hasSubscribe, Short privated);

    void showReadReward(ReadRewardDTO data);

    /**
     * Only PublicMarkContentAllPresenter asks for this; screens without a top to go to ignore it.
     */
    default void scrollToTop(MarkViewResponse.TopViewResponse response) {
    }
}
