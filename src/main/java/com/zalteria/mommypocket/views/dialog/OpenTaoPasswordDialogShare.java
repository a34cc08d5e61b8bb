/*
 * Shows a share sheet anchored to the bottom of the screen. onCreate inflates the layout, binds
 * views, registers on the UI and data buses, and builds a three-column grid of share targets whose
 * taps all go to SharePopWindowItemClickListener. For a good, a tap may first open a binding
 * dialog; shareGood then builds the web content and reports the share on a worker thread and posts
 * to handler, which calls share on the handler's looper thread. share either opens the system
 * chooser for "more" or passes the content to a Umeng ShareAction, with umShareListener reporting
 * the outcome. clickMenu and shareContent are shared between the tap, the worker runnable and the
 * handler, so the latest tap decides what gets shared.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.GoodImageShareActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

public class OpenTaoPasswordDialogShare extends Dialog {

    /**
     * These are the content kinds kept in type. The constructor sets TAOBAO, and initView, the
     * click listener and onResult each branch on these values.
     */
    private static final int MARK = 0;
    private static final int LINK = 2;
    private static final int INVITAION = 3;
    private static final int TAOBAO = 4;

    private String kindleEmail;
    /**
     * Holds the key of the last tapped menu item, such as "wechat" or "pic". getShareChannel,
     * share and the handler read it later, so it must be set before any of them runs.
     */
    private String clickMenu;
    private ShareMenuItemAdapter shareMenuItemAdapter;
    private Activity context;
    private Mark mark;
    private String picUrl;
    /**
     * Built on a worker thread or inline in the click listener, then dereferenced by share. It
     * must therefore be set before message 1 or 2 is handled.
     */
    private UMWeb shareContent = null;
    private MenuDTO[] menuDTOs;
    /**
     * Lets dismiss unregister from the UI bus at most once after onCreate registered it, since
     * Otto throws when asked to unregister an object it does not hold.
     */
    private boolean uiBusRegistered;

    /**
     * Caller code. Both content builders map it to the link's type parameter, and onResult checks
     * it for 19 or 20.
     */
    public int fromWhichActivity;
    public int type;

    @Bind(R.id.share_popWidow_recyclerView)
    public RecyclerView share_popWidow_recyclerView;
    @Bind(R.id.share_money_tip_ll)
    LinearLayout share_money_tip_ll;
    @Bind(R.id.share_money_tip1_tv)
    TextView share_money_tip1_tv;
    @Bind(R.id.share_money_tip2_tv)
    TextView share_money_tip2_tv;
    @Bind(R.id.share_money_tip3_tv)
    TextView share_money_tip3_tv;
    @Bind(R.id.share_margin)
    View share_margin;

    private StatRestSource statRestSource;
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;

    private String externalLink;
    private String title;
    private GoodDTO goodDTO;

    /**
     * Only stores the caller, the good and the caller code. The views do not exist until onCreate
     * runs on the first show.
     */
    public OpenTaoPasswordDialogShare(Activity context, GoodDTO goodDTO,
                                      int fromWhichActivity) {
        super(context, R.style.dialog);
        this.context = context;
        this.fromWhichActivity = fromWhichActivity;
        this.goodDTO = goodDTO;
        this.type = TAOBAO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mark_content_menu_share);
        ButterKnife.bind(this);
        // The UI bus registration made here is undone in dismiss; the data bus is handled
        // separately by start and stop.
        BusProvider.getUiBusInstance().register(this);
        uiBusRegistered = true;

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.share_window_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity plus the window animation style place the sheet at the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The data sources are fetched with the application context rather than the hosting
        // activity.
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        // Both listeners animate views bound above, so they have to be installed after
        // ButterKnife.bind.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                share_money_tip_ll.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_show_anim));
                share_popWidow_recyclerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.smart_dialog_show_anim));
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                share_money_tip_ll.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_hiden_anim));
                share_popWidow_recyclerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.smart_dialog_hide_anim));
            }
        });

        // initView reads type and goodDTO, both set in the constructor, so the menu reflects the
        // good's platform.
        initView();

        // Registers on the data bus; the matching stop call runs from onStop.
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Builds the menu and the tip strip. When type is MARK or TAOBAO and the good is not on
     * platform 2, there are six entries including "pic"; otherwise there are five. For type MARK
     * with a mark, the strip shows the bean text and a help link. For TAOBAO with shareIncome
     * above zero, it shows the income formatted by moneyFormat in both lines.
     */
    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        share_popWidow_recyclerView.setLayoutManager(gridLayoutManager);
        if (type == MARK || type == TAOBAO) {
            // Platform 2 leaves out the image-share entry, so "pic" cannot be tapped for such
            // goods.
            if(goodDTO != null && goodDTO.platform == 2){
                menuDTOs = MenuDTO.buildMenuArray(
                        new String[]{"wechat", "wxcircle", "qq", "qzone", "sina"},
                        new int[]{R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                        new String[]{"微信", "朋友圈", "QQ", "QQ空间", "微博"});
            }else{
                menuDTOs = MenuDTO.buildMenuArray(
                        new String[]{"wechat", "wxcircle", "qq", "qzone", "sina", "pic"},
                        new int[]{R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina, R.drawable.share_pic},
                        new String[]{"微信", "朋友圈", "QQ", "QQ空间", "微博" ,"图片分享"});
            }
        } else {
            menuDTOs = MenuDTO.buildMenuArray(
                    new String[]{"wechat", "wxcircle", "qq", "qzone", "sina"},
                    new int[]{R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                    new String[]{"微信", "朋友圈", "QQ", "QQ空间", "微博"});
        }
        shareMenuItemAdapter = new ShareMenuItemAdapter(context, menuDTOs);

        // The item spacing is 40dp converted to pixels for the device density.
        share_popWidow_recyclerView.addItemDecoration(new ShareMenuItemAdapter.SpaceItemDecoration(ScreenCalcUtil.dip2px(context, 40.f)));
        shareMenuItemAdapter.setOnItemClickListener(new SharePopWindowItemClickListener());
        share_popWidow_recyclerView.setAdapter(shareMenuItemAdapter);

        // The bean tip needs both type MARK and a non-null mark; its link opens SimpleHtmlActivity
        // with a fixed help URL and title.
        if(type == MARK && mark != null) {
            share_money_tip_ll.setVisibility(View.VISIBLE);

            share_money_tip1_tv.setText("分享得美豆");
            share_money_tip2_tv.setText("别人阅读您分享的内容，您有可能得到美豆哟~");
            share_money_tip3_tv.setText(Html.fromHtml("<u>美豆换现金 ></u>"));

            share_money_tip3_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                    intent.putExtra("url", "https://help.example/help/msq/pub/coin-rule-1009.html");
                    intent.putExtra("title", "如何挣美豆");
                    context.startActivity(intent);
                }
            });

            share_money_tip3_tv.setVisibility(View.VISIBLE);
        } else if(type == TAOBAO && goodDTO != null && goodDTO.shareIncome > 0){
            share_money_tip_ll.setVisibility(View.VISIBLE);

            share_money_tip1_tv.setText("分享赚¥"+StringFormatUtil.moneyFormat(goodDTO.shareIncome));
            share_money_tip2_tv.setText("分享这件宝贝，每件售出奖您"+StringFormatUtil.moneyFormat(goodDTO.shareIncome)+"元！");
        }

        // Tapping the tip strip or the margin view above the grid closes the dialog.
        share_money_tip_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        share_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Handles a menu tap. It records the key in clickMenu, then branches on type: marks and goods
     * build their content on a worker thread, while links and invitations build it inline and
     * share at once.
     */
    class SharePopWindowItemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            clickMenu = menuDTO.menuNum;
            // For a MARK, "pic" dismisses this dialog and opens a separate image dialog; every
            // other key goes through the worker path.
            if (type == MARK && mark != null) {
                if(clickMenu.equals("pic")){
                    dismiss();
                    ShareArticleImageDialog shareArticleImageDialog = new ShareArticleImageDialog(context, mark, false);
                    shareArticleImageDialog.show();
                }else{
                    final String userId = ZalteriaApplication.getUserId_2();
                    final String markId = mark.getMarkid();
                    // A missing article id becomes "0" in the encoded data. For example, user "u1"
                    // and share id "s9" give "0&u1&s9". uploadShare still receives the raw,
                    // possibly null, value.
                    final String articleId = mark.getArticleId() != null ? mark.getArticleId() : "0";
                    final Short channel = getShareChannel();
                    final String shareId = BookMarkUtil.createShareId(userId);
                    final String datas = articleId + "&" + userId + "&" + shareId;
                    //根据文章生成分享内容，在线程中执行
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The content build and the stat upload run on a pool thread. Posting
                            // to handler hands the result back so share runs on the handler's
                            // looper thread.
                            shareContent = genMarkShareContent(datas);
                            statRestSource.uploadShare(markId, channel, shareId, mark.getArticleId(),1);
                            // The "more" key is posted with a 500 ms delay; every other key is
                            // posted at once.
                            if ("more".equals(clickMenu)) {
                                handler.sendEmptyMessageDelayed(1, 500);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            } else if (type == TAOBAO && goodDTO != null) {
                User user = userDbSource.loadUserInfoByUserid();
                // The binding dialog appears only when a user record exists, its bind flag is null
                // or 0, and the good is on platform 1. Otherwise sharing starts immediately and
                // this dialog is dismissed.
                if(user != null && (user.getIsBindTB() == null || user.getIsBindTB() == 0) && goodDTO.platform == 1){
                    final BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(context, TAOBAO);
                    // Sharing resumes from the binding dialog's close callback, which also
                    // dismisses this dialog.
                    bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                        @Override
                        public void closeListener() {
                            shareGood();
                            dismiss();
                        }
                    });
                    bindTBAccountDialog.show();
                }else {
                    shareGood();
                    dismiss();
                }
            } else if (type == LINK) {
                // A LINK without a mark shares externalLink with title as its description; with a
                // mark, it shares the mark's URL.
                if (mark == null) {
                    shareContent = new UMWeb(externalLink);
                    shareContent.setDescription(title);
                } else {
                    shareContent = new UMWeb(mark.getUrl());
                }
                share(clickMenu);
            } else if (type == INVITAION) {
                User user = userDbSource.loadUserInfoByUserid();
                // For "more", the loaded user travels in message 2 with a 500 ms delay, and the
                // handler checks it for null. Other keys share at once, and only when a user was
                // loaded.
                if ("more".equals(clickMenu)) {
                    Message message = handler.obtainMessage(2);
                    message.obj = user;
                    handler.sendMessageDelayed(message, 500);
                } else if (user != null) {
                    shareContent = getInvitationShareContent(user);
                    share(clickMenu);
                }
            }
        }
    }

    // 0：关闭弹窗；1：分享；2：生成邀请内容后分享
    private Handler handler = new Handler(){
        // new Handler() binds to the looper of the thread that constructs the dialog, so this
        // method runs there even when worker runnables post to it. Exceptions thrown while sharing
        // are caught and printed rather than propagated.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        dismiss();
                        break;
                    case 1:
                        share(clickMenu);
                        break;
                    case 2:
                        // message.obj carries the User that the click listener loaded for the
                        // "more" invitation path.
                        User user = (User) msg.obj;
                        if (user != null) {
                            shareContent = getInvitationShareContent(user);
                            share(clickMenu);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * For "pic", dismisses and opens GoodImageShareActivity with the good. For any other key, it
     * builds the web content and reports the share on a worker thread, then messages handler.
     * Callers dismiss right after calling it, before the worker finishes.
     */
    private void shareGood(){
        if(clickMenu.equals("pic")){
            dismiss();
            Intent intent = new Intent(context, GoodImageShareActivity.class);
            intent.putExtra("goodItem", goodDTO);
            context.startActivity(intent);
        } else {
            final String userId = ZalteriaApplication.getUserId_2();
            // numIid is used when it is positive, otherwise num_iid. The data string starts with
            // "&": user "u1", share id "s9" and id 123 give "&u1&s9&123".
            final long numiid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;
            final Short channel = getShareChannel();
            final String shareId = BookMarkUtil.createShareId(userId);
            final String datas = "&" + userId + "&" + shareId + "&" + numiid;
            //根据商品生成分享内容，在线程中执行
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // shareContent is overwritten from the worker thread here and read later by
                    // share through the handler.
                    shareContent = genTaobaoShareContent(datas);
                    statRestSource.uploadTaobaoShare(channel, shareId, numiid, 1);
                    if ("more".equals(clickMenu)){
                        handler.sendEmptyMessageDelayed(1, 500);
                    }else {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    /**
     * Maps clickMenu to the numeric channel sent with each share report: "more" 6, "wechat" 1,
     * "wxcircle" 2, "qq" 3, "qzone" 4, "sina" 5 and "kindle" 7. Any other key, such as "pic",
     * gives 0.
     */
    public Short getShareChannel() {
        if ("more".equals(clickMenu)) {
            return 6;
        } else if ("wechat".equals(clickMenu)) {
            return 1;
        } else if ("wxcircle".equals(clickMenu)) {
            return 2;
        } else if ("qq".equals(clickMenu)) {
            return 3;
        } else if ("qzone".equals(clickMenu)) {
            return 4;
        } else if ("sina".equals(clickMenu)) {
            return 5;
        } else if ("kindle".equals(clickMenu)) {
            return 7;
        }
        return 0;
    }

    /**
     * For "more", opens the system chooser with shareContent's title and URL and leaves the dialog
     * open. For other keys, maps the key to a SHARE_MEDIA platform, starts a ShareAction whose
     * outcome goes to umShareListener, then dismisses. The parameter shadows the clickMenu field,
     * and keys outside the five listed leave the platform null.
     */
    public void share(String clickMenu) {
        if ("more".equals(clickMenu)) {
            systemMsgShare("分享", shareContent.getTitle(), shareContent.toUrl());
        } else {
            SHARE_MEDIA share_meida = null;
            if ("wechat".equals(clickMenu)) {
                share_meida = SHARE_MEDIA.WEIXIN;
            } else if ("wxcircle".equals(clickMenu)) {
                share_meida = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if ("qq".equals(clickMenu)) {
                share_meida = SHARE_MEDIA.QQ;
            } else if ("qzone".equals(clickMenu)) {
                share_meida = SHARE_MEDIA.QZONE;
            } else if ("sina".equals(clickMenu)) {
                share_meida = SHARE_MEDIA.SINA;
            }
            new ShareAction(context).withText(shareContent
                    .getDescription())
                    .withMedia(shareContent)
                    .setPlatform(share_meida)
                    .setCallback(umShareListener)
                    .share();
            dismiss();
        }
    }

    /**
     * Sends plain text through ACTION_SEND wrapped in a chooser. FLAG_ACTIVITY_NEW_TASK is set on
     * the inner intent, not on the chooser.
     */
    public void systemMsgShare(String chooserTitle, String subject, String txt) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The guide event goes to the data bus only for MARK or TAOBAO content opened from
            // caller 19 or 20, and only while the "main_activity_guide_look_forward" preference is
            // false. The success toast shows in every case.
            if(
                (type == OpenTaoPasswordDialogShare.MARK  || type == OpenTaoPasswordDialogShare.TAOBAO)
                    && (fromWhichActivity == 19 || fromWhichActivity == 20)
                    && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "main_activity_guide_look_forward")) {
                BusProvider.getDataBusInstance().post(
                        new UserViewResponse.ShareShowGuideResponse(fromWhichActivity));
            }
            ToastFactory.showNormalToast("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    private UMImage getImageShareContent() {
        return new UMImage(context, picUrl);
    }

    /**
     * The local type is separate from the field; it maps fromWhichActivity 15→2, 16→8, 17→4, 19→3,
     * 10→6 and 20→7, and anything else to 1. Marks of type 21 get a title cut to ten characters
     * plus "..." and a fixed description. Other marks use their title (empty when null) and their
     * extended introduction, falling back to the title when that is empty.
     */
    private UMWeb genMarkShareContent(String datas) {
        int type = 1;
        switch (fromWhichActivity) {
            case 15:
                type = 2;
                break;
            case 16:
                type = 8;
                break;
            case 17:
                type = 4;
                break;
            case 19:
                type = 3;
                break;
            case 10:
                type = 6;
                break;
            case 20:
                type = 7;
                break;
        }
        // datas is Base64-encoded into the data parameter. For example, caller 19 ends the link
        // with "&type=3" after the encoded data.
        String url = getShareUrl() + "/dayshare?temp=1&userChannelId=6&&data="
                + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type;
        UMWeb image = new UMWeb(url);
        if (mark.getType() == 21) {
            try {
                String title = mark.getTitle();
                if (title != null && title.length() > 10) {
                    title = title.substring(0, 10) + "...";
                }
                image.setTitle(title);
                image.setDescription("我觉得这个宝贝很不错，快来看看吧~");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String title = mark.getTitle() == null? "": mark.getTitle();
            image.setTitle(title);
            if (!TextUtils.isEmpty(mark.getIntroductExtend())) {
                image.setDescription(mark.getIntroductExtend());
            } else {
                image.setDescription(title);
            }
        }

        String imageList = mark.getImageList();
        if (imageList != null && imageList.length() > 0) {
            // imageList is parsed as a JSON array of objects. Only the first object's "url" is
            // used, and it becomes both picUrl and the thumbnail.
            List<Map<String, Object>> lists = JsonUtil.getGSON().fromJson(imageList, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (lists != null && lists.size() > 0) {
                Map<String, Object> firstImage = lists.get(0);
                picUrl = (String) firstImage.get("url");
                UMImage thumb = new UMImage(context, picUrl);
                image.setThumb(thumb);
            }
        }
        return image;
    }

    /**
     * Uses the same caller-to-type mapping as genMarkShareContent and adds a platform parameter.
     * The title is cut to ten characters plus "...", so a 12-character title keeps its first ten.
     * The description is fixed, and the good's pic becomes both picUrl and the thumbnail.
     * goodDTO.title must be non-null here.
     */
    private UMWeb genTaobaoShareContent(String datas) {
        int type = 1;
        switch (fromWhichActivity) {
            case 15:
                type = 2;
                break;
            case 16:
                type = 8;
                break;
            case 17:
                type = 4;
                break;
            case 19:
                type = 3;
                break;
            case 10:
                type = 6;
                break;
            case 20:
                type = 7;
                break;
        }
        String url = getShareUrl() + "/dayshare?temp=1&userChannelId=6&&data="
                + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type;
        // For example, a good on platform 1 appends "&platform=1" after the type parameter.
        url += "&platform=" + goodDTO.platform;
        UMWeb image = new UMWeb(url);
        String title = goodDTO.title;
        if (title.length() > 10) {
            title = title.substring(0, 10) + "...";
        }
        if (goodDTO.denominations == 0) {
            image.setTitle(title);
        } else {
            image.setTitle(title);
        }
        image.setDescription("我觉得这个宝贝很不错，快来看看吧~");
        picUrl = goodDTO.pic;
        UMImage thumb = new UMImage(context, picUrl);
        image.setThumb(thumb);
        return image;
    }

    /**
     * Builds the invitation link from the user's code, avatar and nickname, each passed through
     * Uri.encode. The avatar URL is used as the thumbnail when non-empty, otherwise the app icon.
     * The description repeats the link as host/invite/?code=… without the userChannelId segment.
     */
    private UMWeb getInvitationShareContent(User user) {
        UMWeb image = new UMWeb(getShareUrl()
                + "/invite/userChannelId=6&&?code=" + Uri.encode(user.getInvitationCode())
                + "&avatar=" + Uri.encode(user.getHeadPic())
                + "&nick=" + Uri.encode(user.getNickname()));
        image.setTitle("邀好友，得奖励");
        if (!TextUtils.isEmpty(user.getHeadPic())) {
            UMImage thumb = new UMImage(context, user.getHeadPic());
            image.setThumb(thumb);
        } else {
            UMImage thumb = new UMImage(context, R.mipmap.icon);
            image.setThumb(thumb);
        }

        image.setDescription(getShareUrl()
                + "/invite/"
                + "?code=" + Uri.encode(user.getInvitationCode())
                + "&avatar=" + Uri.encode(user.getHeadPic())
                + "&nick=" + Uri.encode(user.getNickname()));
        return image;
    }

    // 优先使用站点地址，其次是保存的分享域名，最后是默认地址
    private String getShareUrl() {
        String url = Constants.SITE_URL;
        if (TextUtils.isEmpty(url)) {
            url = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        // An empty value from either source falls through, so the fallback host is returned when
        // both are null or empty.
        return TextUtils.isEmpty(url) ? "http://share.example" : url;
    }

    /**
     * Receives the binding result from a bus this dialog is registered on. Code "200" marks the
     * current user as bound, with a toast only when fromClass is TAOBAO; in that case getUser_2
     * must return a user. Any other code shows the failure dialog, again only for TAOBAO.
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        if ("200".equals(tbShouQuanResponse.code)) {
            if(tbShouQuanResponse.fromClass == TAOBAO){
                ToastFactory.showBindTBToast();
            }
            User user = ZalteriaApplication.getUser_2();
            user.setIsBindTB(1);
        } else {
            if(tbShouQuanResponse.fromClass == TAOBAO){
                BindTBAccountFailDialog failDialog = new BindTBAccountFailDialog(context, tbShouQuanResponse);
                failDialog.show();
            }
        }
    }

    /**
     * Unregisters from the UI bus at most once per registration; the data bus registration is left
     * for onStop to undo.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (uiBusRegistered) {
            BusProvider.getUiBusInstance().unregister(this);
            uiBusRegistered = false;
        }
    }
}
