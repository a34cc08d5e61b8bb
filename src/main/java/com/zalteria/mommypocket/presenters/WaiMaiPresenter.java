/*
 * Fetches points of interest near a location and a link for a chosen one, through the REST source
 * from DataCenter. Each request runs on a ThreadManager thread. Results go to WaiMaiView from that
 * worker thread, not from the UI thread. The constructor also runs getDataByUrl once.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.JdRestSource;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.WaiMaiView;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class WaiMaiPresenter extends Presenter {

    private WaiMaiView waiMaiView;
    private JdRestSource jdRestSource;
    public String beianLink;

    public WaiMaiPresenter(WaiMaiView waiMaiView, Activity activity){
        this.waiMaiView = waiMaiView;
        this.context = activity;
        jdRestSource = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext());
        getDataByUrl();
    }

    /**
     * Configures an OkHttpClient builder with a 1000-second connect timeout and 1000-minute read
     * and write timeouts. It also sets the DNS resolver from OkHttpUtil when one is returned.
     */
    private void getDataByUrl() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.MINUTES);
        builder.writeTimeout(1000, TimeUnit.MINUTES);
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns != null)
            builder.dns(dns);
    }

    /**
     * Runs on a ThreadManager thread, and the view callbacks are called from that same thread. If
     * a 200 response has null data, there is no callback. Exceptions are logged and reported to
     * the view as a network error.
     */
    public void loadGoodsFromServer(final double longitude, final double latitude){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JdRestResponse.ListPoiResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listPoi(longitude,latitude);
                    if (response.data != null || response.code != 200) {
                        if (response.code == 200){
                            waiMaiView.refreshGoodListFromServer(response.data);
                        }else {
                            waiMaiView.netWorkError();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    waiMaiView.netWorkError();
                }
            }
        });
    }

    /**
     * A link reaches getClickData only when data is non-null and the code is 200. Unlike
     * loadGoodsFromServer, null data suppresses even the error toast. Exceptions are only logged,
     * so the view gets no callback when the request fails.
     */
    public void generateLinkForPoi(final String poiViewId){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JdRestResponse.GenerateLinkForPoiResponse  response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).generateLinkForPoi(poiViewId);
                    if (response.data != null) {
                        if (response.code == 200){
                            waiMaiView.getClickData(response.data);
                        }else {
                            ToastFactory.showNormalToast(response.message);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }
}
