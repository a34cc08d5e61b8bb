/*
 * Loads the categories once, in the constructor, and builds a check box for each at the same index
 * as its category, so confirm and setChecked pair them by position. The confirm button runs
 * confirm, then the click listener, then closes the dialog. With no marks, confirm writes each
 * category's auto-share flag and saves the list on the main thread from the click. With marks, it
 * collects the checked categories first, then updates the database and posts the event on a
 * ThreadManager thread, which can finish after the dialog has closed.
 */
package com.zalteria.mommypocket.views.custom_views.category;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's categories with a check box each. Given marks, "确定" puts them into the checked
 * categories (replacing their old ones), stores and syncs that, and reports it as batch action 5.
 * Given no marks, it chooses the categories sent to Kindle automatically. Either way the click
 * listener hears the confirmation.
 */
public class CategoryShowDialog extends Dialog {

    /**
     * Null selects the Kindle choice; it decides the title, the starting check states and what
     * confirm does.
     */
    private final List<Mark> marks;
    private final List<Category> categories;
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private final CategoryDbSource categoryDbSource;
    private View.OnClickListener onClickListener;

    public CategoryShowDialog(Context context) {
        this(context, null);
    }

    public CategoryShowDialog(Context context, List<Mark> marks) {
        super(context);
        this.marks = marks;
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        categories = categoryDbSource.loadAllCategoryListForAddMark();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(marks == null ? "选择同步到Kindle的收藏夹" : "放入收藏夹");
        title.setTextSize(16);
        content.addView(title);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Category category : categories) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(category.getName());
            // Boxes start checked only when there are no marks and the flag is exactly 1; a null
            // flag counts as unchecked. With marks, every box starts empty.
            checkBox.setChecked(marks == null && category.getAutoShareKindle() != null && category.getAutoShareKindle() == 1);
            checkBoxes.add(checkBox);
            list.addView(checkBox);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // A height of 0 with weight 1 lets the list fill what is left of the fixed 300dp by 400dp
        // box, scrolling when it is longer, so the button stays in view.
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setTextSize(15);
        ok.setTextColor(Color.parseColor("#FF4C61"));
        ok.setGravity(Gravity.END);
        ok.setPadding(0, padding / 2, 0, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                // The listener runs once confirm has started any background work, not once that
                // work has finished.
                if (onClickListener != null)
                    onClickListener.onClick(v);
                dismiss();
            }
        });
        content.addView(ok);
        setContentView(content, new ViewGroup.LayoutParams((int) (300 * density), (int) (400 * density)));
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Checks the given category (one just made).
     */
    public void setChecked(Category category) {
        // Checks every box whose category has the same id; if none matches, nothing changes.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryid().equals(category.getCategoryid()))
                checkBoxes.get(i).setChecked(true);
        }
    }

    private void confirm() {
        final List<Category> checked = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // Every category's checked flag is rewritten from its box, so unchecked categories are
            // cleared as well.
            categories.get(i).setChecked(checkBoxes.get(i).isChecked());
            if (checkBoxes.get(i).isChecked())
                checked.add(categories.get(i));
        }
        if (marks == null) {
            for (Category category : categories)
                category.setAutoShareKindle((short) (category.isChecked() ? 1 : 0));
            categoryDbSource.updateCategoryList(categories);
            return;
        }
        // Copied so that later changes to the caller's list don't change which marks the
        // background work moves. checked is likewise built before that work, so it never reads the
        // check boxes.
        final List<Mark> moved = new ArrayList<>(marks);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<String> markIds = new ArrayList<>();
                List<String> categoryIds = new ArrayList<>();
                for (Category category : checked)
                    categoryIds.add(category.getCategoryid());
                for (Mark mark : moved) {
                    markIds.add(mark.getMarkid());
                    // Each mark's categories are replaced by the whole checked list, and all marks
                    // get the same list object.
                    mark.setCategories(checked);
                }
                DataCenter.getMarkDbSource(ZalteriaApplication.getContext()).updateMarkCategory(markIds, categoryIds);
                // Posted only after the database update returns, so the event follows the stored
                // change.
                BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkListResponse(2, 5, moved));
            }
        });
    }
}
