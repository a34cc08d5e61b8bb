/*
 * The pocket requests: lists, likes, reading rewards, baby records, reviews, published lists and
 * points detail, all sent over one PocketApi proxy made from RestSource's retrofit. Every method
 * builds its request the same way. It starts with createPhoneInfoMap, adds its own keys, and runs
 * cleanNullParams as the last step before the call. The class keeps no per-call state; its only
 * fields are the shared instance and the proxy. What carries over between calls is whatever
 * storeToken is given from each non-null 200 body.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.PocketApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the pocket requests through PocketApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class PocketRestSource extends RestSource {
    /**
     * The instance handed out by getPocketRestSourceInstance. Once set, it stays set for as long
     * as the class is loaded.
     */
    private static PocketRestSource pocketRestSource;
    /**
     * Created once in the constructor, so every method shares the same proxy and the settings of
     * the retrofit it came from.
     */
    private final PocketApi pocketApi;

    /**
     * Private, so instances come only through getPocketRestSourceInstance. create runs after
     * super(context), so it uses whatever retrofit the base constructor left in place.
     */
    private PocketRestSource(Context context) {
        super(context);
        pocketApi = retrofit.create(PocketApi.class);
    }

    /**
     * Same lazy singleton as the other sources. The first Application passed is kept, later ones
     * are ignored, and no lock guards the check.
     */
    public static PocketRestSource getPocketRestSourceInstance(Application context) {
        if (pocketRestSource == null) {
            pocketRestSource = new PocketRestSource(context);
        }
        return pocketRestSource;
    }

    /**
     * 福利消息
     */
    public void fuliInfomList() {
        // Sends no keys beyond the phone info, so the request is just what createPhoneInfoMap
        // yields.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<PocketRestResponse.FuliInfomListResponse> call = pocketApi.fuliInfomList(params);
        call.enqueue(new Callback<PocketRestResponse.FuliInfomListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.FuliInfomListResponse> call, Response<PocketRestResponse.FuliInfomListResponse> response) {
                // Only exactly 200 counts as success. A 201 or 204, for example, is posted as
                // FuliInfomListResponse(201) or (204).
                if (response.code() == 200) {
                    PocketRestResponse.FuliInfomListResponse result = response.body();
                    // A 200 with a null body posts nothing at all, so listeners hear no event for
                    // this call.
                    if (null != result) {
                        // storeToken runs before the post, so any request a subscriber starts in
                        // reaction comes after the token update.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.FuliInfomListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.FuliInfomListResponse> call, Throwable t) {
                // 2000 is outside the HTTP status range of 100 to 599. A subscriber can therefore
                // tell a network or conversion failure apart from any status the server returned.
                dataBus.post(new PocketRestResponse.FuliInfomListResponse(2000));
            }
        });
    }

    /**
     * 福利列表
     */
    public void getBonusList() {
        // Same shape as fuliInfomList but against bonusList, with replies posted as
        // BonusListResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<PocketRestResponse.BonusListResponse> call = pocketApi.bonusList(params);
        call.enqueue(new Callback<PocketRestResponse.BonusListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.BonusListResponse> call, Response<PocketRestResponse.BonusListResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.BonusListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.BonusListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.BonusListResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.BonusListResponse(2000));
            }
        });
    }

    /**
     * 福利活动
     */
    public PocketRestResponse.FuliHuodongListResponse fuliHuodongList() {
        // Like the other methods without extra keys, the request carries only the phone info.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            // Blocks the caller until a reply or an I/O error arrives. Run it off the main thread,
            // where Android refuses network access and the catch would turn the refusal into a
            // 2000.
            Response<PocketRestResponse.FuliHuodongListResponse> response = pocketApi.fuliHuodongList(params).execute();
            int code = response.code();
            if (code == 200) {
                // A 200 with a null body throws at result.token, and the catch turns that into a
                // 2000 response. The method therefore returns either a body or a code-built
                // response, not null.
                PocketRestResponse.FuliHuodongListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.FuliHuodongListResponse(code);
        } catch (Exception e) {
            // Only the message is logged. The caller sees just the 2000 code, with nothing of the
            // exception itself.
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.FuliHuodongListResponse(2000);
        }
    }

    /**
     * 福利红包
     */
    public void fuliHongbaoInfo() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // The reply type is FuliHongBaoInfoListResponse. The 200, other-status and failure paths
        // match the other background calls.
        Call<PocketRestResponse.FuliHongBaoInfoListResponse> call = pocketApi.fuliHongbaoInfo(params);
        call.enqueue(new Callback<PocketRestResponse.FuliHongBaoInfoListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.FuliHongBaoInfoListResponse> call, Response<PocketRestResponse.FuliHongBaoInfoListResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.FuliHongBaoInfoListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.FuliHongBaoInfoListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.FuliHongBaoInfoListResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.FuliHongBaoInfoListResponse(2000));
            }
        });
    }

    /**
     * 可能感兴趣的人和来源
     */
    public void getInterestUserList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Calls interestUsersAndSites. getInterestUsersAndSitesMore uses a separate endpoint and a
        // separate reply type.
        Call<PocketRestResponse.InterestUserListResponse> call = pocketApi.interestUsersAndSites(params);
        call.enqueue(new Callback<PocketRestResponse.InterestUserListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.InterestUserListResponse> call, Response<PocketRestResponse.InterestUserListResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.InterestUserListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.InterestUserListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.InterestUserListResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.InterestUserListResponse(2000));
            }
        });
    }

    /**
     * 更多感兴趣的人和来源
     */
    public void getInterestUsersAndSitesMore() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Differs from getInterestUserList only in endpoint and in InterestUserListMoreResponse. A
        // subscriber can tell the two loads apart by event type alone.
        Call<PocketRestResponse.InterestUserListMoreResponse> call = pocketApi.interestUsersAndSitesMore(params);
        call.enqueue(new Callback<PocketRestResponse.InterestUserListMoreResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.InterestUserListMoreResponse> call, Response<PocketRestResponse.InterestUserListMoreResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.InterestUserListMoreResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.InterestUserListMoreResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.InterestUserListMoreResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.InterestUserListMoreResponse(2000));
            }
        });
    }

    /**
     * 他人的好物
     */
    public void userGoodsList(String otherUserId, int pageSize, int pageNo, String lastUpDate) {
        // pageSize and pageNo are boxed from ints and are never null when put. otherUserId and
        // lastUpDate are the only keys here that may be null when cleanNullParams runs.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        Call<PocketRestResponse.UserGoodsDataResponse> call = pocketApi.userGoodsList(params);
        call.enqueue(new Callback<PocketRestResponse.UserGoodsDataResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UserGoodsDataResponse> call, Response<PocketRestResponse.UserGoodsDataResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.UserGoodsDataResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.UserGoodsDataResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UserGoodsDataResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UserGoodsDataResponse(2000));
            }
        });
    }

    /**
     * 喜欢商品
     */
    public void isLike(long numIid, String articleId, int isLike, boolean refresh, String goodsSign) {
        // isLike is an int here, not a boolean, and goes out unchanged. refresh is sent as a
        // boolean. numIid, articleId and goodsSign are all put, and none is required over the
        // others.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("numIid", numIid);
        params.put("articleId", articleId);
        params.put("isLike", isLike);
        params.put("refresh", refresh);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        // Posts a CardLikeResponse, the same type isLikeContent posts. A subscriber cannot tell
        // from the type alone which of the two calls produced an event.
        Call<PocketRestResponse.CardLikeResponse> call = pocketApi.isLike(params);
        call.enqueue(new Callback<PocketRestResponse.CardLikeResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.CardLikeResponse> call, Response<PocketRestResponse.CardLikeResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.CardLikeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.CardLikeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.CardLikeResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.CardLikeResponse(2000));
            }
        });
    }

    /**
     * 喜欢内容
     */
    public void isLikeContent(long contentId, String contentType, int isLike, boolean refresh) {
        // Same isLike and refresh flags as isLike, but the item is named by contentId and
        // contentType instead of numIid, articleId and goodsSign.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("contentId", contentId);
        params.put("contentType", contentType);
        params.put("isLike", isLike);
        params.put("refresh", refresh);
        cleanNullParams(params);

        Call<PocketRestResponse.CardLikeResponse> call = pocketApi.isLikeContent(params);
        call.enqueue(new Callback<PocketRestResponse.CardLikeResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.CardLikeResponse> call, Response<PocketRestResponse.CardLikeResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.CardLikeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.CardLikeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.CardLikeResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.CardLikeResponse(2000));
            }
        });
    }

    /**
     * 页面阅读奖励
     */
    public PocketRestResponse.StoryMovieRewardResponse getPageRewardAndTime(String pageName, int readTime, int contentType) {
        // The blocking reply is a StoryMovieRewardResponse, the same type storyMovieReward and
        // getStoryMovieCartoonRewardAndTime return. Callers check its code rather than its type.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageName", pageName);
        params.put("readTime", readTime);
        params.put("contentType", contentType);
        cleanNullParams(params);

        try {
            // Runs on the calling thread, so the main-thread rule for blocking calls applies here
            // too.
            Response<PocketRestResponse.StoryMovieRewardResponse> response = pocketApi.getPageRewardAndTime(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.StoryMovieRewardResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            // For example, a 500 returns StoryMovieRewardResponse(500) without calling storeToken.
            return new PocketRestResponse.StoryMovieRewardResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(2000);
        }
    }

    /**
     * 故事电影漫画奖励
     */
    public PocketRestResponse.StoryMovieRewardResponse storyMovieReward(long readTime, int contentType, Long firstCallTime) {
        // readTime is a long here, where getPageRewardAndTime takes an int. firstCallTime is a
        // boxed Long, so it is the one key that can be null when cleanNullParams runs.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("readTime", readTime);
        params.put("contentType", contentType);
        params.put("firstCallTime", firstCallTime);
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.StoryMovieRewardResponse> response = pocketApi.storyMovieReward(params).execute();
            int code = response.code();
            if (code == 200) {
                // As in the other blocking methods, a null 200 body throws at the next line and
                // ends in the catch with code 2000.
                PocketRestResponse.StoryMovieRewardResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.StoryMovieRewardResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(2000);
        }
    }

    /**
     * 故事电影漫画奖励和时长
     */
    public PocketRestResponse.StoryMovieRewardResponse getStoryMovieCartoonRewardAndTime(int contentType, int totalTime, int readTime) {
        // All three keys are primitive ints and so never null. The code sends totalTime and
        // readTime as given and does not compare them.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("contentType", contentType);
        params.put("totalTime", totalTime);
        params.put("readTime", readTime);
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.StoryMovieRewardResponse> response = pocketApi.getStoryMovieCartoonRewardAndTime(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.StoryMovieRewardResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.StoryMovieRewardResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(2000);
        }
    }

    /**
     * 阅读抽奖
     */
    public void readStoryChouJiang(int contentType) {
        // Only contentType is added. The outcome reaches the caller solely as a
        // ReadStoryChouJiangResponse event on dataBus, since the method returns nothing.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("contentType", contentType);
        cleanNullParams(params);

        Call<PocketRestResponse.ReadStoryChouJiangResponse> call = pocketApi.readStoryChouJiang(params);
        call.enqueue(new Callback<PocketRestResponse.ReadStoryChouJiangResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ReadStoryChouJiangResponse> call, Response<PocketRestResponse.ReadStoryChouJiangResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ReadStoryChouJiangResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ReadStoryChouJiangResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ReadStoryChouJiangResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ReadStoryChouJiangResponse(2000));
            }
        });
    }

    /**
     * 转发报名
     */
    public void forwardSignUp(String userId) {
        // userId is the only key beyond the phone info. If it is null, it goes to cleanNullParams
        // like any other value.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<PocketRestResponse.ForwardSignUpResponse> call = pocketApi.forwardSignUp(params);
        call.enqueue(new Callback<PocketRestResponse.ForwardSignUpResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ForwardSignUpResponse> call, Response<PocketRestResponse.ForwardSignUpResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ForwardSignUpResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ForwardSignUpResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ForwardSignUpResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ForwardSignUpResponse(2000));
            }
        });
    }

    /**
     * 抽奖报名
     */
    public void rewardSignUp(String userId) {
        // Same request as forwardSignUp except for the endpoint and the RewardSignUpResponse reply
        // type.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<PocketRestResponse.RewardSignUpResponse> call = pocketApi.rewardSignUp(params);
        call.enqueue(new Callback<PocketRestResponse.RewardSignUpResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.RewardSignUpResponse> call, Response<PocketRestResponse.RewardSignUpResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.RewardSignUpResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.RewardSignUpResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.RewardSignUpResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.RewardSignUpResponse(2000));
            }
        });
    }

    /**
     * 抽奖信息
     */
    public void getRewardInfo(String userId) {
        // Same single userId key as the two sign-up calls. Results arrive as RewardInfoResponse
        // events.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<PocketRestResponse.RewardInfoResponse> call = pocketApi.getRewardInfo(params);
        call.enqueue(new Callback<PocketRestResponse.RewardInfoResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.RewardInfoResponse> call, Response<PocketRestResponse.RewardInfoResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.RewardInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.RewardInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.RewardInfoResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.RewardInfoResponse(2000));
            }
        });
    }

    /**
     * 打开故事电影漫画
     */
    public void openStoryMovieCartoon(int contentType) {
        // Unlike the reward calls above, it returns nothing and posts
        // OpenStoryMovieCartoonResponse instead.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("contentType", contentType);
        cleanNullParams(params);

        Call<PocketRestResponse.OpenStoryMovieCartoonResponse> call = pocketApi.openStoryMovieCartoon(params);
        call.enqueue(new Callback<PocketRestResponse.OpenStoryMovieCartoonResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.OpenStoryMovieCartoonResponse> call, Response<PocketRestResponse.OpenStoryMovieCartoonResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.OpenStoryMovieCartoonResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.OpenStoryMovieCartoonResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.OpenStoryMovieCartoonResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.OpenStoryMovieCartoonResponse(2000));
            }
        });
    }

    /**
     * 小游戏去广告脚本
     */
    public PocketRestResponse.StoryGameAdKeyResponse storyGameRemoveAdJs(int pageType) {
        // pageType is the only key. The reply comes back as a StoryGameAdKeyResponse, either the
        // body or one built from the status or 2000.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageType", pageType);
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.StoryGameAdKeyResponse> response = pocketApi.storyGameRemoveAdJs(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.StoryGameAdKeyResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.StoryGameAdKeyResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryGameAdKeyResponse(2000);
        }
    }

    /**
     * 修改宝宝
     */
    public void updateBaby(String babyId, String birthday) {
        // This overload sends no sex key. The overload below adds it, and both post
        // UpdateBabyResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("babyId", babyId);
        params.put("birthday", birthday);
        cleanNullParams(params);

        Call<PocketRestResponse.UpdateBabyResponse> call = pocketApi.updateBaby(params);
        call.enqueue(new Callback<PocketRestResponse.UpdateBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UpdateBabyResponse> call, Response<PocketRestResponse.UpdateBabyResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.UpdateBabyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.UpdateBabyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UpdateBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UpdateBabyResponse(2000));
            }
        });
    }

    /**
     * 修改宝宝
     */
    public void updateBaby(String babyId, String birthday, int sex) {
        // Same as the overload above plus sex. Because sex is a primitive int, it is never null
        // when put.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("babyId", babyId);
        params.put("birthday", birthday);
        params.put("sex", sex);
        cleanNullParams(params);

        Call<PocketRestResponse.UpdateBabyResponse> call = pocketApi.updateBaby(params);
        call.enqueue(new Callback<PocketRestResponse.UpdateBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UpdateBabyResponse> call, Response<PocketRestResponse.UpdateBabyResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.UpdateBabyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.UpdateBabyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UpdateBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UpdateBabyResponse(2000));
            }
        });
    }

    /**
     * 删除宝宝
     */
    public void deleteBaby(String babyId) {
        // The posted reply carries nothing of babyId here. delPushlishContent, by contrast, copies
        // its id onto every outcome.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("babyId", babyId);
        cleanNullParams(params);

        Call<PocketRestResponse.DeleteBabyResponse> call = pocketApi.deleteBaby(params);
        call.enqueue(new Callback<PocketRestResponse.DeleteBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.DeleteBabyResponse> call, Response<PocketRestResponse.DeleteBabyResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.DeleteBabyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.DeleteBabyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.DeleteBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.DeleteBabyResponse(2000));
            }
        });
    }

    /**
     * 宝宝列表
     */
    public void listBaby() {
        // Same endpoint and reply type as listBabySync. This one posts the reply on dataBus; the
        // other returns it to a blocking caller.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<PocketRestResponse.ListBabyResponse> call = pocketApi.listBaby(params);
        call.enqueue(new Callback<PocketRestResponse.ListBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListBabyResponse> call, Response<PocketRestResponse.ListBabyResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ListBabyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ListBabyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ListBabyResponse(2000));
            }
        });
    }

    /**
     * 宝宝列表(同步)
     */
    public PocketRestResponse.ListBabyResponse listBabySync() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            // Uses pocketApi.listBaby, the same call as listBaby, but executes it on the calling
            // thread.
            Response<PocketRestResponse.ListBabyResponse> response = pocketApi.listBaby(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.ListBabyResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.ListBabyResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ListBabyResponse(2000);
        }
    }

    /**
     * 添加宝宝
     */
    public void addBaby(String babyData) {
        // babyData is sent as one string, unchanged. This method neither builds nor checks its
        // format.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("babyData", babyData);
        cleanNullParams(params);

        Call<PocketRestResponse.AddBabyResponse> call = pocketApi.addBaby(params);
        call.enqueue(new Callback<PocketRestResponse.AddBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.AddBabyResponse> call, Response<PocketRestResponse.AddBabyResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.AddBabyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.AddBabyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.AddBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.AddBabyResponse(2000));
            }
        });
    }

    /**
     * 换一批推荐
     */
    public PocketRestResponse.RefreshRecommendItemResponse refreshRecommendItem(int themeType, int themeId) {
        // The endpoint is pocketApi.refresh. themeType and themeId are sent as given ints.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("themeType", themeType);
        params.put("themeId", themeId);
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.RefreshRecommendItemResponse> response = pocketApi.refresh(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.RefreshRecommendItemResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.RefreshRecommendItemResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.RefreshRecommendItemResponse(2000);
        }
    }

    /**
     * 标签文章
     */
    public PocketRestResponse.ListArticleResponse listArticle(int tagId, int pageNo, int pageSize, String lastUpDate, boolean loadMore, boolean isAuto) {
        // loadMore and isAuto go as booleans alongside the paging keys. lastUpDate is the only key
        // here that can be null when cleanNullParams runs.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("tagId", tagId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastUpDate", lastUpDate);
        params.put("loadMore", loadMore);
        params.put("isAuto", isAuto);
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.ListArticleResponse> response = pocketApi.listArticle(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.ListArticleResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            // For example, a 403 returns ListArticleResponse(403), and the caller then reads the
            // code instead of any article list.
            return new PocketRestResponse.ListArticleResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ListArticleResponse(2000);
        }
    }

    /**
     * 美豆明细
     */
    public void getIntegralList(long time, int pageSize, int pageNo) {
        // time is a long, while the paging keys are ints.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("time", time);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        // The reply type comes from UserRestResponse, not PocketRestResponse, even though the call
        // goes through pocketApi. Subscribers must listen for IntegralListResponse.
        Call<UserRestResponse.IntegralListResponse> call = pocketApi.getIntegralList(params);
        call.enqueue(new Callback<UserRestResponse.IntegralListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.IntegralListResponse> call, Response<UserRestResponse.IntegralListResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.IntegralListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.IntegralListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.IntegralListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.IntegralListResponse(2000));
            }
        });
    }

    /**
     * 评测推荐
     */
    public void listPingceRec(long numIid, String articleId, int platform, String goodsSign) {
        // numIid, articleId and goodsSign are sent together with platform. Nothing here requires
        // any one of them to be set.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("numIid", numIid);
        params.put("articleId", articleId);
        params.put("platform", platform);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        Call<PocketRestResponse.ListPingceRecResponse> call = pocketApi.listPingceRec(params);
        call.enqueue(new Callback<PocketRestResponse.ListPingceRecResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListPingceRecResponse> call, Response<PocketRestResponse.ListPingceRecResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ListPingceRecResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ListPingceRecResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListPingceRecResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ListPingceRecResponse(2000));
            }
        });
    }

    /**
     * 评测列表
     */
    public void listPingceV2(long numIid, String articleId, int platform, int pageNo, int pageSize, String goodsSign) {
        // The same item keys as listPingceRec plus pageNo and pageSize. Replies post as
        // ListPingceResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("numIid", numIid);
        params.put("articleId", articleId);
        params.put("platform", platform);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        Call<PocketRestResponse.ListPingceResponse> call = pocketApi.listPingceV2(params);
        call.enqueue(new Callback<PocketRestResponse.ListPingceResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListPingceResponse> call, Response<PocketRestResponse.ListPingceResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ListPingceResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ListPingceResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListPingceResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ListPingceResponse(2000));
            }
        });
    }

    /**
     * 评测分数
     */
    public PocketRestResponse.ListPingceScoreResponse listPingceScoreSync() {
        // A blocking call with no extra keys. It returns the body at 200, otherwise a response
        // built from the status, or 2000 when the call throws.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.ListPingceScoreResponse> response = pocketApi.listPingceScore(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.ListPingceScoreResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.ListPingceScoreResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ListPingceScoreResponse(2000);
        }
    }

    /**
     * 草稿箱数量
     */
    public PocketRestResponse.DraftBoxCountResponse draftBoxCount() {
        // Same blocking shape as listPingceScoreSync. The caller reads the count from the body or
        // the code from the built response.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<PocketRestResponse.DraftBoxCountResponse> response = pocketApi.draftBoxCount(params).execute();
            int code = response.code();
            if (code == 200) {
                PocketRestResponse.DraftBoxCountResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new PocketRestResponse.DraftBoxCountResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.DraftBoxCountResponse(2000);
        }
    }

    /**
     * 发布清单: title, text and the article ids of its goods, comma-separated
     */
    public void publishContent(String title, String content, String goodsArticleIds, int qingdanType) {
        // goodsArticleIds goes out unchanged. This method does not split, count or check the ids.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("title", title);
        params.put("content", content);
        params.put("goodsArticleIds", goodsArticleIds);
        params.put("qingdanType", qingdanType);
        cleanNullParams(params);

        // The call is enqueued directly rather than held in a local. The callback receives it as
        // its call argument.
        pocketApi.publishContent(params).enqueue(new Callback<PocketRestResponse.PublishContentResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.PublishContentResponse> call, Response<PocketRestResponse.PublishContentResponse> response) {
                // The body is read before the code test. A 200 with a null body therefore falls to
                // the else branch and posts PublishContentResponse(200), not nothing as in the
                // other background calls.
                PocketRestResponse.PublishContentResponse result = response.body();
                if (response.code() == 200 && null != result) {
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new PocketRestResponse.PublishContentResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.PublishContentResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.PublishContentResponse(2000));
            }
        });
    }

    /**
     * 删除清单
     */
    public void delPushlishContent(final String qingdanId, final int position) {
        // qingdanId and position are final because the anonymous callback reads them after this
        // method has returned.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        Call<PocketRestResponse.DeletePublishContentResponse> call = pocketApi.delPushlishContent(params);
        call.enqueue(new Callback<PocketRestResponse.DeletePublishContentResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.DeletePublishContentResponse> call, Response<PocketRestResponse.DeletePublishContentResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.DeletePublishContentResponse result = response.body();
                    if (null != result) {
                        // The id and list position are copied onto the reply, so whichever outcome
                        // is posted, a subscriber can find the item it concerns through qingdanId
                        // and postion.
                        result.qingdanId = qingdanId;
                        result.postion = position;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Error replies carry the same id and position. For example, a 404 posts code
                    // 404 with the qingdanId and position first passed in.
                    PocketRestResponse.DeletePublishContentResponse error = new PocketRestResponse.DeletePublishContentResponse(response.code());
                    error.qingdanId = qingdanId;
                    error.postion = position;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.DeletePublishContentResponse> call, Throwable t) {
                // A failed call also keeps the id and position, with code 2000. Of the three
                // outcomes, only a 200 with a null body posts nothing.
                PocketRestResponse.DeletePublishContentResponse error = new PocketRestResponse.DeletePublishContentResponse(2000);
                error.qingdanId = qingdanId;
                error.postion = position;
                dataBus.post(error);
            }
        });
    }

    /**
     * 阅读奖励
     */
    public void readReward(String articleId) {
        // articleId is the only key. The result, including a 2000 on failure, reaches the caller
        // only through a ReadRewardResponse event.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);

        Call<PocketRestResponse.ReadRewardResponse> call = pocketApi.readReward(params);
        call.enqueue(new Callback<PocketRestResponse.ReadRewardResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ReadRewardResponse> call, Response<PocketRestResponse.ReadRewardResponse> response) {
                if (response.code() == 200) {
                    PocketRestResponse.ReadRewardResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PocketRestResponse.ReadRewardResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ReadRewardResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ReadRewardResponse(2000));
            }
        });
    }
}
