/*
 * Forwards a product click to an external shopping app through
 * OpenTaoBaoJingDongAppUtils.openTaoBaoShopping, then finishes itself. onCreate copies the click
 * parameters from the launching intent into fields and sends users who are not logged in to the
 * login screen. It then takes one of three paths: if the tbsq extra is 0 it opens the app
 * directly; for platform 3 it fetches a status in the background; otherwise it checks the stored
 * user for a pending Taobao authorization prompt. The fields are shared with the dialog callbacks
 * and with tBShouQuanResponse, which open the same target later. Each path ends in finish(),
 * either at once or when a dialog closes.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.BindPddDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.squareup.otto.Subscribe;

public class OpenTaoBaoJingDongActivity extends Activity {
    /**
     * These click parameters are copied from the intent in onCreate and kept as fields so that the
     * deferred callbacks (dialog listeners, the background result and the subscriber method) can
     * open the same target later.
     */
    private String clickUrl;
    private int platform;
    private int customAdzoneType;
    private long hostUserId;
    private String goodsSign;
    private String extType;
    /** 拼多多备案链接 */
    private String beianLink;

    /**
     * Holds this activity so that the anonymous inner classes can pass it as the Context.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Intent intent = getIntent();
        // platform defaults to 1 when the extra is absent. Only platform 1 enables the Taobao
        // authorization check below, and platform 3 selects the background request path.
        platform = intent.getIntExtra("platform", 1);
        clickUrl = intent.getStringExtra("clickUrl");
        int fromWhichCode = intent.getIntExtra("fromWhichCode", 0);
        customAdzoneType = intent.getIntExtra("customAdzoneType", 0);
        hostUserId = intent.getLongExtra("hostUserId", 0L);
        goodsSign = intent.getStringExtra("goodsSign");
        int tbsq = intent.getIntExtra("tbsq", 0);
        final int listType = intent.getIntExtra("listType", 0);
        intent.getStringExtra("numIid");
        // extType is forwarded as text, so an absent extra becomes "0".
        extType = String.valueOf(intent.getIntExtra("extType", 0));
        // Login gate: without a logged-in user, the login screen is started and this activity
        // finishes before any shopping app is opened.
        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        // A tbsq of 0 (the default) skips every authorization check. A customAdzoneType above 0
        // wins; otherwise the zone comes from fromWhichCode. Only this call passes a new mark id
        // and the host user id as text, so a hostUserId of 0 is sent as "0".
        if (tbsq == 0) {
            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, this, clickUrl, clickUrl, customAdzoneType > 0 ? customAdzoneType : TaobaoAdZoneCode.getAdZone(fromWhichCode), BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), hostUserId + "", goodsSign, extType);
            finish();
        } else {
            if (platform == 3) {
                // The status request blocks, so it runs on a ThreadManager worker, and all UI work
                // is posted back with runOnUiThread.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        JdRestResponse.PddShouquanResponse pddShouquanResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(listType);
                        // On a null response, a non-200 code or missing data, nothing is opened
                        // and the activity is finished.
                        if(pddShouquanResponse != null && pddShouquanResponse.code == 200 && pddShouquanResponse.data != null) {
                            final Integer isBeian = pddShouquanResponse.data.getInteger("isBeian");
                            beianLink = pddShouquanResponse.data.getString("beianLink");
                            // If the activity is already finishing when the result arrives, the
                            // result is dropped and no dialog or app is opened.
                            if(!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 需要备案时弹出备案窗口，关闭后结束自身活动
                                        if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                                            // On this path, dismissing the filing dialog finishes
                                            // the activity without opening the shopping app.
                                            BindPddDialog bindDialog = new BindPddDialog(activity, beianLink, null);
                                            bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    finish();
                                                }
                                            });
                                            bindDialog.show();
                                        } else { // 直接跳转到对应第三方应用
                                            // customAdzoneType is passed unchanged here, so a
                                            // default of 0 is not replaced by a zone derived from
                                            // fromWhichCode as it is in the tbsq == 0 path.
                                            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, activity, clickUrl, clickUrl, customAdzoneType, null, ZalteriaApplication.getUserId_2(), goodsSign != null ? goodsSign : null, extType);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    }
                });
            } else {
                // Reads the stored user through the DataCenter user database source while still
                // inside onCreate.
                User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();

                // The prompt is needed only for platform 1 when the user has an empty specialId
                // and an isToTaobaoShouquan flag of 1. For example, an empty specialId with flag 1
                // gives true, while a non-empty specialId gives false.
                boolean needTaoBaoShouQuan = false;
                if (user != null && platform == 1) {
                    boolean hasSpecialId = !TextUtils.isEmpty(user.getSpecialId());
                    boolean hasAuth = user.getIsToTaobaoShouquan()==1;
                    needTaoBaoShouQuan = !hasSpecialId && hasAuth;
                }
                // ZalteriaApplication.isJumpOver is static application state that is set once the
                // prompt is closed, so later launches in the same process skip the prompt.
                if (needTaoBaoShouQuan && !ZalteriaApplication.isJumpOver) {
                    // The 8 passed here is the same fromClass value that tBShouQuanResponse reacts
                    // to.
                    BindTBAccountDialog dialog = new BindTBAccountDialog(OpenTaoBaoJingDongActivity.this.activity, 8);
                    dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                        @Override
                        public void closeListener() {
                            ZalteriaApplication.isJumpOver = true;
                            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, OpenTaoBaoJingDongActivity.this.activity, clickUrl, clickUrl, customAdzoneType, null, ZalteriaApplication.getUserId_2(), goodsSign, extType);
                            finish();
                        }
                    });
                    // Any dismissal finishes the activity; only closeListener opens the shopping
                    // app before finishing.
                    dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, activity, clickUrl, clickUrl, customAdzoneType, null, ZalteriaApplication.getUserId_2(), goodsSign, extType);
                    finish();
                }
            }
        }
    }

    /**
     * Otto subscriber for Taobao authorization results. For fromClass 8, a code of "200" shows a
     * success toast and any other code shows a failure dialog. For fromClass 8, it then opens the
     * same target as onCreate after 300 ms and finishes; other fromClass values trigger nothing.
     */
    @Subscribe
    public void tBShouQuanResponse(final MarkRestResponse.TBShouQuanResponse responseBean) {
        if ("200".equals(responseBean.code)) {
            if (responseBean.fromClass == 8) {
                ToastFactory.showBindTBToast();
            }
        } else {
            if (responseBean.fromClass == 8) {
                BindTBAccountFailDialog dialog = new BindTBAccountFailDialog(this, responseBean);
                dialog.show();
            }
        }
        // Opening is posted 300 ms after the toast or the failure dialog is shown, not run in the
        // same call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (responseBean.fromClass == 8) {
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, activity, clickUrl, clickUrl, customAdzoneType, null, ZalteriaApplication.getUserId_2(), goodsSign, extType);
                    finish();
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }
}
