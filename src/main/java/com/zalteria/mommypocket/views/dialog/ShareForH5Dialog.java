/*
 * Shares content described by a JSON object. The constructor copies the object's entries plus the
 * type into map, and onCreate fetches promo info in the background and builds the grid menu. A
 * tapped item dismisses the dialog and shares through the matching platform. The same map serves
 * as the request parameters for the promo lookup and as the source of link, title, image and text
 * for the share.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;
import java.util.Map;

public class ShareForH5Dialog extends ShareBaseDialog{

    private Map<String, Object> map;
    private OnItemClickLicener onItemClickLicener;
    private AppShareInfoDTO shareInfoDTO;

    /**
     * fromWhichCode is fixed at 0. Entries are copied into a new HashMap, so later changes to map
     * leave jsonObject untouched, and "type" overwrites any JSON key of that name.
     */
    public ShareForH5Dialog(Activity activity, JSONObject jsonObject, int type) {
        super(activity, R.style.dialog,0,type);
        this.context = activity;
        this.jsonObject = jsonObject;

        map = new HashMap<>();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        map.put("type",type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The network call runs off the main thread. Only a response with code 200 reaches
        // setShareWebView; with any other code, isHavePicShow is never called for the panel.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse appShareInfoH5 = DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                        .getAppShareInfoH5(map);
                if (appShareInfoH5.code == 200) {
                    shareInfoDTO = appShareInfoH5.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });

        // Runs right away without waiting for the fetch, so the menu can appear before the promo
        // picture.
        initView();

        // Registered here and unregistered in onStop, so the bus delivers only between onCreate
        // and onStop.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }

    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            // Stores the key so that getShareChannel in the base class can read it; the external
            // listener is told before sharing starts.
            clickMenu = menuDTO.menuNum;
            if (onItemClickLicener != null) {
                onItemClickLicener.ItemClick(view);
            }
            share(clickMenu);
        }
    }

    /**
     * Dismisses first, then picks one share form by priority. A link gives a URL share with title,
     * description and image; otherwise an image gives an image share; otherwise text is shared.
     * With none of them, a toast reports that there is nothing to share. Each map value is cast to
     * String, so a non-String value under these keys throws ClassCastException.
     */
    public void share(String key) {
        dismiss();

        String shareLink = (String) map.get("shareLink");
        String shareTitle = (String) map.get("shareTitle");
        String shareDescription = (String) map.get("shareDescription");
        String shareImg = (String) map.get("shareImg");
        String shareText = (String) map.get("shareText");

        // The platform is resolved from the menu key and receives shareListener before share is
        // called, so its results come back to this dialog.
        Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(key));
        platform.setPlatformActionListener(shareListener);
        if (!TextUtils.isEmpty(shareLink)) {
            shareParams = ShareUtils.getShareParamsForURL(key, shareTitle,
                    shareDescription, shareLink, shareImg);
            platform.share(shareParams);
        } else if (!TextUtils.isEmpty(shareImg)) {
            shareParams = ShareUtils.getShareParamsForImage(key, shareDescription, shareImg);
            platform.share(shareParams);
        } else if (!TextUtils.isEmpty(shareText)) {
            shareParams = ShareUtils.getShareParamsForText(shareText);
            platform.share(shareParams);
        }else {
            ToastFactory.showNormalToast("没有要分享的内容");
        }
    }

    /**
     * Platform callbacks: success opens a follow-up dialog through PopShowUtil, while error and
     * cancel each show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
            PopShowUtil.showShareSingPicDialog(context);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    public interface OnItemClickLicener{
        void ItemClick(View view);
    }

}
