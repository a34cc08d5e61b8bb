/*
 * Shows a list of nearby takeaway shops. It asks for fine location permission, reads the last
 * known network location and has the presenter load shops for those coordinates. The adapter list
 * always starts with two placeholder rows, and the second one carries the location-open and
 * no-data flags that the permission, location and load results update. Results from the presenter
 * are appended on the UI thread, and a Handler turns delayed messages into impression uploads or
 * the error layout. A tapped shop is turned into a link by the presenter, and getClickData opens
 * it as a deep link if a certain app package is installed, otherwise as a WeChat mini program.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.model.rest.bean.GenerateLinkForPoiDTO;
import com.zalteria.model.rest.bean.WaiMaiListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.presenters.WaiMaiPresenter;
import com.zalteria.mommypocket.views.adapters.WaiMaiAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.MyLinearLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.iviews.WaiMaiView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WaiMaiActivity extends BaseActivity implements WaiMaiView, WaiMaiAdapter.ClickShopListener {
    TextView common_title_tv;
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LinearLayout net_error_ll;
    HandAnimationView handAnimationView;

    public WaiMaiAdapter waiMaiAdapter;

    public WaiMaiPresenter presenter;
    private double longitude;
    private double latitude;
    private MyLinearLayoutManager mLayoutManager;
    private boolean permissionDenied;
    private boolean hasLoadData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai);
        ButterKnife.bind(this);
        // Registration lets showHandAnimation receive bus events; onDestroy undoes it.
        BusProvider.getUiBusInstance().register(this);
        common_title_tv.setText("外卖返现");
        presenter = new WaiMaiPresenter(this, this);
        presenter.start();
        // initView must run before onResume, since onResume and the location code write to
        // poiDTOList.get(1), which exists only after initView adds the placeholders.
        initView();
    }

    @Override
    public void initMaidianParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages, such as the 500 ms impression upload or the 1000 ms
        // error display, so they cannot touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        try {
            // A failure in stop is caught, which also skips the bus unregister on the next line.
            presenter.stop();
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until one load has started; permissionDenied stops it from
        // prompting again after a denial or a missing location.
        if (!hasLoadData) {
            String[] permission = PermissionUtil.getDeniedPermissions(this, PermissionUtil.fineLocationPermissions);
            if (permission.length > 0) {
                if (!permissionDenied) {
                    // The explanatory dialog is shown next to the system permission request and is
                    // dismissed in both outcomes.
                    PermissionDescriptionDialog permissionDescriptionDialog = new PermissionDescriptionDialog(activity);
                    permissionDescriptionDialog.setContent(2, "外卖定位权限", "允许后将为您推荐附近的外卖优惠");
                    permissionDescriptionDialog.show();
                    PermissionUtil.requestPermissions(this, 225, permission, new PermissionUtil.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            getDataFromLocLat();
                            permissionDescriptionDialog.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            // Marks the second placeholder row as having location off, so the list
                            // can show that state instead of shops.
                            waiMaiAdapter.poiDTOList.get(1).locationOpen = 0;
                            permissionDenied = true;
                            permissionDescriptionDialog.dismiss();

                        }
                    });
                }

            } else {
                getDataFromLocLat();
            }
        }

    }

    /**
     * Uses only the last cached network location and does not ask for a new fix. A null result is
     * treated like a denial, so later resumes will not try again.
     */
    private void getDataFromLocLat() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (loc != null) {
            longitude = loc.getLongitude();
            latitude = loc.getLatitude();
            LogUtil.e("longitude:" + longitude + " latitude:" + latitude);
            presenter.loadGoodsFromServer(longitude, latitude);
            // Setting hasLoadData stops onResume from loading again; the stored coordinates are
            // reused by the retry button.
            hasLoadData = true;
            waiMaiAdapter.poiDTOList.get(1).locationOpen = 1;
        } else {
            waiMaiAdapter.poiDTOList.get(1).locationOpen = 0;
            permissionDenied = true;
        }
    }

    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    /**
     * Message codes stop_refresh and refresh reach this handler but do nothing; only upload_record
     * and net_error change the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case upload_record:
                    if (waiMaiAdapter.poiDTOList.size() > 0)
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    // A successful refresh also hides an error layout that an earlier failure made
                    // visible.
                    net_error_ll.setVisibility(View.GONE);
                    break;
                case stop_refresh:
                    break;
                case net_error:
                    // Shown 1000 ms after netWorkError, so an upload_record that fires later will
                    // hide it again.
                    net_error_ll.setVisibility(View.VISIBLE);
                    //切换错误页面
                    break;
                case refresh:
                    break;

            }
            super.handleMessage(msg);
        }

        ;
    };

    public void initView() {
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setParentPage(WaiMaiActivity.this.getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        waiMaiAdapter = new WaiMaiAdapter(WaiMaiActivity.this, this);
        waiMaiAdapter.pageName = WaiMaiActivity.this.getClass().getSimpleName();
        waiMaiAdapter.pageParams = pageParams;
        mLayoutManager = new MyLinearLayoutManager(this, 1, false);

        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        // two placeholder items ahead of the shop list; the second one carries the location/no-data state
        WaiMaiListDTO.PoiDTO poiDTO = new WaiMaiListDTO.PoiDTO();
        // Two empty rows are always at the front of the list, so shop data starts at index 1 in
        // the refresh call and get(1) never fails after this point.
        waiMaiAdapter.poiDTOList.add(poiDTO);
        WaiMaiListDTO.PoiDTO poiDTO1 = new WaiMaiListDTO.PoiDTO();
        waiMaiAdapter.poiDTOList.add(poiDTO1);
        fragment_discovery_tag_mark_list_rv.setAdapter(waiMaiAdapter);

    }

    @Subscribe
    public void showHandAnimation(MainViewResponse.ShowHandAnimationWaiMaiResponse response) {
        if (handAnimationView != null) {
            if (response.show) {
                handAnimationView.setVisibility(View.VISIBLE);
                showHandAnimationBase(handAnimationView, response.animationDTO);
            } else {
                handAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshGoodListFromServer(final WaiMaiListDTO waiMaiListDTO) {
        // The list and the views are changed only on the UI thread, whatever thread the presenter
        // calls from.
        WaiMaiActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty result sets noData on the second placeholder; any result
                    // with shops clears it.
                    if (waiMaiListDTO.listPoi == null || waiMaiListDTO.listPoi.size() == 0)
                        waiMaiAdapter.poiDTOList.get(1).noData = true;
                    else
                        waiMaiAdapter.poiDTOList.get(1).noData = false;
                    int poiCount = waiMaiListDTO.listPoi == null ? 0 : waiMaiListDTO.listPoi.size();
                    if (waiMaiListDTO.listPoi != null)
                        waiMaiAdapter.poiDTOList.addAll(waiMaiListDTO.listPoi);
                    stopRefreshing();
                    // The range starts at index 1 and covers the placeholder plus the new shops,
                    // e.g. 10 shops give refreshV2(1, 11), and no shops give refreshV2(1, 1).
                    fragment_discovery_tag_mark_list_rv.refreshV2(1, poiCount + 1);
                    // Impression stats are uploaded 500 ms after the refresh, once the new rows
                    // have had time to lay out.
                    handler.sendEmptyMessageDelayed(upload_record, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getClickData(GenerateLinkForPoiDTO generateLinkForPoiDTO) {
        // If that app package is installed, the shop's deep link is opened; otherwise the shop is
        // opened as a mini program page through the WeChat SDK.
        if (PackageInfoUtil.isInstalled(activity, "com.sankuai.meituan")) {
            DeepLinkUtil.openDeepLink(generateLinkForPoiDTO.deepLink, 0, null, null);
        } else {

            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            // The path comes from the server DTO and selects the page inside the mini program.
            req.path = generateLinkForPoiDTO.miniProgram;
            ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error layout appears only after 1000 ms; onDestroy removes the message if the
        // activity closes first.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                // Retries with the stored coordinates, which are still 0.0 if no location was ever
                // read.
                presenter.loadGoodsFromServer(longitude, latitude);
                break;
        }
    }

    @Override
    public void clickShop(WaiMaiListDTO.PoiDTO poiDTO) {
        // Asks the presenter for a link to the tapped shop by its poiViewId; opening that link is
        // left to getClickData.
        presenter.generateLinkForPoi(poiDTO.poiViewId);
    }

}
