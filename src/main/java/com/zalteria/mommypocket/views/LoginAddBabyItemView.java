/*
 * A FrameLayout item that inflates its own layout into itself and shows a baby's birthday,
 * formatted by DateUtil, in a single TextView. The one- and two-argument constructors both funnel
 * into the three-argument one, which inflates before binding.
 */
package com.zalteria.mommypocket.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.mommypocket.R;

public class LoginAddBabyItemView extends FrameLayout{
    TextView add_baby_item_name;

    public void setBabyInfo(BabyDTO baby) {
        // Only the birthday is shown, not a name; the TextView is bound in the constructor, so
        // this works on any constructed item.
        add_baby_item_name.setText(DateUtil.getFormTxtDataMMdd(baby.birthday));
    }

    public LoginAddBabyItemView (Context context) {
        this(context, null);
    }

    public LoginAddBabyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginAddBabyItemView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.login_add_baby_item, this);
        // Binding has to follow inflate, because the TextView lives in the layout just inflated.
        ButterKnife.bind(this);
    }
}
