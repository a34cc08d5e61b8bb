/*
 * The two notice calls built on RestSource. noReadCount asks for the unread count for a userId and
 * type, and waits for the answer. readNotify marks one notice as read in the background. Both
 * start from createPhoneInfoMap, add their own keys and run cleanNullParams last. Each calls
 * storeToken with the token of a non-null 200 body.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.NoticeRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the notice requests through UserApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class NoticeRestSource extends RestSource {
    private static NoticeRestSource noticeRestSource;
    private final UserApi userApi;

    private NoticeRestSource(Context context) {
        super(context);
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * Lazily builds the one shared instance. The Application from the first call is kept and later
     * arguments are ignored. No lock guards the null check, so first use should come from a single
     * thread.
     */
    public static NoticeRestSource getNoticeRestSourceInstance(Application context) {
        if (noticeRestSource == null) {
            noticeRestSource = new NoticeRestSource(context);
        }
        return noticeRestSource;
    }

    /**
     * 未读消息数
     */
    public NoticeRestResponse.NoReadCountResponse noReadCount(String userId, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("type", type);
        cleanNullParams(params);

        try {
            // execute() blocks this thread until the server answers. Android rejects network
            // access on the main thread, so call this from a worker; on the main thread the
            // exception lands in the catch and a 2000 response comes back.
            Response<NoticeRestResponse.NoReadCountResponse> response = userApi.noReadCount(params).execute();
            int code = response.code();
            if (code == 200) {
                // A 200 with no body makes result.token throw, and the catch then returns a 2000
                // response rather than null.
                NoticeRestResponse.NoReadCountResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            // Any status but 200 comes back as a response built from that code, with no token
            // stored. For example, a 401 returns NoReadCountResponse(401).
            return new NoticeRestResponse.NoReadCountResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new NoticeRestResponse.NoReadCountResponse(2000);
        }
    }

    /**
     * 消息设为已读
     */
    public void readNotify(String notifyId, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("notifyId", notifyId);
        params.put("type", type);
        cleanNullParams(params);

        Call<NoticeRestResponse.ReadNotifyResponse> call = userApi.readNotify(params);
        call.enqueue(new Callback<NoticeRestResponse.ReadNotifyResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.ReadNotifyResponse> call, Response<NoticeRestResponse.ReadNotifyResponse> response) {
                // A 200 with a null body posts nothing, so a subscriber gets no event for that
                // call.
                if (response.code() == 200) {
                    NoticeRestResponse.ReadNotifyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new NoticeRestResponse.ReadNotifyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.ReadNotifyResponse> call, Throwable t) {
                // 2000 lies outside HTTP's status range, so subscribers can tell a failed call
                // from any status the server sent.
                dataBus.post(new NoticeRestResponse.ReadNotifyResponse(2000));
            }
        });
    }
}
