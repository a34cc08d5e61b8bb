/*
 * Sends category requests to the server through a Retrofit CategoryApi and reports the results,
 * either by posting response objects on the inherited dataBus or by returning them. Each method
 * puts its own fields on the map from createPhoneInfoMap and passes the map through
 * cleanNullParams before the call. On HTTP 200 the body's token goes to storeToken before the body
 * is posted or returned. Any other status yields a response built from that status code, and a
 * network failure or caught exception yields one built with code 2000. The enqueue methods return
 * at once and deliver through dataBus, while the InSync methods block on execute and belong on a
 * background thread.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.rest.api.CategoryApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRestSource extends RestSource {
    /**
     * Filled lazily by getCategoryRestSourceInstance and then shared by all of its callers.
     */
    private static CategoryRestSource categoryRestSource;
    /**
     * Built once from the inherited retrofit instance in the constructor. Every request in this
     * class goes through it.
     */
    private final CategoryApi categoryApi;

    /**
     * Private, so instances come only from getCategoryRestSourceInstance.
     */
    private CategoryRestSource(Context context) {
        super(context);
        categoryApi = retrofit.create(CategoryApi.class);
    }

    public static CategoryRestSource getCategoryRestSourceInstance(Application context) {
        // Only the first call creates the instance. Later calls return that same instance and
        // ignore their argument.
        if (categoryRestSource == null) {
            categoryRestSource = new CategoryRestSource(context);
        }
        return categoryRestSource;
    }

    /**
     * Uploads json under the data key and returns at once. The outcome arrives later on dataBus as
     * an UploadResponse.
     */
    public void uploadInAsyn(String json) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", json);
        // Runs after every parameter has been put, so it sees the complete map.
        cleanNullParams(map);

        categoryApi.upload(map).enqueue(new Callback<CategoryRestResponse.UploadResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.UploadResponse> call, Response<CategoryRestResponse.UploadResponse> response) {
                // Only 200 counts as success. A 404, for example, posts an UploadResponse built
                // from 404 instead of the server body.
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.UploadResponse result = response.body();
                    // The token is stored before the result is posted, so any request a subscriber
                    // makes in reply follows storeToken.
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.UploadResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.UploadResponse> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was obtained or it could not be
                // converted. Posting code 2000 here means the request still ends in an event.
                dataBus.post(new CategoryRestResponse.UploadResponse(2000));
            }
        });
    }

    /**
     * Blocking upload that returns the response instead of posting it. It sends the same request
     * and handles the result in the same way as uploadInSync.
     */
    public CategoryRestResponse.UploadResponse uploadSortInSync(String json) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", json);
        cleanNullParams(map);

        Call<CategoryRestResponse.UploadResponse> call = categoryApi.upload(map);
        try {
            // execute blocks the calling thread until the server answers or the call fails.
            Response<CategoryRestResponse.UploadResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                CategoryRestResponse.UploadResponse result = response.body();
                storeToken(result.token);
                // Returns the same body whose token was just stored.
                return response.body();
            } else {
                return new CategoryRestResponse.UploadResponse(code);
            }
        } catch (Exception e) {
            // Any exception from execute, or from reading the body and its token, becomes code
            // 2000. The map is built outside the try, so errors there still propagate to the
            // caller.
            return new CategoryRestResponse.UploadResponse(2000);
        }

    }

    /**
     * Blocking form of uploadInAsyn. Callers get the UploadResponse directly, and nothing is
     * posted to dataBus.
     */
    public CategoryRestResponse.UploadResponse uploadInSync(String json) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", json);
        cleanNullParams(map);

        Call<CategoryRestResponse.UploadResponse> call = categoryApi.upload(map);
        try {
            Response<CategoryRestResponse.UploadResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                CategoryRestResponse.UploadResponse result = response.body();
                storeToken(result.token);
                return response.body();
            } else {
                return new CategoryRestResponse.UploadResponse(code);
            }
        } catch (Exception e) {
            return new CategoryRestResponse.UploadResponse(2000);
        }
    }

    /**
     * type goes out as categorySort and needUncategory as isNoCategory, and hasPic is always -1
     * for this request. The result is posted as a ListResponse.
     */
    public void list(int type, int needUncategory) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("categorySort", type);
        map.put("isNoCategory", needUncategory);
        map.put("hasPic", -1);
        cleanNullParams(map);

        categoryApi.list(map).enqueue(new Callback<CategoryRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.ListResponse> call, Response<CategoryRestResponse.ListResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.ListResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.ListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.ListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.ListResponse(2000));
            }
        });
    }

    /**
     * Same parameters as list(int, int) but blocking. Here the map is built inside the try, so a
     * failure while building it also comes back as code 2000.
     */
    public CategoryRestResponse.ListResponse listInSync(int type, int needUncategory) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("categorySort", type);
            map.put("isNoCategory", needUncategory);
            map.put("hasPic", -1);
            cleanNullParams(map);

            Response<CategoryRestResponse.ListResponse> response = categoryApi.list(map).execute();
            int code = response.code();
            if (code == 200) {
                CategoryRestResponse.ListResponse result = response.body();
                storeToken(result.token);
                return result;
            } else {
                return new CategoryRestResponse.ListResponse(code);
            }
        } catch (Exception e) {
            return new CategoryRestResponse.ListResponse(2000);
        }
    }

    //获取好问分类接口
    public void getHaoWenCategoryList(boolean needAll,boolean needUnCategory,int categorySort,final String fromActivity){
        Map<String, Object> map = createPhoneInfoMap();
        // Booleans are sent as 1 or 0. For example, needAll true and needUnCategory false give
        // needAll=1 and needUnCategory=0.
        map.put("needAll", needAll?1:0);
        map.put("needUnCategory", needUnCategory?1:0);
        map.put("categorySort", categorySort);
        cleanNullParams(map);

        categoryApi.getHaoWenCategoryList(map).enqueue(new Callback<CategoryRestResponse.GetHaoWenCategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWenCategoryListResponse> call, Response<CategoryRestResponse.GetHaoWenCategoryListResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.GetHaoWenCategoryListResponse result = response.body();
                    storeToken(result.token);
                    // fromActivity is copied onto the result so subscribers can tell which caller
                    // a posted event answers. The error responses below carry it through their
                    // constructor.
                    result.fromActivity = fromActivity;
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListResponse(code,fromActivity));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWenCategoryListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListResponse(2000,fromActivity));
            }
        });
    }

    //获取好物分类接口
    public void getHaoWuCategoryList(boolean needAll,boolean needUnCategory,int categorySort,final String fromActivity){
        Map<String, Object> map = createPhoneInfoMap();
        map.put("needAll", needAll?1:0);
        map.put("needUnCategory", needUnCategory?1:0);
        map.put("categorySort", categorySort);
        cleanNullParams(map);

        categoryApi.getHaoWuCategoryList(map).enqueue(new Callback<CategoryRestResponse.GetHaoWuCategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWuCategoryListResponse> call, Response<CategoryRestResponse.GetHaoWuCategoryListResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.GetHaoWuCategoryListResponse result = response.body();
                    // Here fromActivity is set before the token is stored, the reverse of the
                    // HaoWen method. The posted result holds both either way.
                    result.fromActivity = fromActivity;
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListResponse(code,fromActivity));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWuCategoryListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListResponse(2000,fromActivity));
            }
        });
    }

    //查看好物他人分类
    public void getHaoWuCategoryOtherList(String otherUserId){
        // Sends only otherUserId with the device map. Success, error and failure events carry no
        // fromActivity, unlike the two methods above.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("otherUserId",otherUserId);
        cleanNullParams(map);

        categoryApi.getHaoWuCategoryOtherList(map).enqueue(new Callback<CategoryRestResponse.GetHaoWuCategoryListOtherResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> call, Response<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.GetHaoWuCategoryListOtherResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListOtherResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListOtherResponse(2000));
            }
        });
    }

    //查看好问他人分类
    public void getHaoWenCategoryOtherList(String otherUserId){
        Map<String, Object> map = createPhoneInfoMap();
        map.put("otherUserId",otherUserId);
        cleanNullParams(map);

        categoryApi.getHaoWenCategoryOtherList(map).enqueue(new Callback<CategoryRestResponse.GetHaoWenCategoryListOtherResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> call, Response<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.GetHaoWenCategoryListOtherResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListOtherResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListOtherResponse(2000));
            }
        });
    }
    /**
     * 按用户和分类获取分类信息
     * @param otherUserId
     * @param categoryId
     */
    public void getCategoryInfoByUserIdAndCategoryId(String otherUserId,String categoryId){
        // Both IDs are sent as strings together with the device map. The result, or an error
        // response built from its code, is posted as a CategoryInfoByUserIdAndCategoryIdResponse.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("otherUserId",otherUserId);
        map.put("categoryId",categoryId);
        cleanNullParams(map);

        categoryApi.getCategoryInfoByUserIdAndCategoryId(map).enqueue(new Callback<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> call, Response<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> call, Throwable t) {
                // Network failures are reported with the same 2000 code as the other requests in
                // this class.
                dataBus.post(new CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse
                        (2000));
            }
        });
    }

    public void splitHaoWenHaoWuCategory(){}

    /**
     * 加载用户的全部分类. The result is posted as ListResponse, like list(type, needUncategory).
     */
    public void list(String userId) {
        // Sends userId with the device map, but not categorySort, isNoCategory or hasPic, to the
        // same list endpoint as list(int, int). Both overloads post a ListResponse, so the event
        // type does not show which one sent the request.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("userId", userId);
        cleanNullParams(map);

        categoryApi.list(map).enqueue(new Callback<CategoryRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.ListResponse> call, Response<CategoryRestResponse.ListResponse> response) {
                int code = response.code();
                if (code == 200) {
                    CategoryRestResponse.ListResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new CategoryRestResponse.ListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.ListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.ListResponse(2000));
            }
        });
    }

    /**
     * Blocking counterpart of list(String). The map is built inside the try, so any exception,
     * including one from storeToken, returns code 2000.
     */
    public CategoryRestResponse.ListResponse listInSync(String userId) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("userId", userId);
            cleanNullParams(map);

            // execute runs on the calling thread, so this overload must not be called where
            // blocking is not allowed.
            Response<CategoryRestResponse.ListResponse> response = categoryApi.list(map).execute();
            int code = response.code();
            if (code == 200) {
                CategoryRestResponse.ListResponse result = response.body();
                storeToken(result.token);
                return result;
            } else {
                return new CategoryRestResponse.ListResponse(code);
            }
        } catch (Exception e) {
            return new CategoryRestResponse.ListResponse(2000);
        }
    }
}
