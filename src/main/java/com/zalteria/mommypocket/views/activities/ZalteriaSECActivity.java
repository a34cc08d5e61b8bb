/*
 * This activity is the view side of a ZalteriaSECPresenter. onCreate builds the presenter with
 * this activity as both context and view, then asks it for the helper's WeChat id and the bind
 * state. The presenter answers through the four ZalteriaSECView callbacks. The share button hands
 * over to presenter.share, the check button repeats the bind check, and onDestroy stops the
 * presenter.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.ZalteriaSECPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.ZalteriaSECView;

/**
 * 绑定微信助手: the account is bound to the app's WeChat helper by sharing an article to it; the
 * screen shows the helper's WeChat id and checks whether the binding took.
 */
public class ZalteriaSECActivity extends BaseActivity implements ZalteriaSECView, View.OnClickListener {

    private ZalteriaSECPresenter presenter;
    /**
     * Shows the bind state. Only BindSuccess and BindFailed write to it.
     */
    private TextView zalteria_sec_state_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalteria_sec);
        ((TextView) findViewById(R.id.common_title_tv)).setText("绑定微信");
        zalteria_sec_state_tv = (TextView) findViewById(R.id.zalteria_sec_state_tv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.zalteria_sec_share_tv).setOnClickListener(this);
        findViewById(R.id.zalteria_sec_check_tv).setOnClickListener(this);
        // onClick and onDestroy both call the presenter. It is set here, inside onCreate, so it
        // exists before any click can be delivered.
        presenter = new ZalteriaSECPresenter(this, this);
        presenter.getWechatId(ZalteriaApplication.getUserId_2());
        // The bind state is checked each time the screen is created. The check button runs the
        // same call again, for example after the user has shared the article.
        presenter.checkIsBindWeixin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.zalteria_sec_share_tv:
                presenter.share();
                break;
            case R.id.zalteria_sec_check_tv:
                presenter.checkIsBindWeixin();
                break;
        }
    }

    @Override
    public void BindSuccess() {
        zalteria_sec_state_tv.setText("已绑定");
    }

    @Override
    public void BindFailed() {
        zalteria_sec_state_tv.setText("未绑定，分享文章给微信助手即可绑定");
    }

    @Override
    public void getWechatIdSuccess(String wechatId) {
        ((TextView) findViewById(R.id.zalteria_sec_wechat_tv)).setText("微信助手：" + wechatId);
    }

    @Override
    public void getWechatIdFail() {
        // Only a toast is shown; the WeChat id label keeps its layout text.
        ToastFactory.showNormalToast("网络错误");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. Once stopped, the presenter's calls back into this
        // finished view should end.
        presenter.stop();
    }
}
