/*
 * Lets the user link a Weibo account and, once linked, move on to importing its collections.
 * onCreate reads the local user through BindWeiboPresenter and switches straight to the bound
 * layout if a Weibo binding is already recorded. Otherwise the bind button hands the UMShareAPI
 * instance to the presenter, which reports back through bindSuccess. isBindSuccess decides whether
 * leaving via the return button or Back sets result code 7 for the caller. All activity results
 * are forwarded to UMShareAPI.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.BindWeiboPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.BindWeiboView;
import com.umeng.socialize.UMShareAPI;

public class BindWeiboActivity extends BaseActivity implements BindWeiboView{

    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.bind_wei_bo_head_iv)
    SimpleDraweeView bindWeiBoHeadIv;
    @Bind(R.id.bind_wei_bo_nickname_tv)
    TextView bindWeiBoNicknameTv;
    @Bind(R.id.bind_wei_bo_head_ll)
    LinearLayout bindWeiBoHeadLl;
    @Bind(R.id.bind_wei_bo_btn)
    TextView bindWeiBoBtn;
    @Bind(R.id.bind_wei_bo_ll)
    LinearLayout bindWeiBoLl;
    @Bind(R.id.bind_weibo_success)
    TextView bindWeiboSuccess;
    @Bind(R.id.import_wei_bo_tv)
    TextView importWeiBoTv;
    @Bind(R.id.bind_wei_bo_import_ll_p)
    LinearLayout bindWeiBoImportLlP;

    private BindWeiboPresenter bindWeiboPresenter;

    private UMShareAPI mShareAPI = null;

    private User user;

    /**
     * Set in onCreate when the stored user already has a Weibo binding, or in bindSuccess. It is
     * read only when leaving, to decide whether to set result code 7.
     */
    private boolean isBindSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weibo);
        ButterKnife.bind(this);

        commonTitleTv.setText("绑定微博账户");
        mShareAPI = UMShareAPI.get(this);

        bindWeiboPresenter = new BindWeiboPresenter(this, this);
        user = bindWeiboPresenter.getUserInfo();
        if (user != null) {
            // A non-empty getWeiboThird counts as already bound. This branch mirrors bindSuccess
            // but guards the head picture and nickname against null.
            if(!TextUtils.isEmpty(user.getWeiboThird())) {
                isBindSuccess = true;
                bindWeiBoHeadLl.setVisibility(View.VISIBLE);
                if (user.getHeadPic() != null) {
                    bindWeiBoHeadIv.setImageURI(Uri.parse(user.getHeadPic()));
                }
                if (user.getNickname() != null) {
                    bindWeiBoNicknameTv.setText(user.getNickname());
                }
                bindWeiBoLl.setVisibility(View.GONE);
                bindWeiBoImportLlP.setVisibility(View.VISIBLE);
                bindWeiboSuccess.setText(Html.fromHtml("您的美物清单账户已绑定以上微博账户<br><font color=\"#000000\">@保存到美物清单 </font>即可收藏"));
            }
        }
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.bind_wei_bo_btn, R.id.import_wei_bo_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                // Code 7 is set only after a bind. Otherwise the activity finishes with whatever
                // result was set before, which is canceled by default.
                if(isBindSuccess){
                    setResult(7);
                }
                finish();
                break;
            case R.id.bind_wei_bo_btn:
                bindWeiboPresenter.bindWeibo(mShareAPI);
                break;
            case R.id.import_wei_bo_tv:
                // Opening the import screen finishes this one without setting code 7.
                startActivity(new Intent(this, ImportWeiboCollectionActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void bindSuccess(String nickname, String headPic) {
        isBindSuccess = true;
        bindWeiBoHeadLl.setVisibility(View.VISIBLE);
        bindWeiBoHeadIv.setImageURI(Uri.parse(headPic));
        bindWeiBoNicknameTv.setText(nickname);
        bindWeiBoLl.setVisibility(View.GONE);
        bindWeiBoImportLlP.setVisibility(View.VISIBLE);
        bindWeiboSuccess.setText(Html.fromHtml("您的美物清单账户已绑定以上微博账户<br><font color=\"#000000\">@保存到美物清单 </font>即可收藏"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI, which needs it to complete the login
        // flow used by bindWeibo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bindWeiboPresenter.stop();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the return button: result 7 has to be set before super.onBackPressed finishes
        // the activity, or the caller never sees it.
        if(isBindSuccess){
            setResult(7);
        }
        super.onBackPressed();
        finish();
    }
}
