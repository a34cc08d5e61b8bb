/*
 * Shows one checkbox for each local category for a single mark, prechecked from the categories the
 * caller says the mark already has. On confirm, it sends the checked ids to the server and writes
 * them to the local mark. Input comes either from a MarkDTO "mark" extra or from "markId" plus a
 * JSON "categoryId" list, and both end as a list of ids. categories and checkBoxes are filled in
 * the same order, and the confirm handler relies on that index pairing.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 放入收藏夹：勾选一条收藏所在的收藏夹，确定后改到服务器并存入本地（排队同步）。
 * 收藏提示传 markId 和 JSON 的 categoryId 列表；内容页传 MarkDTO "mark"（V2）。
 */
public class CategorySelectActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout listLl;
    String markId;
    /**
     * This is loaded once in onCreate, and index i here matches checkBoxes index i.
     */
    List<Category> categories;
    List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        ((TextView) findViewById(R.id.common_title_tv)).setText("放入收藏夹");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.category_select_confirm_tv).setOnClickListener(this);
        listLl = (LinearLayout) findViewById(R.id.category_select_list_ll);

        // It stays null when neither source supplies categories, which leaves every box unchecked.
        List<CategoryDTO> selected = null;
        // A "mark" extra wins, and the "markId" and "categoryId" extras are read only when it is
        // absent.
        MarkDTO mark = (MarkDTO) getIntent().getSerializableExtra("mark");
        if (mark != null) {
            markId = mark.id;
            selected = mark.categorys;
        } else {
            markId = getIntent().getStringExtra("markId");
            String categoryJson = getIntent().getStringExtra("categoryId");
            if (!TextUtils.isEmpty(categoryJson)) {
                // The "categoryId" extra holds a JSON array of category objects, not bare ids, so
                // it is parsed as CategoryDTO and only the ids are kept below.
                selected = JsonUtil.getGSON().fromJson(categoryJson, new TypeToken<List<CategoryDTO>>() {
                }.getType());
            }
        }
        List<String> selectedIds = new ArrayList<>();
        if (selected != null) {
            for (CategoryDTO categoryDTO : selected) {
                selectedIds.add(categoryDTO.id);
            }
        }

        categories = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext()).loadAllCategoryListForAddMark();
        for (Category category : categories) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(category.getName());
            // Prechecking matches by category id string: selected ids ["7"] check only the box
            // whose category id is "7".
            checkBox.setChecked(selectedIds.contains(category.getCategoryid()));
            checkBoxes.add(checkBox);
            listLl.addView(checkBox);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.category_select_confirm_tv:
                // This builds the whole new set of categories, so unchecked ones drop out and an
                // empty list takes the mark out of every category.
                List<String> categoryIds = new ArrayList<>();
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        categoryIds.add(categories.get(i).getCategoryid());
                    }
                }
                // The server call and the local write get the same list. The toast reports the
                // count, so two checked boxes give "已放入2个收藏夹".
                MarkUpdateUtil.updateCategory(markId, categoryIds);
                DataCenter.getMarkDbSource(ZalteriaApplication.getContext())
                        .updateMarkCategory(Collections.singletonList(markId), categoryIds);
                ToastFactory.showNormalToast(categoryIds.isEmpty() ? "已移出收藏夹" : "已放入" + categoryIds.size() + "个收藏夹");
                finish();
                break;
        }
    }
}
