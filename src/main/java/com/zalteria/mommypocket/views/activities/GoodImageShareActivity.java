/*
 * Displays a product sharing screen and turns the pictures the user selects into saved or shared
 * images. onCreate reads a GoodDTO from the intent. initGoodInfo then fills the title, prices,
 * coupon, QR code and copy button and requests the share text, initPic loads up to five pictures
 * with check boxes, and initShareMenu builds the share-target list and the loading dialog. A tap
 * on a share target records clickMenu, uploads a stat, copies the edit text, and then runs either
 * saveToPhoto or share. Both of those call getBitmaps, which snapshots the checked views into the
 * shared bitmaps list. The share text arrives later over the event bus in getPicShareTextResponse.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.views.adapters.ImageShareMenuItemAdapter;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowProperty;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowViewDrawable;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodImageShareActivity extends BaseActivity {
    HorizontalRecyclerView good_image_share_recycleView;
    EditText good_image_share_edit_et;

    /**
     * Each picture slot has a shown image, a _copy image loaded with the same URI, a frame whose
     * click toggles the slot's check box, and the check box that marks the slot for saving or
     * sharing.
     */
    SimpleDraweeView good_image_share_pic1;
    FrameLayout good_image_share_pic1_fl;
    SimpleDraweeView good_image_share_pic1_copy;
    CheckBox good_image_share_pic1_check;
    FrameLayout good_image_share_pic2_fl;
    SimpleDraweeView good_image_share_pic2_copy;
    SimpleDraweeView good_image_share_pic2;
    CheckBox good_image_share_pic2_check;
    FrameLayout good_image_share_pic3_fl;
    SimpleDraweeView good_image_share_pic3;
    SimpleDraweeView good_image_share_pic3_copy;
    CheckBox good_image_share_pic3_check;
    FrameLayout good_image_share_pic4_fl;
    SimpleDraweeView good_image_share_pic4_copy;
    SimpleDraweeView good_image_share_pic4;
    CheckBox good_image_share_pic4_check;
    FrameLayout good_image_share_pic5_fl;
    SimpleDraweeView good_image_share_pic5_copy;
    SimpleDraweeView good_image_share_pic5;
    CheckBox good_image_share_pic5_check;
    TextView good_image_share_title_tv;
    TextView good_image_share_original_price_tv;
    TextView good_image_share_coupon_tv;
    TextView good_image_share_price_tv;
    /**
     * Captured as a whole by getBitmaps when slot 1 is checked, so the first saved image is this
     * container rather than the pic1 image alone.
     */
    LinearLayout good_image_share_real_ll;
    TextView good_image_share_title_tv_copy;
    TextView good_image_share_original_price_tv_copy;
    TextView good_image_share_coupon_tv_copy;
    TextView good_image_share_price_tv_copy;
    ImageView good_image_share_qrcode;
    View good_image_share_line;
    ImageView good_image_share_copy_code;
    FrameLayout good_image_share_fl;
    LinearLayout good_image_share_ll;

    LinearLayout good_image_share_coupon_ll;
    LinearLayout good_image_share_coupon_ll_copy;
    TextView good_image_share_original_price_tip;
    TextView good_image_share_original_price_tip_copy;

    TextView comment_tag_name_tv;

    TextView comment_tag_name_copy_tv;
    ImageButton return_imgBtn;

    /**
     * Deserialized from the goodItem intent extra and patched in onCreate before any view is
     * filled from it.
     */
    GoodDTO goodItem;
    /**
     * The menuNum of the last tapped share target. The bind dialog callback and the UI runnable in
     * saveToPhoto read it later, so they use whatever value is current when they run.
     */
    String clickMenu;
    /**
     * Read from the intent, with 0 as the default. The value 53 switches the stat upload argument
     * from 1 to 20, and the value also selects the ad zone for the share text request.
     */
    int fromWhichCode;
    /**
     * Replaced with a fresh list by every getBitmaps call. share and the worker in saveToPhoto
     * read it afterwards, and that worker also records each entry's local path.
     */
    List<BitmapStore> bitmaps;
    /**
     * Created in initShareMenu. share, saveToPhoto and shareListener call it without a null check,
     * so they depend on onCreate having reached initShareMenu.
     */
    protected Dialog         loadingDialog;
    Handler handler = new Handler();
    /**
     * Measured height of good_image_share_fl, set by the runnable posted in onCreate once layout
     * has happened.
     */
    int viewHeight;
    ViewTreeObserver observer;
    /**
     * Every callback closes the loading dialog that share or saveToPhoto opened. Success goes on
     * to the share result dialog, while error and cancel show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(GoodImageShareActivity.this);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }
    };
    /**
     * Created in initGoodInfo from the user id. The same value is embedded in the QR code URL and
     * sent with every stat upload from this screen.
     */
    String shareId;

    /**
     * ButterKnife.bind must come first because every init method reads the bound fields. The
     * registration on both buses comes before initGoodInfo, so the subscriber methods are
     * registered by the time that method sends its share text request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_image_share);
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        // Any exception during setup, for example a missing goodItem extra, prints the trace and
        // finishes the activity instead of leaving a half-filled screen.
        try {
            android.content.Intent secondIntent = getIntent();
            goodItem = (GoodDTO) secondIntent.getSerializableExtra("goodItem");
            fromWhichCode = secondIntent.getIntExtra("fromWhichCode", 0);
            // An empty item_url falls back to articleUrl. articleUrl is dereferenced here, so a
            // null value throws and ends in the catch below.
            if (TextUtils.isEmpty(goodItem.item_url) && !goodItem.articleUrl.isEmpty()){
                goodItem.item_url = goodItem.articleUrl;
            }
            // A zero zk_final_price is replaced by zkFinalPrice, so the price code in initGoodInfo
            // only reads zk_final_price.
            if (goodItem.zk_final_price == 0){
                goodItem.zk_final_price = goodItem.zkFinalPrice;
            }
            // initShareMenu runs last, so the loading dialog does not exist yet while initGoodInfo
            // and initPic run; neither of those two uses it.
            initGoodInfo();
            initPic();
            initShareMenu();
            // Posting defers the read until the view has been laid out. Read directly in onCreate,
            // getMeasuredHeight would still return 0.
            good_image_share_fl.post(new Runnable() {
                @Override
                public void run() {
                    viewHeight=good_image_share_fl.getMeasuredHeight();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Closes a loading dialog that is still showing when the user returns to this screen, for
     * example after share has handed control to another app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Unregisters from the same two buses that onCreate registered with, so response events stop
     * reaching this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the plain and _copy views from goodItem, fires the share text request, wires the copy
     * button and draws the QR code. It needs the bound views and a non-null goodItem.
     */
    public void initGoodInfo(){
        Drawable drawable;
        // platform 2 selects the image_share_jingdong icon and 3 selects image_share_pinduoduo.
        // Any other value, including 0, falls back to image_share_taobao.
        if (goodItem.platform == 2) {
            drawable = ContextCompat.getDrawable(GoodImageShareActivity.this, R.drawable.image_share_jingdong);
        } else if (goodItem.platform == 3){
            drawable = ContextCompat.getDrawable(GoodImageShareActivity.this, R.drawable.image_share_pinduoduo);
        } else {
            drawable = ContextCompat.getDrawable(GoodImageShareActivity.this, R.drawable.image_share_taobao);
        }
        // ImageSpan draws the drawable inside its bounds, which start empty. Without this line the
        // icon would take no space and would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The seven placeholder characters are covered by the image span below, so the icon takes
        // their place and the title follows after one space.
        String content = "[start]";
        builder.append(content);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" " + goodItem.title);
        good_image_share_title_tv.setText(builder);
        good_image_share_title_tv_copy.setText(builder);
        // A positive coupon amount shows the struck-through original price, the coupon value and
        // the price after the coupon. For example, with zk_final_price 59.9 and denominations 10,
        // subtractNum gives 49.9 before moneyFormat2point formats it.
        if (goodItem.denominations > 0){
                String zk_final_price = "¥ " + StringFormatUtil.moneyFormat2point(goodItem.zk_final_price);
                good_image_share_original_price_tv.setText(zk_final_price);
                // setFlags replaces the whole flag set with the strike-through flag alone, which
                // clears anti-aliasing. The setAntiAlias(true) call two lines down restores it.
                good_image_share_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                good_image_share_original_price_tv.getPaint().setFakeBoldText(true);
                good_image_share_original_price_tv.getPaint().setAntiAlias(true);
                good_image_share_original_price_tv_copy.setText(zk_final_price);
                good_image_share_original_price_tv_copy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                good_image_share_original_price_tv_copy.getPaint().setFakeBoldText(true);
                good_image_share_original_price_tv_copy.getPaint().setAntiAlias(true);

                String denominations = StringFormatUtil.moneyFormat2point(goodItem.denominations) + "元";
                good_image_share_coupon_tv.setText(denominations);
                good_image_share_coupon_tv_copy.setText(denominations);

                String finalPrice = "¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodItem.zk_final_price,goodItem.denominations));
                good_image_share_price_tv.setText(finalPrice);
                good_image_share_price_tv_copy.setText(finalPrice);
            } else {
                String zk_final_price = "¥ " + StringFormatUtil.moneyFormat2point(goodItem.zk_final_price);
                good_image_share_original_price_tv.setText(zk_final_price);
                good_image_share_original_price_tv.setTextColor(Color.parseColor("#ffff7272"));
                good_image_share_original_price_tv.setTextSize(14);
                good_image_share_original_price_tv.getPaint().setFakeBoldText(true);
                good_image_share_original_price_tv_copy.setText(zk_final_price);
                good_image_share_original_price_tv_copy.setTextSize(14);
                good_image_share_original_price_tv_copy.setTextColor(Color.parseColor("#ffff7272"));
                good_image_share_original_price_tv_copy.getPaint().setFakeBoldText(true);
                good_image_share_coupon_ll.setVisibility(View.GONE);
                good_image_share_coupon_ll_copy.setVisibility(View.GONE);
                good_image_share_original_price_tip.setVisibility(View.GONE);
                good_image_share_original_price_tip_copy.setVisibility(View.GONE);
        }

        // The call returns nothing here. Its result is posted to the bus and handled by
        // getPicShareTextResponse, which fills the edit text.
        DataCenter
                .getTbkRestSource(ZalteriaApplication.getContext())
                .getPicShareText(goodItem.platform, goodItem.item_url, TaobaoAdZoneCode.getAdZone(fromWhichCode));
        good_image_share_edit_et.clearFocus();


        // Uploads a stat with channel 99, copies the edit text to the clipboard and stores any
        // extracted code under copy_code. The share-target click repeats these steps, using a
        // channel from getShareChannel instead of 99.
        good_image_share_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromWhichCode 53 sends 20 as the fourth upload argument, and every other value
                // sends 1.
                if (fromWhichCode == 53){
                    DataCenter
                            .getStatRestSource(ZalteriaApplication.getContext())
                            .uploadTaobaoShare((short) 99,shareId, goodItem.num_iid,20,goodItem.goodsSign);
                } else {
                    DataCenter
                            .getStatRestSource(ZalteriaApplication.getContext())
                            .uploadTaobaoShare((short) 99,shareId, goodItem.num_iid,1,goodItem.goodsSign);
                }
                clipboardManager.setText(good_image_share_edit_et.getText().toString());
                // getTaobaoCode returns null when nothing matches, and only a non-empty match
                // overwrites the stored copy_code value.
                String code = getTaobaoCode();
                if (!TextUtils.isEmpty(code)) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", code);
                }
                ToastFactory.showNormalToast("已复制");
            }
        });

        //卡片阴影
        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(0x0D000000)
                .setShadowRadius(ScreenCalcUtil.dip2px(this, 5))
                .setShadowSide(4096);
        final ShadowViewDrawable sd = new ShadowViewDrawable(sp, Color.WHITE, 0, 0);
        ViewCompat.setBackground(good_image_share_line, sd);
        ViewCompat.setLayerType(good_image_share_line, ViewCompat.LAYER_TYPE_SOFTWARE, null);

        String user = ZalteriaApplication.getUserId_2();
        shareId = BookMarkUtil.createShareId(user);
        // The data string has the form &user&shareId&id&sign. id is numIid, or num_iid when numIid
        // is 0, and a null goodsSign becomes empty. For user u1, shareId s1, numIid 0, num_iid 123
        // and no sign, it is &u1&s1&123&.
        String data = "&"+user + "&" + shareId + "&" + (goodItem.numIid==0 ? goodItem.num_iid : goodItem.numIid) + "&" + (goodItem.goodsSign==null ? "" : goodItem.goodsSign);
        // The data string is Base64 encoded before it goes into the query. The platform number is
        // appended, so the link carries the same platform value that chose the title icon.
        String url = ShareUtils.getShareUrl() + "/dayshare?temp=1&userChannelId=6&&data=" + Base64.encodeToString(data.getBytes(),true) + "&type=1&platform=" + goodItem.platform;
        // QR side length in dp, converted to pixels for both width and height. Only the device
        // matched by the getDem and getModel check gets 75 instead of 65.
        float width = 65;
        if(DeviceInfoUtil.getDem().equals("HUAWEI") && DeviceInfoUtil.getModel().equals("MHA-AL00")){
            width = 75;
        }
        Bitmap bitmap = ZXingUtils.createQRImage(url, ScreenCalcUtil.dip2px(this, width), ScreenCalcUtil.dip2px(this, width));
        good_image_share_qrcode.setImageBitmap(bitmap);

        // Only the first presale entry is shown, in both tag views. A null or empty list leaves
        // the tags as the layout defines them.
        if (goodItem.presaleDepositAndDiscountFee!=null && !goodItem.presaleDepositAndDiscountFee.isEmpty()){
            comment_tag_name_tv.setVisibility(View.VISIBLE);
            comment_tag_name_copy_tv.setVisibility(View.VISIBLE);
            comment_tag_name_tv.setText(goodItem.presaleDepositAndDiscountFee.get(0));
            comment_tag_name_copy_tv.setText(goodItem.presaleDepositAndDiscountFee.get(0));
        }
    }

    /**
     * The three arrays are parallel, with one entry per share target. The keys pic, wechat,
     * wxcircle, qq, qzone and sina are the values later compared in the click listener, in share
     * and in getShareChannel.
     */
    public void initShareMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(linearLayoutManager);
        good_image_share_recycleView.addItemDecoration(new SpacesItemDecoration(this));
        MenuDTO[] menuArray = MenuDTO.buildMenuArray(
                new String[]{"pic", "wechat","wxcircle", "qq", "qzone", "sina"},
                new int[]{R.drawable.save_to_photo, R.drawable.share_wechat,R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"});
        ImageShareMenuItemAdapter shareMenuItemAdapter = new ImageShareMenuItemAdapter(this, menuArray);
        good_image_share_recycleView.setAdapter(shareMenuItemAdapter);
        shareMenuItemAdapter.setOnItemClickListener(new SharetemClickListener());
        // The loading dialog is created here, so initShareMenu must run before any share or save
        // can start.
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }
    /**
     * Slot 1 always shows goodItem.pic and starts checked, while slots 2 to 5 take small_pic_arr
     * entries 0 to 3 in order. It also wires the frame toggles and the back button.
     */
    public void initPic(){
        good_image_share_pic1_check.setChecked(true);
        // A missing pic becomes an empty string, so Uri.parse always receives a non-null argument.
        String pic = !TextUtils.isEmpty(goodItem.pic) ? goodItem.pic : "";
        good_image_share_pic1.setImageURI(Uri.parse(pic));
        good_image_share_pic1_copy.setImageURI(Uri.parse(pic));
        // With no small pictures, the four extra frames are GONE. In the sized cases below, unused
        // frames are INVISIBLE and keep their space in the row. For example, with 2 pictures slots
        // 2 and 3 are filled and slots 4 and 5 are invisible.
        if(goodItem.small_pic_arr==null || goodItem.small_pic_arr.isEmpty()){
            good_image_share_pic2_fl.setVisibility(View.GONE);
            good_image_share_pic3_fl.setVisibility(View.GONE);
            good_image_share_pic4_fl.setVisibility(View.GONE);
            good_image_share_pic5_fl.setVisibility(View.GONE);
        }else{
            switch(goodItem.small_pic_arr.size()){
                case 1:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic4_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic4_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);

                    break;
                case 3:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic4.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic4_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);

                    break;
                // Four or more pictures fill all four slots, and entries beyond index 3 are not
                // shown.
                default:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic4.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic4_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic5.setImageURI(Uri.parse(goodItem.small_pic_arr.get(3)));
                    good_image_share_pic5_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(3)));
                    break;
            }
        }
        // A tap anywhere on a frame toggles its check box, and that check box state is what
        // getBitmaps and the click listener read.
        good_image_share_pic1_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good_image_share_pic1_check.setChecked(!good_image_share_pic1_check.isChecked());
            }
        });
        good_image_share_pic2_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good_image_share_pic2_check.setChecked(!good_image_share_pic2_check.isChecked());
            }
        });
        good_image_share_pic3_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good_image_share_pic3_check.setChecked(!good_image_share_pic3_check.isChecked());
            }
        });
        good_image_share_pic4_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good_image_share_pic4_check.setChecked(!good_image_share_pic4_check.isChecked());
            }
        });
        good_image_share_pic5_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good_image_share_pic5_check.setChecked(!good_image_share_pic5_check.isChecked());
            }
        });
        return_imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
    /**
     * Returns the first substring of the edit text that matches the stored pattern, or the
     * built-in pattern when the stored value is null or empty. Returns null when nothing matches.
     */
    public String getTaobaoCode() {
        String taobaoCodeRegular = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "taobao_code_regular");
        // built-in pattern, used when no pattern has been stored
        String code = "(?!.*MMSJ1Qqg6l0)(?!＄m[0-9a-zA-Z]{8,16}w￥)"
                + "(\\u00A9|\\u00AE|[\\u2000-\\u3300]|\\uD83C[\\uD000-\\uDFFF]|"
                + "\\uD83D[\\uD000-\\uDFFF]|\\uD83E[\\uD000-\\uDFFF]|[^\\x21-\\x7e\\s]|\\$|\\()"
                + "(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00A9|\\u00AE|[\\u2000-\\u3300]|\\uD83C"
                + "[\\uD000-\\uDFFF]|\\uD83D[\\uD000-\\uDFFF]|\\uD83E[\\uD000-\\uDFFF]|"
                + "[^\\x21-\\x7e\\s]|\\$|\\))"
                + "|https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html"
                + "{0,1}\\?.*id=[0-9]{8,16}|https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}" + "" +
                ".html|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html|" + ""
                + "(https{0,1}:\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";

        String taobaoTokenRegex = TextUtils.isEmpty(taobaoCodeRegular) ? code : taobaoCodeRegular;
        // The pattern is compiled on every call, so a newly stored pattern takes effect on the
        // next copy or share tap.
        Pattern pattern = Pattern.compile(taobaoTokenRegex);
        Matcher matcher = pattern.matcher(good_image_share_edit_et.getText().toString());
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }
    /**
     * Maps a share key to its stat channel: pic 100, wechat 101, wxcircle 102, qq 103, qzone 104,
     * sina 105. Any other key, including null, gives 0.
     */
    public Short getShareChannel(String clickMenu){
        if ("pic".equals(clickMenu))
            return 100;
        else if ("wechat".equals(clickMenu))
            return 101;
        else if ("wxcircle".equals(clickMenu))
            return 102;
        else if ("qq".equals(clickMenu))
            return 103;
        else if ("qzone".equals(clickMenu))
            return 104;
        else if ("sina".equals(clickMenu))
            return 105;
        else
            return 0;
    }
    /**
     * Handles a tap on a share target. It checks that a picture is selected, uploads the stat and
     * copies the text, then saves or shares, possibly only after the bind dialog closes.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener{
        @Override
        public void onItemClick(View view, Object menuItem) {
            // At least one of the five check boxes must be checked. Otherwise a toast is shown and
            // nothing is uploaded or copied.
            if (!good_image_share_pic1_check.isChecked()
                    &&!good_image_share_pic2_check.isChecked()
                    &&!good_image_share_pic3_check.isChecked()
                    &&!good_image_share_pic4_check.isChecked()
                    &&!good_image_share_pic5_check.isChecked()){
                ToastFactory.showNormalToast("请选择图片");
                return;
            }
            MenuDTO menu = (MenuDTO) menuItem;
            // Stored in the field because the dialog callback and saveToPhoto read clickMenu later
            // instead of taking it as an argument.
            clickMenu = menu.menuNum;
            // Same split as the copy button: 53 sends 20 and any other fromWhichCode sends 1,
            // while the channel comes from getShareChannel.
            if (fromWhichCode == 53){
                DataCenter
                        .getStatRestSource(ZalteriaApplication.getContext())
                        .uploadTaobaoShare(getShareChannel(clickMenu),shareId, goodItem.num_iid,20,goodItem.goodsSign);
            } else {
                DataCenter
                        .getStatRestSource(ZalteriaApplication.getContext())
                        .uploadTaobaoShare(getShareChannel(clickMenu),shareId, goodItem.num_iid,1,goodItem.goodsSign);
            }
            //复制商品标题淘口令 点击图片分享
            clipboardManager.setText(good_image_share_edit_et.getText().toString());
            String code = getTaobaoCode();
            if (!TextUtils.isEmpty(code)) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", code);
            }

            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            // The bind dialog appears only for a stored user with an empty relation id and
            // isToTaobaoShouquan equal to 1. In that case the save or share waits for the dialog's
            // close callback; every other case continues at once.
            if (user != null && TextUtils.isEmpty(user.getRelationId()) && user.getIsToTaobaoShouquan() == 1){
                BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(GoodImageShareActivity.this, 4);
                bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        if(clickMenu.equals("pic")){
                            // Saving needs storage permission. When the permission is refused,
                            // nothing further happens.
                            requestStorePermission(new PermissionListener() {
                                @Override
                                public void isAgree(boolean isAgree) {
                                    if(isAgree){
                                        saveToPhoto(true);
                                    }
                                }
                            });
                        }else{
                            share(clickMenu);
                        }
                    }
                });
                bindTBAccountDialog.show();
            }else{
                if(clickMenu.equals("pic")){
                    requestStorePermission(new PermissionListener() {
                        @Override
                        public void isAgree(boolean isAgree) {
                            if(isAgree){
                                saveToPhoto(true);
                            }
                        }
                    });
                }else{
                    share(clickMenu);
                }
            }
        }
    }
    /**
     * qq and qzone shares go through saveToPhoto(false), which writes PNG files and shares a local
     * path. Other targets share the first captured bitmap directly.
     */
    private void share(String clickMenu){
        // The dialog is shown before branching, and shareListener or saveToPhoto closes it later.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        if (clickMenu.equals("qq") || clickMenu.equals("qzone")){
            requestStorePermission(new PermissionListener() {
                @Override
                public void isAgree(boolean isAgree) {
                    if(isAgree){
                        saveToPhoto(false);
                    }
                }
            });
       }else{
            getBitmaps();
            // Only the first bitmap is shared. For example, with slots 2 and 4 checked, bitmaps
            // holds slot 2 then slot 4, and only slot 2's image goes to the platform.
            if(bitmaps!=null && !bitmaps.isEmpty()){
                List<String> imgs = new ArrayList();
                for(int i = 0;i<bitmaps.size();i++){
                    imgs.add(bitmaps.get(i).url);
                }

                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImage(clickMenu,bitmaps.get(0).bitmap);
                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                platform.setPlatformActionListener(shareListener);
                platform.share(shareParams);
            }
       }
    }
    /**
     * Gives every share item 15dp on the right. The left gap is 24dp for the first item, 6dp for
     * the second and 15dp for the rest; offsets are set in pixels through dip2px.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        Context context;


        public SpacesItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.right = ScreenCalcUtil.dip2px(context, 15);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenCalcUtil.dip2px(context, 24);
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.left = ScreenCalcUtil.dip2px(context, 6);
            }else{
                outRect.left = ScreenCalcUtil.dip2px(context, 15);
            }
        }
    }
    /**
     * On API 24 and above, it installs a VM policy built with no detections, replacing the current
     * one, so file-URI exposure is no longer detected.
     */
    private static void fixShareFileOnN() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

        }

    }
    /**
     * Subscriber for the share text request from initGoodInfo. It fills the edit text with
     * shareText when present, or with goodItem.item_url when shareText is missing or empty. A
     * parse error is printed and leaves the text unchanged.
     */
    @Subscribe
    public void getPicShareTextResponse(TbkRestResponse.GetPicShareTextResponse response){
        try{
            String js = "";
            if (response.data.has("shareText")){
                js = response.data.get("shareText").getAsString();
            }
            if (!TextUtils.isEmpty(js)){
                // Turns each literal four-character backslash-r backslash-n sequence into a real
                // CR LF line break.
                js = js.replace("\\r\\n","\r\n");
            }
            good_image_share_edit_et.setText(TextUtils.isEmpty(js) ? goodItem.item_url : js);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refilled by each saveToPhoto run with one File per captured bitmap, in the same order as
     * bitmaps.
     */
    private List<File> files = new ArrayList<>();
    /**
     * The bitmaps are captured first, on the calling UI thread, because they are read from views.
     * The PNG writes then run on a worker thread into Pictures/zalteria under external storage, and
     * the result is posted back to the UI thread. Failures are logged, close the loading dialog
     * and show a toast.
     */
    public void saveToPhoto(final boolean onlySave){
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        getBitmaps();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Files go to a zalteria folder under the external Pictures directory, which
                    // is created if absent.
                    String filePath = Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File appDir1 = new File(filePath);
                    if (!appDir1.exists()) {
                        appDir1.mkdirs();
                    }
                    // The directory itself is scanned, and when the scan finishes, two new-picture
                    // broadcasts are sent with the scanned URI.
                    MediaScannerConnection.scanFile(GoodImageShareActivity.this,
                            new String[]{appDir1.getAbsolutePath()}, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    sendBroadcast(new Intent(Camera.ACTION_NEW_PICTURE, uri));
                                    sendBroadcast(new Intent("com.android.activity_capure" +
                                            ".NEW_PICTURE", uri));
                                }
                            });
                    // Cleared before the loop, so files lists only this run's output.
                    files.clear();
                    for(BitmapStore bitmapStore:bitmaps){
                        // The name is the MD5 of the picture URL, so saving the same picture again
                        // overwrites its earlier file. Slot 1 is named from goodItem.pic even
                        // though its bitmap is the whole card.
                        String fileName=filePath+File.separator+ MD5.MD5Encode(bitmapStore.url)+".png";

                        // The finally block closes the stream even when compress or flush throws.
                        // The exception still reaches the outer catch.
                        FileOutputStream fout = new FileOutputStream(fileName);
                        try {
                            // PNG is lossless, so compress ignores the quality value 100.
                            bitmapStore.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                            fout.flush();
                        } finally {
                            fout.close();
                        }

                        File file = new File(fileName);
                        // Each written file gets its own media scanner broadcast, in addition to
                        // the directory scan above.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        files.add(file);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        // The path recorded here is what the qq and qzone branch below shares.
                        bitmapStore.setLoacalPath(fileName);

                    }
                    // UI work goes back to the main thread. Save-only shows the saved toast.
                    // Otherwise, the first bitmap's local file is shared to the platform named by
                    // clickMenu as it is at this moment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if(onlySave) {
                                ToastFactory.showNormalToast("已保存到本地相册");
                            }else{
                                Platform.ShareParams shareParams = ShareUtils
                                        .getShareParamsForImageLocalQQAndQQZone(clickMenu,
                                                bitmaps.get(0).imagePath);
                                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                                platform.setPlatformActionListener(shareListener);
                                platform.share(shareParams);
                            }
                        }
                    });

                }catch(Exception e){
                    LogUtil.e(e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            ToastFactory.showNormalToast(onlySave ? "保存失败啦" : "分享失败啦");
                        }
                    });
                }
            }
        });

    }
    /**
     * Builds a new bitmaps list from the checked slots in order 1 to 5. It renders views, so it
     * runs on the UI thread before saveToPhoto hands off to its worker.
     */
    public void getBitmaps(){
         bitmaps = new ArrayList<>();
        if(good_image_share_pic1_check.isChecked()){
            // Each capture enables the drawing cache, builds it, copies the cached bitmap and then
            // disables the cache. The copy matters because disabling the cache discards the cached
            // bitmap.
            good_image_share_real_ll.setDrawingCacheEnabled(true);
            good_image_share_real_ll.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_real_ll.getDrawingCache()),goodItem.pic));
            good_image_share_real_ll.setDrawingCacheEnabled(false);
        }
        if(good_image_share_pic2_check.isChecked()){
            good_image_share_pic2_copy.setDrawingCacheEnabled(true);
            good_image_share_pic2_copy.buildDrawingCache();
            // Slot n pairs its bitmap with small_pic_arr entry n minus 2, the same index initPic
            // loaded into that slot. The URL later names the saved file.
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic2_copy.getDrawingCache()),goodItem.small_pic_arr.get(0)));
            good_image_share_pic2_copy.setDrawingCacheEnabled(false);
        }
        if(good_image_share_pic3_check.isChecked()){
            good_image_share_pic3_copy.setDrawingCacheEnabled(true);
            good_image_share_pic3_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic3_copy.getDrawingCache()),goodItem.small_pic_arr.get(1)));
            good_image_share_pic3_copy.setDrawingCacheEnabled(false);
        }
        if(good_image_share_pic4_check.isChecked()){
            good_image_share_pic4_copy.setDrawingCacheEnabled(true);
            good_image_share_pic4_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic4_copy.getDrawingCache()),goodItem.small_pic_arr.get(2)));
            good_image_share_pic4_copy.setDrawingCacheEnabled(false);
        }
        if(good_image_share_pic5_check.isChecked()){
            good_image_share_pic5_copy.setDrawingCacheEnabled(true);
            good_image_share_pic5_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic5_copy.getDrawingCache()),goodItem.small_pic_arr.get(3)));
            good_image_share_pic5_copy.setDrawingCacheEnabled(false);
        }
    }
    /**
     * Holds one captured image: the bitmap, the URL that names its file, and the local file path
     * once saveToPhoto has written it.
     */
    public static class BitmapStore{
        public Bitmap bitmap;
        public String url;
        public String imagePath;
        public BitmapStore(Bitmap bitmap,String url){
            this.bitmap = bitmap;
            this.url = url;
        }
        public void setLoacalPath(String imagePath){
            this.imagePath = imagePath;
        }
    }

    /**
     * Subscriber for the account-binding result. Code 200 clears isToTaobaoShouquan on the
     * application user and shows the bind toast only when fromClass is 4. Any other code shows the
     * failure dialog, also only when fromClass is 4.
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        if ("200".equals(response.code)) {
            if (response.fromClass == 4) {
                ToastFactory.showBindTBToast();
            }
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
        }else {
            if (response.fromClass == 4) {
                BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(GoodImageShareActivity.this, response);
                bindTBAccountFailDialog.show();
            }
        }
    }
}
