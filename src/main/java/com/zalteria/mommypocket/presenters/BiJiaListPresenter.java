/*
 * Loads a paged price-comparison list of goods for one item, identified by numIid and goodsSign,
 * on a worker thread and pushes it into a BiJiaListView. A PageManager set through setManager
 * tracks the page, and the caller must also set the item ids before loading. After each response
 * with data, getWxNotify asks a separate HTTP endpoint whether to show a WeChat prompt and passes
 * its flag to the view header. An Otto refresh event restarts loading from page 1.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.JdRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.BiJiaListView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BiJiaListPresenter extends Presenter {

    private PageManager manager;
    public boolean isTopRefresh = false;
    private BiJiaListView biJiaListView;
    private JdRestSource jdRestSource;
    private String numIid;
    private String goodsSign;
    public String beianLink;
    private int isAppOpen;
    private OkHttpClient okHttpClient ;
    private Request request;

    public BiJiaListPresenter(BiJiaListView biJiaListView, Activity activity) {
        this.biJiaListView = biJiaListView;
        this.context = activity;
        jdRestSource = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext());
        getDataByUrl();
    }

    public void setNumIid(String iid) {
        this.numIid = iid;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public void setIsOpenApp(int isOpenApp) {
        this.isAppOpen = isOpenApp;
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    private void getDataByUrl() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are 1000 seconds to connect and 1000 minutes to read and write. A DNS from
        // OkHttpUtil replaces OkHttp's default resolver only when one is returned.
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.MINUTES);
        builder.writeTimeout(1000, TimeUnit.MINUTES);
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns != null) {
            builder.dns(dns);
        }
        okHttpClient = builder.build();
        // The request is built once, at construction, so it carries the user id current at that
        // time and every getWxNotify call reuses it.
        request = new Request.Builder().url("http://pocket-api.example/wehub/wx/user/member?userid=" + ZalteriaApplication.getUserId_2()).build();
    }

    /**
     * 服务器获取比价列表
     *
     * @param isLoadMore
     */
    public void loadGoodsFromServer(final boolean isLoadMore) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    JdRestResponse.ListDaigouResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listDaigou(manager.current_page, manager.page_num, numIid, goodsSign);
                    // A response with null data reports nothing to the view and skips getWxNotify.
                    if (response.data != null) {
                        if (response.code == 200 && response.data.list != null) {
                            // 加载成功,并且结果集不为空
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;
                            // On a refresh, a non-empty list may get a header row and an empty
                            // list shows the empty state. A load more passes the list through even
                            // when it is empty.
                            if (isTopRefresh) {
                                if (response.data.list.size() > 0) {

                                    // 头部增加数据（刷新）
                                    if (isAppOpen == 1) {
                                        // 列表头部插入开启app提示
                                        GoodDTO goodDTO = new GoodDTO();
                                        goodDTO.type = 3;
                                        // A blank GoodDTO of type 3 at index 0 carries the
                                        // open-app hint, so the list sent to the view is one
                                        // longer than the page.
                                        response.data.list.add(0, goodDTO);
                                    }
                                    biJiaListView.refreshGoodListFromServer(response.data);
                                } else {
                                    biJiaListView.emptyData();
                                }
                            } else {
                                biJiaListView.refreshGoodListFromServer(response.data);
                            }
                        } else {
                            // 网络错误
                            biJiaListView.netWorkError();
                        }

                        //获取是否提示开启微信
                        getWxNotify();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    biJiaListView.netWorkError();
                }
            }
        });
    }

    public void getWxNotify() {
        //请求网络确定是否提示开启微信
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        String result = new String(response.body().bytes());
                        LogUtil.e(result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Reads the integer field wx inside the ret object. A non-200 status or an
                        // unparsable body leaves the header untouched.
                        int i = jsonObject.getJSONObject("ret").getIntValue("wx");
                        biJiaListView.refreshHead(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response whether or not parsing failed.
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * 删除代购商品
     *
     * @param goodid
     * @param activityType
     * @param activityId
     */
    public void deleteDaigou(long goodid, int activityType, String activityId) {
        // The delete result is not handled in this class.
        jdRestSource.deleteDaigou(goodid, activityType, activityId);
    }

    //刷新比价商品列表
    @Subscribe
    public void refreshBiJiaListResponse(MainViewResponse.RefreshBiJiaListResponse response) {
        // Every refresh event reloads from page 1.
        loadGoodsFromServer(false);
    }

}
