/*
 * Keeps one app-wide OkHttp WebSocket to Constants.WEBSOCKET_URL. On open it sends an identifying
 * JSON message, and it turns text frames into MessageManager messages. After failures it
 * reconnects with a growing delay. mCurrentStatus gates connecting and closing, connectGeneration
 * stops a stale socket's failure from scheduling a reconnect, and isStop blocks reconnects after
 * stopWebSocketConnect. Public start and stop run on the ThreadManager pool, reconnects run on
 * wsHandler's thread, and listener callbacks run on OkHttp threads, so the status field is written
 * from several threads.
 */
package com.zalteria.mommypocket.services;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.WebSocketMessageDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Reached through getInstance; the constructor is private.
 */
public class WebSocketService {
    /**
     * Starts DISCONNECTED, which lets the first startConnect proceed.
     */
    private int mCurrentStatus = WsStatus.DISCONNECTED;
    OkHttpClient mOkHttpClient;
    /**
     * Created lazily by the first getInstance call.
     */
    public static WebSocketService webSocketService;
    private WebSocket mWebSocket;
    /**
     * Raised on each connect attempt; each listener keeps its own value, and only the newest
     * attempt's failure may reconnect.
     */
    private volatile int connectGeneration;
    private Handler wsHandler;
    /**
     * Multiplied by RECONNECT_INTERVAL to get the next delay; stopReconnect sets it back to 0.
     */
    private int reconnectCount = 0;//重连次数
    private static final int RECONNECT_INTERVAL = 5000;//重连自增步长
    private static final long RECONNECT_MAX_TIME = 2 * 60 * 1000;//最大重连间隔
    /**
     * Set only by stopWebSocketConnect; once true, onFailure schedules no reconnect.
     */
    boolean isStop = false;


    public static WebSocketService getInstance(){
        if(webSocketService == null){
            webSocketService = new WebSocketService();
        }
        return webSocketService;
    }

    /**
     * 60 s connect timeout and a ping every 3 s; a Dns from OkHttpUtil replaces the default
     * resolver when one is given.
     */
    private WebSocketService(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .pingInterval(3000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns != null) {
            builder.dns(dns);
        }
        mOkHttpClient = builder.build();
        // The no-argument Handler binds to the constructing thread's Looper, so the first
        // getInstance must run on a thread with a Looper, and reconnects run there.
        wsHandler = new Handler();
    }

    /**
     * Closes any current socket, then opens a new one, both on the same pool task so they stay in
     * order.
     */
    public void startWebSocketConnect() {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    stopConnect();
                    startConnect();
                }
            });
    }
    public void stopWebSocketConnect() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                isStop = true;
                stopConnect();
            }
        });
    }

    private void startConnect() {
        try {
            // A start while connecting or connected does nothing; RECONNECT and DISCONNECTED both
            // go on to connect.
            if (mCurrentStatus == WsStatus.CONNECTED || mCurrentStatus == WsStatus.CONNECTING) {
                return;
            }
            if(!NetworkUtil.isNetworkConnected(ZalteriaApplication.getContext())){
                return;
            }
            // Marks the attempt as CONNECTING before the socket exists, so a second start cannot
            // open another one.
            mCurrentStatus = WsStatus.CONNECTING;
            final int generation = ++connectGeneration;
            // Cancels this client's in-flight calls, including an earlier socket, before the new
            // request.
            mOkHttpClient.dispatcher().cancelAll();
            Request request = new Request.Builder().url(Constants.WEBSOCKET_URL) .build();
            mWebSocket = mOkHttpClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // The first frame sends userId, os and version only when the "uploadDevParams"
                    // preference is true, plus appId 2 and userChannelId 6.
                    mCurrentStatus = WsStatus.CONNECTED;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", ZalteriaApplication.getUserId_2());
                    if(SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"uploadDevParams")){
                        jsonObject.addProperty("os", "android");
                        jsonObject.addProperty("apv", DeviceInfoUtil.getVersionName(ZalteriaApplication.getContext()));
                    }
                    jsonObject.addProperty("appId", 2);
                    jsonObject.addProperty("userChannelId", 6);
                    webSocket.send(jsonObject.toString());
                    stopReconnect();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if(!TextUtils.isEmpty(text)){
                        WebSocketMessageDTO webSocketMessageDTO = JsonUtil.getGSON().fromJson(text, WebSocketMessageDTO.class);
                        // Frames with neither data nor notify are ignored; notify is retyped to 3
                        // before queueing, and data of type 11 also posts
                        // RefreshBiJiaListResponse.
                        if(webSocketMessageDTO.data != null || webSocketMessageDTO.notify != null) {
                            if(webSocketMessageDTO.data != null)  MessageManager.getInstance().pushToQueue(webSocketMessageDTO.data);
                            if(webSocketMessageDTO.notify != null) {
                                webSocketMessageDTO.notify.type = 3;
                                MessageManager.getInstance().pushToQueue(webSocketMessageDTO.notify);
                            }
                            if(webSocketMessageDTO.data != null && webSocketMessageDTO.data.type == 11){
                                BusProvider.getDataBusInstance().post(new MainViewResponse.RefreshBiJiaListResponse());
                            }
                            MessageManager.getInstance().send();
                        }
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    LogUtil.d(bytes.toString());
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    LogUtil.d(reason);
                }


                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    LogUtil.d(reason);
                    // A clean close only marks the socket disconnected; only onFailure schedules a
                    // reconnect.
                    mCurrentStatus = WsStatus.DISCONNECTED;
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // Failures after stop, or from a socket replaced by a newer attempt, change
                    // nothing.
                    if(!isStop && generation == connectGeneration) {
                        mCurrentStatus = WsStatus.DISCONNECTED;
                        startReconnect();
                        t.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * In RECONNECT it only cancels the pending retry and leaves the status as RECONNECT, which
     * startConnect still accepts.
     */
    private void stopConnect() {
        try {
            if (mCurrentStatus == WsStatus.DISCONNECTED) {
                return;
            }
            if(mCurrentStatus == WsStatus.RECONNECT){
                stopReconnect();
            }else{
                mOkHttpClient.dispatcher().cancelAll();
                if(mWebSocket != null){
                    // Closes with code 1000 and "normal close" from WsStatus.
                    mWebSocket.close(WsStatus.CODE.NORMAL_CLOSE, WsStatus.TIP.NORMAL_CLOSE);
                }
                mCurrentStatus = WsStatus.DISCONNECTED;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 开启重连
     */

    private void startReconnect() {
        // Without a network no retry is scheduled, and the status stays DISCONNECTED as set by
        // onFailure.
        if(!NetworkUtil.isNetworkConnected(ZalteriaApplication.getContext())){
            return;
        }
        mCurrentStatus = WsStatus.RECONNECT;
        // Example: count 0 gives 0 ms, 1 gives 5000 ms and 24 gives 120000 ms; from 25 on the
        // delay stays capped at 120000 ms.
        long delay = reconnectCount * RECONNECT_INTERVAL;
        if(delay > RECONNECT_MAX_TIME){
            delay = RECONNECT_MAX_TIME;
        }
        // Posted to wsHandler, so startConnect runs on the handler's thread rather than the pool.
        wsHandler.postDelayed(reconnectRunnable, delay);
        reconnectCount++;
    }
    /**
     * 停止重连
     */
    private void stopReconnect() {
        // Removes any pending retry so a newly opened socket is not replaced by a late reconnect.
        wsHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }
    /**
     * 重连任务
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Does not call stopConnect first; the RECONNECT status set earlier lets startConnect
            // proceed.
            startConnect();
        }
    };

    /**
     * The status values stored in mCurrentStatus, plus close codes and reasons used by
     * stopConnect.
     */
    public class WsStatus {
        //连接中
        public static final int CONNECTING = 0;
        //连接成功
        public static final int CONNECTED = 1;
        //正在重连
        public static final int RECONNECT = 2;
        //连接断开
        public static final int DISCONNECTED = -1;

        class CODE {
            //正常关闭
            public static final int NORMAL_CLOSE = 1000;
            //异常关闭
            public static final int ABNORMAL_CLOSE = 1001;
        }

        class TIP {
            public static final String NORMAL_CLOSE = "normal close";
            public static final String ABNORMAL_CLOSE = "abnormal close";
        }
    }
}
