/*
 * Backs a screen for choosing categories. It loads categories from the local database, orders and
 * counts the checked ones, and sizes the category pager from the screen's larger dimension.
 * tempSync starts MarkSyncService, and the view hears back through tempSyncSuccess when a
 * NormalSyncCompleteResponse arrives. A category update for a mark is re-posted on the data bus as
 * a general mark update.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.CategorySort;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.services.MarkSyncService;
import com.zalteria.mommypocket.views.iviews.AddToCategoryView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CategoryAddPersenter extends Presenter {
    private CategoryDbSource categoryDbSource;
    private UserDbSource userDbSource;
    private AddToCategoryView addToCategoryView;

    public CategoryAddPersenter(Activity context, AddToCategoryView categoryView) {
        this.context = context;
        this.addToCategoryView = categoryView;
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        start();
    }

    public List<Category> loadAllCategoryListForModify() {
        String userId = ZalteriaApplication.getUserId_2();
        if (!TextUtils.isEmpty(userId)) {
            User user = userDbSource.loadUserInfoByUserid(userId);
            // The user's saved sort is written into the static CategorySort.categorySort before
            // the query runs. It stays unchanged when there is no user id, no user row or no saved
            // sort.
            if (user != null && user.getCategorySort() != null) {
                CategorySort.categorySort = user.getCategorySort();
            }
        }
        return categoryDbSource.loadAllCategoryListForAddMark();
    }


    @Subscribe
    public void UpdateMarkContentCategoryResponse(MarkViewResponse.UpdateMarkContentCategoryResponse response) {
        // Re-posts the same mark as an UpdateMarkResponse with the fixed arguments 2, 0 and false.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkResponse(2, 0, response.mark, false));
    }

    public void tempSync() {
        MarkSyncService.startService(context, 0);
    }

    @Subscribe
    public void normalSyncCompleteResponse(MarkViewResponse.NormalSyncCompleteResponse response) {
        addToCategoryView.tempSyncSuccess();
    }

    // One row of 46 per three categories, capped by the rows a page can hold
    public int createViewPagerHeight(int categorySize) {
        // Worked example: on a 1920-pixel screen the page holds 15 items. Then 7 categories fall
        // in the 7 to 9 range and give 138, while 20 categories exceed 12 and are capped at 230. A
        // size of zero or below returns 46.
        int pageItemCount = getPageItemCount();
        if (pageItemCount == 21) {
            if (categorySize <= 3) {
                return 46;
            }
            if (categorySize > 3 && categorySize <= 6) {
                return 92;
            }
            if (categorySize > 6 && categorySize <= 9) {
                return 138;
            }
            if (categorySize > 9 && categorySize <= 12) {
                return 184;
            }
            if (categorySize > 12 && categorySize <= 15) {
                return 230;
            }
            if (categorySize > 15 && categorySize <= 18) {
                return 276;
            }
            return 322;

        } else if (pageItemCount == 15) {
            if (categorySize <= 3) {
                return 46;
            }
            if (categorySize > 3 && categorySize <= 6) {
                return 92;
            }
            if (categorySize > 6 && categorySize <= 9) {
                return 138;
            }
            if (categorySize > 9 && categorySize <= 12) {
                return 184;
            }
            return 230;
        } else {
            if (categorySize <= 3) {
                return 46;
            }
            if (categorySize > 3 && categorySize <= 6) {
                return 92;
            }

            return 138;
        }

    }

    public int getPageItemCount() {
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(context);
        int width = 0;
        // Takes the larger dimension so the result does not change with orientation; for example
        // 1080 by 2400 uses 2400 and returns 21.
        if (widthAndHeight[1] > widthAndHeight[0]) {
            width = widthAndHeight[1];
        } else {
            width = widthAndHeight[0];
        }
        if (width <= 1280) {
            return 9;
        } else if (width <= 1920 && width > 1280) {
            return 15;
        } else {
            return 21;
        }
    }


    /**
     * Rewrites all in place. Every selected category is marked checked and moved to the front in
     * the order of selected. The categories of all whose id matches none in selected follow,
     * unchecked, in their original order. A list of zero or one entries is left as it is, and the
     * selected entries are not checked in that case.
     */
    public void orderList(List<Category> all, List<Category> selected) {
        if (all.size() > 1) {
            for (Category category : selected) {
                category.setChecked(true);
            }
            List<Category> unselected = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                boolean inflag = false;
                for (Category category : selected) {
                    // Matching is by category id, so the selected objects replace their
                    // counterparts from all, and a selected id absent from all is still added.
                    if (category.getCategoryid().equals(all.get(i).getCategoryid())) {
                        inflag = true;
                    }
                }
                if (!inflag) {
                    Category category = all.get(i);
                    category.setChecked(false);
                    unselected.add(category);
                }
            }
            all.clear();
            all.addAll(selected);
            all.addAll(unselected);
        }
    }

    /**
     * Counts the isChecked flags, so the result reflects the last orderList call and any later
     * checks; an empty list gives "0".
     */
    public String getSelectCategoryCount(List<Category> all) {
        int num = 0;
        for (Category category : all) {
            if (category.isChecked()) {
                num++;
            }
        }
        return String.valueOf(num);
    }

    public CategoryDbSource getCategoryDbSource() {
        return categoryDbSource;
    }
}
