package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.TagRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the tag requests through MarkApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class TagRestSource extends RestSource {
    private static TagRestSource tagRestSource;
    private final MarkApi markApi;

    private TagRestSource(Context context) {
        super(context);
        markApi = retrofit.create(MarkApi.class);
    }

    public static TagRestSource getTagRestSourceInstance(Application context) {
        if (tagRestSource == null) {
            tagRestSource = new TagRestSource(context);
        }
        return tagRestSource;
    }

    /**
     * 专题下的标注
     */
    public TagRestResponse.ListByThemeIdResponse listbyThemeId(int pageSize, int pageNo, int themeId, String lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("themeId", themeId);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        try {
            Response<TagRestResponse.ListByThemeIdResponse> response = markApi.listbyThemeId(params).execute();
            int code = response.code();
            if (code == 200) {
                TagRestResponse.ListByThemeIdResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new TagRestResponse.ListByThemeIdResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new TagRestResponse.ListByThemeIdResponse(2000);
        }
    }
}
