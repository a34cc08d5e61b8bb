/*
 * Loads paged lists of marks, goods, articles and tip-offs from several REST sources and hands the
 * results to a PublicMarkListView. Each loader wraps its request in a Runnable given to
 * ThreadManager and calls the view from inside that Runnable. The paged loaders share one
 * PageManager and the fields isTopRefresh and lastUpDate. A load that is not "load more" resets
 * current_page to 1, and a non-empty page advances it and copies the server's last-page flag. The
 * class also receives Otto bus events and passes follow, comment, like and privacy actions
 * straight to the REST sources.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ListUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.TagRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.RecyclerViewUtil;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.fragments.RecommendListFragment;
import com.zalteria.mommypocket.views.iviews.PddShouquanView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryTagMarkListPresenter extends Presenter implements IPublicMarkListPresenter, IDynamicPresenter {

    /**
     * Receives every result and error. The loaders call it from inside their ThreadManager
     * Runnables and do not post to the UI thread first, unlike updateMark.
     */
    private PublicMarkListView mainFragmentView;
    /**
     * Pager shared by all the paged loaders; setManager must be called before any of them runs.
     * With a null manager, the first read throws NullPointerException inside the Runnable's try,
     * and the catch block decides whether the view hears about it.
     */
    private PageManager manager;

    private TagRestSource tagRestSource;
    private FollowRestSource followRestSource;
    private DynamicRestSource dynamicRestSource;
    private UserRestSource userRestSource;
    private SnsRestSource snsRestSource;

    private UserDbSource userDbSource;
    private PddShouquanView pddShouquanView;

    public List<MarkDTO> list;

    /**
     * Every source is fetched with the application context, not the Activity. The Activity is kept
     * only for runOnUiThread and preference lookups.
     */
    public DiscoveryTagMarkListPresenter(PublicMarkListView view, Activity context) {
        mainFragmentView = view;
        this.context = context;
        tagRestSource = DataCenter.getTagRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        list = new ArrayList<>();
        // Index 0 of the returned pair is used as the width. It is converted to dip once here and
        // then sent unchanged to the mall, recommend and sideways-article endpoints.
        int[] screenWidthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenWidthDip = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), screenWidthAndHeight[0]);
    }


    /**
     * Must be set before loadMallGoods is called with tab 3, because checkPddShouquan calls this
     * view without a null check.
     */
    public void setPddShouquanView(PddShouquanView pddShouquanView) {
        this.pddShouquanView = pddShouquanView;
    }

    /**
     * The same PageManager object is mutated by whichever loader runs, so two loaders sharing one
     * presenter also share page position.
     */
    public void setManager(PageManager manager) {
        this.manager = manager;
    }
    //手机网络信号
    private class MyPhoneStateListener extends PhoneStateListener{

        /**
         * Maps CDMA readings to a 0–4 level and stores the smaller of the two levels in
         * netWorkLeave.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int cdmaDbm = signalStrength.getCdmaDbm();     //获取当前cdma信号强度
            int cdmaEcio = signalStrength.getCdmaEcio();   //获取当前cdma信号信噪比
            // Both levels start at 0, so any reading below the lowest threshold stays at 0.
            int level = 0;
            int levelEcio = 0;
            // Example: cdmaDbm -80 fails the -75 test and passes -85, so level is 3. With cdmaEcio
            // -120, levelEcio is 2, and netWorkLeave becomes 2.
            if(cdmaDbm >= -75) level = 4;
            else if (cdmaDbm >= -85) level = 3;
            else if (cdmaDbm >= -95) level = 2;
            else if (cdmaDbm >= -100)level = 1;
            else level = 0;

            // SignalStrength reports Ec/Io in tenths of a dB, so the -90 threshold here means -9
            // dB.
            if (cdmaEcio >= -90) levelEcio = 4;
            else if (cdmaEcio >= -110) levelEcio = 3;
            else if (cdmaEcio >= -130) levelEcio = 2;
            else if (cdmaEcio >= -150) levelEcio = 1;
            else levelEcio = 0;

            //取信号强度等级与信噪比等级中较小的一个
            netWorkLeave = level < levelEcio ? level : levelEcio;
        }
    }

    /**
     * Index of the tab-bar entry that loadMallMokuai appends, which is always the last entry of
     * the module list.
     */
    public int lastMokuaiPosition;
    /**
     * The same list object as the mall module response, including the appended tab bar. Goods are
     * added only to a separate copy, so they never appear here.
     */
    public List<DayMarkDTO> mokuaiList;

    /**
     * Uses the shared PageManager and lastUpDate fields. The request's time marker is kept per tag
     * in preferences, so loading more for one tag does not use another tag's marker.
     */
    public void loadTagMarksFromServer(boolean loadMore,boolean isAuto ,int tagId){
        ThreadManager.getThreadManagerInstance().execute
                (new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DailyMarkListDTO dto;
                            if (!loadMore) {
                                // A refresh restarts at page 1 and sends the current time in epoch
                                // seconds as the marker.
                                manager.current_page = 1;
                                lastUpDate = System.currentTimeMillis()/1000 + "";
                                isTopRefresh = true;
                            } else {
                                // The key is the tag id followed by "_lastUpDate", for example
                                // "7_lastUpDate" for tag 7. The stored value is the time of the
                                // last request that returned code 200.
                                lastUpDate = SharedPreferenesUtil.getDefultString(context, tagId+"_lastUpDate");
                                isTopRefresh = false;
                            }
                            // The parameter hides the field, so the outer instance must be named
                            // to store the flag.
                            DiscoveryTagMarkListPresenter.this.isAuto = isAuto;
                            PocketRestResponse.ListArticleResponse response= DataCenter.getPocketRestSource(
                                    ZalteriaApplication.getContext()).listArticle(tagId,
                                    manager.current_page,manager.page_num,lastUpDate,loadMore,isAuto);
                            if(response.code == 200){
                                // The stored time is overwritten after every successful request,
                                // whether it was a refresh or a load-more.
                                SharedPreferenesUtil.setDefultString(context, tagId+"_lastUpDate", System.currentTimeMillis()/1000 + "");
                                dto = response.data;
                                // An empty or missing page only stops the refresh spinner. Neither
                                // current_page nor isLastPage changes, so a later load-more asks
                                // for the same page again.
                                if (dto.list != null && dto.list.size() > 0) {
                                    manager.isLastPage = dto.isLastPage != 0;
                                    manager.current_page++;
                                    mainFragmentView.refreshMarkListFromServer(dto.list);
                                }else {
                                    mainFragmentView.stopRefreshing();
                                }
                            }else {

                                // A non-200 code calls only netWorkError. The spinner is stopped
                                // only in the catch branch.
                                mainFragmentView.netWorkError();
                            }
                        }catch (Exception e){
                            // Any exception, including a null response or null data, is logged,
                            // and the view is told to stop refreshing and show the error.
                            LogUtil.e(e.getMessage());
                            mainFragmentView.stopRefreshing();
                            mainFragmentView.netWorkError();
                        }
                    }
                });
    }

    /**
     * Written by most loaders: true when the latest load started from page 1. listYangmaoBaoliao
     * and list99Goods send it to the server as 1 or 0.
     */
    public boolean isTopRefresh = false;
    public boolean isAuto = false;
    /**
     * Time marker in epoch seconds, kept as a string. loadTagMarksFromServer and
     * loadThemeMarksFromServer both write it, so a theme load can change the value a tag load
     * sends.
     */
    public String lastUpDate;

    public void loadThemeMarksFromServer(boolean loadMore,int themeId){

        ThreadManager.getThreadManagerInstance().execute
                (new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TagRestResponse.ListByThemeIdResponse tagsResponse;
                            if (!loadMore) {
                                manager.current_page = 1;
                                lastUpDate = String.valueOf(DateUtil.getCurrentTime() / 1000);
                                isTopRefresh = true;
                            } else {
                                isTopRefresh = false;
                            }
                            // page_num is passed before current_page here, which is the opposite
                            // order from the other requests in this class.
                            tagsResponse = tagRestSource.listbyThemeId(manager.page_num, manager.current_page,themeId,lastUpDate);
                            if (tagsResponse.code == 200) {
                                lastUpDate = tagsResponse.data.lastUpDate;
                                // The last-page flag is updated even for an empty page.
                                // current_page is not advanced after a success in this method.
                                manager.isLastPage = tagsResponse.data.isLastPage != 0;
                                // An empty list makes no view call at all, so the view gets no
                                // stopRefreshing from this path.
                                if(tagsResponse.data.list != null && tagsResponse.data.list.size() > 0){
                                    mainFragmentView.refreshMarkListFromServer(tagsResponse.data.list);
                                }
                            } else {
                                // On a non-200 code, the pager is reset through manager.init()
                                // before the error is shown.
                                manager.init();
                                mainFragmentView.stopRefreshing();
                                mainFragmentView.netWorkError();
                            }
                        }catch (Exception e){
                            LogUtil.e(e.getMessage());
                            mainFragmentView.stopRefreshing();
                            mainFragmentView.netWorkError();
                        }

                    }
                });

    }


    MeiwuRestSource meiwuRestSource;
    MeiwuRestResponse.ListPlusResponse response = null;
    /**
     * Screen width in dip, computed once in the constructor.
     */
    public int screenWidthDip;
    /**
     * Combined CDMA level from 0 to 4, written only by MyPhoneStateListener.
     */
    public int netWorkLeave;
    //商城模块，后接第一个分类的商品
    public void loadMallMokuai() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This method always starts from page 1. It does not take a loadMore flag.
                    manager.current_page = 1;
                    isTopRefresh = true;

                    MeiwuRestResponse.MallMokuaiResponse mallMokuaiResponse = meiwuRestSource.mallMokuai(manager.current_page, manager.page_num, screenWidthDip);
                    if (mallMokuaiResponse.code == 200 && mallMokuaiResponse.data != null && !ListUtil.isEmpty(mallMokuaiResponse.data.list)) {
                        MeiwuRestResponse.MallTabsResponse mallTabsResponse = meiwuRestSource.mallTabs();
                        if (mallTabsResponse.code == 200 && mallTabsResponse.data != null && !ListUtil.isEmpty(mallTabsResponse.data.mallTabs)) {
                            DayMarkDTO mallTabsDTO = new DayMarkDTO();
                            mallTabsDTO.template = TemplateCode.TEMPLATE_PLATFORM_TAB_MOKUAI;
                            mallTabsDTO.mallTabs = mallTabsResponse.data.mallTabs;
                            mallMokuaiResponse.data.list.add(mallTabsDTO);
                            // Set before the goods are added, so it points at the tab bar and not
                            // at a good.
                            lastMokuaiPosition = mallMokuaiResponse.data.list.size() - 1;
                            mokuaiList = mallMokuaiResponse.data.list;
                            // A copy, so appending goods leaves mokuaiList holding only modules
                            // and the tab bar.
                            List<DayMarkDTO> tempList = new ArrayList<>();
                            tempList.addAll(mallMokuaiResponse.data.list);
                            // Stored in a static field, so the first tab becomes the current
                            // platform for every RecommendListFragment. The goods request then
                            // uses that tab.
                            RecommendListFragment.currentPlatform = mallTabsResponse.data.mallTabs.get(0).tabId;
                            MeiwuRestResponse.MallGoodsResponse mallGoodsResponse = meiwuRestSource.mallGoods(manager.current_page, manager.page_num, RecommendListFragment.currentPlatform);
                            if (mallGoodsResponse.code == 200 && mallGoodsResponse.data != null && !ListUtil.isEmpty(mallGoodsResponse.data.list)) {
                                // The last-page flag comes from the module response, not from the
                                // goods response.
                                manager.isLastPage = mallMokuaiResponse.data.isLastPage != 0;
                                manager.current_page++;
                                for (GoodDTO good : mallGoodsResponse.data.list) {
                                    // Each good is tagged with the first tab's id, matching the
                                    // tab the goods were requested for.
                                    good.tabId = mallTabsResponse.data.mallTabs.get(0).tabId;
                                    DayMarkDTO mallGoodsDTO = new DayMarkDTO();
                                    mallGoodsDTO.goodsDTO = good;
                                    mallGoodsDTO.template = TemplateCode.TEMPLATE_STAGGERED_GOOD;
                                    tempList.add(mallGoodsDTO);
                                }
                                mainFragmentView.refreshMarkListFromServer(tempList);
                            } else {
                                mainFragmentView.netWorkError();
                            }
                        } else {
                            mainFragmentView.netWorkError();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }

            }
        });
    }

    //省钱界面
    public void loadMallMokuaiForShengQian(){
        // Always asks for page 1 with 20 modules. It does not touch the pager or isTopRefresh and
        // does not add tabs or goods.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.MallMokuaiResponse mallMokuaiResponse = meiwuRestSource.mallMokuai(1, 20, screenWidthDip);
                    if (mallMokuaiResponse.code == 200 && mallMokuaiResponse.data != null && !ListUtil.isEmpty(mallMokuaiResponse.data.list)) {
                        mainFragmentView.refreshMarkListFromServer(mallMokuaiResponse.data.list);
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads goods for a single mall tab and returns them through refreshGoodList rather than
     * refreshMarkListFromServer. Each good is wrapped in a staggered-good entry.
     */
    public void loadMallGoods(boolean loadMore, int tabId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.MallGoodsResponse mallGoodsResponse;
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // checkPddShouquan blocks on a request, which is fine here on the worker
                    // thread. When it returns false, it has already marked the pager as last page
                    // and shown the authorization view, so no goods are requested. pddShouquanView
                    // must be set beforehand. Otherwise the exception is logged and the view is
                    // told to stop refreshing and show the error.
                    if (tabId == 3) {//为拼多多
                        if (!checkPddShouquan()) {//判断用户是否有拼多多商品推广权限
                            return;
                        }
                    }
                    mallGoodsResponse = meiwuRestSource.mallGoods(manager.current_page, manager.page_num, tabId);
                    // A 200 response with no goods only stops the spinner, so current_page stays
                    // where it was.
                    if (mallGoodsResponse.code == 200) {
                        if (mallGoodsResponse.data != null && !ListUtil.isEmpty(mallGoodsResponse.data.list)) {
                            manager.isLastPage = mallGoodsResponse.data.isLastPage != 0;
                            manager.current_page++;
                            List<DayMarkDTO> goodList = new ArrayList<>();
                            for (GoodDTO goodDTO : mallGoodsResponse.data.list) {
                                DayMarkDTO dayMarkDTO = new DayMarkDTO();
                                // Each good keeps the tab it was loaded for.
                                goodDTO.tabId = tabId;
                                dayMarkDTO.goodsDTO = goodDTO;
                                dayMarkDTO.template = TemplateCode.TEMPLATE_STAGGERED_GOOD;
                                goodList.add(dayMarkDTO);
                            }
                            mainFragmentView.refreshGoodList(goodList);
                        } else {
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }


    /**
     * Sends two requests. First the top modules are shown through refreshMokuaiList. Then page 1
     * of the feed is requested and shown. If the second request fails, the modules are already on
     * screen and only netWorkError follows.
     */
    public void loadRecommendMokuai(boolean refresh, int tagId){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.current_page = 1;
                    isTopRefresh = true;

                    // The refresh argument is sent as 1 or 0. A non-200 or empty module response
                    // stops the method before the feed is requested.
                    MeiwuRestResponse.ListPlusTopResponse response = meiwuRestSource.listPlusTop(refresh?1:0, screenWidthDip);
                    if(response.code == 200 && response.data != null && !ListUtil.isEmpty(response.data.list)){

                        // Mode 1 uses the list endpoint and appends a default tab view to the
                        // modules. Any other value uses listPlus.
                        int type = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode");

                        if(type == 1){
                            DayMarkDTO spliteTabDTO = new DayMarkDTO();
                            spliteTabDTO.template = (short) TemplateCode.TEMPLATE_GOOD_DEFAULT_TAB_VIEW;
                            response.data.list.add(spliteTabDTO);
                        }

                        mainFragmentView.refreshMokuaiList(response.data.list);
                        MeiwuRestResponse.ListPlusResponse rResponse;
                        if(type == 1){
                            rResponse = meiwuRestSource.list(manager.current_page, manager.page_num, screenWidthDip,1,
                                    refreshForSex || refresh?1:0, tagId);
                            // The static flag is cleared after one use, so only the next feed
                            // request carries it.
                            refreshForSex = false;
                        }else{
                            rResponse = meiwuRestSource.listPlus(manager.current_page, manager.page_num, screenWidthDip,
                                    refreshForSex || refresh?1:0, tagId);
                            refreshForSex = false;
                        }

                        if (rResponse.code == 200 && rResponse.data != null && !ListUtil.isEmpty(rResponse.data.list)) {
                            DayMarkDTO mark = rResponse.data.list.get(0);
                            // Outside mode 1, a hot-text header goes in front unless the first
                            // item uses template 334 or 335. For example, a first item with
                            // template 334 adds nothing, while any other template makes the list
                            // one entry longer.
                            if(type != 1 && mark.template != TemplateCode.TEMPLATE_334 && mark.template != TemplateCode.TEMPLATE_335){
                                DayMarkDTO spliteTabDTO = new DayMarkDTO();
                                spliteTabDTO.template = (short) TemplateCode.TEMPLATE_GOOD_DAY_HOT_TEXT;
                                rResponse.data.list.add(0,spliteTabDTO);
                            }
                            // The last-page flag is read from the paged list response.
                            manager.isLastPage = rResponse.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(rResponse.data.list);
                        } else {
                            mainFragmentView.netWorkError();
                        }

                    }else{
                        mainFragmentView.netWorkError();
                    }

                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Static, so one value is shared by every instance of this presenter. It is read and cleared
     * only in loadRecommendMokuai.
     */
    public static boolean refreshForSex;
    /**
     * Uses the same list-mode switch as loadRecommendMokuai. The refresh argument is always 0
     * here, and refreshForSex is neither read nor cleared.
     */
    public void loadRecommendFromServer(boolean loadMore, int tagId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.ListPlusResponse response;
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }

                    if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode") == 1){
                        response = meiwuRestSource.list(manager.current_page,manager.page_num,screenWidthDip,1,0, tagId);
                    }else{
                        response = meiwuRestSource.listPlus(manager.current_page,manager.page_num,screenWidthDip, 0, tagId);
                    }

                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }

                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }
    /**
     * 获取频道内容
     * @param firstLoad
     * @param loadMore
     * @param pindao
     */
    public void listPindaoContent(boolean firstLoad, boolean loadMore, String pindao) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.ListPlusResponse response;
                    if (!loadMore) {
                        manager.current_page = 1;
                    }
                    // The flag is inverted: a first load sends 0 and any later load sends 1. This
                    // method does not set isTopRefresh.
                    response = meiwuRestSource.listPindaoContent(manager.current_page, manager.page_num, screenWidthDip, firstLoad ? 0 :
                            1, pindao);
                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }


    /**
     * Selects the endpoint in listHenghuaArticle and must be set before the call. A value of 1
     * uses listTagArticle with blogId, and any other value uses listHenghuaArticle with
     * screenWidthDip.
     */
    public int template310Tag;
    /**
     * 获取横滑文章，template310Tag 为 1 时按标签获取
     * @param loadMore
     * @param tags
     */
    public  void listHenghuaArticle(boolean loadMore, String tags, boolean isOwn, long blogId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.ListHenghuaArticleResponse response;
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }

                    // blogId is sent only on the tag path, and screenWidthDip only on the other
                    // path.
                    if(template310Tag == 1){
                        response = meiwuRestSource.listTagArticle(manager.current_page, manager.page_num, tags, isOwn ? 1 : 0, blogId);
                    }else{
                        response = meiwuRestSource.listHenghuaArticle(manager.current_page, manager.page_num, tags, isOwn ? 1 : 0, screenWidthDip);
                    }

                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            // An empty page marks the pager as finished. Exceptions here are only
                            // logged, so the view is not told to stop refreshing.
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 按标签获取社区文章
     * @param loadMore
     * @param tags
     * @param categoryId
     */
    public void listShequArticleWithTag(boolean loadMore, String tags, String categoryId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // Tags and categoryId are passed to the server unchanged.
                    MeiwuRestResponse.ListShequArticleWithTagResponse response = meiwuRestSource.listShequArticleWithTag(manager.current_page, manager.page_num, tags, categoryId);
                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            // An empty 200 page marks the end of the list.
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }

    /**
     * 获取爆料列表
     * @param loadMore
     * @param category
     * @param tag
     * @param baoliaoId
     */
    public void listYangmaoBaoliao(boolean loadMore, String category, String tag, String baoliaoId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }

                    // The last argument is isTopRefresh as 1 or 0, so a refresh sends 1. It must
                    // be assigned above before this call.
                    DynamicRestResponse.ListYangmaoBaoliaoResponse response = dynamicRestSource.listYangmaoBaoliao(manager.current_page, manager.page_num, category, tag, baoliaoId, isTopRefresh?1:0);

                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }

    public void list99Goods(boolean loadMore, String tag) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }

                    // As in listYangmaoBaoliao, the refresh state is sent as 1 or 0, here before
                    // the tag.
                    DynamicRestResponse.List99GoodsResponse response = dynamicRestSource.list99Goods(manager.current_page, manager.page_num,isTopRefresh?1:0, tag);

                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }

    public void listBaoliaoHistory(boolean loadMore, int type) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }

                    // Reuses the tip-off response type; type is passed through unchanged.
                    DynamicRestResponse.ListYangmaoBaoliaoResponse response = dynamicRestSource.listBaoliaoHistory(manager.current_page, manager.page_num, type);
                    if (response.code == 200) {
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        } else {
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });
    }

    /**
     * A single request with no paging. On code 200, response.data is passed to the view even when
     * it is null. Exceptions are only logged.
     */
    public void listTagArticleTop(String tag) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MeiwuRestResponse.ListTagArticleTopResponse response;
                try{
                    response = meiwuRestSource.listTagArticleTop(tag);
                    if(response.code == 200){
                        ListTagArticleTopDTO listTagArticleTopDTO = response.data;
                        mainFragmentView.setArticleTopData(listTagArticleTopDTO);
                    }else {
                        mainFragmentView.netWorkError();
                    }
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }



    /**
     * 查询用户是否有订单
     * **/
    public void getHasOrder(){
        // Returns without any request if either preference flag is set or the source is missing.
        if(SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"new_user_read_click")
                || SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"user_tao_bao_video_play_finish")
                || meiwuRestSource == null){
            return;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
        @Override
        public void run() {
            try {
                MeiwuRestResponse.HasOrderResponse hasOrderResponse = meiwuRestSource.hasOrder();
                // The response is passed on with no code check, so the view handles non-200
                // results itself.
                mainFragmentView.getOrder(hasOrderResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
    }

    @Subscribe
    @Override
    public void updateMark(final MarkViewResponse.UpdateDailyMarkResponse markResponse) {
        // Otto calls this on whatever thread posted the event. Wrapping the call in runOnUiThread
        // keeps the view update on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainFragmentView.updateMark(markResponse.position,markResponse.mark);
            }
        });
    }


    /**
     * When data is present, logs the site id and followed value at error level.
     */
    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        if(response.data != null){
            Log.e("FollowRestResponse",response.data.siteId + " : " + response.data.followed);
            if (response == null || response.data == null || response.data.followed == null || response.data.followed != 1) {
            } else {
                SourceDTO sourceDTO = new SourceDTO();
                sourceDTO.sourceId = response.data.siteId;
                sourceDTO.followed = 1;
            }
        }
    }


    @Override
    public void followedAllUser(String userId, short isFollow, final int postion) {
        if (followRestSource.userFollowedSync(userId, isFollow).code == 200) {
            DynamicRestResponse.FollowKolResponse dto = dynamicRestSource.followKol(0);
            mainFragmentView.updateFollowMode(postion,dto.data);
        }
    }

    @Override
    public void showModeAndTalkContent(String userId, String karmaId, Integer karmaConfigStatus, String karmaRemindText, int position) {
    }

    @Override
    public void setPushRemind(int position, String content) {
        // Forwards the position and content to the user source unchanged.
        userRestSource.setPushRemind(position,content);
    }


    @Override
    public void comment(String dyncId, String content, String replyTo,
                        String foldId, String postilId, String commentId, String checksum,
                        String timestamp, String screenWidthDip, int userEnv, String disableRank) {
        // The second argument is always null here. The rest are forwarded in the order received.
        dynamicRestSource.dyncComment(dyncId, null, content, replyTo,foldId,postilId,commentId,checksum,
                timestamp,screenWidthDip,userEnv, disableRank);
    }

    @Override
    public void updatePrivated(String dyncId, int isPrivate, int position, String from) {
        // Uses a mark source from DataCenter rather than one kept in a field.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(dyncId,isPrivate,position);
    }

    @Override
    public void dyncLike(String dyncId, int likeNum) {
        // Forwards the like count unchanged.
        dynamicRestSource.dyncLike(dyncId, likeNum);
    }

    /**
     * 获取拼多多推广者权限
     */
    public boolean checkPddShouquan() {
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(2);
        if (response == null || response.code != 200 || response.data == null) {
            pddShouquanView.dismissPddShouquan();
            return true;
        }
        // May be null. The null test comes first so that the short-circuiting || avoids unboxing
        // null in isBeian != 0.
        Integer isBeian = response.data.getInteger("isBeian");
        String beianLink = response.data.getString("beianLink");
        if (isBeian == null || isBeian != 0 || TextUtils.isEmpty(beianLink)) {
            pddShouquanView.dismissPddShouquan();
            return true;
        }
        manager.isLastPage = true;
        pddShouquanView.showPddShouquan(beianLink);
        return false;
    }


    /**
     * Keeps a show record of each mark visible in the tag's list: the tag id is the channel and
     * its name the recid.
     */
    public void saveMarkRecord(RecyclerView recyclerView, List<DayMarkDTO> markList, final int tagId, final String tagName) {
        // Records are kept only for a signed-in user and a non-empty list.
        if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2()) || markList == null || markList.isEmpty()) {
            return;
        }
        int[] firstAndLast = RecyclerViewUtil.getFirstAndLastPostion(recyclerView);
        // Rejects a missing position (RecyclerView reports none as -1), a last position past the
        // list, or an inverted range.
        if (firstAndLast[0] < 0 || firstAndLast[1] >= markList.size() || firstAndLast[0] > firstAndLast[1]) {
            return;
        }
        // subList's end index is exclusive, hence the +1. Positions 2 through 5 give 4 marks. The
        // subList is a view of markList, so it is copied here and the worker thread then reads a
        // list that later changes to markList cannot affect.
        final List<DayMarkDTO> shown = new ArrayList<>(markList.subList(firstAndLast[0], firstAndLast[1] + 1));
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Stores the snapshot off the calling thread, using the tag id and tag name passed
                // in.
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeTagMarkDTORecords(shown, tagId, tagName);
            }
        });
    }
}
