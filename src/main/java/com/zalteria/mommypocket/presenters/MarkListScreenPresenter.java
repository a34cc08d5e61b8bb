/*
 * Backs a screen with a category sidebar. Category lists and re-sort notices arrive as bus events
 * on the @Subscribe handlers and are passed to the view on the UI thread. The full constructor
 * sets every source and the view. The second constructor sets only the user and category sources,
 * so methods that use mainSlideView or the REST sources need the first one. orderList reorders a
 * caller's category list in place, and the remaining methods read or change the logged-in user's
 * record.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.response.CategoryDbResponse;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MarkListScreenView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MarkListScreenPresenter extends Presenter {

    private MarkListScreenView mainSlideView;
    private UserDbSource userDbSource;
    private CategoryDbSource categoryDbSource;
    private UserRestSource userRestSource;
    private NoticeRestSource noticeRestSource;
    private StatRestSource statRestSource;
    private MarkDbSource markDbSource;


    public MarkListScreenPresenter(Activity context, MarkListScreenView mainSlideView) {
        this.mainSlideView = mainSlideView;
        this.context = context;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        noticeRestSource = DataCenter.getNoticeRestSource(ZalteriaApplication.getContext());
        start();
    }
    /**
     * Light constructor: mainSlideView, userRestSource and the other REST sources stay null here.
     */
    public MarkListScreenPresenter(Activity context) {
        this.context = context;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        start();
    }

    public User getUserInfo() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if (!TextUtils.isEmpty(userId)) {
            return userDbSource.loadUserInfoByUserid(userId);
        }
        return null;
    }

    /**
     * Returns nothing; updateSlideCategory below receives CategoryDbResponse.ListResponse events.
     */
    public void getCategoryList() {
        categoryDbSource.loadAllCategoryList();
    }

    @Subscribe
    public void updateSlideCategory(final CategoryDbResponse.ListResponse response) {

        // A null or empty list is dropped, so the view keeps what it shows. Because handlers may
        // run off the main thread, the update is posted through runOnUiThread.
        if (response.categoryList != null && response.categoryList.size() > 0) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainSlideView.updateCategoryList(response.categoryList);
                }
            });
        }

    }

    @Subscribe
    public void resetSortCategoryList(CategoryDbResponse.SortListResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainSlideView.resetSortCategoryList();
            }
        });
    }

    public List<Category> getCategorys(){
        return categoryDbSource.loadAllCategoryListForEdit();
    }

    /**
     * Moves the category whose id matches MarkSearchFilter.categoryId to index 2, shifting the
     * entries in between down by one, and leaves lists of four or fewer unchanged. For example,
     * ids [all, none, a, b, c] with c selected become [all, none, c, a, b].
     */
    public void orderList(List<Category> categoryList) {
        if (categoryList.size() <= 4) {
            return;
        }
        String category = null;
        int index = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            category = categoryList.get(i).getCategoryid();
            if (category.equals(MarkSearchFilter.categoryId)) {
                index = i;
                break;
            }
        }
        // After a miss, category still holds the last id, so the index check comes first. The all,
        // none and add entries are never moved, and an entry already at index 2 needs no move.
        if(index < 0 || "all".equals(category) || "none".equals(category) || "add".equals(category) || category.equals(categoryList.get(2).getCategoryid())) {
            return;
        }
        Category temp = categoryList.get(index);
        categoryList.remove(index);
        categoryList.add(2, temp);
    }

    /**
     * Does nothing when no user id is stored; userRestSource is set only by the full constructor.
     */
    public void alterInfo(UserDTO userDTO){
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if(!TextUtils.isEmpty(userId)){
            userRestSource.alterInfo(userId,userDTO);
        }
    }

    /*
      sidebarHint为0时显示引导
      */
    public boolean isShowSettingGuide() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if (!TextUtils.isEmpty(userId)) {
            User user = userDbSource.loadUserInfoByUserid(userId);
            // The guide shows only when sidebarHint is exactly 0; null or any other value gives
            // false.
            if (user.getSidebarHint() != null && user.getSidebarHint() == 0) {
                return true;
            }
        }
        return false;
    }
}
