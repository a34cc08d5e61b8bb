/*
 * A horizontal layout holding one padded text line, which setBabyInfo fills from a BabyDTO.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.rest.bean.BabyDTO;

/**
 * One baby in the personal center: its sex and birthday, read only.
 */
public class PersonalCenterAddBabyItemView extends LinearLayout {

    private final TextView infoTv;

    public PersonalCenterAddBabyItemView(Context context) {
        super(context);
        infoTv = new TextView(context);
        infoTv.setTextSize(14);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        infoTv.setPadding(0, padding, 0, padding);
        addView(infoTv);
    }

    public void setBabyInfo(BabyDTO babyDTO) {
        // babySex 0 and 1 pick the two sexed labels; any other value gets the general label.
        String sex = babyDTO.babySex == 0 ? "女宝宝" : babyDTO.babySex == 1 ? "男宝宝" : "宝宝";
        // Keeps at most the first 10 characters, so a 19-character value is cut to 10; a null or
        // empty birthday shows nothing after the label.
        String birthday = TextUtils.isEmpty(babyDTO.birthday) ? ""
                : babyDTO.birthday.substring(0, Math.min(10, babyDTO.birthday.length()));
        infoTv.setText(sex + "  " + birthday);
    }
}
