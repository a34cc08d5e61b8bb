/*
 * Shows the phone's contacts, split into app users and non-users, filters them as the user types,
 * and lets the user follow, unfollow or invite each one by SMS. onCreate starts
 * PhoneFriendsService with method "decode", and the two lists arrive through the notifyList view
 * callback. notifyList rebuilds totalList, which holds every contact, and tempList, which is the
 * list the adapter shows. Search and follow callbacks change tempList in place and then call
 * notifyDataSetChanged. An invite opens the SMS app and registers an SMSContentObserver; when the
 * SMS store changes, readMsg scans the sent box and posts the number to mHandler, which marks that
 * row as sent.
 */
package com.zalteria.mommypocket.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.PhoneFriendInfoDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PhoneFriendsPresenter;
import com.zalteria.mommypocket.services.PhoneFriendsService;
import com.zalteria.mommypocket.views.adapters.PhoneFriendsAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.IntroduceVipDialog;
import com.zalteria.mommypocket.views.dialog.PublicOrVipDialog;
import com.zalteria.mommypocket.views.iviews.PhoneFriendsView;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneFriendsActivity extends BaseActivity implements PhoneFriendsView, TextWatcher,PhoneFriendsAdapter.OnBtnClick, CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.friends_rv)
    RecyclerView friends_rv;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.no_data_show)
    LinearLayout no_data_show;

    /**
     * The request code the SMS observer passes to requestPermissions.
     * onRequestPermissionsResult reads the sent box only for this code.
     */
    private static final int READ_MSG = 100;
    /**
     * Request code for the app settings screen opened from the settings button; a result with this
     * code sets setting, and onRestart then starts the contact load again.
     */
    private static final int SETTING = 101;
    /**
     * Number of the last invite; readMsg matches sent messages against it, so each new invite
     * replaces the earlier target.
     */
    private String phone;
    PhoneFriendsPresenter phoneFriendsPresenter;

    private PhoneFriendsAdapter phoneFriendsAdapter;
    private PublicOrVipDialog simpleDialog;
    /**
     * User id remembered when a follow is held back behind the make-public or VIP dialog;
     * refreshListById falls back to it when it receives an empty id.
     */
    private String uid;
    private boolean setting = false;
    /**
     * Time the settings screen was opened; onRestart reloads only if more than 2000 ms have passed
     * since then.
     */
    private long fristTime;

    // 用于保存展示状态
    List<PhoneFriendInfoDTO> totalList = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in notifyList, so clear and addAll here, followed
     * by notifyDataSetChanged, update the screen without a new adapter.
     */
    List<PhoneFriendInfoDTO> tempList = new ArrayList<>();

    /**
     * Once this is true, mHandler ignores every later what 1 message for the life of the activity,
     * since nothing sets it back to false.
     */
    private boolean smsContentObserverFind = false;

    /**
     * Observers registered by sendMsg, unregistered in onDestroy.
     */
    private List<SMSContentObserver> smsContentObservers = new ArrayList<>();

    /**
     * Created on the main thread, so messages from readMsg are handled there and the adapter is
     * changed only on the UI thread; what 1 carries the sent-to number as obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 只处理第一条符合条件的短信
                    if (!smsContentObserverFind) {
                        String num = (String) msg.obj;
                        // Only the first row whose phone equals the number is marked; if no row
                        // matches, the flag below is still set.
                        for (PhoneFriendInfoDTO phoneFriendInfoDTO : tempList) {
                            if (phoneFriendInfoDTO.phone.equals(num)) {
                                phoneFriendInfoDTO.isSend = true;
                                phoneFriendsAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        smsContentObserverFind = true;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_phone_friends);
        ButterKnife.bind(this);
        phoneFriendsPresenter = new PhoneFriendsPresenter(this,this);
        // The same service start is repeated from onRestart after the user returns from the
        // settings screen.
        Intent i = new Intent(this, PhoneFriendsService.class);
        i.putExtra("method", "decode");
        startService(i);
        // Every edit then calls afterTextChanged, which asks the presenter to filter totalList.
        et_search.addTextChangedListener(this);
        common_title_tv.setText("通讯录好友");
    }

    @OnClick({R.id.common_title_return_imgBtn,R.id.tv_setting})
    public void click(View v){
        int id = v.getId();
        switch (id){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.tv_setting:
                // The open time is recorded so that onRestart ignores a restart arriving less than
                // two seconds later.
                fristTime = System.currentTimeMillis();
                PackageInfoUtil.getAppDetailSettingIntentWithBundle(this, SETTING);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneFriendsPresenter.stop();
        // Removes every observer that sendMsg registered, so none keeps firing on SMS changes
        // after the activity is gone.
        for (SMSContentObserver observer : smsContentObservers) {
            getContentResolver().unregisterContentObserver(observer);
        }
        smsContentObservers.clear();
    }

    /**
     * Registered users are placed first in totalList and the others after them, and the adapter is
     * given registerList.size(), the index where unregistered rows begin; for example, 3
     * registered and 5 unregistered users give 8 rows, with index 3 starting the second group.
     */
    @Override
    public void notifyList(List<PhoneFriendInfoDTO> registerList,List<PhoneFriendInfoDTO> unRegisterListData) {
        if (no_data_show.isShown()){
            no_data_show.setVisibility(View.INVISIBLE);
        }
        totalList.clear();
        if (registerList.size() > 0) {
            totalList.addAll(registerList);
        }
        if (unRegisterListData.size() > 0) {
            totalList.addAll(unRegisterListData);
        }


        // tempList is filled as a separate list, so a search can replace what is shown while
        // totalList keeps every contact for the next filter.
        tempList.clear();
        tempList.addAll(totalList);

        // An empty result shows the no-data view; otherwise that view is removed from the layout
        // with GONE.
        if (tempList.size() == 0){
            no_data_show.setVisibility(View.VISIBLE);
        }else {
            no_data_show.setVisibility(View.GONE);
        }

        // Each call builds a new adapter and layout manager, replacing the ones from any earlier
        // load.
        phoneFriendsAdapter = new PhoneFriendsAdapter(this,tempList,registerList.size());
        phoneFriendsAdapter.setOnBtnClick(this);
        friends_rv.setLayoutManager(new LinearLayoutManager(this));
        friends_rv.setAdapter(phoneFriendsAdapter);
    }

    /**
     * Replaces the shown rows in place; before notifyList has created the adapter, the list
     * changes but nothing is redrawn.
     */
    @Override
    public void searchFriend(List<PhoneFriendInfoDTO> searchList) {
        tempList.clear();
        tempList.addAll(searchList);
        if (phoneFriendsAdapter!= null){
            phoneFriendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When followedUserId is empty and showPublicPop remembered a uid, that uid is used instead
     * and its follow screen is started. Only the first row with that userId gets the new state,
     * and rows without a userId are skipped.
     */
    @Override
    public void refreshListById(String followedUserId, short isFollowed) {
        if (TextUtils.isEmpty(followedUserId)&&!TextUtils.isEmpty(uid)){
            followedUserId = uid;
            follow(uid);
        }
        for (PhoneFriendInfoDTO phoneFriendInfoDTO : tempList) {
            if (!TextUtils.isEmpty(phoneFriendInfoDTO.userId)) {
                if (phoneFriendInfoDTO.userId.equals(followedUserId)) {
                    phoneFriendInfoDTO.followed = isFollowed;
                    phoneFriendsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING){
            setting = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: if settings was opened at time t and the activity restarts at t+1500 ms, the
        // reload is skipped but setting stays true, so a later restart after 2000 ms still
        // reloads.
        if (setting && System.currentTimeMillis() - fristTime > 2000){
            Intent i = new Intent(this, PhoneFriendsService.class);
            i.putExtra("method", "decode");
            startService(i);
            setting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering always starts from totalList, so deleting characters widens the result again.
        phoneFriendsPresenter.onTextChanged(totalList,s.toString());
    }

    @Override
    public void inviteBtn(PhoneFriendInfoDTO info,int position) {
        sendMsg(info.phone);

    }

    /**
     * A private non-member, meaning isOpen is set but not 1 and memberStatus is set but not 1,
     * gets the make-public or VIP dialog instead of a follow. A null isOpen or memberStatus lets
     * the follow go ahead, and a missing local user stops everything.
     */
    @Override
    public void followBtn(PhoneFriendInfoDTO info,int position) {
        User user = getLocalUserInfo();
        if (user == null) return;
        if (user.getIsOpen() != null && user.getIsOpen() != 1){
            if (user.getMemberStatus() != null && user.getMemberStatus() != 1){
                showPublicPop(info.userId);
                return;
            }
        }
        isFollowed(info,(short)1);
    }

    @Override
    public void canclefollowBtn(PhoneFriendInfoDTO info,int position) {
        isFollowed(info,(short)0);
    }

    /**
     * Follow and unfollow both go through UserFollowedPopActivity, with followed set to 1 or 0 and
     * followCode set to 1.
     */
    private void isFollowed(PhoneFriendInfoDTO info,short isFollowed) {
        Intent followedIntent = new Intent(MyPhoneFriendsActivity.this, UserFollowedPopActivity.class);
        followedIntent.putExtra("_userId",info.userId);
        followedIntent.putExtra("followed",isFollowed);
        followedIntent.putExtra("followCode",1);
        startActivity(followedIntent);
    }

    @Override
    public void itemClick(PhoneFriendInfoDTO info, int position) {
        if (!TextUtils.isEmpty(info.userId)){
            Intent i = new Intent(this,OthersHomePageActivity.class);
            i.putExtra("_userId",info.userId);
            startActivity(i);
        }
    }



    private void sendMsg(String phone){
        this.phone = phone;
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:"+phone));
        intent.putExtra("sms_body",
                "我在美物清单云书签收藏了很多好玩的内容，快来关注我！下载 ->> \nhttp://t.cn/R5un97u");
        startActivity(intent);
        // The observer is given the same fixed prefix that readMsg looks for in message bodies.
        SMSContentObserver smsContentObserver = new SMSContentObserver(this, mHandler, phone,
                "我在美物清单云书签收藏了很多");
        getContentResolver().registerContentObserver
                (Uri.parse("content://sms"), true, smsContentObserver);
        smsContentObservers.add(smsContentObserver);
    }

    /**
     * Offers two ways past the privacy check: making the account public, or following as a VIP.
     */
    protected void showPublicPop(final String uid) {
        simpleDialog = new PublicOrVipDialog(
                R.layout.layout_public_show_pop,this);
        simpleDialog.show();
        TextView tv_public_my_mark = (TextView) simpleDialog
                .findViewById(R.id.tv_public_my_mark);
        TextView tv_vip_for_follow = (TextView) simpleDialog
                .findViewById(R.id.tv_vip_for_follow);

        tv_public_my_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is stored before the profile update so that refreshListById can later
                // follow it when it receives an empty id.
                MyPhoneFriendsActivity.this.uid = uid;
                // 将用户设置为公开
                UserDTO userDTO = new UserDTO();
                userDTO.id = SharedPreferenesUtil.getLoginUser(MyPhoneFriendsActivity.this);
                userDTO.isOpen = 1;
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO.id, userDTO);
                simpleDialog.dismiss();
            }
        });
        tv_vip_for_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();

                // With no cached user, the click ends here after the dialog has already closed.
                if (ZalteriaApplication.getUser_2() == null) return;

                // 如果是会员，直接关注
                if (ZalteriaApplication.getUser_2().getMemberStatus() == 1) {
                    follow(uid);
                } else {
                    MyPhoneFriendsActivity.this.uid = uid;
                    new IntroduceVipDialog(
                            MyPhoneFriendsActivity.this,
                            ZalteriaApplication.getUser_2()).showAtPostion(4);
                }
            }
        });
    }

    /**
     * Does nothing for an empty uid; otherwise it opens the same follow screen as isFollowed, with
     * followed set to 1.
     */
    protected void follow(String uid) {
        if (TextUtils.isEmpty(uid))
            return;
        Intent followedIntent = new Intent(MyPhoneFriendsActivity.this, UserFollowedPopActivity.class);
        followedIntent.putExtra("_userId", uid);
        followedIntent.putExtra("followed", (short) 1);
        followedIntent.putExtra("followCode", 1);
        startActivity(followedIntent);
    }

    /**
     * Returns null when nobody is logged in or the database has no row for the id; a user that is
     * found also gets its count of unactivated functions loaded.
     */
    protected User getLocalUserInfo() {
        String userId = SharedPreferenesUtil
                .getLoginUser(this);
        if (!TextUtils.isEmpty(userId)) {
            User user = DataCenter.getUserDbSource(
                    ZalteriaApplication.getContext())
                    .loadUserInfoByUserid(userId);
            if (user != null) {
                user.setUnActivedFunctionCount(DataCenter
                        .getFunctionDbSource(ZalteriaApplication.getContext())
                        .loadUnActivedFunctionCount());
            }
            return user;
        } else {
            return null;
        }
    }

    /**
     * Sends the checked state to the server as isOpen 1 or 0, then dismisses the current dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserDTO userDTO = new UserDTO();
        userDTO.id = SharedPreferenesUtil.getLoginUser(this);
        userDTO.isOpen = isChecked?(short)1:(short) 0;
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO.id, userDTO);
        simpleDialog.dismiss();
    }

    /**
     * Bound to mHandler, so onChange runs on the main thread. isGoing is never set back to false,
     * so each observer reacts only to the first change it sees.
     */
    public class SMSContentObserver extends ContentObserver {
        private Context mContext = null;
        private Handler mHandler = null;
        private boolean isGoing = false;
        private String targetAddress = null;
        private String content;

        SMSContentObserver(Context context, Handler handler, String address, String content) {
            super(handler);
            this.mContext = context;
            mHandler = handler;
            this.content = content;
            if (address != null) {
                targetAddress = address.replaceAll(" ", "");
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!isGoing) {
                isGoing = true;
                // Without READ_SMS, permission is requested with READ_MSG and the read happens in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission
                        (MyPhoneFriendsActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions
                            (
                                    MyPhoneFriendsActivity.this,
                                    new String[]{Manifest.permission.READ_SMS},
                                    READ_MSG);
                } else {
                    readMsg();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==READ_MSG) {
            // A denial, or an empty result from a cancelled request, leaves the row unmarked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readMsg();
            }
        }
    }

    /**
     * Walks the sent box in the provider's order and posts only the first message whose
     * space-stripped address equals phone and whose body contains the invite prefix, then stops
     * scanning.
     */
    private void readMsg(){
        Cursor cursor = getContentResolver().query(Uri.parse("content://sms/sent"), null, null, null, null);
        while (cursor.moveToNext()){
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String smsContent = cursor.getString(cursor.getColumnIndex("body"));
            address = address.replace(" ", "");
            if (address.equals(phone)&& smsContent.contains("我在美物清单云书签收藏了很多")) {
                // obtainMessage ties the message to mHandler, so sendToTarget queues it on the
                // main thread.
                Message msg = mHandler.obtainMessage();
                msg.obj = address;
                msg.what = 1;
                msg.sendToTarget();
                break;
            }
        }
        cursor.close();
    }
}
