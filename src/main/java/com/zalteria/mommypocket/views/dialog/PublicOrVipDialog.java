/*
 * A bottom-anchored dialog whose content is any layout resource, inflated in the constructor and
 * set as the content in onCreate. Because the view field is public and exists from construction,
 * callers can find and set up its children before showing the dialog. The short type field picks
 * the window animation: 2 selects one style and any other value selects the other.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zalteria.mommypocket.R;

public class PublicOrVipDialog extends Dialog {
    public View view;

    public Activity context;
    public int layout_view;
    /**
     * Stays 0 with the (layout, Activity) constructor, takes the argument in the (Activity,
     * layout, int) form, and is set to 80 by the remaining constructors.
     */
    public int distancebottom = 0;//距离底部的距离
    /**
     * Of the values type can take, only 2 changes what onCreate does.
     */
    private short type = 0;//弹出类型，2时使用另一种弹出动画

    public PublicOrVipDialog(int layout_view,Activity context){
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    public PublicOrVipDialog(Activity context,int layout_view,int distancebottom) {
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom = distancebottom;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    /**
     * This overload is chosen only when the third argument is a short, such as (short) 2; a plain
     * int literal selects the distancebottom constructor instead.
     */
    public PublicOrVipDialog(Activity context,int layout_view,short type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        this.layout_view = layout_view;
        distancebottom = 80;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    /**
     * Works like the short-type form but uses a caller-given theme instead of the default dialog
     * style.
     */
    public PublicOrVipDialog(Activity context,int layout_view,short type,int style) {
        super(context, style);
        this.context = context;
        this.type = type;
        this.layout_view = layout_view;
        distancebottom = 80;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    public PublicOrVipDialog(Activity context,int layout_view) {
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        distancebottom = 80;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Uses the view inflated at construction, so changes made to it before show are kept.
        this.setContentView(view);
        Window window = this.getWindow();
        if (type == 2) {
            window.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
        }
        else {
            window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        }

        window.setGravity(Gravity.BOTTOM);

    }
}
