/*
 * Wraps MeiwuApi endpoints in two calling styles that share one lazily created instance and the
 * base class's retrofit and dataBus. Every method starts from createPhoneInfoMap, adds its own
 * arguments under fixed keys, and passes the finished map to cleanNullParams before it builds the
 * call. Methods that return a response run the call with execute on the calling thread, so they
 * must be called off the Android main thread. Void methods enqueue the call and report only
 * through dataBus. On success each path hands the body's token to storeToken before the caller or
 * any subscriber sees the result.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.MeiwuApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the meiwu requests through MeiwuApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class MeiwuRestSource extends RestSource {
    /**
     * Held for the life of the process once created; getMeiwuRestSourceInstance is the only place
     * that assigns it.
     */
    private static MeiwuRestSource meiwuRestSource;
    private final MeiwuApi meiwuApi;

    private MeiwuRestSource(Context context) {
        // super must run first because retrofit, used on the next line, comes from the base class;
        // create turns the MeiwuApi interface into a working client that every request below goes
        // through.
        super(context);
        meiwuApi = retrofit.create(MeiwuApi.class);
    }

    public static MeiwuRestSource getMeiwuRestSourceInstance(Application context) {
        // The first caller's Application builds the instance; later calls return it unchanged and
        // ignore their argument.
        if (meiwuRestSource == null) {
            meiwuRestSource = new MeiwuRestSource(context);
        }
        return meiwuRestSource;
    }

    /**
     * 好物列表
     */
    public MeiwuRestResponse.ListPlusResponse list(int pageNo, int pageSize, int screenWidthDip, int isNewList, int refresh, int tagId) {
        // Blocking variant. The arguments are boxed and put after the phone info entries, so a
        // same-named key from the phone info map would be replaced by the argument. Unlike
        // listPlus it also sends isNewList.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("screenWidthDip", screenWidthDip);
        params.put("isNewList", isNewList);
        params.put("refresh", refresh);
        params.put("tagId", tagId);
        // Runs only after every argument is in the map, so it sees the full request; every other
        // method here keeps the same order.
        cleanNullParams(params);

        try {
            // execute blocks until the server answers or the call fails; a network IOException, or
            // any runtime exception raised below, lands in the catch.
            Response<MeiwuRestResponse.ListPlusResponse> response = meiwuApi.list(params).execute();
            int code = response.code();
            // Only exactly 200 is success. Any other status, including other 2xx codes, is
            // returned as a response built from that code, e.g. a 500 gives a response carrying
            // 500.
            if (code == 200) {
                MeiwuRestResponse.ListPlusResponse result = response.body();
                // A 200 with a null body makes result.token throw here, and the catch turns that
                // into the 2000 response, so this method never returns null.
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListPlusResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            // 2000 lies outside the three-digit HTTP status range, so callers can tell a failed
            // call from a server status.
            return new MeiwuRestResponse.ListPlusResponse(2000);
        }
    }

    /**
     * 好物列表
     */
    public MeiwuRestResponse.ListPlusResponse listPlus(int pageNo, int pageSize, int screenWidthDip, int refresh, int tagId) {
        // Same blocking pattern as list, minus isNewList; it returns the same ListPlusResponse
        // type, so one handler can take the result of either method.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("screenWidthDip", screenWidthDip);
        params.put("refresh", refresh);
        params.put("tagId", tagId);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListPlusResponse> response = meiwuApi.listPlus(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListPlusResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListPlusResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListPlusResponse(2000);
        }
    }

    /**
     * 好物列表顶部
     */
    public MeiwuRestResponse.ListPlusTopResponse listPlusTop(int refresh, int screenWidthDip) {
        // Sends only refresh and screenWidthDip beyond the phone info map and carries no paging
        // keys; success, non-200 codes and the 2000 failure are handled as in list.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("refresh", refresh);
        params.put("screenWidthDip", screenWidthDip);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListPlusTopResponse> response = meiwuApi.listPlusTop(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListPlusTopResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListPlusTopResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListPlusTopResponse(2000);
        }
    }

    /**
     * 频道内容
     */
    public MeiwuRestResponse.ListPlusResponse listPindaoContent(int pageNo, int pageSize, int screenWidthDip, int firstLoad, String pindao) {
        // Returns the same ListPlusResponse type as list and listPlus. pindao is the only argument
        // that can be null; it is put as given, and the map then goes through cleanNullParams.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("screenWidthDip", screenWidthDip);
        params.put("firstLoad", firstLoad);
        params.put("pindao", pindao);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListPlusResponse> response = meiwuApi.listPindaoContent(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListPlusResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListPlusResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListPlusResponse(2000);
        }
    }

    /**
     * 横滑文章
     */
    public MeiwuRestResponse.ListHenghuaArticleResponse listHenghuaArticle(int pageNo, int pageSize, String tags, int isOwn, int screenWidthDip) {
        // tags is sent as one String with no splitting or joining here, so whatever list format
        // the server expects is the caller's to build.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tags", tags);
        params.put("isOwn", isOwn);
        params.put("screenWidthDip", screenWidthDip);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListHenghuaArticleResponse> response = meiwuApi.listHenghuaArticle(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListHenghuaArticleResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListHenghuaArticleResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListHenghuaArticleResponse(2000);
        }
    }

    /**
     * 标签文章
     */
    public MeiwuRestResponse.ListHenghuaArticleResponse listTagArticle(int pageNo, int pageSize, String tags, int isOwn, long templateId) {
        // Returns the same ListHenghuaArticleResponse type as listHenghuaArticle, but sends
        // templateId where that method sends screenWidthDip; templateId is a long and is boxed as
        // Long in the map.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tags", tags);
        params.put("isOwn", isOwn);
        params.put("templateId", templateId);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListHenghuaArticleResponse> response = meiwuApi.listTagArticle(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListHenghuaArticleResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListHenghuaArticleResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListHenghuaArticleResponse(2000);
        }
    }

    /**
     * 标签文章顶部
     */
    public MeiwuRestResponse.ListTagArticleTopResponse listTagArticleTop(String tag) {
        // Sends a single value under the singular key tag, unlike the tags key that the article
        // list methods use.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("tag", tag);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListTagArticleTopResponse> response = meiwuApi.listTagArticleTop(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListTagArticleTopResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListTagArticleTopResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListTagArticleTopResponse(2000);
        }
    }

    /**
     * 社区标签文章
     */
    public MeiwuRestResponse.ListShequArticleWithTagResponse listShequArticleWithTag(int pageNo, int pageSize, String tags, String categoryId) {
        // categoryId travels as a String here, while listCategoryGoods sends its category ids as
        // ints.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tags", tags);
        params.put("categoryId", categoryId);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListShequArticleWithTagResponse> response = meiwuApi.listShequArticleWithTag(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListShequArticleWithTagResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListShequArticleWithTagResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListShequArticleWithTagResponse(2000);
        }
    }

    /**
     * 好物频道管理
     */
    public void pindaoGuanli() {
        // Asynchronous: enqueue returns at once, and the outcome arrives only as a
        // ListPindaoGuanliResponse posted on dataBus, so a caller must subscribe for that type
        // before calling in order to see it. No arguments are sent beyond the phone info map.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListPindaoGuanliResponse> call = meiwuApi.pindaoGuanli(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListPindaoGuanliResponse> call, Response<MeiwuRestResponse.ListPindaoGuanliResponse> response) {
                // Only exactly 200 counts as success; another status, e.g. 404, posts a response
                // built with 404.
                if (response.code() == 200) {
                    MeiwuRestResponse.ListPindaoGuanliResponse result = response.body();
                    // A 200 with a null body posts nothing, so a subscriber waiting for this event
                    // gets none. storeToken runs before post, so the new token is in place when
                    // subscribers react.
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListPindaoGuanliResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListPindaoGuanliResponse> call, Throwable t) {
                // Reached when no HTTP response came back or handling it threw, for example while
                // parsing the body. 2000 sits outside HTTP status codes, so subscribers can tell
                // this case from a server status.
                dataBus.post(new MeiwuRestResponse.ListPindaoGuanliResponse(2000));
            }
        });
    }

    /**
     * 好文频道管理
     */
    public void haowenPindaoGuanli() {
        // Same asynchronous flow as pindaoGuanli, but it posts ListHaoWenPindaoGuanliResponse, a
        // separate type, so subscribers can pick this result out by its type.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> call = meiwuApi.haowenPindaoGuanli(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> call, Response<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ListHaoWenPindaoGuanliResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListHaoWenPindaoGuanliResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ListHaoWenPindaoGuanliResponse(2000));
            }
        });
    }

    /**
     * 发现频道
     */
    public void faxianPindaoList() {
        // Argument-free asynchronous request; the body, HTTP errors and the 2000 failure all
        // arrive on dataBus as FaxianPindaoListResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.FaxianPindaoListResponse> call = meiwuApi.faxianPindaoList(params);
        call.enqueue(new Callback<MeiwuRestResponse.FaxianPindaoListResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.FaxianPindaoListResponse> call, Response<MeiwuRestResponse.FaxianPindaoListResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.FaxianPindaoListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.FaxianPindaoListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.FaxianPindaoListResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.FaxianPindaoListResponse(2000));
            }
        });
    }

    /**
     * 黄条
     */
    public void listAppHuangtiao(int type) {
        // type is the only argument. The event type does not include it, so two calls in flight
        // with different type values post events that can be told apart only by what the body
        // carries.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", type);
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListAppHuangtiaoResponse> call = meiwuApi.listAppHuangtiao(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListAppHuangtiaoResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListAppHuangtiaoResponse> call, Response<MeiwuRestResponse.ListAppHuangtiaoResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ListAppHuangtiaoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListAppHuangtiaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListAppHuangtiaoResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ListAppHuangtiaoResponse(2000));
            }
        });
    }

    /**
     * 搜索分类
     */
    public void categoryList() {
        // Asynchronous like pindaoGuanli and sends only the phone info map; its event type is
        // SearchCategoryListResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.SearchCategoryListResponse> call = meiwuApi.categoryList(params);
        call.enqueue(new Callback<MeiwuRestResponse.SearchCategoryListResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.SearchCategoryListResponse> call, Response<MeiwuRestResponse.SearchCategoryListResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.SearchCategoryListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.SearchCategoryListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.SearchCategoryListResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.SearchCategoryListResponse(2000));
            }
        });
    }

    /**
     * 频道分类
     */
    public MeiwuRestResponse.PinDaoCategoryResponse pindaoCategoryList(int pindaoId) {
        // Blocking. pindaoId is an int and so is never null; 0 is put as a value like any other.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pindaoId", pindaoId);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.PinDaoCategoryResponse> response = meiwuApi.pindaoCategoryList(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.PinDaoCategoryResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.PinDaoCategoryResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.PinDaoCategoryResponse(2000);
        }
    }

    /**
     * 分类商品
     */
    public MeiwuRestResponse.ListCategoryGoodsResponse listCategoryGoods(int categoryId2, int categoryId3, int pageNo, int pageSize, int sortType, int platform) {
        // Sends both category levels at once, categoryId2 and categoryId3, each as an int that is
        // always put, along with paging, sortType and platform.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("categoryId2", categoryId2);
        params.put("categoryId3", categoryId3);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        params.put("platform", platform);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListCategoryGoodsResponse> response = meiwuApi.listCategoryGoods(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListCategoryGoodsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListCategoryGoodsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListCategoryGoodsResponse(2000);
        }
    }

    /**
     * 大淘客分类商品
     */
    public MeiwuRestResponse.ListPindaoGoodsResponse listDtkCategoryGoods(int cid, int pageNo, int pageSize, int rankType) {
        // Returns ListPindaoGoodsResponse, not ListCategoryGoodsResponse, although it also takes a
        // category id; rankType is sent under its own key alongside cid and the paging values.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("cid", cid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("rankType", rankType);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListPindaoGoodsResponse> response = meiwuApi.listDtkCategoryGoods(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListPindaoGoodsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListPindaoGoodsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListPindaoGoodsResponse(2000);
        }
    }

    /**
     * 大淘客榜单
     */
    public MeiwuRestResponse.ListDtkBangResponse listDtkBang() {
        // Takes no arguments, so repeated calls differ only by what createPhoneInfoMap returns
        // each time.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ListDtkBangResponse> response = meiwuApi.listDtkBang(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ListDtkBangResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ListDtkBangResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ListDtkBangResponse(2000);
        }
    }

    /**
     * 爆料
     */
    public MeiwuRestResponse.BaoliaoQrqmResponse baoliao_qrqm(int pageSize, int pageNo) {
        // Takes pageSize before pageNo, the reverse of the other paged methods. Mixing them up at
        // the call site swaps page and size: baoliao_qrqm(1, 20) asks for page 20 with a size of
        // 1.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.BaoliaoQrqmResponse> response = meiwuApi.baoliao_qrqm(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.BaoliaoQrqmResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.BaoliaoQrqmResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.BaoliaoQrqmResponse(2000);
        }
    }

    /**
     * 商城标签
     */
    public MeiwuRestResponse.MallTabsResponse mallTabs() {
        // No-argument blocking request; the token from a 200 body is stored before the
        // MallTabsResponse is returned.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.MallTabsResponse> response = meiwuApi.mallTabs(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.MallTabsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.MallTabsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.MallTabsResponse(2000);
        }
    }

    /**
     * 商城商品
     */
    public MeiwuRestResponse.MallGoodsResponse mallGoods(int pageNo, int pageSize, int platform) {
        // platform is an int and is put as is, under the same key that listCategoryGoods uses.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("platform", platform);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.MallGoodsResponse> response = meiwuApi.mallGoods(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.MallGoodsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.MallGoodsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.MallGoodsResponse(2000);
        }
    }

    /**
     * 商城模块
     */
    public MeiwuRestResponse.MallMokuaiResponse mallMokuai(int pageNo, int pageSize, int screenWidthDip) {
        // Paged like mallGoods, but it sends screenWidthDip in place of platform.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("screenWidthDip", screenWidthDip);
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.MallMokuaiResponse> response = meiwuApi.mallMokuai(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.MallMokuaiResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.MallMokuaiResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.MallMokuaiResponse(2000);
        }
    }

    /**
     * 气泡商品
     */
    public MeiwuRestResponse.GetQipaoGoodResponse getQipaoGood() {
        // Blocking and argument-free. Because the catch takes Exception, any exception while
        // sending, reading or handling the body, not only a network error, ends as the 2000
        // response.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.GetQipaoGoodResponse> response = meiwuApi.getQipaoGood(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.GetQipaoGoodResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.GetQipaoGoodResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.GetQipaoGoodResponse(2000);
        }
    }

    /**
     * 是否有订单
     */
    public MeiwuRestResponse.HasOrderResponse hasOrder() {
        // Like the other blocking methods, this never returns null. A non-200 status or a failure
        // still gives an object built from the code, so a caller must tell a real answer from an
        // error by that code.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.HasOrderResponse> response = meiwuApi.hasOrder(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.HasOrderResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.HasOrderResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.HasOrderResponse(2000);
        }
    }

    /**
     * 省钱顶部标签
     */
    public MeiwuRestResponse.ShengqianTopTagResponse shengqianTopTag() {
        // No-argument blocking request returning ShengqianTopTagResponse, with the same code
        // handling as list.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.ShengqianTopTagResponse> response = meiwuApi.shengqianTopTag(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.ShengqianTopTagResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.ShengqianTopTagResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.ShengqianTopTagResponse(2000);
        }
    }

    /**
     * 省钱提示
     */
    public void shengqianTip() {
        // Asynchronous counterpart to shengqianTopTag: the result comes only as a
        // ShengqianTipResponse event on dataBus, never as a return value.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.ShengqianTipResponse> call = meiwuApi.shengqianTip(params);
        call.enqueue(new Callback<MeiwuRestResponse.ShengqianTipResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ShengqianTipResponse> call, Response<MeiwuRestResponse.ShengqianTipResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ShengqianTipResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ShengqianTipResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ShengqianTipResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ShengqianTipResponse(2000));
            }
        });
    }

    /**
     * 特价商品
     */
    public void listTejiaGoods() {
        // Asynchronous and unpaged: it sends no pageNo or pageSize, unlike the blocking goods
        // lists.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListTejiaGoodsResponse> call = meiwuApi.listTejiaGoods(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListTejiaGoodsResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListTejiaGoodsResponse> call, Response<MeiwuRestResponse.ListTejiaGoodsResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ListTejiaGoodsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListTejiaGoodsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListTejiaGoodsResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ListTejiaGoodsResponse(2000));
            }
        });
    }

    /**
     * 文章底部广告
     */
    public MeiwuRestResponse.MeiWuArticleBottomAdResponse articleBottomAd(int positionId, JSONObject param) {
        // param is serialised with fastjson's toJSONString and sent as one String value under the
        // key param. A null JSONObject puts null instead of calling toJSONString on it. Example: a
        // JSONObject holding key a with value 1 is sent as the text {"a":1}.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("positionId", positionId);
        params.put("param", param == null ? null : param.toJSONString());
        cleanNullParams(params);

        try {
            Response<MeiwuRestResponse.MeiWuArticleBottomAdResponse> response = meiwuApi.articleBottomAd(params).execute();
            int code = response.code();
            if (code == 200) {
                MeiwuRestResponse.MeiWuArticleBottomAdResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MeiwuRestResponse.MeiWuArticleBottomAdResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MeiwuRestResponse.MeiWuArticleBottomAdResponse(2000);
        }
    }

    /**
     * 清单商品
     */
    public void listQingdanGoodsAndSearch(String articleId, int needSearch, int qingdanId, int pageNo, int pageSize) {
        // Asynchronous. articleId is a String and qingdanId an int here, whereas
        // listSameCategoryBaoliao takes qingdanId as a String, so callers must convert between the
        // two forms.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("needSearch", needSearch);
        params.put("qingdanId", qingdanId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> call = meiwuApi.listQingdanGoodsAndSearch(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> call, Response<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ListQingdanGoodsAndSearchResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListQingdanGoodsAndSearchResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ListQingdanGoodsAndSearchResponse(2000));
            }
        });
    }

    /**
     * 商品统计
     */
    public void stats(Map<String, Object> statsData) {
        // putAll runs after the phone info map is built, so a key in statsData replaces a
        // same-named phone info entry. A null statsData makes putAll throw NullPointerException
        // before any call is made. The result is posted as StatsResponse, the same type that click
        // and impression post, so a subscriber cannot tell from the type which of the three
        // answered.
        Map<String, Object> params = createPhoneInfoMap();
        params.putAll(statsData);
        cleanNullParams(params);

        Call<MeiwuRestResponse.StatsResponse> call = meiwuApi.stats(params);
        call.enqueue(new Callback<MeiwuRestResponse.StatsResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.StatsResponse> call, Response<MeiwuRestResponse.StatsResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.StatsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.StatsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.StatsResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.StatsResponse(2000));
            }
        });
    }

    /**
     * 上传点击
     */
    public void click(Map<String, Object> clickData) {
        // Same as stats except for the endpoint: clickData is merged over the phone info map, and
        // the StatsResponse event looks the same as one from stats or impression.
        Map<String, Object> params = createPhoneInfoMap();
        params.putAll(clickData);
        cleanNullParams(params);

        Call<MeiwuRestResponse.StatsResponse> call = meiwuApi.click(params);
        call.enqueue(new Callback<MeiwuRestResponse.StatsResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.StatsResponse> call, Response<MeiwuRestResponse.StatsResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.StatsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.StatsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.StatsResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.StatsResponse(2000));
            }
        });
    }

    /**
     * 上传曝光
     */
    public void impression(Map<String, Object> impressionData) {
        // Merges impressionData the same way. Each callback posts when its own call completes, so
        // events from concurrent stats, click and impression calls arrive in completion order, not
        // call order.
        Map<String, Object> params = createPhoneInfoMap();
        params.putAll(impressionData);
        cleanNullParams(params);

        Call<MeiwuRestResponse.StatsResponse> call = meiwuApi.impression(params);
        call.enqueue(new Callback<MeiwuRestResponse.StatsResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.StatsResponse> call, Response<MeiwuRestResponse.StatsResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.StatsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.StatsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.StatsResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.StatsResponse(2000));
            }
        });
    }

    /**
     * 同类爆料
     */
    public void listSameCategoryBaoliao(String qingdanId) {
        // qingdanId is a String here. It goes through the same asynchronous flow and ends as a
        // ListSameCategoryBaoliaoResponse on dataBus.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        Call<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> call = meiwuApi.listSameCategoryBaoliao(params);
        call.enqueue(new Callback<MeiwuRestResponse.ListSameCategoryBaoliaoResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> call, Response<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ListSameCategoryBaoliaoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ListSameCategoryBaoliaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ListSameCategoryBaoliaoResponse(2000));
            }
        });
    }

    /**
     * 文章底部计数
     */
    public void articleContentBottomCount(String articleId) {
        // articleId is put as given, null included, before cleanNullParams runs. The count arrives
        // later as an ArticleContentBottomCountResponse event, and a 200 with no body posts
        // nothing.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);

        Call<MeiwuRestResponse.ArticleContentBottomCountResponse> call = meiwuApi.articleContentBottomCount(params);
        call.enqueue(new Callback<MeiwuRestResponse.ArticleContentBottomCountResponse>() {
            @Override
            public void onResponse(Call<MeiwuRestResponse.ArticleContentBottomCountResponse> call, Response<MeiwuRestResponse.ArticleContentBottomCountResponse> response) {
                if (response.code() == 200) {
                    MeiwuRestResponse.ArticleContentBottomCountResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MeiwuRestResponse.ArticleContentBottomCountResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MeiwuRestResponse.ArticleContentBottomCountResponse> call, Throwable t) {
                dataBus.post(new MeiwuRestResponse.ArticleContentBottomCountResponse(2000));
            }
        });
    }
}
