/*
 * Handles every tap, long press and menu action on a shared list of marks, where each row is a
 * DayMarkDTO held in the adapter's markList. Most callbacks read the tapped row by position and
 * then start a screen through the host FragmentActivity: a detail page, deep link, profile, source
 * list, search, login, edit or share dialog. Many of them also send a content-click event with
 * UploadMaidianStatsUtil, passing the public pageName and pageParams fields. Collect, like and
 * follow actions change the row object in place and then ask the adapter to rebind it, or hand the
 * change to the presenter. The fromWhichCode mode set at construction decides which of these paths
 * run, and setRecyclerView and set_userId supply state that some handlers need.
 */
package com.zalteria.mommypocket.views.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.views.activities.BabyInfoActivity;
import com.zalteria.mommypocket.views.activities.DiscoveryThemeMarkListActivity;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.MarkSearchActivity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowContentActivity;
import com.zalteria.mommypocket.views.activities.SameMarkActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.activities.UserFollowedPopActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.activities.WeiBoContentActivity;
import com.zalteria.mommypocket.views.adapters.BaseMarkAdapter;
import com.zalteria.mommypocket.views.adapters.DiscoveryItemAdapter;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.dialog.SourceShareMenuDialog;
import com.zalteria.mommypocket.views.listeners.list_click_interface.OnItemClickListener;
import com.zalteria.mommypocket.views.popwindow.DayMarkMenuPopup;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 公用的书签列表点击事件类
 */

public class PublicMarkListItemClickListener implements OnItemClickListener {

    /**
     * Host activity. It is the Context for every Intent started here and the owner of the menu
     * popup and the share dialog.
     */
    private FragmentActivity activity;
    /**
     * Receives UpdateDailyMarkResponse updates when a collect happens in certain modes: 19, 21 and
     * 17 on long press, and 1 from the menu. Other modes edit the adapter row directly.
     */
    private IPublicMarkListPresenter specialMarkListPresenter;
    /**
     * Its markList is the shared state of this listener. Handlers index it with the position the
     * view passes in, and the collect, like and follow handlers change that row in place before
     * asking the adapter to rebind.
     */
    private BaseMarkAdapter mRecyclerViewAdapter;
    /**
     * Null until setRecyclerView is called. onItemLoadMoreClick checks for null and does nothing
     * until then.
     */
    private LoadMoreRecyclerView mRecyclerView;
    /**
     * Set through set_userId. It is forwarded to NewMarkEditActivity as _userId only in some
     * modes.
     */
    private String _userId;
    /**
     * Mode code passed in by the owning screen. It selects the collect path, the optional extras
     * and the channel from getChannelIdByModeType. It is also forwarded to the detail, share and
     * shopping screens.
     */
    private int fromWhichCode;
    /**
     * Public so the owner can assign them, and null until it does. Both are passed into every
     * stats and deep-link call here and forwarded as fromPage/fromPageParams extras.
     */
    public JSONObject pageParams;
    public String pageName;
    /**
     * Only the six-argument constructor sets tagId and tagName; with the four-argument one they
     * stay 0 and null. They feed the theme-list extras, the ad type string and the tag extras in
     * mode 19.
     */
    private int tagId;
    private String tagName;
    /**
     * Resolved once in each constructor from DataCenter and used only by onLikeClick.
     */
    private final SnsRestSource snsRestSource;

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    /**
     * This form leaves tagId at 0, so onAdClick then reports the ad type "ad_0".
     */
    public PublicMarkListItemClickListener(FragmentActivity activity, IPublicMarkListPresenter specialMarkListPresenter, BaseMarkAdapter mRecyclerViewAdapter, int fromWhichCode) {
        this.activity = activity;
        this.specialMarkListPresenter = specialMarkListPresenter;
        this.mRecyclerViewAdapter = mRecyclerViewAdapter;
        this.fromWhichCode = fromWhichCode;
        snsRestSource= DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
    }

    public PublicMarkListItemClickListener(FragmentActivity activity, IPublicMarkListPresenter specialMarkListPresenter, BaseMarkAdapter mRecyclerViewAdapter, int fromWhichCode, int tagId, String tagName) {
        this.activity = activity;
        this.specialMarkListPresenter = specialMarkListPresenter;
        this.mRecyclerViewAdapter = mRecyclerViewAdapter;
        this.fromWhichCode = fromWhichCode;
        this.tagId = tagId;
        this.tagName = tagName;
        snsRestSource= DataCenter.getSnsRestSource(ZalteriaApplication.getContext());

    }


    /**
     * Dispatches on the DayMarkDTO.Theme stored as the view's tag; any other tag type makes the
     * cast throw. themeType 4 fetches the article through openMarkById(0, articleId). Type 0 opens
     * the theme mark list with the theme fields plus this listener's tagId and tagName. Type 3
     * opens SimpleHtmlActivity with themeH5 as the url. Any other themeType does nothing.
     */
    @Override
    public void onThemeItemClick(View view) {
        DayMarkDTO.Theme themeTag = (DayMarkDTO.Theme) view.getTag();
        switch (themeTag.themeType) {
            case 4:
                openMarkById(0, themeTag.articleId);
                break;
            case 0:
                Intent intent = new Intent(activity, DiscoveryThemeMarkListActivity.class);
                intent.putExtra("themeID", themeTag.themeID);
                intent.putExtra("themeTitle", themeTag.themeTitle);
                intent.putExtra("themeImageURL", themeTag.themeImageURL);
                intent.putExtra("tagId", tagId);
                intent.putExtra("tagName", tagName);
                activity.startActivity(intent);
                break;
            case 3://h5
                Intent h5Intent = new Intent(activity, SimpleHtmlActivity.class);
                h5Intent.putExtra("url", themeTag.themeH5);
                h5Intent.putExtra("title", themeTag.themeTitle);
                activity.startActivity(h5Intent);
                break;
        }
    }

    /**
     * parentPosition picks the row in markList and position picks the entry in that row's data
     * list. Type 1 opens that entry's user page; any other type opens its source list with
     * isShouSourceCollect set to true. Both indexes are forwarded to the target screen.
     */
    @Override
    public void onRecomendThemeItemClick(View view, int position, int type, int parentPosition) {
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(parentPosition);
        if (type == 1) {//推荐用户
            Intent intent = new Intent(activity, OthersHomePageActivity.class);
            intent.putExtra("_userId", dayMarkDTO.data.get(position).themeUser.userId);
            intent.putExtra("position", parentPosition);
            intent.putExtra("childenPosition", position);
            intent.putExtra("fromPage", pageName);
            intent.putExtra("fromPageParams", pageParams);
            activity.startActivity(intent);
        } else {//推荐来源
            Intent intent = new Intent(activity, SourceMarkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sourceId", dayMarkDTO.data.get(position).themeSource.sourceId);
            bundle.putString("sourceName", dayMarkDTO.data.get(position).themeSource.sourceName);
            bundle.putString("sourceUrl", dayMarkDTO.data.get(position).themeSource.sourceLogo);
            bundle.putInt("position", parentPosition);
            bundle.putInt("childenPosition", position);
            bundle.putBoolean("isShouSourceCollect", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any exception from the lookup or routing is caught and logged, for example an
        // out-of-range position or a failed number parse inside intoDetails. A bad row therefore
        // does not stop the list.
        try {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // The size check skips routing when the list is empty. A position past the end still
            // throws, and the catch below handles it.
            if (mRecyclerViewAdapter.markList.size() > 0)
                intoDetails(mRecyclerViewAdapter.markList.get(position), position);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Routes a tapped row by its template. Codes outside the listed set open the in-app detail
     * through startMarkContentActivity. Codes inside the set open a deep link and then report a
     * content click, whose item type and fields depend on the template group.
     */
    private void intoDetails(DayMarkDTO dayMarkDTO, int position) {
        if (dayMarkDTO.template != TemplateCode.TEMPLATE_310 && dayMarkDTO.template != TemplateCode.TEMPLATE_311 && dayMarkDTO.template != TemplateCode.TEMPLATE_313 && dayMarkDTO.template != TemplateCode.TEMPLATE_318
                && dayMarkDTO.template != TemplateCode.TEMPLATE_111  && dayMarkDTO.template != TemplateCode.TEMPLATE_326
                && dayMarkDTO.template != TemplateCode.TEMPLATE_327 && dayMarkDTO.template != TemplateCode.TEMPLATE_328 && dayMarkDTO.template != TemplateCode.TEMPLATE_329 && dayMarkDTO.template != TemplateCode.TEMPLATE_330 && dayMarkDTO.template != TemplateCode.TEMPLATE_331 && dayMarkDTO.template != TemplateCode.TEMPLATE_332 && dayMarkDTO.template != TemplateCode.TEMPLATE_333 && dayMarkDTO.template != TemplateCode.TEMPLATE_337
                && dayMarkDTO.template != TemplateCode.TEMPLATE_346 && dayMarkDTO.template != TemplateCode.TEMPLATE_347 && dayMarkDTO.template != TemplateCode.TEMPLATE_350 && dayMarkDTO.template != TemplateCode.TEMPLATE_354 && dayMarkDTO.template != TemplateCode.TEMPLATE_355) {
            // Reads the row from markList again by position; when called from onItemClick this is
            // the same object as dayMarkDTO.
            startMarkContentActivity(position, mRecyclerViewAdapter.markList.get(position));
        } else {
            // Templates 111 and 337 carry their target in androidUrl; the other listed templates
            // use deepLink.
            if (dayMarkDTO.template == TemplateCode.TEMPLATE_111 || dayMarkDTO.template == TemplateCode.TEMPLATE_337) {
                intoDeepLinkDetails(dayMarkDTO.androidUrl);
            } else {
                intoDeepLinkDetails(dayMarkDTO.deepLink);
                // For 310 and 318 rows with a non-empty tagList, sets the application-wide
                // click_into_wen_zhang_tip_first flag. This happens only while the stored
                // preference of the same key is not yet true.
                if ((dayMarkDTO.template == TemplateCode.TEMPLATE_310 || dayMarkDTO.template == TemplateCode.TEMPLATE_318) && dayMarkDTO.tagList != null && !dayMarkDTO.tagList.isEmpty()) {
                    if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "click_into_wen_zhang_tip_first")) {//判断是否是第一次进入公用文章详情页,
                        ZalteriaApplication.click_into_wen_zhang_tip_first = true;
                    }
                }
            }
            if (dayMarkDTO.template == TemplateCode.TEMPLATE_310 || dayMarkDTO.template == TemplateCode.TEMPLATE_318 || dayMarkDTO.template == TemplateCode.TEMPLATE_311 || dayMarkDTO.template == TemplateCode.TEMPLATE_313
                    || dayMarkDTO.template == TemplateCode.TEMPLATE_111 || dayMarkDTO.template == TemplateCode.TEMPLATE_346 || dayMarkDTO.template == TemplateCode.TEMPLATE_347 || dayMarkDTO.template == TemplateCode.TEMPLATE_350 || dayMarkDTO.template == TemplateCode.TEMPLATE_354 || dayMarkDTO.template == TemplateCode.TEMPLATE_355) {
                Map<String, String> onEventMap = new HashMap<>();
                if (dayMarkDTO.template == TemplateCode.TEMPLATE_310 || dayMarkDTO.template == TemplateCode.TEMPLATE_354) {
                    onEventMap.put("tagName", tagName);
                } else {
                    onEventMap.put("tagName", tagName + dayMarkDTO.title);
                }
            }

            // First stats group (310, 318, 326, 330, 354, 355), reported as item type 4. template
            // and qingdanId are always sent. Each other field is added only when present: a
            // non-null id, a non-empty string, or a positive or non-zero number. Example: a row
            // whose goodsDTO has num_iid 0 and an empty goodsSign sends neither field.
            if (dayMarkDTO.template == TemplateCode.TEMPLATE_310 || dayMarkDTO.template == TemplateCode.TEMPLATE_318 || dayMarkDTO.template == TemplateCode.TEMPLATE_326 || dayMarkDTO.template == TemplateCode.TEMPLATE_330 || dayMarkDTO.template == TemplateCode.TEMPLATE_354 || dayMarkDTO.template == TemplateCode.TEMPLATE_355) {
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", dayMarkDTO.template);
                itemParams.put("qingdanId", dayMarkDTO.qingdanId);
                if (dayMarkDTO.dyncId != null) {
                    itemParams.put("dyncId", dayMarkDTO.dyncId);
                }
                if (!TextUtils.isEmpty(dayMarkDTO.baoliaoId)) {
                    itemParams.put("baoliaoId", dayMarkDTO.baoliaoId);
                }
                if (dayMarkDTO.goodsDTO != null && dayMarkDTO.goodsDTO.num_iid > 0l){
                    itemParams.put("numIid",dayMarkDTO.goodsDTO.num_iid);
                }
                if (dayMarkDTO.goodsDTO != null && !TextUtils.isEmpty(dayMarkDTO.goodsDTO.goodsSign)){
                    itemParams.put("goodsSign",dayMarkDTO.goodsDTO.goodsSign);
                }
                if (dayMarkDTO.articleId != null) {
                    itemParams.put("articleId", dayMarkDTO.articleId);
                }
                if (dayMarkDTO.meidiaContentId > 0) {
                    itemParams.put("meidiaContentId", dayMarkDTO.meidiaContentId);
                }
                if (dayMarkDTO.contentType != 0) {
                    itemParams.put("contentType", dayMarkDTO.contentType);
                }
                if (dayMarkDTO.tags != 0) {
                    itemParams.put("tags", dayMarkDTO.tags);
                }
                if (dayMarkDTO.position != null) {
                    itemParams.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    itemParams.put("extParams", dayMarkDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(4, itemParams, pageName, pageParams);//点击进入详情页
            } else if (dayMarkDTO.template == TemplateCode.TEMPLATE_313 || dayMarkDTO.template == TemplateCode.TEMPLATE_311 || dayMarkDTO.template == TemplateCode.TEMPLATE_111 || dayMarkDTO.template == TemplateCode.TEMPLATE_337 || dayMarkDTO.template == TemplateCode.TEMPLATE_346
            || dayMarkDTO.template == TemplateCode.TEMPLATE_347||dayMarkDTO.template == TemplateCode.TEMPLATE_350) {
                // Second group (313, 311, 111, 337, 346, 347, 350), reported as item type 3. 111
                // sends its own id as mokuaiId. 347 sends the baoliaoData fields when that object
                // exists. The rest send mokuaiId. Together with the branches below, every template
                // in the routing set sends exactly one event.
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", dayMarkDTO.template);
                if (dayMarkDTO.template == TemplateCode.TEMPLATE_111) {
                    itemParams.put("mokuaiId", dayMarkDTO.id);
                }else if (dayMarkDTO.template == TemplateCode.TEMPLATE_347){
                    if (dayMarkDTO.baoliaoData != null) {
                        itemParams.put("baoliaoId", dayMarkDTO.baoliaoData.id);
                        if (!TextUtils.isEmpty(dayMarkDTO.baoliaoData.numIid)) {
                            // Long.parseLong throws NumberFormatException on a non-numeric numIid.
                            // When reached from onItemClick, that exception is caught and logged,
                            // so no click event is sent, although the deep link above has already
                            // opened.
                            itemParams.put("numIid", Long.parseLong(dayMarkDTO.baoliaoData.numIid));
                        }
                        itemParams.put("goodsSign", dayMarkDTO.baoliaoData.goodsSign);
                        itemParams.put("platform", dayMarkDTO.baoliaoData.platform);
                    }
                }else {
                    itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
                }
                if (dayMarkDTO.position != null) {
                    itemParams.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    itemParams.put("extParams", dayMarkDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);//点击进入详情页
            }else if (dayMarkDTO.template == TemplateCode.TEMPLATE_327) {//点击进入详情页
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", dayMarkDTO.template);
                // mokuaiId is sent only when non-zero, while qingdanId is always sent. The goods
                // fields come only from the first entry of goodsList.
                if (dayMarkDTO.mokuaiId != 0) {
                    itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
                }
                itemParams.put("qingdanId", dayMarkDTO.qingdanId);
                if (dayMarkDTO.goodsList != null && !dayMarkDTO.goodsList.isEmpty()) {
                    itemParams.put("numIid", dayMarkDTO.goodsList.get(0).numIid);
                }
                if (dayMarkDTO.goodsList != null && !dayMarkDTO.goodsList.isEmpty() && !TextUtils.isEmpty(dayMarkDTO.goodsList.get(0).goodsSign)) {
                    itemParams.put("goodsSign",dayMarkDTO.goodsList.get(0).goodsSign);
                }
                if (dayMarkDTO.position != null) {
                    itemParams.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    itemParams.put("extParams", dayMarkDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);//点击进入详情页
            } else if (dayMarkDTO.template == TemplateCode.TEMPLATE_329) {
                // 329 is the only template reported with item type 9. It is keyed by qingdanId and
                // biaoqianId.
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", dayMarkDTO.template);
                itemParams.put("qingdanId", dayMarkDTO.qingdanId);
                itemParams.put("biaoqianId", dayMarkDTO.biaoqianId);
                if (dayMarkDTO.position != null) {
                    itemParams.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    itemParams.put("extParams", dayMarkDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(9, itemParams, pageName, pageParams);//点击进入详情页
            } else if (dayMarkDTO.template == TemplateCode.TEMPLATE_328 || dayMarkDTO.template == TemplateCode.TEMPLATE_331 || dayMarkDTO.template == TemplateCode.TEMPLATE_332 || dayMarkDTO.template == TemplateCode.TEMPLATE_333) {//点击进入详情页
                // 328, 331, 332 and 333 report item type 3 with only template and mokuaiId, plus
                // position and extParams when present.
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", dayMarkDTO.template);
                itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
                if (dayMarkDTO.position != null) {
                    itemParams.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    itemParams.put("extParams", dayMarkDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);//点击进入详情页
            }

        }
    }

    @Override
    public void onItemListMQ(View view, int postion, String title, String deepLink) {
        // Ignores double taps, then opens the given deep link with the same code 40 and page
        // context as intoDeepLinkDetails. No click event is sent from this handler.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        Map<String, String> onEventMap = new HashMap<>();
        onEventMap.put("tagName", tagName + title);
        DeepLinkUtil.openDeepLink(deepLink, 40, pageName, pageParams);//点击进入详情页

    }

    @Override
    public void onItemListMQ315(View view, int postion, String title, String deepLink, int mqPostion, boolean isListMq) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        Map<String, String> onEventMap = new HashMap<>();
        onEventMap.put("tagName", tagName + title);
        DeepLinkUtil.openDeepLink(deepLink, 40, pageName, pageParams);//点击进入详情页
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(postion);
        if (isListMq) {
            JSONObject itemParams1 = new JSONObject();
            itemParams1.put("mokuaiId", dayMarkDTO.mokuaiId);
            DayMarkDTO.ListMQ listMQ = dayMarkDTO.listMQ.get(mqPostion);
            itemParams1.put("materialId", listMQ.id);
            UploadMaidianStatsUtil.sendContentClick(7, itemParams1, pageName, pageParams);//点击进入详情页
            ZalteriaApplication.showStatsList.add(listMQ);
        } else {
            JSONObject itemParams1 = new JSONObject();
            itemParams1.put("mokuaiId", dayMarkDTO.mokuaiId);
            UploadMaidianStatsUtil.sendContentClick(3, itemParams1, pageName, pageParams);//点击进入详情页
        }
    }

    @Override
    public void onItemListMQ316(View view, DayMarkDTO marDTO, DayMarkDTO.Bandan bandan, boolean isMore) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        Map<String, String> onEventMap = new HashMap<>();
        onEventMap.put("tagName", tagName + bandan.title);
        // The bangdan's deep link opens only when it is non-empty. The type-3 click event with
        // bangdanId and mokuaiId is sent either way, taking position and extParams from the parent
        // row marDTO.
        if (!TextUtils.isEmpty(bandan.deepLink)) {
            intoDeepLinkDetails(bandan.deepLink);
        }
        JSONObject itemParams1 = new JSONObject();
        itemParams1.put("bangdanId", bandan.bangdanId);
        itemParams1.put("mokuaiId", bandan.mokuaiId);
        if (marDTO.position != null) {
            itemParams1.put("position", marDTO.position);
        }
        if (marDTO.extParams != null) {
            itemParams1.put("extParams", marDTO.extParams);
        }
        UploadMaidianStatsUtil.sendContentClick(3, itemParams1, pageName, pageParams);//点击进入详情页
    }

    /**
     * Common deep-link path for this listener. It always passes code 40 and the current pageName
     * and pageParams.
     */
    @Override
    public void intoDeepLinkDetails(String deepLink) {
        DeepLinkUtil.openDeepLink(deepLink, 40, pageName, pageParams);//点击进入详情页
    }

    /**
     * Delegates to openMenu, which expects the given row view to contain the more-button image.
     */
    @Override
    public void onItemMoreClick(View view, int postion) {
        openMenu(view, postion);
    }

    /**
     * Acts only for a logged-in user, a non-negative position and a row not yet collected
     * (isCollect null or 0); rows with an empty url are ignored. It opens NewMarkEditActivity and
     * marks the row collected at once, without waiting for the edit screen to finish.
     */
    @Override
    public void onItemLongClick(View view, int postion) {
        if (ZalteriaApplication.checkLogin() && postion >= 0) {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(postion);
            if (dayMarkDTO.isCollect == null || dayMarkDTO.isCollect == 0) {
                if (TextUtils.isEmpty(dayMarkDTO.url))
                    return;
                Intent intent = new Intent(activity, NewMarkEditActivity.class);
                intent.putExtra("url", dayMarkDTO.url);
                if(!TextUtils.isEmpty(dayMarkDTO.articleId)){
                    intent.putExtra("articleId", dayMarkDTO.articleId);
                }
                intent.putExtra("type_step", 1);
                intent.putExtra("channel", getChannelIdByModeType());
                intent.putExtra("mark_type",0);
                // Modes 21, 20 and 17 also pass the set_userId value and the row's mark id.
                if (fromWhichCode == 21 ||
                        fromWhichCode == 20 ||
                        fromWhichCode == 17) {
                    intent.putExtra("_userId", _userId);
                    intent.putExtra("_markId", dayMarkDTO.id);
                }
                intent.putExtra("_title", dayMarkDTO.title);
                activity.startActivity(intent);
                // When the first image has a url, it is stored in both static collectTipPic
                // fields. Otherwise only MainActivity gets the text "null", and
                // NewMarkEditActivity keeps its previous value.
                if (dayMarkDTO != null && dayMarkDTO.imageList != null && dayMarkDTO.imageList.size() > 0
                        && !TextUtils.isEmpty(dayMarkDTO.imageList.get(0).url)) {
                    MainActivity.collectTipPic = dayMarkDTO.imageList.get(0).url;
                    NewMarkEditActivity.collectTipPic = dayMarkDTO.imageList.get(0).url;
                } else {
                    MainActivity.collectTipPic = "null";
                }
                Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
                // Modes 19, 21 and 17 bump favCount on the row and hand the collected Mark to the
                // presenter as update kind 2. Other modes set isCollect on the row and rebind it.
                // In both paths favCount goes from null to 1, or from 5 to 6.
                if (fromWhichCode == 19 ||
                        fromWhichCode == 21 ||
                        fromWhichCode == 17) {
                    mark.setCollected((short) 1);
                    Short favCount = dayMarkDTO.favCount;
                    dayMarkDTO.favCount = (short) (favCount != null ? favCount + 1 : 1);
                    specialMarkListPresenter.updateMark(new MarkViewResponse.UpdateDailyMarkResponse(2, postion, mark));
                } else {
                    dayMarkDTO.isCollect = (short) 1;
                    Short favCount = dayMarkDTO.favCount;
                    dayMarkDTO.favCount = (short) (favCount != null ? favCount + 1 : 1);
                    mRecyclerViewAdapter.notifyItemChanged(postion);
                }
            }
        }
    }

    @Override
    public void onItemLoadMoreClick(View view, int postion) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Loading more happens only in mode 15 and only once a recycler view has been attached.
        if (fromWhichCode == 15) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMore(true);//继续加载
            }
        }
    }

    @Override
    public void onItemAdCloseClick(View view, int position) {

    }

    @Override
    public void onItemSourceClick(View view, int position) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Opens the row's source list with both its source and its parent source (the psource
        // keys): id, name and logo for each.
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
        Intent intent = new Intent(activity, SourceMarkListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", dayMarkDTO.sourceId);
        bundle.putString("sourceName", dayMarkDTO.sourceName);
        bundle.putString("sourceUrl", dayMarkDTO.sourceLogo);

        bundle.putString("psourceId", dayMarkDTO.pSourceId);
        bundle.putString("psourceName", dayMarkDTO.pSourceName);
        bundle.putString("psourceUrl", dayMarkDTO.pSourceLogo);

        bundle.putBoolean("isShouSourceCollect", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onAdClick(View view, int position) {
        String adType;
        // tagId 10 maps to "ad_rec"; any other value is appended, so tagId 7 gives "ad_7". The
        // upload passes the user id and a null second argument; position is not used.
        if(tagId == 10){
            adType = "ad_rec";
        }else {
            adType = "ad_"+tagId;
        }
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                .uploadClick(ZalteriaApplication.getUserId_2(), null, adType);
    }
    /**
     * 进入书签详情
     */
    @Override
    public void startMarkContentActivity(int position, DayMarkDTO dayMarkDTO) {
        try {
            Bundle bundle = new Bundle();
            // Rows whose pSourceId equals "3712" open WeiBoContentActivity with articleId parsed
            // as a long. Other rows open the reflow page when analysised is non-null and non-zero,
            // and the original-content page otherwise.
            if ("3712".equals(dayMarkDTO.pSourceId)) {//微博的特殊显示
                Intent intent = new Intent(activity, WeiBoContentActivity.class);
                bundle.putString("fromPage", pageName);
                bundle.putSerializable("fromPageParams", pageParams);
                // A null or non-numeric articleId throws here before startActivity. The catch
                // below then prints the trace, and neither the screen nor the click event happens.
                bundle.putLong("articleId", Long.parseLong(dayMarkDTO.articleId));
                bundle.putInt("fromWhichCode", fromWhichCode);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                Intent intent;
                if (dayMarkDTO.analysised != null && dayMarkDTO.analysised != 0)
                    intent = new Intent(activity, PublicMarkReflowContentActivity.class);//进入回流详情
                else
                    intent = new Intent(activity, PublicMarkOriginalContentActivity.class);//进入标准详情

                // The detail screen gets a Mark built from the row with its collected state copied
                // over. It also gets the row position, which is -1 when reached through
                // openMarkById, and the collect channel for the current mode.
                Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
                mark.setCollected(dayMarkDTO.isCollect);
                bundle.putString("markId", dayMarkDTO.id);
                bundle.putString("userid", dayMarkDTO.userId);
                bundle.putSerializable("mark", mark);
                bundle.putInt("position", position);
                bundle.putInt("fromWhichCode", fromWhichCode);//模式类型
                bundle.putShort("collectChanel", getChannelIdByModeType());//详情收藏的渠道
                // Only mode 19 forwards the tag id and name.
                if (fromWhichCode == 19) {
                    bundle.putInt("tagId", tagId);
                    bundle.putString("tagName", tagName);
                }
                bundle.putString("fromPage", pageName);
                bundle.putSerializable("fromPageParams", pageParams);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            // The click event is sent after the screen starts. It uses the itemType and itemParams
            // that getDayMarkDTOParams derives from the row, with itemType read through toString
            // and parsed as an int.
            Map map = UploadMaidianStatsUtil.getDayMarkDTOParams(dayMarkDTO);
            UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()), (JSONObject) map.get("itemParams"), pageName, pageParams);//点击进入详情页
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemOthersHomePage(String user_id) {
        // Opens the given user's home page with the current page context.
        Intent intent = new Intent(activity, OthersHomePageActivity.class);
        intent.putExtra("fromPage", pageName);
        intent.putExtra("fromPageParams", pageParams);
        intent.putExtra("_userId", user_id);
        activity.startActivity(intent);
    }

    @Override
    public void onItemGoodsDetails(DayMarkDTO dayMark) {
        // Unlike intoDetails, the click event is sent before the shopping page opens. position is
        // fixed at 0, while fromWhichCode and the row url go in as direct arguments.
        Map map = UploadMaidianStatsUtil.getDayMarkDTOParams(dayMark);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()), (JSONObject) map.get("itemParams"), pageName, pageParams);//点击进入详情页
        HashMap<String, Object> openGoodsDetailsData = new HashMap<>();
        openGoodsDetailsData.put("platform", dayMark.platform);
        openGoodsDetailsData.put("position", 0);
        openGoodsDetailsData.put("markId", dayMark.markId);
        openGoodsDetailsData.put("articleId", dayMark.articleId);
        openGoodsDetailsData.put("fromPage", pageName);
        openGoodsDetailsData.put("fromPageParams", pageParams);
        openGoodsDetailsData.put("goodsSign",dayMark.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(activity, this.fromWhichCode, dayMark.url, openGoodsDetailsData);
    }


    /**
     * Handles the two entries of the menu opened by openMenu: type 1 collects the row and any
     * other type shares it. It works on the enclosing listener's adapter, mode and activity.
     */
    private class OnMenuItemClickListener implements DayMarkMenuPopup.OnItemClickListener {
        @Override
        public void onItemClick(View itemView, int type, int postion) {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (type == 1) {//收藏
                // Inside SameMarkActivity the collect entry only shows a toast and stops.
                if (activity instanceof SameMarkActivity) {
                    ToastFactory.showNormalToast("您已经收藏该书签");
                    return;
                }
                // Follows the onItemLongClick collect flow, with these differences: only mode 21
                // passes _userId and the mark id, and only mode 1 goes through the presenter,
                // where favCount is not bumped. collectTipPic is not touched. Logged-out users are
                // sent to UserLoginActivity instead.
                if (ZalteriaApplication.checkLogin()) {
                    DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(postion);
                    if (dayMarkDTO.isCollect == null || dayMarkDTO.isCollect == 0) {
                        if (TextUtils.isEmpty(dayMarkDTO.url))
                            return;
                        Intent intent = new Intent(activity, NewMarkEditActivity.class);
                        intent.putExtra("url", dayMarkDTO.url);
                        intent.putExtra("type_step", 1);
                        intent.putExtra("channel", getChannelIdByModeType());
                        intent.putExtra("mark_type",0);
                        if (fromWhichCode == 21) {
                            intent.putExtra("_userId", _userId);
                            intent.putExtra("_markId", dayMarkDTO.id);
                        }
                        if(!TextUtils.isEmpty(dayMarkDTO.articleId)){
                            intent.putExtra("articleId", dayMarkDTO.articleId);
                        }
                        intent.putExtra("_title", dayMarkDTO.title);
                        activity.startActivity(intent);
                        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
                        if (fromWhichCode == 1) {
                            mark.setCollected((short) 1);
                            specialMarkListPresenter.updateMark(new MarkViewResponse.UpdateDailyMarkResponse(2, postion, mark));
                        } else {
                            mRecyclerViewAdapter.markList.get(postion).isCollect = (short) 1;
                            Short favCount = mRecyclerViewAdapter.markList.get(postion).favCount;
                            mRecyclerViewAdapter.markList.get(postion).favCount = (short) (favCount != null ? favCount + 1 : 1);
                            mRecyclerViewAdapter.notifyItemChanged(postion);
                        }
                    }
                } else {
                    Map<String, String> onEventMap = new HashMap<>();
                    onEventMap.put("loginPage", "书签详情页分享点击");
                    Intent intent = new Intent();
                    intent.setClass(activity, UserLoginActivity.class);
                    activity.startActivity(intent);
                }
            } else {//分享
                openShare(postion);
            }
        }
    }

    /**
     * 打开书签菜单
     */
    private void openMenu(View v, int postion) {
        // The view must contain fragement_day_mark_list_item_more. Its icon switches to the close
        // drawable while the popup is shown, and the dismiss listener restores it. A null
        // isCollect is passed to the popup as 0.
        ImageView imageView = (ImageView) v.findViewById(R.id.fragement_day_mark_list_item_more);
        imageView.setBackgroundResource(R.drawable.daily_selection_menu_more_close);
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(postion);
        DayMarkMenuPopup dayMarkMenuPopup = new DayMarkMenuPopup(activity, dayMarkDTO.isCollect == null ? (short) 0 : dayMarkDTO.isCollect.shortValue(), null);
        dayMarkMenuPopup.setOnItemClickListener(new OnMenuItemClickListener());
        dayMarkMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView.setBackgroundResource(R.drawable.daily_selection_menu_more);
            }
        });
        dayMarkMenuPopup.showPopupWindow(v, postion);
    }

    @Override
    public void onShareClick(View view, int postion) {
        // The share button and the menu's share entry both go through openShare.
        openShare(postion);

    }

    @Override
    public void onLikeClick(View view, int postion) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Logged-out users are sent to UserLoginActivity and nothing else happens.
        if (!ZalteriaApplication.checkLogin()) {
            Map<String, String> onEventMap = new HashMap<>();
            onEventMap.put("loginPage", "书签详情页点赞点击");
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
            return;
        }
        // The like request is sent, and the local state is toggled without waiting for its result.
        // liked 1 becomes 0 and likeCount drops by one but not below zero (0 stays 0). Any other
        // liked value becomes 1 and likeCount rises by one.
        snsRestSource.like(1,""+ mRecyclerViewAdapter.markList.get(postion).articleId,null,null);
        if(mRecyclerViewAdapter.markList.get(postion).liked==1){
            if (mRecyclerViewAdapter.markList.get(postion).likeCount>0)   mRecyclerViewAdapter.markList.get(postion).likeCount--;
            mRecyclerViewAdapter.markList.get(postion).liked=0;
        }
        else {
            mRecyclerViewAdapter.markList.get(postion).likeCount++;
            mRecyclerViewAdapter.markList.get(postion).liked=1;
        }
        // articleId is passed as the change payload for a partial rebind of this row.
        mRecyclerViewAdapter.notifyItemChanged(postion, mRecyclerViewAdapter.getMarkList().get(postion).articleId);
    }

    @Override
    public void onSubPersonOrSourceClick(int childPosition, int parentPosition, int personOrSource, short followed, DiscoveryItemAdapter adapter) {
        // Exceptions from the nested index lookups are caught and printed.
        try {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
        // Writes the new followed value into the model, then opens UserFollowedPopActivity.
        // personOrSource 1 uses themeUser of data[childPosition] and 7 uses data[0], both with
        // followCode 1. 2 and 8 do the same for sources with followCode 2. Other values open the
        // screen with only the followed extra.
        if (ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent(activity, UserFollowedPopActivity.class);
            if (fromWhichCode == 19) {
                Map<String, String> onEventMap = new HashMap<>();
                onEventMap.put("tagName", tagName);
            }
                if (personOrSource == 1 || personOrSource == 7) {//关注个人
                    if (personOrSource == 1) {//推荐关注
                        intent.putExtra("_userId", mRecyclerViewAdapter.markList.get(parentPosition).data.get(childPosition).themeUser.userId);
                        mRecyclerViewAdapter.markList.get(parentPosition).data.get(childPosition).themeUser.followed = followed;
                    } else {
                        intent.putExtra("_userId", mRecyclerViewAdapter.markList.get(parentPosition).data.get(0).userId);
                        mRecyclerViewAdapter.markList.get(parentPosition).data.get(0).followed = followed;
                    }
                    intent.putExtra("followCode", 1);
                } else if (personOrSource == 2 || personOrSource == 8) {//关注来源
                    intent.putExtra("followCode", 2);
                    if (personOrSource == 2) {//推荐关注
                        intent.putExtra("siteId", mRecyclerViewAdapter.markList.get(parentPosition).data.get(childPosition).themeSource.sourceId);
                        mRecyclerViewAdapter.markList.get(parentPosition).data.get(childPosition).themeSource.followed = followed;
                        intent.putExtra("followedName", mRecyclerViewAdapter.markList.get(parentPosition).data.get(childPosition).themeSource.sourceName);
                    } else {
                        intent.putExtra("siteId", mRecyclerViewAdapter.markList.get(parentPosition).data.get(0).sourceId);
                        mRecyclerViewAdapter.markList.get(parentPosition).data.get(0).followed = followed;
                        intent.putExtra("followedName", mRecyclerViewAdapter.markList.get(parentPosition).data.get(0).sourceName);
                    }
                }
                intent.putExtra("followed", followed);
                activity.startActivity(intent);

                // childPosition -1 rebinds the whole outer list; otherwise only that child in the
                // nested adapter is rebound.
                if (childPosition == -1) {
                    mRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemChanged(childPosition);
                }
            } else {
                // Logged-out users go to UserLoginActivity and no follow state changes.
                Map<String, String> onEventMap = new HashMap<>();
                onEventMap.put("loginPage", "订阅来源关注人点击");
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSubPersonOrSourceClick(int postion, int personOrSource, short followed) {
        // Same follow flow without a login check or nested adapter. It always reads data[0] of the
        // row and also passes followedName in the person cases. The row is rebound afterward.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(activity, UserFollowedPopActivity.class);
        if (fromWhichCode == 19) {
            Map<String, String> onEventMap = new HashMap<>();
            onEventMap.put("tagName", tagName);
        }
        DayMarkDTO.Theme theme = mRecyclerViewAdapter.markList.get(postion).data.get(0);
        if (personOrSource == 1 || personOrSource == 7) {//关注个人
            if (personOrSource == 1) {//推荐关注
                DayMarkDTO.RecommendPerson recomendPerson = theme.themeUser;
                intent.putExtra("_userId", recomendPerson.userId);
                recomendPerson.followed = followed;
                intent.putExtra("followedName", recomendPerson.nickname);
            } else {
                intent.putExtra("_userId", theme.userId);
                theme.followed = followed;
                intent.putExtra("followedName", theme.nickname);
            }
            intent.putExtra("followCode", 1);
        } else if (personOrSource == 2 || personOrSource == 8) {//关注来源
            intent.putExtra("followCode", 2);

            if (personOrSource == 2) {//推荐关注
                DayMarkDTO.RecommendMark sourceInfo = theme.themeSource;
                intent.putExtra("siteId", sourceInfo.sourceId);
                sourceInfo.followed = followed;
                intent.putExtra("followedName", sourceInfo.sourceName);
            } else {
                intent.putExtra("siteId", theme.sourceId);
                theme.followed = followed;
                intent.putExtra("followedName", theme.sourceName);
            }
        }
        intent.putExtra("followed", followed);
        activity.startActivity(intent);
        mRecyclerViewAdapter.notifyItemChanged(postion);
    }

    @Override
    public void openMarkById(final int type, final String id) {
        // Fetches on a high-priority ThreadManager task. Type 0 looks the id up with
        // dailyMarkDetail, and any other type uses dailyMarkDetailByMarkId. Only response code 200
        // yields a DTO, which goes to startMarkContentActivity with position -1; any other code
        // does nothing.
        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse response;
                DayMarkDTO markDTO = null;
                if (type == 0) {
                    response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetail(id);
                    if (response.code == 200) markDTO = response.data;
                } else {
                    response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetailByMarkId(id);
                    if (response.code == 200) markDTO = response.data;
                }
                if (markDTO != null) {
                    startMarkContentActivity(-1, markDTO);
                }
            }
        });
    }

    @Override
    public void hotSearchByContent(String content, String display) {
        // Opens search with the content and display text and the current page context.
        Intent intent = new Intent(activity, MarkSearchActivity.class);

        intent.putExtra("content", content);
        intent.putExtra("display", display);
        intent.putExtra("fromPage", pageName);
        intent.putExtra("fromPageParams", pageParams);
        activity.startActivity(intent);
    }

    @Override
    public void onHeadClick(DayMarkDTO.Theme theme, int postion) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // themeType 7 opens the user page, adding _categoryId only when categoryID is non-empty.
        // Type 8 opens the source list. Other types do nothing.
        if (theme.themeType == 7) {//推荐个人
            Intent intent = new Intent(activity, OthersHomePageActivity.class);
            intent.putExtra("_userId", theme.userId);
            if (!TextUtils.isEmpty(theme.categoryID))
                intent.putExtra("_categoryId", theme.categoryID);
            intent.putExtra("fromPage", pageName);
            intent.putExtra("fromPageParams", pageParams);
            intent.putExtra("position", postion);
            activity.startActivity(intent);
        } else if (theme.themeType == 8) {//推荐来源
            Intent intent = new Intent(activity, SourceMarkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sourceId", theme.sourceId);
            bundle.putString("sourceName", theme.sourceName);
            bundle.putString("sourceUrl", theme.sourceLogo);
            bundle.putBoolean("isShouSourceCollect", true);
            bundle.putInt("position", postion);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSubSourceClick(String siteId, int postion) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The followed name comes from the static SourceShareMenuDialog.sourceName, not from the
        // clicked row. followed is always 1, and postion is not used.
        Intent intent = new Intent(activity, UserFollowedPopActivity.class);
        intent.putExtra("followCode", 2);
        intent.putExtra("siteId", siteId);
        intent.putExtra("followedName", SourceShareMenuDialog.sourceName);
        intent.putExtra("followed", (short) 1);
        activity.startActivity(intent);
    }

    @Override
    public void onHotItemFromClick(View v, String keyWord, String deepLink) {

    }

    @Override
    public void playVideo(View view, int postion) {

    }

    /**
     * 添加孩子
     */
    @Override
    public void onAddBabyClick(int markPosition) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Passes the mark position through to BabyInfoActivity.
        Intent intent = new Intent(activity, BabyInfoActivity.class);
        intent.putExtra("position", markPosition);
        activity.startActivity(intent);
    }

    private void openShare(int postion) {
        // Builds a Mark from the row and shows ShareMenuDailyDialog with the mode code. The
        // boolean argument is false here.
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(postion);
        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
        ShareMenuDailyDialog shareMenuDialog = new ShareMenuDailyDialog(activity, mark, false, fromWhichCode);
        shareMenuDialog.show();
    }

    private short getChannelIdByModeType() {
        short channel;
        // Maps fromWhichCode to the collect channel sent to the edit and detail screens: 10→26,
        // 15→14, 17→16, 19→15, 21→24, 25→28. Any other code, for example 1, gives 29.
        switch (fromWhichCode) {
            case 10:
                channel = 26;
                break;
            case 15:
                channel = 14;
                break;
            case 17:
                channel = 16;
                break;
            case 19:
                channel = 15;
                break;
            case 21:
                channel = 24;
                break;
            case 25:
                channel = 28;
                break;
            default:
                channel = 29;
        }
        return channel;
    }

    /**
     * Must be called before onItemLoadMoreClick can trigger loading.
     */
    public void setRecyclerView(LoadMoreRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }
}
