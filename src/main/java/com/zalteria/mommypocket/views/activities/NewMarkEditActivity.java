/*
 * Builds a save-a-link screen from the launching intent and hands the result to MarkAddService.
 * onCreate fills in the heading, the url and the private box, then adds one CheckBox per category
 * from the category store. categoryList and categoryBoxes are filled in the same loop, so index i
 * of one matches index i of the other. When the user saves, saveMark copies the whole launching
 * intent, adds the checked category ids, the private flag and the note, starts the service with a
 * fresh mark id and closes the screen.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏链接: the link handed on (MarkAddActivity, the share and save buttons) is saved as a mark,
 * in the categories checked here, public or private, with a note; MarkAddService sends it.
 * The extras the callers put (url, text, articleId, channel, mark_type, _userId, _markId, _title)
 * go on to the service as they are.
 */
public class NewMarkEditActivity extends BaseActivity implements View.OnClickListener {

    /** Picture of the mark last saved, shown by AddMarkTipDialog. */
    public static String collectTipPic;
    /** Set when a good was just chosen for a list (qingdan). */
    public static boolean isSelectToQingDan;

    private EditText new_mark_edit_note_et;
    private CheckBox new_mark_edit_private_cb;
    /**
     * Categories in display order. They are filled once in onCreate and never reordered, which
     * keeps this list aligned with categoryBoxes.
     */
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Holds one box per entry of categoryList, at the same index; saveMark maps a checked box back
     * to its category by that index.
     */
    private List<CheckBox> categoryBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mark_edit);
        Intent intent = getIntent();
        // An empty or absent "_title" makes the heading fall back to the "text" extra.
        String title = intent.getStringExtra("_title");
        ((TextView) findViewById(R.id.common_title_tv)).setText("收藏");
        ((TextView) findViewById(R.id.new_mark_edit_title_tv)).setText(TextUtils.isEmpty(title) ? intent.getStringExtra("text") : title);
        ((TextView) findViewById(R.id.new_mark_edit_url_tv)).setText(intent.getStringExtra("url"));
        new_mark_edit_note_et = (EditText) findViewById(R.id.new_mark_edit_note_et);
        new_mark_edit_private_cb = (CheckBox) findViewById(R.id.new_mark_edit_private_cb);
        // 新收藏默认私密 (SecretSettingActivity) stores "yes"
        new_mark_edit_private_cb.setChecked("yes".equals(SharedPreferenesUtil.getDefultString(this, "new_mark_secret")));
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.new_mark_edit_save_tv).setOnClickListener(this);

        LinearLayout categoryLl = (LinearLayout) findViewById(R.id.new_mark_edit_category_ll);
        // A null result from the store leaves categoryList empty, so no boxes are added and
        // saveMark sends no categories.
        List<Category> categories = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext()).loadAllCategoryListForAddMark();
        if (categories != null) {
            categoryList.addAll(categories);
        }
        // Boxes are added in list order, so a box and its category share an index; for example, a
        // checked third box means categoryList.get(2).
        for (Category category : categoryList) {
            CheckBox box = new CheckBox(this);
            box.setText(category.getName());
            categoryLl.addView(box);
            categoryBoxes.add(box);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.new_mark_edit_save_tv:
                saveMark();
                break;
        }
    }

    /**
     * The checked categories go as their ids, comma-separated.
     */
    private void saveMark() {
        // Worked example: with categories of ids 5, 8 and 9 and the first and third boxes checked,
        // the loop builds "5,9". A comma goes in only before the second and later ids, so the
        // string never starts with one.
        StringBuilder categorys = new StringBuilder();
        for (int i = 0; i < categoryBoxes.size(); i++) {
            if (categoryBoxes.get(i).isChecked()) {
                if (categorys.length() > 0) {
                    categorys.append(",");
                }
                categorys.append(categoryList.get(i).getCategoryid());
            }
        }
        // Copying the launching intent carries every extra the caller put on to the service;
        // setClass then points the copy at MarkAddService.
        Intent it = new Intent(getIntent());
        it.setClass(this, MarkAddService.class);
        // With nothing checked, no "categorys" extra is put at all, rather than an empty string.
        if (categorys.length() > 0) {
            it.putExtra("categorys", categorys.toString());
        }
        // The private flag travels as a short: 1 for private, 0 for public.
        it.putExtra("privated", (short) (new_mark_edit_private_cb.isChecked() ? 1 : 0));
        String note = new_mark_edit_note_et.getText().toString();
        // An empty note is left out. The text is not trimmed, so a note of only spaces is still
        // sent.
        if (!TextUtils.isEmpty(note)) {
            it.putExtra("noteText", note);
        }
        it.putExtra("startUp", true);
        // The mark id is built from the current user id and passed to the service beside the
        // intent.
        String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        new MarkAddService().startService(it, ZalteriaApplication.getContext(), markId);
        // The toast and finish follow the service call directly; this screen checks no result from
        // it.
        ToastFactory.showNormalToast("收藏成功");
        finish();
    }
}
