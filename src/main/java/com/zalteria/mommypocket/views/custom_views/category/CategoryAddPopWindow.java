/*
 * Builds its layout in code: a title, a one-line name field and two buttons. show stores the order
 * id and opens the box at the bottom of the activity's window. The confirm button runs
 * addCategory, which checks the trimmed name, refuses a name that a stored category already has,
 * then inserts a new Category and passes it on. Cancel closes the box without storing anything.
 */
package com.zalteria.mommypocket.views.custom_views.category;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * The box for a new category (collection folder): its name is typed in, and "确定" stores the
 * category, at the given order, for syncing, and hands it to the listener (which then closes the
 * box); without a listener the box closes itself.
 */
public class CategoryAddPopWindow extends PopupWindow {

    public interface OnOkClickListener {
        void onOkClick(Category category, PopupWindow thisPopWindow);
    }

    /**
     * Kept to reach the activity's window in show, so it must be an Activity.
     */
    private final Context context;
    private final EditText nameEt;
    private OnOkClickListener onOkClickListener;
    /**
     * Set by each show call and used as the order of the category added during that showing.
     */
    private long orderId;

    public CategoryAddPopWindow(Context context) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp, 48px at density 3, used for the box's padding and for the spacing of the buttons.
        int padding = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("新建收藏夹");
        title.setTextSize(16);
        content.addView(title);
        nameEt = new EditText(context);
        nameEt.setHint("请输入收藏夹名称");
        nameEt.setSingleLine(true);
        content.addView(nameEt);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = newButton(context, "取消", padding);
        TextView ok = newButton(context, "确定", padding);
        buttons.addView(cancel);
        buttons.addView(ok);
        content.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCategory();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the name field can take keyboard input. The window resizes instead of being
        // covered by the keyboard.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private TextView newButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#FF4C61"));
        // Only left and top padding; the left padding is what separates the two buttons.
        button.setPadding(padding, padding / 2, 0, 0);
        return button;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Opens the box at the bottom of the screen; orderId is the new category's place in the list.
     */
    public void show(long orderId) {
        this.orderId = orderId;
        // The cast throws a ClassCastException if the box was made with a context that is not an
        // Activity.
        View parent = ((Activity) context).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void addCategory() {
        // Leading and trailing spaces are dropped, so a name made only of spaces counts as empty.
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastFactory.showNormalToast("请输入收藏夹名称");
            return;
        }
        CategoryDbSource categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        // If any stored category is found under this name, nothing is added, so this box never
        // stores the same name twice.
        if (!categoryDbSource.loadCategoryListByCategoryName(name).isEmpty()) {
            ToastFactory.showNormalToast("已有同名收藏夹");
            return;
        }
        // The same time value is passed twice to the new Category.
        long now = System.currentTimeMillis();
        // Category ids are made on the phone the way mark ids are.
        Category category = new Category(null, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), name,
                now, now, null, orderId, (short) 0, (short) 0);
        // The category is stored before the listener hears of it, so the listener can read it back
        // from the database.
        categoryDbSource.insertCategory(category);
        categoryDbSource.loadAllCategoryList();
        // The listener is given this window and is left to close it; without a listener the box
        // closes here.
        if (onOkClickListener != null)
            onOkClickListener.onOkClick(category, this);
        else
            dismiss();
    }
}
