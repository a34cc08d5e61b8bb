/*
 * A dialog anchored to the bottom of the screen that inflates the given layout once, at
 * construction, and shows that view when the dialog is first created. The constructors differ only
 * in bottom offset, animation type and theme, and onCreate reads these to pick the window
 * animation and place the window against the bottom edge.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

/**
 * 基础弹出框
 */
public class SimpleDialog extends Dialog {
	public int layout_view;
	public Activity context;
	/**
	 * Offset in dp from the bottom edge. The (int, Activity) constructor leaves it at 0, and the
	 * other constructors use 80 unless a value is passed.
	 */
	public int distancebottom = 0;
	/**
	 * Only the value 2 changes anything: it selects the sortstatus animation in onCreate, while 0
	 * and any other value use the category-add animation.
	 */
	private short type = 0;
	public View view;

	public SimpleDialog(int layout_view, Activity context) {
		super(context, R.style.dialog);
		this.context = context;
		this.layout_view = layout_view;
		LayoutInflater inflater = LayoutInflater.from(context);
		// The view is inflated here rather than in onCreate, so callers can reach the public view
		// field and fill in its children before show() runs onCreate.
		view = inflater.inflate(layout_view, null);

	}
	
	public SimpleDialog(Activity context, int layout_view) {
		super(context, R.style.dialog);
		this.context = context;
		this.layout_view = layout_view;
		this.distancebottom = 80;
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(layout_view, null);
	}

	public SimpleDialog(Activity context, int layout_view,int distancebottom) {
		super(context, R.style.dialog);
		this.context = context;
		this.layout_view = layout_view;
		this.distancebottom = distancebottom;
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(layout_view, null);
	}

	public SimpleDialog(Activity context, int layout_view, short type) {
		super(context, R.style.dialog);
		this.context = context;
		this.type = type;
		this.layout_view = layout_view;
		this.distancebottom = 80;
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(layout_view, null);
	}

	public SimpleDialog(Activity context, int layout_view, short type,int theme) {
		super(context, theme);
		this.context = context;
		this.type = type;
		this.layout_view = layout_view;
		this.distancebottom = 80;
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(layout_view, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(view);

		Window dialogWindow = this.getWindow();
		if(type==2){
			dialogWindow.setWindowAnimations(R.style.sortstatus_dialog_anim_style); // 添加动画 
		}else{
			dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style); // 添加动画
		}
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.y = ScreenCalcUtil.dip2px(context, distancebottom);// 新位置Y坐标
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

	}

}
