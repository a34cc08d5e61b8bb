/*
 * Backs a search screen. It requests hot searches, themes and search categories from three REST
 * sources, and each @Subscribe handler forwards its result to the view. The hot-search handler
 * then calls categoryList, so categories are requested only after hot searches arrive. Recent
 * keywords are kept in shared preferences as one semicolon-joined string under SEARCH_KEY + "_" +
 * SP_KEY. SEARCH_KEY is static and is set in the constructor, so the storage methods depend on an
 * instance having been constructed first.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MarktagsRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MarktagsRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MarkSearchView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarkSearchPresenter extends Presenter {

    public static String SP_KEY = "search_key";
    private MarkSearchView markSearchView;
    private MarkRestSource markRestSource;
    private MeiwuRestSource meiwuRestSource;
    private MarktagsRestSource marktagsRestSource;
    public static String SEARCH_KEY;

    public MarkSearchPresenter(Activity context, MarkSearchView markSearchView) {
        this.context = context;
        this.markSearchView = markSearchView;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        marktagsRestSource = DataCenter.getMarktagsRestSource(ZalteriaApplication.getContext());
        // getClass() returns the runtime class, so a subclass instance would change this static
        // key for every instance.
        SEARCH_KEY = MarkSearchPresenter.this.getClass().getSimpleName();
        start();
    }

    /**
     * 热搜
     */
    public void initHotSearch() {
        markRestSource.hotSearch();
    }

    @Subscribe
    public void hotSearchResponse(MarkRestResponse.HotSearchResponse response) {
        markSearchView.initHotSearchView(response.data);
        categoryList();
    }

    /**
     * 保存，刷新搜索关键字
     *
     * @param searchKey
     * @param type      0：新增  其他：按当前列表重新保存
     */
    public boolean saveSearchKeys(List<String> searchKeyList, String searchKey, int type) {

        // Type 0 first removes every entry equal to searchKey, then inserts it at the front and
        // trims the list to 10. Example: [a, b, c] with key b gives [b, a, c]. A null or empty key
        // returns true without saving. Any other type leaves the list as passed and only saves it.
        if (type == 0) {
            if (searchKey == null || "".equals(searchKey)) {
                return true;
            }

            if (searchKeyList.size() > 0) {
                // Walking from the end means each removal shifts only indices that have already
                // been checked.
                for (int i = searchKeyList.size() - 1; i >= 0; i--) {
                    if (searchKeyList.get(i).equals(searchKey)) {
                        searchKeyList.remove(i);
                    }
                }
            }
            searchKeyList.add(0, searchKey);

            // Removes index 10 and above, keeping the ten most recent keywords.
            for (int i = searchKeyList.size() - 1; i >= 0 && i >= 10; i--) {
                searchKeyList.remove(i);
            }
        }


        // Example: [b, a, c] is joined as "b;a;" ending "c;", and the trailing separator is then
        // cut, giving "b;a;c". An empty list stores "". A keyword that contains ";" comes back as
        // separate entries when read.
        String refreshSearchKeys = "";
        for (int i = 0; i < searchKeyList.size(); i++) {
            refreshSearchKeys += searchKeyList.get(i) + ";";
        }

        if (refreshSearchKeys.length() > 0) {
            refreshSearchKeys = refreshSearchKeys.substring(0, refreshSearchKeys.length() - 1);
        }

        // The caller's list has been changed in place as well as saved, and the method always
        // returns true.
        SharedPreferenesUtil.setDefultString(context, SEARCH_KEY + "_" + SP_KEY, refreshSearchKeys);
        return true;
    }

    /**
     * 清除搜索词引
     */
    public boolean clearSearchKeys() {
        // Returns whatever removeDefaultPreferences reports for the keyword entry.
        return SharedPreferenesUtil.removeDefaultPreferences(context, SEARCH_KEY + "_" + SP_KEY);
    }

    /**
     * 获取搜索词引
     */
    public List<String> getSearchKeys() {
        // The values are copied into an ArrayList because Arrays.asList is fixed-size, and
        // saveSearchKeys adds to and removes from the list it is given.
        List<String> searchKeys = new ArrayList<>();
        String searchKeyList = SharedPreferenesUtil.getDefultString(context, SEARCH_KEY + "_" + SP_KEY);
        if (searchKeyList.length() > 0) {
            List<String> searchKeyList2 = Arrays.asList(searchKeyList.split(";"));
            for (String item : searchKeyList2) {
                searchKeys.add(item);
            }
        }
        return searchKeys;
    }

    //获取搜索分类列表
    public void categoryList() {
        meiwuRestSource.categoryList();
    }

    @Subscribe
    public void searchListResponse(MarkViewResponse.SearchMyListResponse searchMyListResponse) {
        markSearchView.myMarkList(searchMyListResponse.isEmpty);
    }

    @Subscribe
    public void showOrDismissSearchLoadingResponse(MarkViewResponse.ShowOrDismissSearchLoadingResponse response) {
        markSearchView.showOrDismissSearchLoading(response.show);
    }

    public void listTheme() {
        marktagsRestSource.listTheme();
    }

    @Subscribe
    public void searchListThemeResponse(MarktagsRestResponse.SearchListThemeResponse searchListThemeResponse) {
        markSearchView.initThemeView(searchListThemeResponse.data);
    }

    /**
     * This shares the name of the theme handler; Otto chooses a handler by its event parameter
     * type, so both handlers are called.
     */
    @Subscribe
    public void searchListThemeResponse(MeiwuRestResponse.SearchCategoryListResponse searchCategoryListResponse) {
        markSearchView.initSearchCategory(searchCategoryListResponse.data);
    }
}
