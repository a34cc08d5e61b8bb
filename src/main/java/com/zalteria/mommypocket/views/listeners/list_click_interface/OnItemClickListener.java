package com.zalteria.mommypocket.views.listeners.list_click_interface;

import android.view.View;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.views.adapters.DiscoveryItemAdapter;

/**
 * 发现页面item点击回调监听
 *
 */
public interface OnItemClickListener {
    /**
     * Callbacks the discovery list fires. Most take the index of the tapped item in that list, and
     * the same interface also carries share, ad, video and navigation actions.
     */
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onLikeClick(View view, int position);

    void onShareClick(View view, int position);

    void onThemeItemClick(View view);

    void onHeadClick(DayMarkDTO.Theme theme, int position);

    /**
     * size and childPosition locate the tapped child among the size children shown by the item at
     * position.
     */
    void onRecomendThemeItemClick(View view, int position, int size, int childPosition);

    /**
     * 品牌、人物Item点击
     *
     * @param position
     */
    void onSubPersonOrSourceClick(int position, int childPosition, short userOrSourceFlag);

    /**
     * rlVideo is the view the video for the item at position plays in.
     */
    void playVideo(View rlVideo, int position);

    /**
     * 打开详情
     *
     * @param circleId
     * @param eventId
     */
    void openMarkById(int circleId, String eventId);

    /**
     * 按内容搜索品牌或人物
     */
    void hotSearchByContent(String content, String typeName);

    /**
     * 品牌、人物Item点击
     *
     * @param position
     */
    void onSubPersonOrSourceClick(int position, int size, int childPosition, short userOrSourceFlag, DiscoveryItemAdapter adapter);

    /**
     * 广告关闭
     *
     * @param view
     * @param position
     */
    void onItemAdCloseClick(View view, int position);

    /**
     * 品简
     */
    void onItemGoodsDetails(DayMarkDTO dayMarkDTO);

    /**
     * 加载更多
     *
     * @param view
     * @param position
     */
    void onItemLoadMoreClick(View view, int position);

    /**
     * 更多点击
     * @param view
     * @param position
     */
    void onItemMoreClick(View view, int position);

    /**
     * 品牌点击
     *
     * @param view
     * @param position
     */
    void onItemSourceClick(View view, int position);

    /**
     * 广告点击
     *
     * @param view
     * @param position
     */
    void onAdClick(View view, int position);

    /**
     * 用户主页
     * @param uuid
     */
    void onItemOthersHomePage(String uuid);

    /**
     * 跳转详情
     * @param markDTO
     */
    void startMarkContentActivity(int position, DayMarkDTO markDTO);

    //跳转到H5详情
    void intoDeepLinkDetails(String webUrl);

    /**
     * 品简立减
     *
     * @param name
     * @param position
     */
    void onSubSourceClick(String name, int position);

    /**
     * 去添加宝宝
     *
     * @param position
     */
    void onAddBabyClick(int position);

    /**
     * 分享到朋友圈
     *
     * @param view
     * @param position
     * @param title
     * @param deepLinkUrl
     */
    void onItemListMQ(View view, int position, String title, String deepLinkUrl);

    /**
     * 无脚注的自定义模板分享
     *
     * @param view
     * @param position
     * @param title
     * @param deepLinkUrl
     * @param imageType
     * @param isLimitAddr
     */
    void onItemListMQ315(View view, int position, String title, String deepLinkUrl, int imageType, boolean isLimitAddr);

    /**
     * 热点话题进入详情
     *
     * @param pkgname
     * @param typeName
     */
    void onHotItemFromClick(View view,String pkgname, String typeName);

    /**
     * Unlike most callbacks here this takes the item data rather than a position; is316Card tells
     * the handler whether it came from a 316 card.
     */
    void onItemListMQ316(View rlVideo, DayMarkDTO markDTO, DayMarkDTO.Bandan bandan, boolean is316Card);
}
