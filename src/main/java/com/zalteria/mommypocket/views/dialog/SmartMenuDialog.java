/*
 * A dialog anchored to the bottom of the screen that shows a grid of menu items, built from
 * parallel arrays of names, icons and status strings, and passes item clicks to the caller's
 * listener. The constructor only stores its arguments. show() leads to onCreate, which calls
 * initView to set the layout, bind views, configure the window and attach the adapter. The
 * orientation argument only picks the window animation.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.SmartMenuItemAdapter;

public class SmartMenuDialog extends Dialog {
    /**
     * These values only select the window animation in initView; the grid itself always lays out
     * vertically with gridCols columns.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Context context;
    @Bind(R.id.smart_menu_content_rv) protected RecyclerView mRrecyclerView;
    @Bind(R.id.smart_menu_container_rl) protected RelativeLayout smart_menu_container_rl;
    SmartMenuItemAdapter smartItemAdapter;
    SmartMenuItemAdapter.OnRecyclerViewItemClickListener onClickListener;

    private int gridCols;
    private String[] menuNameArray;
    private int[] menuPicArray;
    private String[] menuStatusArray;
    private int orientation = VERTICAL;

    public SmartMenuDialog(Context context, SmartMenuItemAdapter.OnRecyclerViewItemClickListener onClickListener,String[] menuNameArray,int[] menuPicArray,String[] menuStatusArray, int gridCols, int orientation) {
        super(context, R.style.dialog);
        this.context = context;
        this.gridCols = gridCols;
        this.menuStatusArray = menuStatusArray;
        this.menuNameArray = menuNameArray;
        this.menuPicArray = menuPicArray;
        this.onClickListener = onClickListener;
        this.orientation = orientation;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * dialog's content. A second call rebuilds the views and the adapter.
     */
    public void initView() {
        setContentView(R.layout.dialog_smart_menu);
        ButterKnife.bind(this);
        smart_menu_container_rl.setBackgroundColor(ActivityCompat.getColor(context, R.color.transparent));
        Window dialogWindow = this.getWindow();
        // Any value other than VERTICAL, not just HORIZONTAL, gets the sortstatus animation.
        if(orientation == VERTICAL) {
            dialogWindow.setWindowAnimations(R.style.dialog_anim_style); // 添加动画
        }else{
            dialogWindow.setWindowAnimations(R.style.sortstatus_dialog_anim_style); // 添加动画
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y lifts the window 60 dp, converted to pixels, above the bottom
        // edge.
        lp.y = ScreenCalcUtil.dip2px(context, 60.0F);// 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // gridCols is the span count and must be at least 1, which GridLayoutManager enforces by
        // throwing. With 4 columns, 10 items fill rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(context, gridCols);
        mRrecyclerView.setLayoutManager(manager);
        smartItemAdapter = new SmartMenuItemAdapter(context, menuNameArray, menuPicArray, menuStatusArray, gridCols);
        mRrecyclerView.setAdapter(smartItemAdapter);
        smartItemAdapter.setOnItemClickListener(onClickListener);
    }

}
