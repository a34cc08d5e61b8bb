/*
 * Holds one shared client for the follow, subscription, fan and followed-feed endpoints of
 * UserApi. Each request method builds its form the same way: createPhoneInfoMap first, then its
 * own keys, then cleanNullParams, and only after that does it create the Call, so the map is
 * complete before Retrofit sees it. The callback methods enqueue and report on dataBus, while the
 * blocking ones call execute and return on the caller's thread. On a 200 both kinds pass
 * result.token to the inherited storeToken before the answer leaves the class.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.FollowRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the follow requests through UserApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class FollowRestSource extends RestSource {
    /**
     * The one shared instance. It stays null until getFollowRestSourceInstance first runs, and
     * nothing in this class sets it back afterwards.
     */
    private static FollowRestSource followRestSource;
    /**
     * Retrofit proxy for UserApi, created once per instance from the inherited retrofit field.
     * Every request in this class is built through it, so its base URL and converters are those of
     * that retrofit object.
     */
    private final UserApi userApi;

    /**
     * Private, so instances only come from getFollowRestSourceInstance. This class never assigns
     * retrofit itself, so the field must already be usable once super(context) has returned;
     * otherwise the create call below fails.
     */
    private FollowRestSource(Context context) {
        super(context);
        // Retrofit builds the proxy from the annotations on UserApi. Each later call on userApi
        // yields a fresh Call object, so a Call is never reused between methods.
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * Lazily creates the instance on the first call and hands back that same object afterwards.
     * The Application passed on any later call is ignored, because the null test is already false
     * by then.
     */
    public static FollowRestSource getFollowRestSourceInstance(Application context) {
        if (followRestSource == null) {
            followRestSource = new FollowRestSource(context);
        }
        return followRestSource;
    }

    /**
     * 关注或取消关注用户
     */
    public void userFollowed(String userId, short followed, short source, String remark) {
        // The phone-info map comes first and the follow keys are added after it. If a key such as
        // source also existed in that map, Map.put would replace its value with the one passed
        // here.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("followedUserId", userId);
        // followed and source are primitive shorts boxed to Short, so these two entries are never
        // null. Only userId and remark can be null by the time cleanNullParams runs.
        params.put("followed", followed);
        params.put("source", source);
        params.put("remark", remark);
        cleanNullParams(params);

        Call<FollowRestResponse.GetUserFollowedResponse> call = userApi.userFollowed(params);
        // enqueue returns at once. The outcome reaches subscribers later as a
        // GetUserFollowedResponse on dataBus, never through this method's return value.
        call.enqueue(new Callback<FollowRestResponse.GetUserFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetUserFollowedResponse> call, Response<FollowRestResponse.GetUserFollowedResponse> response) {
                // Only exactly 200 counts as success. A 201 or a 204 falls into the else branch
                // and is posted as an error response carrying that code.
                if (response.code() == 200) {
                    FollowRestResponse.GetUserFollowedResponse result = response.body();
                    // A 200 with no body posts nothing, so a subscriber waiting for this event
                    // type gets no event at all in that case.
                    if (null != result) {
                        // storeToken has already run by the time any subscriber sees the posted
                        // result, because the post comes after it on the same thread.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Non-200 answers skip storeToken and carry only the status code. For example,
                    // a 404 posts GetUserFollowedResponse(404), and any body the server sent is
                    // not read.
                    dataBus.post(new FollowRestResponse.GetUserFollowedResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetUserFollowedResponse> call, Throwable t) {
                // Covers network and conversion failures. The throwable is dropped without
                // logging, and the fixed code 2000 is posted in its place.
                dataBus.post(new FollowRestResponse.GetUserFollowedResponse(2000));
            }
        });
    }

    /**
     * 关注或取消关注用户(同步)
     */
    public FollowRestResponse.GetUserFollowedResponse userFollowedSync(String userId, short followed) {
        // Blocking twin of userFollowed that sends only followedUserId and followed, with no
        // source or remark.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("followedUserId", userId);
        params.put("followed", followed);
        cleanNullParams(params);

        try {
            // execute runs on the caller's thread. On the Android main thread the platform's
            // network check throws, and the catch below turns that exception into code 2000.
            Response<FollowRestResponse.GetUserFollowedResponse> response = userApi.userFollowed(params).execute();
            int code = response.code();
            if (code == 200) {
                FollowRestResponse.GetUserFollowedResponse result = response.body();
                // There is no null check here. A 200 with an empty body throws
                // NullPointerException on result.token, and the caller then receives code 2000
                // rather than anything carrying 200.
                storeToken(result.token);
                return result;
            }
            // Any other status comes back as a response built from that code alone.
            return new FollowRestResponse.GetUserFollowedResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new FollowRestResponse.GetUserFollowedResponse(2000);
        }
    }

    /**
     * 订阅或取消订阅来源
     */
    public void siteFollowed(boolean animation, String siteId, short followed, short page) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("siteId", siteId);
        params.put("followed", followed);
        // page, like followed, is a boxed short, so both are present in the map even when zero.
        params.put("page", page);
        cleanNullParams(params);

        // Answers arrive as GetSiteFollowedResponse, handled with the same rule as userFollowed: a
        // body at 200, the status code otherwise, and 2000 on failure.
        Call<FollowRestResponse.GetSiteFollowedResponse> call = userApi.siteFollowed(params);
        call.enqueue(new Callback<FollowRestResponse.GetSiteFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetSiteFollowedResponse> call, Response<FollowRestResponse.GetSiteFollowedResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.GetSiteFollowedResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.GetSiteFollowedResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetSiteFollowedResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetSiteFollowedResponse(2000));
            }
        });
    }

    /**
     * 订阅来源(推荐页)
     */
    public void siteFollowedNew(String userId, String sourceId, int followed, int page, String categoryId, String sourceIds) {
        // Here followed and page are ints rather than the shorts used by siteFollowed, so they
        // reach the map as Integer. The four String values can be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("sourceId", sourceId);
        params.put("followed", followed);
        params.put("page", page);
        params.put("categoryId", categoryId);
        params.put("sourceIds", sourceIds);
        cleanNullParams(params);

        // Goes to the siteFollowedNew endpoint and posts GetSiteFollowedNewResponse events, not
        // the GetSiteFollowedResponse type that siteFollowed posts.
        Call<FollowRestResponse.GetSiteFollowedNewResponse> call = userApi.siteFollowedNew(params);
        call.enqueue(new Callback<FollowRestResponse.GetSiteFollowedNewResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetSiteFollowedNewResponse> call, Response<FollowRestResponse.GetSiteFollowedNewResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.GetSiteFollowedNewResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.GetSiteFollowedNewResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetSiteFollowedNewResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetSiteFollowedNewResponse(2000));
            }
        });
    }

    /**
     * 关注或取消关注分类
     */
    public void categoryFollowed(String userId, String categoryId, short followed, short source) {
        Map<String, Object> params = createPhoneInfoMap();
        // The user id goes out under followedUserId, the same key userFollowed uses, next to
        // categoryId.
        params.put("followedUserId", userId);
        params.put("categoryId", categoryId);
        params.put("followed", followed);
        params.put("source", source);
        cleanNullParams(params);

        // The answer is posted as GetCategoryFollowedResponse, with a body at 200, the status code
        // otherwise, and 2000 on failure.
        Call<FollowRestResponse.GetCategoryFollowedResponse> call = userApi.categoryFollowed(params);
        call.enqueue(new Callback<FollowRestResponse.GetCategoryFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetCategoryFollowedResponse> call, Response<FollowRestResponse.GetCategoryFollowedResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.GetCategoryFollowedResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.GetCategoryFollowedResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetCategoryFollowedResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetCategoryFollowedResponse(2000));
            }
        });
    }

    /**
     * 来源信息
     */
    public void userSiteInfo(String siteId) {
        // Only siteId is added to the phone-info map, so a null siteId leaves nothing but the
        // phone info before cleanNullParams.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("siteId", siteId);
        cleanNullParams(params);

        Call<FollowRestResponse.GetUserSiteInfoResponse> call = userApi.userSiteInfo(params);
        call.enqueue(new Callback<FollowRestResponse.GetUserSiteInfoResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetUserSiteInfoResponse> call, Response<FollowRestResponse.GetUserSiteInfoResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.GetUserSiteInfoResponse result = response.body();
                    if (null != result) {
                        // Same 200 path as elsewhere: token first, then the body posted as
                        // GetUserSiteInfoResponse.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.GetUserSiteInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetUserSiteInfoResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetUserSiteInfoResponse(2000));
            }
        });
    }

    /**
     * 已订阅的来源
     */
    public void followSiteList(int pageNo, int isAll) {
        // pageNo and isAll are ints, so both are always in the map. followSiteListSync sends the
        // same pair to the same followSiteList endpoint.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("isAll", isAll);
        cleanNullParams(params);

        Call<FollowRestResponse.FollowSiteListResponse> call = userApi.followSiteList(params);
        call.enqueue(new Callback<FollowRestResponse.FollowSiteListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.FollowSiteListResponse> call, Response<FollowRestResponse.FollowSiteListResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.FollowSiteListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.FollowSiteListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.FollowSiteListResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.FollowSiteListResponse(2000));
            }
        });
    }

    /**
     * 已订阅的来源(同步)
     */
    public FollowRestResponse.FollowSiteListResponse followSiteListSync(int pageNo, int isAll) {
        // Blocking counterpart of followSiteList with identical keys. The answer is returned
        // instead of posted.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("isAll", isAll);
        cleanNullParams(params);

        try {
            Response<FollowRestResponse.FollowSiteListResponse> response = userApi.followSiteList(params).execute();
            int code = response.code();
            if (code == 200) {
                FollowRestResponse.FollowSiteListResponse result = response.body();
                // As in userFollowedSync, a 200 with a null body throws here and comes back as
                // code 2000.
                storeToken(result.token);
                return result;
            }
            return new FollowRestResponse.FollowSiteListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new FollowRestResponse.FollowSiteListResponse(2000);
        }
    }

    /**
     * 已关注的用户
     */
    public FollowRestResponse.FollowUserListResponse followUserListSync() {
        // Sends no keys beyond the phone-info map. The overload below adds pageNo and isAll to the
        // same followUserList call.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            // Must not run on the Android main thread. There the network access throws, and the
            // catch reports it as 2000.
            Response<FollowRestResponse.FollowUserListResponse> response = userApi.followUserList(params).execute();
            int code = response.code();
            if (code == 200) {
                FollowRestResponse.FollowUserListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new FollowRestResponse.FollowUserListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new FollowRestResponse.FollowUserListResponse(2000);
        }
    }

    /**
     * 已关注的用户
     */
    public FollowRestResponse.FollowUserListResponse followUserListSync(int pageNo, int isAll) {
        // Paged form of followUserListSync. Both ints are boxed and never null, so page 0 still
        // goes out as pageNo 0.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("isAll", isAll);
        cleanNullParams(params);

        try {
            Response<FollowRestResponse.FollowUserListResponse> response = userApi.followUserList(params).execute();
            int code = response.code();
            if (code == 200) {
                FollowRestResponse.FollowUserListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new FollowRestResponse.FollowUserListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new FollowRestResponse.FollowUserListResponse(2000);
        }
    }

    /**
     * 粉丝列表
     */
    public void getFansList(int pageSize, int pageNo, long followtime, long lastUpDate, int isNewFans) {
        // All five values are primitives, boxed on put and never null. followtime and lastUpDate
        // go in as Long, the other three as Integer.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("followtime", followtime);
        params.put("lastUpDate", lastUpDate);
        params.put("isNewFans", isNewFans);
        cleanNullParams(params);

        // Calls the fansList endpoint and posts GetMyFansListResponse events using the same
        // three-way outcome as the other callbacks.
        Call<FollowRestResponse.GetMyFansListResponse> call = userApi.fansList(params);
        call.enqueue(new Callback<FollowRestResponse.GetMyFansListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetMyFansListResponse> call, Response<FollowRestResponse.GetMyFansListResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.GetMyFansListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.GetMyFansListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetMyFansListResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetMyFansListResponse(2000));
            }
        });
    }

    /**
     * 关注动态
     */
    public void getLatestFollowMomentsMarkList(int pageSize, int pageNo, String lastUpDate) {
        // lastUpDate is a String here, unlike the long in getFansList, so it can be null when it
        // reaches cleanNullParams.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        // The answer type is FollowedUsersAndCategorysMarksResponse, posted on dataBus with a body
        // at 200, the status code otherwise, and 2000 on failure.
        Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> call = userApi.followMomentsMarkList(params);
        call.enqueue(new Callback<FollowRestResponse.FollowedUsersAndCategorysMarksResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> call, Response<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> response) {
                if (response.code() == 200) {
                    FollowRestResponse.FollowedUsersAndCategorysMarksResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.FollowedUsersAndCategorysMarksResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.FollowedUsersAndCategorysMarksResponse(2000));
            }
        });
    }

    /**
     * 他人的标注
     */
    public FollowRestResponse.MeiWuListResponse getViewedUserMarkList(String otherUserId, String categoryId, int pageSize, int pageNo, String lastUpDate, short isOpen) {
        // Blocks like the Sync methods even without the suffix, and returns a MeiWuListResponse
        // built by the same rules.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        params.put("categoryId", categoryId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        // isOpen is a primitive short, so it is always present. The three String arguments may be
        // null.
        params.put("isOpen", isOpen);
        cleanNullParams(params);

        try {
            Response<FollowRestResponse.MeiWuListResponse> response = userApi.viewedUserMarkList(params).execute();
            int code = response.code();
            if (code == 200) {
                FollowRestResponse.MeiWuListResponse result = response.body();
                // A 200 without a body throws on result.token, and the caller receives
                // MeiWuListResponse(2000).
                storeToken(result.token);
                return result;
            }
            return new FollowRestResponse.MeiWuListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new FollowRestResponse.MeiWuListResponse(2000);
        }
    }
}
