/*
 * Tests the category manager under Robolectric. Set-up stores a logged-in user and two categories.
 * The test then opens the manager as the personal mark list does, moves the second row up and
 * deletes the new first row. After each step it checks the rows on screen and the order and count
 * stored in the database.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Managing my categories: the manager, opened as the category lists open it, shows the stored
 * categories in order, moves one up and deletes one, each written to the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryManagerActivityTest {
    /**
     * Kept from set-up so the test can read the stored order back after each action.
     */
    private CategoryDbSource categoryDbSource;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        UserDTO userDTO = new UserDTO();
        userDTO.id = "1101";
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));
        categoryDbSource = DataCenter.getCategoryDbSource(app);
        // The two categories differ in id, name and the seventh argument, 1 then 2, and the
        // manager lists 旅行 first.
        categoryDbSource.insertCategory(new Category(null, "c1", "旅行", 1L, 1L, null, 1L, (short) 0, (short) 0));
        categoryDbSource.insertCategory(new Category(null, "c2", "美食", 1L, 1L, null, 2L, (short) 0, (short) 0));
    }

    @Test
    public void ordersAndDeletesCategories() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryManagerActivity.class);
        intent.putExtra("isgoods", 0);
        intent.putExtra("fromPage", "PersonalMarkListFragment");
        CategoryManagerActivity activity = Robolectric.buildActivity(CategoryManagerActivity.class, intent).setup().get();
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.category_manager_list_ll);
        assertEquals(2, list.getChildCount());
        // startsWith leaves room for more text after the name in the row's first child.
        assertTrue(rowName(list, 0).startsWith("旅行"));

        // "上移" on the second row
        ((LinearLayout) list.getChildAt(1)).getChildAt(1).performClick();
        // loadAllCategoryListForEdit returns the stored order, so the move must reach the
        // database, not just the rows.
        assertTrue(rowName(list, 0).startsWith("美食"));
        List<Category> stored = categoryDbSource.loadAllCategoryListForEdit();
        assertEquals("美食", stored.get(0).getName());

        // "删除" on the first row, keeping its marks
        ((LinearLayout) list.getChildAt(0)).getChildAt(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the dialog's list is clicked without a row view, reaching the list's item
        // listener directly.
        dialog.getListView().performItemClick(null, 0, 0);
        // One row on screen and one category stored: the delete reaches both.
        assertEquals(1, list.getChildCount());
        assertEquals("旅行", categoryDbSource.loadAllCategoryListForEdit().get(0).getName());
        assertEquals(1, categoryDbSource.loadAllCategoryListForEdit().size());
    }

    private String rowName(LinearLayout list, int row) {
        // Each row is a LinearLayout whose child 0 is the name TextView; a change to the row's
        // layout breaks these casts.
        return ((TextView) ((LinearLayout) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }
}
