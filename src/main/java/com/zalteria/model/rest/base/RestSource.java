package com.zalteria.model.rest.base;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the *RestSource classes: one Retrofit over OkHttp with the Gson converter, pointed at
 * Constants.SERVER_IP, the buses the results are posted on, and the common request values.
 */
public class RestSource {
    /**
     * Sends each request to the address the setting gives at that moment, so that a source made
     * before Constants read the setting again follows it too.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = HttpUrl.parse(Constants.SERVER_IP);
            if (server != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }).build();

    protected Context context;
    protected Retrofit retrofit;
    protected Bus dataBus;
    protected Bus uiBus;

    public RestSource(Context context) {
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.SERVER_IP)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        dataBus = BusProvider.getDataBusInstance();
        uiBus = BusProvider.getUiBusInstance();
    }

    /**
     * The values every request carries: the device (when the user allowed it), the app, the user
     * and the login token.
     */
    public Map<String, Object> createPhoneInfoMap() {
        Map<String, Object> deviceInfoMap = new HashMap<>();
        if (SharedPreferenesUtil.getDefultBoolean(context, "uploadDevParams")) {
            deviceInfoMap.put("dem", DeviceInfoUtil.getDem());
            deviceInfoMap.put("os", DeviceInfoUtil.getOs());
            deviceInfoMap.put("osv", DeviceInfoUtil.getOsv());
            deviceInfoMap.put("model", DeviceInfoUtil.getModel());
            deviceInfoMap.put("apv", DeviceInfoUtil.getVersionName(context));
            deviceInfoMap.put("imei", DeviceInfoUtil.getImei(context));
            deviceInfoMap.put("appChannel", DeviceInfoUtil.getAppChannel(context));
            deviceInfoMap.put("versionCode", DeviceInfoUtil.getVersionCode(context));
        }
        deviceInfoMap.put("appId", 2);
        deviceInfoMap.put("userChannelId", 6);
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if (!TextUtils.isEmpty(userId)) {
            deviceInfoMap.put("userId", userId);
            deviceInfoMap.put("token", SharedPreferenesUtil.getLoginUserToken(context));
        } else {
            String unLoginUserId = SharedPreferenesUtil.getUnLoginUserId(context);
            if (!TextUtils.isEmpty(unLoginUserId)) {
                deviceInfoMap.put("userId", unLoginUserId);
            }
        }
        deviceInfoMap.put("isLogin", TextUtils.isEmpty(userId) ? 0 : 1);
        cleanNullParams(deviceInfoMap);
        return deviceInfoMap;
    }

    /**
     * Retrofit refuses null values in a query or field map, so they are taken out before a call.
     */
    public void cleanNullParams(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
    }

    /**
     * Keeps the token a response brought for the logged-in user; an empty one changes nothing.
     */
    public void storeToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SharedPreferenesUtil.storeLoginUserToken(context, token);
        }
    }

    /**
     * Sends a request of the sync and blocks for its answer's code: the body's code, else the HTTP
     * status, or 2000 when the call failed. The token it brings is kept.
     */
    protected int codeInSync(Call<? extends BaseResponse<?>> call) {
        try {
            Response<? extends BaseResponse<?>> response = call.execute();
            if (response.code() == 200 && response.body() != null) {
                storeToken(response.body().token);
                return response.body().code;
            }
            return response.code();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return 2000;
        }
    }
}
