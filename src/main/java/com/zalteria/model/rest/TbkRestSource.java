/*
 * Wraps the TbkApi Retrofit endpoints in one shared instance that adds the common phone-info
 * parameters to each request and turns every outcome into a typed response object. Each public
 * method builds a map from createPhoneInfoMap, adds its own fields, passes the map through
 * cleanNullParams, then gets a Call from tbkApi. The blocking methods return the body on HTTP 200,
 * a response built from the status code on any other status, and one built from code 2000 when the
 * exchange throws. The queued methods instead store the returned token and post the result, or a
 * code-only response, on the inherited dataBus.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.model.rest.api.TbkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.TbkRestResponse;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * retrofit, dataBus, storeToken, createPhoneInfoMap and cleanNullParams are not declared here, so
 * every method relies on what RestSource provides.
 */
public class TbkRestSource extends RestSource {
    /**
     * Filled on the first call to getTbkRestSourceInstance and never reset, so every later caller
     * shares the same object and its tbkApi proxy.
     */
    private static TbkRestSource tbkRestSource = null;
    private final TbkApi tbkApi;

    private TbkRestSource(Context context) {
        super(context);
        // Uses the retrofit field that the super constructor has set up; create returns a proxy
        // whose methods become the HTTP requests annotated in TbkApi.
        this.tbkApi = retrofit.create(TbkApi.class);
    }

    /**
     * Only the first caller's Application is used to build the instance; later calls ignore their
     * argument and return the stored object.
     */
    public static TbkRestSource getTbkRestSourceInstance(Application context) {
        if (tbkRestSource == null) {
            tbkRestSource = new TbkRestSource(context);
        }
        return tbkRestSource;
    }

    /**
     * 根据淘宝淘口令获取商品详情
     * @param tkl 淘口令
     * @return 商品详情
     */
    public TbkRestResponse.GoodsByTklResponse goodsByTkl(String tkl) {
        // The base map is extended in place, and put replaces existing keys, so tkl and adzoneType
        // override any same-named entries the phone-info map may already hold.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("tkl", tkl);
        // The ad-zone type is fixed to TaobaoAdZoneCode.QUERY_CODE here, whereas clickBuyGoods and
        // getPicShareText take it from the caller.
        params.put("adzoneType", TaobaoAdZoneCode.QUERY_CODE);
        // Runs after the last put, so it sees the complete map before the map is handed to the
        // Call.
        cleanNullParams(params);
        final Call<TbkRestResponse.GoodsByTklResponse> call = tbkApi.goodsByTkl(params);

        try {
            // execute blocks the calling thread until the HTTP exchange finishes, so this method
            // has to run off the Android main thread.
            Response<TbkRestResponse.GoodsByTklResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // On 200 the parsed body is returned as is; it can be null when the server sends
                // no body, so callers check before use.
                return response.body();
            } else {
                // Any other status, for example 404, becomes a response that carries only that
                // code.
                return new TbkRestResponse.GoodsByTklResponse(code);
            }
        } catch (Exception e) {
            // Catches every Exception, including runtime errors from conversion, logs just its
            // message and falls through to the code 2000 result below.
            LogUtil.e(e.getMessage());
        }

        return new TbkRestResponse.GoodsByTklResponse(2000);
    }

    /**
     * 纠正淘口令
     * @param originTkl 原口令
     * @return 纠正后的口令
     */
    public TbkRestResponse.CorrectTklResponse correctTkl(String originTkl) {
        Map<String, Object> params = createPhoneInfoMap();
        // Only the phone info and the raw code are sent; unlike goodsByTkl there is no adzoneType.
        params.put("tkl", originTkl);
        cleanNullParams(params);
        final Call<TbkRestResponse.CorrectTklResponse> call = tbkApi.correctTkl(params);

        try {
            Response<TbkRestResponse.CorrectTklResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new TbkRestResponse.CorrectTklResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        return new TbkRestResponse.CorrectTklResponse(2000);
    }

    /**
     * Returns at once; the outcome reaches callers only as an AddGoodsResponse posted on dataBus.
     */
    public void addGoods(String itemUrl) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemUrl", itemUrl);
        cleanNullParams(params);
        final Call<TbkRestResponse.AddGoodsResponse> call = tbkApi.addGoods(params);
        // enqueue runs the request on Retrofit's background executor; on Android the callbacks are
        // then delivered on the main thread.
        call.enqueue(new Callback<TbkRestResponse.AddGoodsResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.AddGoodsResponse> call, Response<TbkRestResponse.AddGoodsResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    TbkRestResponse.AddGoodsResponse goodsResponse = response.body();
                    // A 200 with a null body posts nothing, so subscribers get no event in that
                    // case.
                    if (null != goodsResponse) {
                        // storeToken returns before post is called, so it has already run when
                        // subscribers receive the event.
                        storeToken(goodsResponse.token);
                        dataBus.post(goodsResponse);
                    }
                } else {
                    // Non-200 statuses are posted as a code-only response, letting subscribers
                    // tell failure from success by the code.
                    dataBus.post(new TbkRestResponse.AddGoodsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.AddGoodsResponse> call, Throwable t) {
                // Transport and conversion failures land here and are all reported as code 2000,
                // whatever the Throwable.
                dataBus.post(new TbkRestResponse.AddGoodsResponse(2000));
            }
        });
    }

    /**
     * 根据tbk详情链接获取商品详情
     * @param itemUrl tbk详情链接
     */
    public void goodsByItemUrl(String itemUrl) {
        // Same queue-and-post flow as addGoods, but it calls tbkApi.goodsByItemUrl and posts
        // GoodsByItemUrlResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemUrl", itemUrl);
        cleanNullParams(params);
        final Call<TbkRestResponse.GoodsByItemUrlResponse> call = tbkApi.goodsByItemUrl(params);
        call.enqueue(new Callback<TbkRestResponse.GoodsByItemUrlResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.GoodsByItemUrlResponse> call, Response<TbkRestResponse.GoodsByItemUrlResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    TbkRestResponse.GoodsByItemUrlResponse goodsResponse = response.body();
                    // As in addGoods, an empty 200 body leaves subscribers without an event.
                    if (null != goodsResponse) {
                        storeToken(goodsResponse.token);
                        dataBus.post(goodsResponse);
                    }
                } else {
                    dataBus.post(new TbkRestResponse.GoodsByItemUrlResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.GoodsByItemUrlResponse> call, Throwable t) {
                dataBus.post(new TbkRestResponse.GoodsByItemUrlResponse(2000));
            }
        });
    }

    /**
     * 点击购买商品
     * @param itemUrl 商品链接
     * @param adzoneType 推广位类型
     * @param buyId 购买id
     * @param hostUserId 宿主userId，为空时不传
     * @param goodsSign 商品sign，为空时不传
     * @param extType 扩展字段，为空时不传
     * @return 购买结果
     */
    public TbkRestResponse.ClickBuyGoodsResponse clickBuyGoods(String itemUrl, int adzoneType, String buyId,
                                                               String hostUserId, String goodsSign, String extType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemUrl", itemUrl);
        // adzoneType is an int, so it is boxed and always present, unlike the optional strings
        // below.
        params.put("adzoneType", adzoneType);
        params.put("buyId", buyId);
        // TextUtils.isEmpty is true for both null and "", so an empty optional value leaves its
        // key out of the request entirely.
        if (!TextUtils.isEmpty(hostUserId)) {
            params.put("hostUserId", hostUserId);
        }
        if (!TextUtils.isEmpty(goodsSign)) {
            params.put("goodsSign", goodsSign);
        }
        if (!TextUtils.isEmpty(extType)) {
            params.put("extType", extType);
        }
        cleanNullParams(params);
        final Call<TbkRestResponse.ClickBuyGoodsResponse> call = tbkApi.clickBuyGoods(params);
        try {
            // Blocks the calling thread like goodsByTkl.
            Response<TbkRestResponse.ClickBuyGoodsResponse> response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else {
                return new TbkRestResponse.ClickBuyGoodsResponse(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new TbkRestResponse.ClickBuyGoodsResponse(2000);
        }
    }

    /**
     * 解析淘宝html
     * @param html 页面html内容
     * @return 解析结果
     */
    public TbkRestResponse.TbHtmlExtractResponse tbHtmlExtract(String html) {
        Map<String, Object> params = createPhoneInfoMap();
        // The whole page HTML travels as a single map entry, so its size directly sets the request
        // size.
        params.put("html", html);
        cleanNullParams(params);
        final Call<TbkRestResponse.TbHtmlExtractResponse> call = tbkApi.tbHtmlExtract(params);
        try {
            // Blocking call; status handling matches clickBuyGoods: body on 200, code-only
            // response otherwise, code 2000 on IOException.
            Response<TbkRestResponse.TbHtmlExtractResponse> response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else {
                return new TbkRestResponse.TbHtmlExtractResponse(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new TbkRestResponse.TbHtmlExtractResponse(2000);
        }
    }

    /**
     * 淘宝商品图分享获取分享文字
     * @param platform 分享平台
     * @param itemUrl 商品url
     * @param adzoneType 推广位类型
     */
    public void getPicShareText(int platform, String itemUrl, int adzoneType) {
        Map<String, Object> params = createPhoneInfoMap();
        // platform and adzoneType are ints, so both are always sent; only itemUrl can be null.
        params.put("platform", platform);
        params.put("itemUrl", itemUrl);
        params.put("adzoneType", adzoneType);
        cleanNullParams(params);
        final Call<TbkRestResponse.GetPicShareTextResponse> call = tbkApi.getPicShareText(params);
        // Posts GetPicShareTextResponse on dataBus following the same token-then-post order as
        // addGoods.
        call.enqueue(new Callback<TbkRestResponse.GetPicShareTextResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.GetPicShareTextResponse> call, Response<TbkRestResponse.GetPicShareTextResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    TbkRestResponse.GetPicShareTextResponse picShareTextResponse = response.body();
                    if (null != picShareTextResponse) {
                        storeToken(picShareTextResponse.token);
                        dataBus.post(picShareTextResponse);
                    }
                } else {
                    dataBus.post(new TbkRestResponse.GetPicShareTextResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.GetPicShareTextResponse> call, Throwable t) {
                dataBus.post(new TbkRestResponse.GetPicShareTextResponse(2000));
            }
        });
    }

    /**
     * 获取淘宝授权信息
     */
    public void getTbShouquanInfo() {
        // No request-specific fields: only the phone-info map is sent.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        final Call<TbkRestResponse.GetTbShouquanInfoResponse> call = tbkApi.getTbShouquanInfo(params);
        // Queued version; getTbShouquanInfoSync below sends the same request but returns the
        // result instead of posting it.
        call.enqueue(new Callback<TbkRestResponse.GetTbShouquanInfoResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.GetTbShouquanInfoResponse> call, Response<TbkRestResponse.GetTbShouquanInfoResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    TbkRestResponse.GetTbShouquanInfoResponse infoResponse = response.body();
                    if (null != infoResponse) {
                        storeToken(infoResponse.token);
                        dataBus.post(infoResponse);
                    }
                } else {
                    dataBus.post(new TbkRestResponse.GetTbShouquanInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.GetTbShouquanInfoResponse> call, Throwable t) {
                dataBus.post(new TbkRestResponse.GetTbShouquanInfoResponse(2000));
            }
        });
    }

    /**
     * Blocking twin of getTbShouquanInfo; it still stores the token on success but returns the
     * response rather than posting it on dataBus.
     */
    public TbkRestResponse.GetTbShouquanInfoResponse getTbShouquanInfoSync() {
        // Building the map sits inside the try as well, so an exception from createPhoneInfoMap or
        // cleanNullParams also ends in the code 2000 result.
        try {
            Map<String, Object> params = createPhoneInfoMap();
            cleanNullParams(params);
            final Call<TbkRestResponse.GetTbShouquanInfoResponse> call = tbkApi.getTbShouquanInfo(params);
            Response<TbkRestResponse.GetTbShouquanInfoResponse> response = call.execute();
            if (response.code() == 200) {
                TbkRestResponse.GetTbShouquanInfoResponse getTbShouquanInfoResponse = response.body();
                // The body is read without a null check; a null body makes this line throw, the
                // catch prints the trace and the method returns code 2000.
                storeToken(getTbShouquanInfoResponse.token);
                return getTbShouquanInfoResponse;
            } else {
                return new TbkRestResponse.GetTbShouquanInfoResponse(response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new TbkRestResponse.GetTbShouquanInfoResponse(2000);

    }

    /**
     * 提交剪贴板中的淘口令
     * @param pasteboard 剪贴板内容
     * @param type 类型
     */
    public void unTklStatic(String pasteboard, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        // The clipboard text goes out under the key pasteboard, together with the caller's int
        // type.
        params.put("pasteboard", pasteboard);
        params.put("type", type);
        cleanNullParams(params);
        final Call<TbkRestResponse.UnTklStaticResponse> call = tbkApi.unTklStatic(params);
        call.enqueue(new Callback<TbkRestResponse.UnTklStaticResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.UnTklStaticResponse> call, Response<TbkRestResponse.UnTklStaticResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    // A null body on 200 posts nothing; otherwise the token is stored before the
                    // event is posted.
                    TbkRestResponse.UnTklStaticResponse  unTklStaticResponse = response.body();
                    if (null != unTklStaticResponse) {
                        storeToken(unTklStaticResponse.token);
                        dataBus.post(unTklStaticResponse);
                    }
                } else {
                    dataBus.post(new TbkRestResponse.UnTklStaticResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.UnTklStaticResponse> call, Throwable t) {
                dataBus.post(new TbkRestResponse.UnTklStaticResponse(2000));
            }
        });
    }

    /**
     * 设置推文id
     * @param goodsList 商品列表
     * @return 设置结果
     */
    public TbkRestResponse.SetArticleIdForListResponse setArticleIdForList(String goodsList) {
        Map<String, Object> params = createPhoneInfoMap();
        // goodsList is a single String, so the caller encodes the list before calling.
        params.put("goodsList", goodsList);
        cleanNullParams(params);
        final Call<TbkRestResponse.SetArticleIdForListResponse> call = tbkApi.setArticleIdForList(params);
        try {
            // Blocks the caller; an IOException is turned into code 2000, while other exceptions
            // propagate.
            Response<TbkRestResponse.SetArticleIdForListResponse> response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else {
                return new TbkRestResponse.SetArticleIdForListResponse(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new TbkRestResponse.SetArticleIdForListResponse(2000);
        }
    }

    /**
     * 上报点击购买. Queued rather than blocking, because it is called on the main thread just before
     * the shop page opens; the result is posted on dataBus.
     */
    public void clickBuyGoods(String itemUrl) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemUrl", itemUrl);
        cleanNullParams(params);
        // Overload of the blocking clickBuyGoods that sends only itemUrl, without adzoneType or
        // buyId, and reports its outcome through dataBus.
        tbkApi.clickBuyGoods(params).enqueue(new Callback<TbkRestResponse.ClickBuyGoodsResponse>() {
            @Override
            public void onResponse(Call<TbkRestResponse.ClickBuyGoodsResponse> call, Response<TbkRestResponse.ClickBuyGoodsResponse> response) {
                // Retrofit always passes a non-null Response to onResponse, so code() is read
                // directly.
                if (response.code() == 200) {
                    TbkRestResponse.ClickBuyGoodsResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new TbkRestResponse.ClickBuyGoodsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TbkRestResponse.ClickBuyGoodsResponse> call, Throwable t) {
                // Failures are reported as code 2000, matching the other queued methods.
                dataBus.post(new TbkRestResponse.ClickBuyGoodsResponse(2000));
            }
        });
    }
}
