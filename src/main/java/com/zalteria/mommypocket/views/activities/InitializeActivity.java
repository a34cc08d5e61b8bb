/*
 * Shows a welcome screen after login while the user's data is prepared. onCreate reads the UserDTO
 * and the from_which tag, builds the presenter with this activity as its view, and fills in the
 * avatar, nickname and bookmark count. Two seconds later a handler message asks the presenter to
 * load categories from the server, and the presenter reports back through initSuccess or
 * netWorkError. On success it calls readstatusInit and getMarkDbSource, posts a login event on the
 * data bus, and closes. It starts the main screen first only when opened from NoLoginActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.presenters.InitialzePresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.InitialzeView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

//登入的初始化加载
public class InitializeActivity extends BaseActivity implements InitialzeView {
    @Bind(R.id.data_initialze_loading_iv)
    SimpleDraweeView data_initialze_loading_iv;
    @Bind(R.id.data_initialze_loading_tv)
    TextView data_initialze_loading_tv;
    @Bind(R.id.data_initialze_nickname_tv)
    TextView data_initialze_nickname_tv;
    @Bind(R.id.data_initialze_pro_tv)
    TextView data_initialze_pro_tv;
    @Bind(R.id.data_initialze_welcome_rl)
    RelativeLayout data_initialze_welcome_rl;


    /**
     * The only message code the handler below reacts to.
     */
    private final int DATA_INIT = 1;

    private UserDTO userDTO;

    private InitialzePresenter initialzePresenter;
    private String from_which;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialize);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Precondition: the intent must carry extras. A missing userDTO entry only leaves userDTO
        // null, which initView tolerates.
        userDTO = (UserDTO) getIntent().getExtras().getSerializable("userDTO");
        from_which = getIntent().getStringExtra("from_which");

        initialzePresenter = new InitialzePresenter(this,this);
    }

    private void initView() {
        if (userDTO != null) {

            GenericDraweeHierarchy hierarchy = data_initialze_loading_iv.getHierarchy();
            // The placeholder is a letter drawable looked up from the nickname through
            // HeadPicUtils and HeadLetterUtils. It shows until headPic loads, or in its place when
            // headPic is empty.
            hierarchy.setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(userDTO.nickname))));

            if (!TextUtils.isEmpty(userDTO.headPic)) {
                data_initialze_loading_iv.setImageURI(Uri.parse(userDTO.headPic));
            }


             // Both counts are boxed and are added only when neither is null. For example,
             // markCount 3 and sysMarkCount 4 show "loading your 7 bookmarks". Otherwise the
             // layout's text stays.
             if(userDTO.markCount!=null&&userDTO.sysMarkCount!=null){
                int allmark = userDTO.markCount + userDTO.sysMarkCount;
                data_initialze_loading_tv.setText("正在加载您的"+allmark+"个书签");
            }
            if (userDTO.nickname!=null){
                data_initialze_nickname_tv.setText(userDTO.nickname);
            }
        }

        // Sent even when userDTO is null, so server loading always starts about 2000 ms after the
        // screen appears.
        handler.sendEmptyMessageDelayed(DATA_INIT, 2000);

        data_initialze_welcome_rl.setAnimation(AnimationUtils.loadAnimation(this, R.anim.initialze_page_welcome_show));
        data_initialze_welcome_rl.setVisibility(View.VISIBLE);

    }

    /**
     * Created on the main thread during construction, so handleMessage and the presenter call it
     * makes run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==DATA_INIT){
                initialzePresenter.loadLatestCategoriesFromServer();
            }
        }
    };

    @Override
    public void initSuccess() {
        // The work before the Runnable runs on whatever thread calls initSuccess. Only the
        // navigation below is moved to the UI thread.
        initialzePresenter.readstatusInit();
        DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(userDTO, 1));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a launch from NoLoginActivity starts the main screen and posts the event
                // that closes that activity. Every launch ends with finish.
                if(TextUtils.equals(from_which,"NoLoginActivity")){
                    startMainActivity();
                    BusProvider.getDataBusInstance().post(new UserViewResponse.CloseNoLoginActivityResponse());
                }
                finish();
            }
        });

    }

    @Override
    public void netWorkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a toast is shown; the screen stays open and nothing here retries the load.
                ToastFactory.showNormalToast("网络异常,无法加载书签");
            }
        });

    }
}
