/*
 * Manages collection folders. showCategoryList reloads categoryList and rebuilds one row per
 * folder, with move-up, rename and delete. Each row's listeners capture that row's position and
 * category. Every change goes through CategoryDbSource and then changed(), which rebuilds this
 * list and asks for all categories to be loaded again, so captured positions always match the
 * current list. Adding goes through CategoryAddPopWindow with the next order id.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category.CategoryAddPopWindow;

import java.util.List;

/**
 * 管理收藏夹：新建、重命名、上移排序和删除（只删收藏夹，或连同其中的收藏），都经 CategoryDbSource
 * 写入本地并排队同步；每次改动后重新读取列表，并让其他列表（loadAllCategoryList 的回复）也刷新。
 */
public class CategoryManagerActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout listLl;
    CategoryDbSource categoryDbSource;
    /**
     * Rows index into this list by position. It is replaced on every rebuild.
     */
    List<Category> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_manager);
        ((TextView) findViewById(R.id.common_title_tv)).setText("管理收藏夹");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.category_manager_add_tv).setOnClickListener(this);
        listLl = (LinearLayout) findViewById(R.id.category_manager_list_ll);
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        showCategoryList();
    }

    /**
     * Clears all rows and builds them again from a fresh load, so no row survives from an older
     * list.
     */
    private void showCategoryList() {
        categoryList = categoryDbSource.loadAllCategoryListForEdit();
        listLl.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            final Category category = categoryList.get(i);
            // Captured per row; valid because the rows are rebuilt after every change.
            final int position = i;
            LinearLayout row = new LinearLayout(this);
            // The name is followed by its count in full-width brackets.
            TextView name = newItem(category.getName() + "（" + category.getMarkcount() + "）");
            // Width 0 with weight 1 makes the name fill the space left by the three buttons.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView up = newItem("上移");
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveUp(position);
                }
            });
            row.addView(up);
            TextView rename = newItem("重命名");
            rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rename(category);
                }
            });
            row.addView(rename);
            TextView delete = newItem("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(category);
                }
            });
            row.addView(delete);
            listLl.addView(row);
        }
    }

    private TextView newItem(String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setPadding(24, 24, 24, 24);
        return item;
    }

    /**
     * Swaps the order ids of the category and the one above it.
     */
    private void moveUp(int position) {
        // The top row has nothing above it, so the tap does nothing.
        if (position == 0) {
            return;
        }
        Category upper = categoryList.get(position - 1);
        Category category = categoryList.get(position);
        // Swaps the two order ids. If the upper folder has 3 and this one 5, they end with 5 and
        // 3.
        Long orderId = upper.getOrderid();
        upper.setOrderid(category.getOrderid());
        category.setOrderid(orderId);
        // Both folders are written before the list is rebuilt.
        categoryDbSource.updateCategory(upper, false);
        categoryDbSource.updateCategory(category, true);
        changed();
    }

    private void rename(final Category category) {
        final EditText nameEt = new EditText(this);
        nameEt.setText(category.getName());
        new AlertDialog.Builder(this).setTitle("重命名").setView(nameEt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEt.getText().toString().trim();
                        // An empty name or the unchanged name closes the dialog without saving.
                        if (TextUtils.isEmpty(name) || name.equals(category.getName())) {
                            return;
                        }
                        // Rejects a name that matches another stored folder exactly.
                        if (!categoryDbSource.loadCategoryListByCategoryName(name).isEmpty()) {
                            ToastFactory.showNormalToast("已有同名收藏夹");
                            return;
                        }
                        category.setName(name);
                        categoryDbSource.updateCategory(category, true);
                        changed();
                    }
                }).show();
    }

    private void delete(final Category category) {
        new AlertDialog.Builder(this).setTitle("删除“" + category.getName() + "”")
                .setItems(new String[]{"只删除收藏夹", "删除收藏夹和其中的收藏"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 deletes only the folder; item 1 deletes the folder with its
                        // marks.
                        if (which == 0) {
                            categoryDbSource.deleteCategoryOnly(category);
                        } else {
                            categoryDbSource.deleteCategoryAndMark(category);
                        }
                        changed();
                    }
                }).show();
    }

    /**
     * Rebuilds this page first, then requests the load whose reply refreshes other lists.
     */
    private void changed() {
        showCategoryList();
        categoryDbSource.loadAllCategoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.category_manager_add_tv:
                // The popup receives the next order id so the new folder goes last.
                CategoryAddPopWindow addPopWindow = new CategoryAddPopWindow(this);
                addPopWindow.setOnOkClickListener(new CategoryAddPopWindow.OnOkClickListener() {
                    @Override
                    public void onOkClick(Category category, PopupWindow thisPopWindow) {
                        thisPopWindow.dismiss();
                        // On OK only this list is rebuilt; loadAllCategoryList is not called here.
                        showCategoryList();
                    }
                });
                addPopWindow.show(nextOrderId(categoryList));
                break;
        }
    }

    /**
     * One past the largest order id, so a new category goes to the end.
     */
    static long nextOrderId(List<Category> categories) {
        // Starting at 0 means an empty list yields 1. Null order ids are skipped.
        long max = 0;
        for (Category category : categories) {
            if (category.getOrderid() != null && category.getOrderid() > max) {
                max = category.getOrderid();
            }
        }
        // For order ids 2, 7 and null, the result is 8.
        return max + 1;
    }
}
