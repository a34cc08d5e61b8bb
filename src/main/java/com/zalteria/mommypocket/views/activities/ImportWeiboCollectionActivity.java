/*
 * Lets the user authorize a Weibo account through UMShareAPI and then start importing that
 * account's favorites. onCreate binds the views, obtains the share API and creates the presenter.
 * Clicks are dispatched to finishing the screen, authorization or import. The
 * ImportWeiboCollectionView callbacks then swap visible sections and status texts and store the
 * token and key. onActivityResult forwards every result to UMShareAPI.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.ImportWeiboCollectionPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.ImportWeiboCollectionView;
import com.umeng.socialize.UMShareAPI;

public class ImportWeiboCollectionActivity extends BaseActivity implements ImportWeiboCollectionView {

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton commonTitleReturnImgBtn;
    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.import_wei_bo_head_iv)
    SimpleDraweeView importWeiBoHeadIv;
    @Bind(R.id.import_wei_bo_nickname_tv)
    TextView importWeiBoNicknameTv;
    @Bind(R.id.import_wei_bo_tip_top)
    TextView importWeiBoTipTop;
    @Bind(R.id.import_wei_bo_get_authorization)
    TextView importWeiBoGetAuthorization;
    @Bind(R.id.import_wei_bo_get_authorization_ll)
    LinearLayout importWeiBoGetAuthorizationLl;
    @Bind(R.id.import_wei_bo_import)
    TextView importWeiBoImport;
    @Bind(R.id.import_wei_bo_import_ll)
    LinearLayout importWeiBoImportLl;
    @Bind(R.id.import_wei_bo_tip_bottom)
    TextView importWeiBoTipBottom;
    @Bind(R.id.import_wei_bo_import_ll_p)
    LinearLayout importWeiBoImportLlP;
    @Bind(R.id.import_wei_bo_head_ll)
    LinearLayout importWeiBoHeadLl;

    /**
     * Obtained in onCreate and handed to the presenter when the user taps the authorization text.
     */
    private UMShareAPI mShareAPI = null;
    private ImportWeiboCollectionPresenter importWeiboCollectionPresenter;

    /**
     * Null until getAuthorizationSuccess runs, and the only gate on the import click.
     */
    private String access_token;
    private String key;
    /**
     * Holds the import row's background from just before it was greyed out, so importFailed can
     * put it back.
     */
    private Drawable importRowBackground;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_weibo_collection);
        // Must come before any field access such as the title below, since every bound view is
        // null until this call.
        ButterKnife.bind(this);
        commonTitleTv.setText("导入微博收藏夹");

        mShareAPI = UMShareAPI.get( this );
        importWeiboCollectionPresenter = new ImportWeiboCollectionPresenter(this,this);

    }

    @OnClick({ R.id.common_title_return_imgBtn, R.id.import_wei_bo_get_authorization, R.id.import_wei_bo_import_ll }) public void onClick(
        View view) {
        // Only the three ids listed in @OnClick reach this method, so any other id falls through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.import_wei_bo_get_authorization:
                importWeiboCollectionPresenter.sinaAuthorization(mShareAPI);
                break;
            case R.id.import_wei_bo_import_ll:
                // Import does nothing until getAuthorizationSuccess has stored a token. After one
                // start, the row is made unclickable and greyed out. importFailed makes it
                // clickable again and restores its background.
                if(!TextUtils.isEmpty(access_token)){
                    importWeiboCollectionPresenter.getWeiboFavorites(access_token);
                    view.setClickable(false);
                    // The background is saved before setBackgroundColor, because that call
                    // replaces the row's drawable and the original would otherwise be lost.
                    importRowBackground = importWeiBoImportLl.getBackground();
                    importWeiBoImportLl.setBackgroundColor(Color.parseColor("#C1C5CC"));
                }
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI as well as to the base class, whatever the request code.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the authorization row and shows the account header and the import section. It then
     * loads the avatar by parsing uri as a Uri. The token is stored last and unlocks the import
     * click.
     */
    @Override public void getAuthorizationSuccess(String nickName, String uri, String token) {
        importWeiBoGetAuthorizationLl.setVisibility(View.GONE);
        importWeiBoHeadLl.setVisibility(View.VISIBLE);
        importWeiBoImportLlP.setVisibility(View.VISIBLE);
        importWeiBoNicknameTv.setText(nickName);
        importWeiBoHeadIv.setImageURI(Uri.parse(uri));
        access_token = token;
    }

    /**
     * Changes only texts; the import row stays disabled, so a second import cannot be started from
     * here.
     */
    @Override public void startImporting(String key) {
        this.key = key;
        importWeiBoImport.setText("正在导入，您可以离开本页面");
        importWeiBoTipBottom.setText("导入完成后，您的微博收藏将会出现\n在“我的书签“页面");
    }

    @Override public void importSuccess() {
        importWeiBoImport.setText("导入成功!");
        importWeiBoTipBottom.setText("您的微博收藏将会出现在“我的书签“页面");
    }

    @Override public void importFailed(String msg) {
        importWeiBoImport.setText("导入失败!");
        // The message from the failure is shown as is in the bottom tip, replacing the in-progress
        // text.
        importWeiBoTipBottom.setText(msg);
        // Re-enabling the row together with its saved background lets the user retry with the same
        // stored token.
        importWeiBoImportLl.setClickable(true);
        importWeiBoImportLl.setBackgroundDrawable(importRowBackground);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown once the screen is destroyed.
        importWeiboCollectionPresenter.stop();
    }
}
