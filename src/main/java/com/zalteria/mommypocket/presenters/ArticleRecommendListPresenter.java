/*
 * Loads pages of horizontally scrolled recommended articles on a worker thread and pushes them
 * into an ArticleRecommendListView. A PageManager supplied through setManager holds the current
 * page, page size and last-page flag. listHenghuaArticle reads and advances that state, starting
 * over at page 1 on a refresh. Results, empty pages and failures map to refreshMarkListFromServer,
 * stopRefreshing and netWorkError.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.ListUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.ArticleRecommendListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:横滑推荐列表
 */

public class ArticleRecommendListPresenter extends Presenter {

    private PageManager manager;
    public String lastUpDate;
    private ArticleRecommendListView articleRecommendListView;
    public boolean isTopRefresh = false;
    public boolean isAuto = false;
    MeiwuRestSource meiwuRestSource;
    public List<MarkDTO> list;
    public int screenWidthDip;
    public List<DayMarkDTO> mokuaiList;
    public int template310Tag;

    public ArticleRecommendListPresenter(ArticleRecommendListView articleRecommendListView, Activity activity) {
        this.articleRecommendListView = articleRecommendListView;
        this.context = activity;
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        list = new ArrayList<MarkDTO>();
        // Screen width is taken from the first element of getWidthAndHeight and converted from px
        // to dip once, at construction.
        screenWidthDip = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(),ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);
    }

    /**
     * This must be set before listHenghuaArticle runs, or the load fails and is reported as a network error.
     */
    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * 获取后台推荐文章数据
     *
     * @param isLoadMore
     * @param tags
     * @param timing
     * @param templateId
     */
    public void listHenghuaArticle(final boolean isLoadMore, final String tags, final boolean timing, final long templateId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A call that is not a load more restarts at page 1 and sets isTopRefresh, so
                    // callers reading the public flag can tell a refresh from an appended page.
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // The timing flag is sent as 1 or 0 along with the current page and page size,
                    // and the rest source is fetched from DataCenter on each call rather than from
                    // the meiwuRestSource field.
                    MeiwuRestResponse.ListHenghuaArticleResponse respones = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listTagArticle(manager.current_page, manager.page_num, tags, timing ? 1 : 0, templateId);
                    if (respones.code == 200) {
                        // 加载更多成功,并且结果集有数据
                        if (respones.data != null && !ListUtil.isEmpty(respones.data.list)){
                            // A non-zero isLastPage from the server marks the end. The page
                            // counter advances only after a non-empty page, so a refresh that
                            // returns page 1 leaves current_page at 2 for the next load more.
                            manager.isLastPage = respones.data.isLastPage != 0;
                            manager.current_page++;
                            articleRecommendListView.refreshMarkListFromServer(respones.data.list);
                        } else  {
                            // 加载更多成功,但是结果集无数据
                            manager.isLastPage = true;
                            articleRecommendListView.stopRefreshing();
                        }
                    } else {
                        // 网络错误
                        articleRecommendListView.netWorkError();
                    }
                } catch (Exception e) {
                    // Exceptions are logged and reported to the view as a network error.
                    LogUtil.e((e.getMessage()));
                    articleRecommendListView.netWorkError();
                }
            }
        });
    }
}
