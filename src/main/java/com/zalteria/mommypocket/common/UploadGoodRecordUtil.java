/*
 * Builds small JSON records for goods, modules and lists, each marked by a numeric "type" field.
 * Each record is built from a LinkedHashMap and serialized by the shared Gson instance, and the
 * DayMarkDTO builders pick their fields from its template code. Several builders return null when
 * a record has no usable good id or no matching template. The two store methods pass record
 * strings to the good-show record database source, together with sync lists held as static fields
 * on ZalteriaApplication, creating those lists on first use.
 */
package com.zalteria.mommypocket.common;

import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadGoodRecordUtil {

    /**
     * Only templates 310/318, 315 and 311 produce a record. For 315 and 311, orderid indexes
     * listMQ or goodsList and must be inside that list.
     */
    public static String dayMarkToJson(DayMarkDTO dayMarkDTO) {
        short template = dayMarkDTO.template;
        // A LinkedHashMap makes Gson write keys in insertion order, for example
        // {"type":8,"qingdanId":...}.
        Map<String, Object> map = new LinkedHashMap<>();
        if (template == TemplateCode.TEMPLATE_310 || template == TemplateCode.TEMPLATE_318) {
           //文章
            map.put("type", 8);
            map.put("qingdanId", dayMarkDTO.qingdanId);
        } else if (template == TemplateCode.TEMPLATE_315) {
            //两个横滑
            map.put("type", 2);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("materialId", dayMarkDTO.listMQ.get(dayMarkDTO.orderid).id);
        } else if (template == TemplateCode.TEMPLATE_311) {
            //通栏商品
            map.put("type", 3);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("numIid", dayMarkDTO.goodsList.get(dayMarkDTO.orderid).numIid);
        }

        // An empty map means the template matched none of the branches; callers get null instead
        // of "{}".
        if(map.size() != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    /**
     * Click records for 315, 311 and 313 share type 1 and carry only mokuaiId. Any other template
     * besides 310/318 gives null.
     */
    public static String dayMarkClickToJson(DayMarkDTO dayMarkDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        short template = dayMarkDTO.template;
        if (template == TemplateCode.TEMPLATE_310 || template == TemplateCode.TEMPLATE_318) {
            //文章
            map.put("type", 8);
            map.put("qingdanId", dayMarkDTO.qingdanId);
        } else if (template == TemplateCode.TEMPLATE_315 || template == TemplateCode.TEMPLATE_311 || template == TemplateCode.TEMPLATE_313) {
            //三个点击值: 两个横滑、通栏商品、版单view
            map.put("type", 1);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
        }

        if(map.size() != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    /**
     * position picks the card inside the horizontal list. Both branches write type 2, and an
     * unmatched template gives "{}" rather than null.
     */
    public static String horizontalScrollToJson(DayMarkDTO dayMarkDTO, int position) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (dayMarkDTO.template == TemplateCode.TEMPLATE_315) {
            //两个横滑
            map.put("type", 2);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("materialId", dayMarkDTO.listMQ.get(position).id);
        } else if (dayMarkDTO.template == TemplateCode.TEMPLATE_311) {
            //通栏商品
            map.put("type", 2);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("numIid", dayMarkDTO.goodsList.get(position).numIid);
        }
        return JsonUtil.getGSON().toJson(map);
    }

    public static String goodsListToJson(DayMarkDTO dayMarkDTO, DayMarkDTO.Goods goods) {

        Map<String, Object> map = new LinkedHashMap<>();
        //商品模块的商品
        map.put("type", 3);
        map.put("mokuaiId", dayMarkDTO.mokuaiId);
        // numIid falls back to num_iid when it is 0. Example: numIid 0 and num_iid 123 give 123.
        // No null check here, so a record with both ids at 0 is still returned.
        map.put("numIid", goods.numIid == 0 ? goods.num_iid : goods.numIid);
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * Only the module id is recorded, with type 1.
     */
    public static String bandansToJson(DayMarkDTO.Bandan bandan) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 1);
        map.put("mokuaiId", bandan.mokuaiId);
        return JsonUtil.getGSON().toJson(map);
    }

    //有频道id
    public static String pindaoToJson(int pindaoId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 4);
        map.put("pindaoId", pindaoId);
        map.put("numIid", goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid);
        // The same fallback id is worked out again. When it is 0, the whole record is dropped by
        // returning null.
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //有分类id
    public static String categoryToJson(int categoryId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 5);
        map.put("categoryId", categoryId);
        // Like the channel record, it returns null when neither good id is set.
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        map.put("numIid", numId);
        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //有清单id
    public static String qingdanToJson(int qingdanId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 7);
        map.put("qingdanId", qingdanId);
        map.put("numIid", goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid);
        // Null when the fallback good id is 0.
        if((goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid) != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //有榜单id
    public static String bangdanNumIToJson(int bangdanId, int materialId, int qingdanId, GoodDTO goodDTO) {
        // bangdanId and the good id are always written. materialId and qingdanId are added only
        // when non-zero. Example: materialId 5 and qingdanId 0 add just "materialId":5.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 6);
        map.put("bangdanId", bangdanId);
        map.put("numIid",  goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid);
        if (materialId != 0) {
            map.put("materialId", materialId);
        }
        if (qingdanId != 0) {
            map.put("qingdanId", qingdanId);
        }

        if((goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid) != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    /**
     * Creates both shared lists if they are missing. searchFlag 0 selects goodRecordSyncList and
     * any other value goodClickRecordSyncList; the flag itself is also passed on.
     */
    public static void storeGoodRecords(int searchFlag, List<String> goodRecordList){
        if (ZalteriaApplication.goodClickRecordSyncList == null) {
            ZalteriaApplication.goodClickRecordSyncList = new ArrayList<>();
        }
        if (ZalteriaApplication.goodRecordSyncList == null) {
            ZalteriaApplication.goodRecordSyncList = new ArrayList<>();
        }
        DataCenter.getGoodShowRecordSyncDbSource(ZalteriaApplication.getContext()).storeGoodRecord(searchFlag, goodRecordList,
                searchFlag == 0 ? ZalteriaApplication.goodRecordSyncList : ZalteriaApplication.goodClickRecordSyncList);
    }

    /**
     * Wraps one record in a list and stores it with flag 1. Only the click list is created here,
     * since that is the only list passed on.
     */
    public static void storeSingleGoodClickRecord(String goodRecord){
        if (ZalteriaApplication.goodClickRecordSyncList == null) {
            ZalteriaApplication.goodClickRecordSyncList = new ArrayList<>();
        }
        List<String> goodRecordList = new ArrayList<>();
        goodRecordList.add(goodRecord);
        DataCenter.getGoodShowRecordSyncDbSource(ZalteriaApplication.getContext()).storeGoodRecord(1, goodRecordList,
                ZalteriaApplication.goodClickRecordSyncList);
    }

}
