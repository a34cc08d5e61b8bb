/*
 * Provides a bottom-anchored share sheet for dialogs that let the user pick a share channel.
 * onCreate inflates the layout, binds views, fetches the data sources and turns the parallel menu
 * arrays into ShareMenuDTO entries. A subclass then calls initView, which orders those entries by
 * a stored comma-separated id list and hands them to the adapter. setShareWebView loads an
 * optional promo picture, slides the panel in and records an impression, and getShareChannel
 * converts the clicked key into a channel code. clickMenu, dialogParams and the id fields are
 * shared state that subclasses fill before these calls.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ShareBaseDialog extends BaseDialog {

    /**
     * Filled by ButterKnife.bind in onCreate; it is package-private so the generated binder can
     * assign it.
     */
    RecyclerView share_popWidow_recyclerView;

    /**
     * Item kind codes passed as shareType. setShareWebView uses them to choose which id fields go
     * into dialogParams, and codes 8 and 9 copy every entry of jsonObject instead.
     */
    public static final int WEN_ZHANG = 1;
    public static final int SHANG_PIN = 2;
    public static final int QING_DAN = 3;
    public static final int SHOU_CANG_JIA = 4;
    public static final int TA_REN_XIN_XI = 5;
    public static final int LAI_YUAN = 6;
    public static final int SHARE_TYPE_H5 = 8;
    public static final int SHARE_TYPE_DEEP_LINK = 9;

    //文章相关
    public String markId;
    public String articleId;
    //商品相关
    public String numIid;
    public String goodsSign;
    //清单
    public String qingdanId;
    //收藏夹
    public String categoryId;
    public String userId;
    //他人信息
    public String otherUserId;
    //来源
    public String sourceId;
    //H5分享
    public JSONObject jsonObject;

    /**
     * Passed to DeepLinkUtil.openDeepLink when the promo picture is tapped.
     */
    private int fromWhichCode;
    /**
     * Menu key of the last tapped item; subclasses set it before getShareChannel reads it.
     */
    protected String clickMenu;
    private int screenWidth;
    /**
     * Created with the constructing thread's Looper, so the delayed entrance animation is posted
     * to that thread.
     */
    private Handler handler = new Handler();
    protected Activity context;
    protected StatRestSource statRestSource;
    protected UserDbSource userDbSource;
    protected UserRestSource userRestSource;
    private int shareType;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * Activity is later used for runOnUiThread and the layout managers.
     */
    public ShareBaseDialog(Context context, int themeResId,int fromWhichCode,int shareType) {
        super(context, themeResId);
        this.context = (Activity) context;
        this.fromWhichCode = fromWhichCode;
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
        this.shareType = shareType;
    }

    private OnDismissListenerMy dismissListenerMy;
    public void setDismissListenerMy(OnDismissListenerMy dismissListenerMy) {
        this.dismissListenerMy = dismissListenerMy;
    }

    /**
     * Filled in onCreate with one entry per index of the parallel arrays below, and searched by
     * initView.
     */
    private List<ShareMenuDTO> shareMenuDTOList = new ArrayList<>();

    protected Platform.ShareParams shareParams;
    protected MenuDTO[] menuDTOs;
    protected ShareMenuItemAdapterNew shareMenuItemAdapter;
    LinearLayout share_new_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, otherwise the required views are not
        // yet in the hierarchy and binding fails.
        setContentView(R.layout.dialog_mark_content_menu_share);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // BOTTOM gravity with full width and wrapped height turns the dialog into a sheet along
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        // Runs after the field initializers, so the four arrays are already set. All four must
        // keep the same length, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idArr.length; i++) {
            ShareMenuDTO shareMenuDTO = new ShareMenuDTO();
            shareMenuDTO.id = idArr[i];
            shareMenuDTO.key = keyArr[i];
            shareMenuDTO.resId = resIdArr[i];
            shareMenuDTO.name = nameArr[i];
            shareMenuDTOList.add(shareMenuDTO);
        }
    }

    /**
     * Parallel arrays where index i of each describes one menu entry; for example, index 1 is id
     * 1, key wechat, its icon and its label. Id 10 is the poster entry.
     */
    int[] idArr = {10, 1, 2, 3, 4, 5};
    String[] keyArr = {"pic", "wechat", "wxcircle", "qq", "qzone", "sina"};

    int[] resIdArr = {R.drawable.share_pic, R.drawable.share_wechat_1, R.drawable.share_wxcircle_1,
            R.drawable.share_qq_1, R.drawable.share_qzone_1, R.drawable.share_sina_1};
    String[] nameArr = {"分享海报", "微信", "朋友圈", "QQ", "QQ空间", "微博"};

    /**
     * Output buffers for initView, grown by one element per matched id. They are never reset, so a
     * second initView call appends to the first call's result.
     */
    String[] keyArrTemp = {};
    int[] resIdArrTemp = {};
    String[] nameArrTemp = {};

    /**
     * Reads the saved order under share_menue_btn_order and, for each id, appends the matching
     * entry's key, icon and name; ids without a match are dropped. isSenior selects a horizontal
     * list that keeps the poster entry, and otherwise a five-column grid without it. Any failure,
     * such as an empty or non-numeric id, is caught and printed, and the adapter is then left
     * unset.
     */
    protected void initView(boolean isSenior, ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener itemClickListener) {
        try {
            String string = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "share_menue_btn_order");
            if (isSenior) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                share_popWidow_recyclerView.setLayoutManager(layoutManager);

                // Trace for "1,10,2": ids 1, 10 and 2 match in turn, so the arrays become wechat,
                // pic, wxcircle.
                String[] split = string.split(",");
                for (int i = 0; i < split.length; i++) {
                    int menuId = Integer.parseInt(split[i]);
                    for (int j = 0; j < shareMenuDTOList.size(); j++) {
                        ShareMenuDTO shareMenuDTO = shareMenuDTOList.get(j);
                        if (menuId == shareMenuDTO.id) {
                            keyArrTemp = Arrays.copyOf(keyArrTemp, keyArrTemp.length + 1);
                            keyArrTemp[keyArrTemp.length - 1] = shareMenuDTO.key;
                            resIdArrTemp = Arrays.copyOf(resIdArrTemp, resIdArrTemp.length + 1);
                            resIdArrTemp[resIdArrTemp.length - 1] = shareMenuDTO.resId;
                            nameArrTemp = Arrays.copyOf(nameArrTemp, nameArrTemp.length + 1);
                            nameArrTemp[nameArrTemp.length - 1] = shareMenuDTO.name;
                            // break stops at the first match, but an id repeated in the stored
                            // string is still added once per occurrence.
                            break;
                        }
                    }
                }

                menuDTOs = MenuDTO.buildMenuArray(keyArrTemp, resIdArrTemp, nameArrTemp);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                share_popWidow_recyclerView.setLayoutManager(gridLayoutManager);

                // The same trace for "1,10,2" yields only wechat, wxcircle, because id 10 never
                // reaches the match check.
                String[] split = string.split(",");
                for (int i = 0; i < split.length; i++) {
                    int menuId = Integer.parseInt(split[i]);
                    for (int j = 0; j < shareMenuDTOList.size(); j++) {
                        ShareMenuDTO shareMenuDTO = shareMenuDTOList.get(j);
                        // the poster entry is left out of the grid layout
                        if (menuId == 10) continue;
                        if (menuId == shareMenuDTO.id) {
                            keyArrTemp = Arrays.copyOf(keyArrTemp, keyArrTemp.length + 1);
                            keyArrTemp[keyArrTemp.length - 1] = shareMenuDTO.key;
                            resIdArrTemp = Arrays.copyOf(resIdArrTemp, resIdArrTemp.length + 1);
                            resIdArrTemp[resIdArrTemp.length - 1] = shareMenuDTO.resId;
                            nameArrTemp = Arrays.copyOf(nameArrTemp, nameArrTemp.length + 1);
                            nameArrTemp[nameArrTemp.length - 1] = shareMenuDTO.name;
                            break;
                        }
                    }
                }

                menuDTOs = MenuDTO.buildMenuArray(keyArrTemp, resIdArrTemp, nameArrTemp);
            }

            shareMenuItemAdapter = new ShareMenuItemAdapterNew(context, menuDTOs, isSenior);
            shareMenuItemAdapter.setOnItemClickListener(itemClickListener);
            share_popWidow_recyclerView.setAdapter(shareMenuItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a 200 ms delay, slides share_new_ll up from offset f to its resting place while fading
     * from 0.8 to full alpha over 400 ms. The dismiss listener is set inside the same runnable, so
     * dismissListenerMy and the hide animation apply only to dismissals after this runs.
     */
    private void isHavePicShow(final float f) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(share_new_ll, "translationY",
                        f, 0), ObjectAnimator.ofFloat(share_new_ll, "alpha", 0.8F, 1));
                set.setDuration(400);
                set.start();

                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListenerMy != null) {
                            dismissListenerMy.onDismiss();
                        }
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.smart_dialog_hide_anim);
                        share_new_ll.startAnimation(animation);
                    }
                });
            }
        }, 200);
    }

    SimpleDraweeView share_sdv;

    /**
     * Callers may be on a background thread, so all view work is posted to the Activity's UI
     * thread. With a picture URL, the picture's width/height ratio sizes share_sdv, and the slide
     * starts once the image is set. With no URL, or with a null DTO, the picture is hidden and the
     * panel slides in from 110 dp.
     */
    protected void setShareWebView(final AppShareInfoDTO shareInfoDTO) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareInfoDTO != null) {
                    if (!TextUtils.isEmpty(shareInfoDTO.sharePopContentPic)) {
                        // The float casts keep the fraction, since integer division would give 1
                        // here. For example, a 750×500 picture gives ratio 1.5; with screenWidth
                        // 1080, swHeight is 720, and the panel starts 720 plus the pixel value of
                        // 110 dp below its place.
                        float picRatio = (float) shareInfoDTO.sharePopContentPicWidth / (float) shareInfoDTO.sharePopContentPicHeight;
                        final float swHeight = screenWidth / picRatio;
                        share_sdv.setAspectRatio(picRatio);
                        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                        draweeControllerBuilder.setUri(Uri.parse(shareInfoDTO.sharePopContentPic));//设置uri
                        draweeControllerBuilder.setAutoPlayAnimations(true);
                        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                super.onFinalImageSet(id, imageInfo, anim);
                                // The entrance animation waits for the final image, so the panel
                                // slides in only after the picture is set.
                                isHavePicShow(swHeight + ScreenCalcUtil.dip2px(context, (float) 110));
                            }
                        };
                        draweeControllerBuilder.setControllerListener(listener);//设置图片加载的监听事件
                        share_sdv.setController(draweeControllerBuilder.build());
                        share_sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the picture opens its Android URL as a deep link tagged
                                // with this dialog's fromWhichCode.
                                DeepLinkUtil.openDeepLink(shareInfoDTO.sharePopContentClickAndroidUrl, fromWhichCode, null, null);
                            }
                        });
                    } else {
                        share_popWidow_recyclerView.setBackgroundResource(R.drawable.share_dialog_webview_bg);
                        share_sdv.setVisibility(View.GONE);
                        isHavePicShow(ScreenCalcUtil.dip2px(context, (float)110));
                    }


                    // Impression parameters are added only when the DTO is non-null, and shareType
                    // decides which id fields join them.
                    dialogParams.put("shareType",shareType);
                    if (shareType == WEN_ZHANG) {
                        dialogParams.put("markId",markId);
                        // Empty or null ids are removed right after insertion so they are not
                        // reported. The other branches put their values even when they are null.
                        if (TextUtils.isEmpty(markId)) dialogParams.remove("markId");
                        dialogParams.put("articleId",articleId);
                        if (TextUtils.isEmpty(articleId)) dialogParams.remove("articleId");
                    } else if (shareType == SHANG_PIN) {
                        dialogParams.put("numIid",numIid);
                        dialogParams.put("goodsSign",goodsSign);
                    } else if (shareType == QING_DAN) {
                        dialogParams.put("qingdanId",qingdanId);
                    } else if (shareType == SHOU_CANG_JIA) {
                        dialogParams.put("categoryId",categoryId);
                        dialogParams.put("userId",userId);
                    } else if (shareType == TA_REN_XIN_XI) {
                        dialogParams.put("otherUserId",otherUserId);
                    } else if (shareType == LAI_YUAN) {
                        dialogParams.put("sourceId",sourceId);
                    } else if (shareType == SHARE_TYPE_H5 || shareType == SHARE_TYPE_DEEP_LINK) {
                        dialogParams.putAll(jsonObject);
                    }

                    // Recorded only on this non-null path; the null-DTO branch below shows the
                    // panel without reporting an impression.
                    uploadDialogImpressionStat(14);

                } else {
                    share_popWidow_recyclerView.setBackgroundResource(R.drawable.share_dialog_webview_bg);
                    share_sdv.setVisibility(View.GONE);
                    isHavePicShow(ScreenCalcUtil.dip2px(context, (float)110));
                }
            }
        });
    }

    /**
     * Maps clickMenu to a channel code and records sharePath: wechat 1, wxcircle 2, qq 3, qzone 4,
     * sina 5, and pic 9 with sharePath 10. kindle gives 7 with no sharePath. Any other or null key
     * returns 0 and adds nothing, yet the click stat is still uploaded. The short is autoboxed
     * into the Short return type.
     */
    protected Short getShareChannel() {
        short type = 0;
        if ("wechat".equals(clickMenu)) {
            type = 1;
            dialogParams.put("sharePath",1);
        } else if ("wxcircle".equals(clickMenu)) {
            type = 2;
            dialogParams.put("sharePath",2);
        } else if ("qq".equals(clickMenu)) {
            type = 3;
            dialogParams.put("sharePath",3);
        } else if ("qzone".equals(clickMenu)) {
            type = 4;
            dialogParams.put("sharePath",4);
        } else if ("sina".equals(clickMenu)) {
            type = 5;
            dialogParams.put("sharePath",5);
        } else if ("kindle".equals(clickMenu)) {
            type = 7;
        } else if ("pic".equals(clickMenu)) {
            type = 9;
            dialogParams.put("sharePath",10);
        }

        uploadDialogClickStat(14);

        return type;
    }

    /**
     * One menu entry built from the parallel arrays; id is the value matched against the stored
     * order.
     */
    class ShareMenuDTO{
        int resId;
        int id;
        String key;
        String name;
    }

    /**
     * Notified from the dialog's dismiss listener once isHavePicShow has installed it.
     */
    public interface OnDismissListenerMy{
        void onDismiss();
    }

}
