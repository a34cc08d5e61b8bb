/*
 * Handles a notification deep link that leads into the in-app customer chat. onCreate acts only
 * when the intent carries a data URI. If a notifyId extra is present, it marks that notice read
 * and reports the push click. Then, when ProcessMonitor.isCompatForeground is false, it stores the
 * URI string under "open_deep" and asks ProcessMonitor to bring the app up. Otherwise it builds
 * and starts the chat through onLineService, so in either case this activity only relays and does
 * not keep any UI of its own.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.HashMap;

public class PushOpenMeiQiaActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no data URI nothing is done and finish is never called, so the empty activity stays
		// open.
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri!=null) {
			String notifyId = intent.getStringExtra("notifyId");
			if (!TextUtils.isEmpty(notifyId)){
				DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
				UploadMaidianStatsUtil.sendPushClick(notifyId);
			}
			if (!ProcessMonitor.isCompatForeground) {
				SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),"open_deep",uri.toString());
				// finish is only requested here; this activity is still passed as the context for
				// the app launch on the next line.
				finish();
				ProcessMonitor.startAppToForeground(this);
			} else {
				onLineService();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatusBarUtil.initStatusBar(this, true);
	}

	/**
	 * 去联机客服
	 */
	private void onLineService(){
		try {
			// The chat intent is built three ways. A user object supplies name, avatar and phone
			// (each only when non-empty) plus its user id. With only a stored user id, just that
			// id is sent. With neither, a plain intent with no client info is built.
			User user = ZalteriaApplication.getUser_2();
			Intent intent = null;
			if (user != null) {
				HashMap<String, String> clientInfo = new HashMap<>();
				if (!TextUtils.isEmpty(user.getNickname())) {
					clientInfo.put("name", user.getNickname());
				}
				if (!TextUtils.isEmpty(user.getHeadPic())) {
					clientInfo.put("avatar", user.getHeadPic());
				}
				if (!TextUtils.isEmpty(user.getPhone())) {
					clientInfo.put("tel", user.getPhone());
				}
				clientInfo.put("appUserId", user.getUserid());
				intent = new MQIntentBuilder(this).setCustomizedId(user.getUserid()).setClientInfo(clientInfo).build();
			} else {
				if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
					HashMap<String, String> clientInfo = new HashMap<>();
					clientInfo.put("appUserId", ZalteriaApplication.getUserId_2());
					intent = new MQIntentBuilder(this).setCustomizedId(ZalteriaApplication.getUserId_2()).setClientInfo(clientInfo).build();
				} else {
					intent = new MQIntentBuilder(this).build();
				}
			}
			finish();
			// Any exception from building or starting the intent is printed and swallowed, which
			// skips the bus post below.
			startActivity(intent);
			// the chat shows its messages: none is left unread
			BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
