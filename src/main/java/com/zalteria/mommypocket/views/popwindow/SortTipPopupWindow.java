/*
 * Builds a short-lived tip popup whose background image depends on isPdd and which closes itself
 * 1.5 seconds after it is constructed. The constructor inflates the layout, binds its views
 * through the generated view binder, styles the window and schedules the dismissal. Unless
 * skipCount is set, it also raises a stored counter.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

public class SortTipPopupWindow extends PopupWindow {
	@Bind(R.id.collect_tip_rl)
	RelativeLayout collect_tip_rl;
	@Bind(R.id.collect_tip_tv)
	TextView collect_tip_tv;

	public SortTipPopupWindow(final Context context, boolean isPdd,
			boolean skipCount) {
		super(context);
		// 加载popupWindow对应的布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_sort_tip, null);
		this.setContentView(view);
		// This must run before the background choice below, because both view fields stay null
		// until they are bound.
		ButterKnife.bind(this, view);
		if (isPdd) {
			collect_tip_tv.setBackgroundResource(R.drawable.sort_tip_bg_img_pdd);
		} else {
			collect_tip_tv.setBackgroundResource(R.drawable.sort_tip_bg_img_tb);
		}
		setBackgroundDrawable(new BitmapDrawable());
		this.setBackgroundDrawable(new ColorDrawable(00000000));
		update();
		this.setAnimationStyle(R.style.sort_tip_popupAnimation);
		// The 1500 ms delay counts from construction, not from when the popup is shown. Any
		// exception from dismiss is printed and dropped.
		collect_tip_rl.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1500);
		// The counter is read, incremented and written back, so a stored 2 becomes 3. This happens
		// on creation, even if the popup is never shown.
		if (!skipCount) {
			int sortTipShowNum = SharedPreferenesUtil.getDefultInt(
					ZalteriaApplication.getContext(), "sortTipShowNum");
			sortTipShowNum++;
			SharedPreferenesUtil.setDefultInt(
					ZalteriaApplication.getContext(), "sortTipShowNum",
					sortTipShowNum);
		}
	}
}
