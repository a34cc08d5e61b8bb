/*
 * Shows a centered, wrap-sized popup whose only dynamic content is the title string given to the
 * constructor. onCreate sets the layout, binds the title view and stops outside taps from
 * cancelling the dialog. It then applies the window animation and size and finally writes the
 * title.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class GoOtherAppDialog extends Dialog {

	private Activity context;
	
	TextView dialog_go_other_app_title;

	private String title;

	public GoOtherAppDialog(Activity context, String title) {
		super(context, R.style.use_taobao_dialog);
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_go_other_app);
		
		ButterKnife.bind(this);
		
		// Outside taps no longer close the dialog; cancelling with the back key is left at its
		// default.
		setCanceledOnTouchOutside(false);
		
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.activity_mark_list_screen_anim_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Writing the attributes back is what applies the wrap-content size to the window.
		window.setAttributes(wl);
		

		// Set after bind so the field is populated; a null title shows as empty text.
		dialog_go_other_app_title.setText(title);
		

	}

}
