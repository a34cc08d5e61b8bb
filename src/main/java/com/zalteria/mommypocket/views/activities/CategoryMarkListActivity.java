/*
 * Clears the static MarkSearchFilter and loads it from an incoming server category before the
 * inherited list screen starts, so the parent reads the updated filter.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.model.rest.bean.CategoryDTO;

/**
 * 一个收藏夹里的收藏：与好物列表同一个界面，从本地库按 MarkSearchFilter 读取。
 * 我的收藏夹列表先设好过滤再打开；收藏和好物列表传来服务器的 CategoryDTO，这里换成过滤条件，
 * 负数 id 是服务器的虚拟收藏夹（全部、只看收藏等），本地按全部读取。
 */
public class CategoryMarkListActivity extends GoodMarkListActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // With no "category" extra the filter is left exactly as the caller set it.
        CategoryDTO categoryDTO = (CategoryDTO) getIntent().getSerializableExtra("category");
        if (categoryDTO != null) {
            MarkSearchFilter.resetAllStatus();
            // A null id, or one starting with "-" such as "-1", keeps the filter fully reset.
            if (categoryDTO.id != null && !categoryDTO.id.startsWith("-")) {
                MarkSearchFilter.categoryId = categoryDTO.id;
                MarkSearchFilter.categoryName = categoryDTO.name;
            }
        }
        // This runs last so the parent's setup sees the filter already changed.
        super.onCreate(savedInstanceState);
    }
}
