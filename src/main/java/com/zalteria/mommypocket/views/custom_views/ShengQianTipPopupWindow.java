package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalteria.model.rest.bean.GetQipaoGoodDTO;

/**
 * The bubble over the save-money tab that points at a good worth a look (goodDTO); it shows the
 * given tip layout. A tap on it tells the listener; the caller places and closes it.
 */
public class ShengQianTipPopupWindow extends PopupWindow {

    public interface TipClickListener {
        void onTipClick();
    }

    private TipClickListener tipClickListener;

    public ShengQianTipPopupWindow(Context context, int layout, GetQipaoGoodDTO goodDTO) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null)
                    tipClickListener.onTipClick();
            }
        });
    }

    public void setTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }
}
