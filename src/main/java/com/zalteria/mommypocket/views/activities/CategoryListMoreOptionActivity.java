/*
 * Shows an overlay at the top of the screen that offers three display modes for the category list,
 * plus entries to add or manage categories. The current mode is read from the static
 * CategorySort.categorySort, and its icon and label are highlighted. Choosing a mode writes that
 * static value, sends it to the server inside the user record, asks the database source to reload
 * categories, and closes the overlay. A touch outside the overlay container that no view consumes
 * closes it, and adding a category is signalled to the rest of the app through the UI bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.CategorySort;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;

/**
 * 功能：列表页更多功能-浮层
 */
public class CategoryListMoreOptionActivity extends BaseActivity {
    /**
     * Must be assigned before initView, because setListViewModeImageCheck passes it to
     * ContextCompat.getColor.
     */
    Activity context;
    private long markCount;
    private long categoryCount;

    @Bind(R.id.mark_list_more_option_container_ll)
    LinearLayout mark_list_more_option_container_ll;

    private UserRestSource userRestSource;

    private String userId;

    @Bind(R.id.view_mode_item_multi_pic_iv)
    ImageView view_mode_item_multi_pic_iv;
    @Bind(R.id.view_mode_item_single_pic_iv)
    ImageView view_mode_item_single_pic_iv;
    @Bind(R.id.view_mode_item_exquisite_iv)
    ImageView view_mode_item_exquisite_iv;

    @Bind(R.id.view_mode_item_multi_pic_tv)
    TextView view_mode_item_multi_pic_tv;
    @Bind(R.id.view_mode_item_single_pic_tv)
    TextView view_mode_item_single_pic_tv;
    @Bind(R.id.view_mode_item_exquisite_tv)
    TextView view_mode_item_exquisite_tv;

    /**
     * One record is reused for every mode change: its id is set once in onCreate, and only
     * categorySort changes before each send.
     */
    UserDTO userDTO = new UserDTO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId and userRestSource are set before initView so they are ready before any click can
        // reach changeViewMode.
        userId = ZalteriaApplication.getUserId_2();
        userDTO.id = userId;
        context = this;
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView(){
        setContentView(R.layout.activity_category_list_more_option);
        ButterKnife.bind(this);

        Window w = this.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.TOP);//设为顶部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设为全屏宽

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Runs after binding, so the icons and labels exist when the current mode is highlighted.
        setListViewModeImageCheck();

    }

    /**
     * Activity.onTouchEvent receives only touches that no view handled. For example, with a
     * container area of (0,0)-(1080,600), a touch at (500,900) is outside it and closes the
     * overlay. Returning false leaves the event unconsumed either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸点的坐标(x,y)
        int x = (int)event.getX();
        int y = (int)event.getY();

        //定义一个Rect
        Rect rect = new Rect();

        //取得浮层容器的可见区域
        mark_list_more_option_container_ll.getGlobalVisibleRect(rect);

        //点击在浮层之外则关闭
        if(!rect.contains(x, y)){
            finish();
            // Setting this right after finish makes 0 mean no enter animation for the screen
            // beneath, and the overlay leaves with note_comment_hidden.
            overridePendingTransition(0,R.anim.note_comment_hidden);
        }
        return false;
    }

    @OnClick({R.id.category_list_more_option_add_category_rl,R.id.category_list_more_option_manage_rl,
                R.id.view_mode_item_exquisite_ll,R.id.view_mode_item_multi_pic_ll,R.id.view_mode_item_single_pic_ll
            })
    void onClick(View v){
        switch (v.getId()) {
            case R.id.category_list_more_option_add_category_rl://新增列表
                finish();
                overridePendingTransition(0,R.anim.note_comment_hidden);
                // The overlay starts closing before the event is posted, so whatever subscribes on
                // the UI bus to AddCategoryResponse handles the add.
                BusProvider.getUiBusInstance().post(new CategoryViewResponse.AddCategoryResponse());
                break;
            case R.id.category_list_more_option_manage_rl://管理列表
                finish();
                overridePendingTransition(0,R.anim.note_comment_hidden);
                Intent i = new Intent(this, CategoryEditListActivity.class);
                startActivity(i);
                break;

            case R.id.view_mode_item_exquisite_ll://精致模式
                // Mode codes are 0 for exquisite, 1 for single picture and 2 for multiple
                // pictures. setListViewModeImageCheck must use the same mapping.
                CategorySort.categorySort = 0;
                changeViewMode();
                break;
            case R.id.view_mode_item_multi_pic_ll://多图模式
                CategorySort.categorySort = 2;
                changeViewMode();

                break;
            case R.id.view_mode_item_single_pic_ll://单图模式
                CategorySort.categorySort = 1;
                changeViewMode();
                break;
        }

    }
    /**
     * Order: highlight the new mode, copy the static value into the record and send it, reload the
     * categories, then close. The static field is written before this call, so other screens that
     * read it see the new mode at once.
     */
    public void changeViewMode(){
        setListViewModeImageCheck();

        userDTO.categorySort = CategorySort.categorySort;
        userRestSource.alterInfo(userId, userDTO);

        DataCenter.getCategoryDbSource(ZalteriaApplication.getContext()).loadAllCategoryListForCategoryMode();
        finish();
        overridePendingTransition(0,R.anim.note_comment_hidden);
    }

    /**
     * 根据当前的列表显示模式设置选中状态
     */
    private void setListViewModeImageCheck(){
        // The active mode gets its select drawable and the unread-status colour, and the other two
        // get unselect drawables and the read-status colour. A value outside 0 to 2 leaves the
        // icons and labels as the layout set them.
        switch (CategorySort.categorySort) {
            case 0:
                view_mode_item_multi_pic_iv.setImageResource(R.drawable.view_mode_item_multi_pic_unselect);
                view_mode_item_single_pic_iv.setImageResource(R.drawable.view_mode_item_single_pic_unselect);
                view_mode_item_exquisite_iv.setImageResource(R.drawable.view_mode_item_exquisite_select);

                view_mode_item_multi_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));
                view_mode_item_single_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));
                view_mode_item_exquisite_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_unread_status));
                break;

            case 1:
                view_mode_item_multi_pic_iv.setImageResource(R.drawable.view_mode_item_multi_pic_unselect);
                view_mode_item_single_pic_iv.setImageResource(R.drawable.view_mode_item_single_pic_select);
                view_mode_item_exquisite_iv.setImageResource(R.drawable.view_mode_item_exquisite_unselect);

                view_mode_item_multi_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));
                view_mode_item_single_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_unread_status));
                view_mode_item_exquisite_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));

                break;

            case 2:
                view_mode_item_multi_pic_iv.setImageResource(R.drawable.view_mode_item_multi_pic_select);
                view_mode_item_single_pic_iv.setImageResource(R.drawable.view_mode_item_single_pic_unselect);
                view_mode_item_exquisite_iv.setImageResource(R.drawable.view_mode_item_exquisite_unselect);

                view_mode_item_multi_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_unread_status));
                view_mode_item_single_pic_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));
                view_mode_item_exquisite_tv.setTextColor(ContextCompat.getColor(context, R.color.mark_list_read_status));
                break;
            default:break;
        }
    }
}
