/*
 * Creates a collection folder. The trimmed name must be non-empty, and no stored folder may
 * already have that exact name. The new folder's order id comes from
 * CategoryManagerActivity.nextOrderId over the full edit list, and its id from
 * BookMarkUtil.createMarkId. After inserting, the page asks for all categories to be loaded again,
 * then closes.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * 新建收藏夹：名字不能为空也不能重名，存入本地并排队同步，放在列表最后，然后关闭。
 */
public class CategoryCreateActivity extends BaseActivity implements View.OnClickListener {

    EditText nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_create);
        ((TextView) findViewById(R.id.common_title_tv)).setText("新建收藏夹");
        nameEt = (EditText) findViewById(R.id.category_create_name_et);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.category_create_save_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.category_create_save_tv:
                String name = nameEt.getText().toString().trim();
                // Checked after trimming, so a name of only spaces is refused.
                if (TextUtils.isEmpty(name)) {
                    ToastFactory.showNormalToast("请输入收藏夹名称");
                    return;
                }
                CategoryDbSource categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
                // A non-empty result for this exact name means a duplicate.
                if (!categoryDbSource.loadCategoryListByCategoryName(name).isEmpty()) {
                    ToastFactory.showNormalToast("已有同名收藏夹");
                    return;
                }
                // Used for both the creation time and the update time.
                long now = System.currentTimeMillis();
                // One past the largest order id. For example, ids 1, 2 and 5 give 6, and an empty
                // list gives 1.
                long orderId = CategoryManagerActivity.nextOrderId(categoryDbSource.loadAllCategoryListForEdit());
                categoryDbSource.insertCategory(new Category(null, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                        name, now, now, null, orderId, (short) 0, (short) 0));
                // Its return value is unused; the call is made for the reply that makes other
                // lists reload.
                categoryDbSource.loadAllCategoryList();
                finish();
                break;
        }
    }
}
