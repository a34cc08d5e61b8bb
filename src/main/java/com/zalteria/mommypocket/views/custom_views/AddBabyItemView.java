/*
 * Builds one baby row in code from a birthday text and three text buttons, with no layout file.
 * Taps on the birthday or a sex button go through chooseBirthday or chooseSex, which update the
 * shown value first and then tell the listener only when a babyId is set. Rows without an id only
 * keep their values, and the caller reads them through the getters. The birthday field holds
 * either the server's full string or a picked yyyy-MM-dd date. birthdayDate reduces either form to
 * ten characters.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * One baby on the baby info screen: its birthday (picked from a calendar, as yyyy-MM-dd), its sex
 * (0 girl, 1 boy, 2 not chosen) and a delete button. For a baby already saved (one with an id)
 * each change is told to the listener at once.
 */
public class AddBabyItemView extends LinearLayout {

    /**
     * deleteClick fires on every delete tap, with or without an id. The two update methods are
     * called only for rows that have a babyId.
     */
    public interface OnDeleteClick {
        void deleteClick(AddBabyItemView v);

        void updateBirthday(String babyId, String chooseBirth);

        void updateSex(String babyId, String chooseBirth, int baby_sex);
    }

    private static final int CHOSEN = Color.parseColor("#FF4C61");
    private static final int NOT_CHOSEN = Color.parseColor("#999999");

    private final TextView birthdayTv;
    private final TextView girlTv;
    private final TextView boyTv;
    private final TextView deleteTv;
    private String babyId;
    private String birthday;
    /**
     * The value 2 leaves both sex buttons grey.
     */
    private int babySex = 2;
    private OnDeleteClick onDeleteClick;

    public AddBabyItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels. At density 2 this gives 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        birthdayTv = new TextView(context);
        birthdayTv.setHint("选择宝宝生日");
        birthdayTv.setTextSize(15);
        // Width 0 with weight 1 gives the birthday text all spare width, so the buttons sit at the
        // row's end.
        addView(birthdayTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        // newButton adds each view as it creates it, so these calls fix the row order: girl, boy,
        // delete.
        girlTv = newButton(context, "女");
        boyTv = newButton(context, "男");
        deleteTv = newButton(context, "删除");
        birthdayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBirthday();
            }
        });
        girlTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex(0);
            }
        });
        boyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex(1);
            }
        });
        deleteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null)
                    onDeleteClick.deleteClick(AddBabyItemView.this);
            }
        });
        // Runs after girlTv and boyTv are assigned, because setBabySex colours them.
        setBabySex(2);
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        addView(button);
        return button;
    }

    private void chooseBirthday() {
        // The picker always opens on today's date, not on a stored birthday.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so month 0 is written as "01". Zero padding keeps
                // the string at exactly ten characters.
                String chosen = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                setItemBirthday(chosen);
                // Replaces any stored server string with the ten-character date, which
                // birthdayDate then returns unchanged.
                birthday = chosen;
                if (babyId != null && onDeleteClick != null)
                    onDeleteClick.updateBirthday(babyId, chosen);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void chooseSex(int sex) {
        // Highlights the choice before notifying, so the row already shows the new sex.
        setBabySex(sex);
        if (babyId != null && onDeleteClick != null)
            onDeleteClick.updateSex(babyId, birthdayDate(), sex);
    }

    /**
     * The birthday as yyyy-MM-dd, from the stored date-time when there is one.
     */
    private String birthdayDate() {
        // A server value such as "yyyy-MM-dd HH:mm:ss" is cut to its first ten characters.
        // Otherwise the shown text is used, which is empty if nothing was picked.
        if (!TextUtils.isEmpty(birthday) && birthday.length() >= 10)
            return birthday.substring(0, 10);
        return getItemBirthday();
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public int getBabySex() {
        return babySex;
    }

    /**
     * Any value other than 0 or 1 leaves both buttons grey.
     */
    public void setBabySex(int babySex) {
        this.babySex = babySex;
        girlTv.setTextColor(babySex == 0 ? CHOSEN : NOT_CHOSEN);
        boyTv.setTextColor(babySex == 1 ? CHOSEN : NOT_CHOSEN);
    }

    public String getItemBirthday() {
        // Returns the text, not the hint, so this is an empty string until a date is set.
        return birthdayTv.getText().toString();
    }

    public void setItemBirthday(String itemBirthday) {
        birthdayTv.setText(itemBirthday);
    }

    /**
     * The saved birthday as the server gives it (yyyy-MM-dd HH:mm:ss).
     */
    public void setBirthday(String birthday) {
        // Only stores the value. The shown text changes only through setItemBirthday.
        this.birthday = birthday;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setDeleteBtnVisible(int visibility) {
        deleteTv.setVisibility(visibility);
    }
}
