/*
 * Finishes itself right away on creation and, only when ProcessMonitor's foreground flag is false,
 * asks ProcessMonitor to bring the app to the front; it reads nothing from its intent.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Bundle;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.common.StatusBarUtil;

public class PushOpenShoppingOrderActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		StatusBarUtil.initStatusBar(this, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			finish();
			if (!ProcessMonitor.isCompatForeground) {
				ProcessMonitor.startAppToForeground(this);
			}
		} catch (Exception e) {
			// Any exception is logged with its message, and finish is called again.
			LogUtil.e("我的  "+e.getMessage());
			finish();
		}
	}

}
