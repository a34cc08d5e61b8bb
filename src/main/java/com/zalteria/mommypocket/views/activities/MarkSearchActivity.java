/*
 * Searches the user's marks by keyword, keeps a history of past words and hands each search to the
 * result fragment over the data bus. onCreate loads the history from the presenter, draws it as
 * tappable rows, attaches SearchMarkMyListFragment at once, then searches for the intent's content
 * if there is any. search is the one path from the keyboard, the search button, the history rows
 * and the intent: it ignores empty text, saves the word, hides the history and posts a
 * SearchMyMarkResultResponse. Most MarkSearchView callbacks are empty here; recreateActivity
 * rebuilds the screen.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ThemeDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MarkSearchPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.fragments.SearchMarkMyListFragment;
import com.zalteria.mommypocket.views.iviews.MarkSearchView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.List;

/**
 * 搜索我的收藏：输入或点历史词搜索，结果由 SearchMarkMyListFragment 从本地库读取；
 * 搜过的词存为历史（最多 10 个）。打开时传来的 "content"（口令、标题、标签）直接搜索。
 */
public class MarkSearchActivity extends BaseActivity implements MarkSearchView, View.OnClickListener {

    EditText searchEt;
    LinearLayout historyLl;
    MarkSearchPresenter markSearchPresenter;
    /**
     * The same list is drawn by showHistory and handed back to saveSearchKeys; the rows are drawn
     * once in onCreate, and saving a word doesn't redraw them.
     */
    List<String> searchKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_search);
        // Null when the opener sent no "fromPage".
        fromPage = getIntent().getStringExtra("fromPage");
        searchEt = (EditText) findViewById(R.id.mark_search_et);
        historyLl = (LinearLayout) findViewById(R.id.mark_search_history_ll);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.mark_search_tv).setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and consumes the event; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        markSearchPresenter = new MarkSearchPresenter(this, this);
        searchKeys = markSearchPresenter.getSearchKeys();
        showHistory();
        // The result list registers its presenter here, before the first search is posted.
        if (getSupportFragmentManager().findFragmentById(R.id.mark_search_result_fl) == null) {
            // commitNow attaches the fragment before the next line runs; a plain commit would run
            // later than the intent search below.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mark_search_result_fl, SearchMarkMyListFragment.newInstance()).commitNow();
        }

        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            searchEt.setText(content);
            // The box shows the text as passed, while the search uses it trimmed.
            search(content.trim());
        }
    }

    private void showHistory() {
        historyLl.removeAllViews();
        for (final String key : searchKeys) {
            TextView keyTv = new TextView(this);
            keyTv.setText(key);
            // setPadding takes pixels: 24 left and right, 16 top and bottom.
            keyTv.setPadding(24, 16, 24, 16);
            keyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEt.setText(key);
                    // A history word is searched as stored, without trimming, and saved again
                    // through search.
                    search(key);
                }
            });
            historyLl.addView(keyTv);
        }
    }

    private void search(String keyWord) {
        // Input of only spaces trims to empty here, so nothing is saved or posted.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // The word is saved before the results are asked for.
        markSearchPresenter.saveSearchKeys(searchKeys, keyWord, 0);
        historyLl.setVisibility(View.GONE);
        // All content types, any read status, any time, all categories.
        BusProvider.getDataBusInstance().post(
                new MarkViewResponse.SearchMyMarkResultResponse(keyWord, "0", "-1", "", "", "all"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.mark_search_tv:
                search(searchEt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void myMarkList(boolean isExist) {
        // The result list shows its own empty text.
    }

    @Override
    public void recreateActivity() {
        // recreate runs onCreate again, which rereads the history and the intent, so an opening
        // search from "content" runs again.
        recreate();
    }

    /**
     * The callbacks from here down have no part on this screen and stay empty.
     */
    @Override
    public void initSearchCategory(List<SearchCategoryDTO> searchCategoryList) {
    }

    @Override
    public void initThemeView(List<ThemeDTO> themeDTOs) {
    }

    @Override
    public void initHotSearchView(HotSearchDTO hotSearch) {
    }

    @Override
    public void showOrDismissSearchLoading(boolean isShow) {
    }

    @Override
    public void searchBatchOperationButtonState() {
    }

    @Override
    public void cancelEditMode() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is torn down.
        markSearchPresenter.stop();
    }
}
