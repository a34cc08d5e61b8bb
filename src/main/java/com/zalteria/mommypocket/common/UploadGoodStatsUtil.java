/*
 * Builds JSON statistics records that pair a "statsType" for the kind of content with a "type"
 * value. Type is usually given by the caller but fixed in a few builders. Each record comes from
 * an insertion-ordered map serialized by the shared Gson instance. Builders keyed on a good id
 * return null when the fallback id is 0, and the template-based ones return null for templates
 * they do not handle. The two store methods send the record strings, an isClick flag and the
 * single shared goodStatsRecordSyncList on ZalteriaApplication to the good-stats database source.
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

public class UploadGoodStatsUtil {

    /**
     * statsType is 16 for templates 310/318, 21 for 315 and 22 for 311, while type is taken from
     * the caller. orderid must index listMQ or goodsList, and any other template yields null.
     */
    public static String dayMarkToJson(int type, DayMarkDTO dayMarkDTO) {
        short template = dayMarkDTO.template;
        Map<String, Object> map = new LinkedHashMap<>();
        if (template == TemplateCode.TEMPLATE_310 || template == TemplateCode.TEMPLATE_318) {
            //文章 statsType=16
            map.put("qingdanId", dayMarkDTO.qingdanId);
            map.put("statsType", 16);
            map.put("type", type);
        } else if (template == TemplateCode.TEMPLATE_315) {
            //两个横滑
            map.put("statsType", 21);
            map.put("type", type);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("materialId", dayMarkDTO.listMQ.get(dayMarkDTO.orderid).id);
        } else if (template == TemplateCode.TEMPLATE_311) {
            //通栏商品
            map.put("statsType", 22);
            map.put("type", type);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("numIid", dayMarkDTO.goodsList.get(dayMarkDTO.orderid).numIid);
        }

        if(map.size() != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //点击值
    public static String dayMarkClickToJson(int type, DayMarkDTO dayMarkDTO) {
        // Templates 315, 311 and 313 all map to statsType 20 and carry only mokuaiId; 310/318 keep
        // statsType 16.
        Map<String, Object> map = new LinkedHashMap<>();
        short template = dayMarkDTO.template;
        if (template == TemplateCode.TEMPLATE_310 || template == TemplateCode.TEMPLATE_318) {
            //文章
            map.put("qingdanId", dayMarkDTO.qingdanId);
            map.put("statsType", 16);
            map.put("type", type);
        } else if (template == TemplateCode.TEMPLATE_315 || template == TemplateCode.TEMPLATE_311 || template == TemplateCode.TEMPLATE_313) {
            //三个点击值: 两个横滑、通栏商品、版单view
            map.put("statsType", 20);
            map.put("type", type);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
        }

        if(map.size() != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //横滑中单个卡片的统计
    public static String horizontalScrollToJson(DayMarkDTO dayMarkDTO, int position) {
        // type is fixed at 1 here. An unmatched template serializes an empty map as "{}" instead
        // of returning null.
        Map<String, Object> map = new LinkedHashMap<>();
        if (dayMarkDTO.template == TemplateCode.TEMPLATE_315) {
            //两个横滑
            map.put("statsType", 21);
            map.put("type", 1);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("materialId", dayMarkDTO.listMQ.get(position).id);
        } else if (dayMarkDTO.template == TemplateCode.TEMPLATE_311) {
            //通栏商品
            map.put("statsType", 22);
            map.put("type", 1);
            map.put("mokuaiId", dayMarkDTO.mokuaiId);
            map.put("numIid", dayMarkDTO.goodsList.get(position).numIid);
        }
        return JsonUtil.getGSON().toJson(map);
    }

    //statsType=22
    public static String goodsListToJson(int type, DayMarkDTO dayMarkDTO, DayMarkDTO.Goods goods) {

        // Uses the same numIid-or-num_iid fallback as the other builders but never returns null,
        // even when both ids are 0.
        Map<String, Object> map = new LinkedHashMap<>();
        //商品模块的商品
        map.put("statsType", 22);
        map.put("type", type);
        map.put("mokuaiId", dayMarkDTO.mokuaiId);
        map.put("numIid", goods.numIid == 0 ? goods.num_iid : goods.numIid);
        return JsonUtil.getGSON().toJson(map);
    }

    //statsType=20
    public static String bandansToJson(int type, DayMarkDTO.Bandan bandan) {
        // Records a module-level entry under statsType 20 with the caller's type.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", 20);
        map.put("type", type);
        map.put("mokuaiId", bandan.mokuaiId);
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * statsType comes from the caller. The record is null when the fallback good id is 0.
     */
    public static String pindaoToJson(int statsType, int type, int pindaoId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("pindaoId", pindaoId);
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        map.put("numIid", numId);
        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    /**
     * Writes no statsType key and fixes type at 5; the result is null when the good id is 0.
     */
    public static String categoryToJson(int categoryId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 5);
        map.put("categoryId", categoryId);
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        map.put("numIid", numId);
        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //爆点曝光
    public static String qingdanToJson(int qingdanId, String numIid) {
        // numIid arrives as a String, so Gson writes it as a JSON string, for example
        // "numIid":"123", where the other builders write a number.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", 19);
        map.put("type", 2);
        map.put("qingdanId", qingdanId);
        map.put("numIid", numIid);
        return JsonUtil.getGSON().toJson(map);
    }

    //爆点通栏
    public static String qingdanToJsonCard(int statsType, int type, int qingdanId, GoodDTO goodDTO) {
        // Same fields as the fixed-type record above, but with caller-chosen statsType and type
        // and a good id from GoodDTO; null when that id is 0.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("qingdanId", qingdanId);
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        map.put("numIid", numId);
        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    //statsType=23
    public static String bangdanPindaoToJson(int type, int mokuaiId, int bangdanId, int materialId, int qingdanId) {
        // Never returns null. materialId and qingdanId appear only when non-zero, after the four
        // fixed keys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", 23);
        map.put("type", type);
        map.put("mokuaiId", mokuaiId);
        map.put("bangdanId", bangdanId);
        if (materialId != 0) {
            map.put("materialId", materialId);
        }
        if (qingdanId != 0) {
            map.put("qingdanId", qingdanId);
        }
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * mokuaiId and bangdanId are always written. A good id of 0 drops the whole record even though
     * the optional ids were added.
     */
    public static String bangdanNumIToJson(int statsType, int type, int mokuaiId, int bangdanId, int materialId, int qingdanId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("mokuaiId", mokuaiId);
        map.put("bangdanId", bangdanId);
        long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
        map.put("numIid",  numId);
        if (materialId != 0) {
            map.put("materialId", materialId);
        }
        if (qingdanId != 0) {
            map.put("qingdanId", qingdanId);
        }

        if(numId != 0){
            return JsonUtil.getGSON().toJson(map);
        }else {
            return null;
        }

    }

    /**
     * Carries only the image id together with the two type fields.
     */
    public static String jiaodianToJson(int statsType, int type, int imageId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("imageId", imageId);
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * The key is spelled "imgURL" and the URL is written as given, including null.
     */
    public static String guanggaoToJson(int statsType, int type, String imgUrl) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("imgURL", imgUrl);
        return JsonUtil.getGSON().toJson(map);
    }

    //文章
    public static String xiaoshubao(long articleId) {
        // Fixed statsType 26 and type 2, with the article id written as a long.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", 26);
        map.put("type", 2);
        map.put("articleId", articleId);
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * One shared list takes both impression and click records; isClick is passed on for the
     * database source to tell them apart.
     */
    public static void storeGoodRecords(boolean isClick, List<String> goodStatsRecordList){
        if (ZalteriaApplication.goodStatsRecordSyncList == null) {
            ZalteriaApplication.goodStatsRecordSyncList = new ArrayList<>();
        }
        DataCenter.getGoodStatsSyncDbSource(ZalteriaApplication.getContext()).storeGoodRecord(isClick, goodStatsRecordList,
                ZalteriaApplication.goodStatsRecordSyncList);
    }

    /**
     * Single-record form of storeGoodRecords; it creates the shared list if it is missing.
     */
    public static void storeSingleGoodImpressionClickRecord(boolean isClick, String goodStatsRecord){
        if (ZalteriaApplication.goodStatsRecordSyncList == null) {
            ZalteriaApplication.goodStatsRecordSyncList = new ArrayList<>();
        }
        List<String> goodRecordList = new ArrayList<>();
        goodRecordList.add(goodStatsRecord);
        DataCenter.getGoodStatsSyncDbSource(ZalteriaApplication.getContext()).storeGoodRecord(isClick, goodRecordList,
                ZalteriaApplication.goodStatsRecordSyncList);
    }

    /**
     * Never returns null. fromWhich, statsType and type are always written, and each category id
     * only when it is non-null and non-zero. Example: firstCatId 3, secondCatId null and
     * thirdCatId 0 add only "firstCatId":3.
     */
    public static String statsSearchToJson(int fromWhich, int statsType, int type, Integer firstCatId, Integer secondCatId,
                                           Integer thirdCatId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("fromWhich", fromWhich);
        map.put("statsType", statsType);
        map.put("type", type);

        // The null check must come first, because comparing an Integer with 0 unboxes it and would
        // throw on null.
        if (firstCatId != null && firstCatId != 0) {
            map.put("firstCatId", firstCatId);
        }

        if (secondCatId != null && secondCatId != 0) {
            map.put("secondCatId", secondCatId);
        }

        if (thirdCatId != null && thirdCatId != 0) {
            map.put("thirdCatId", thirdCatId);
        }

        // Without a good, the record has no numIid key at all rather than a 0.
        if (goodDTO != null) {
            long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
            map.put("numIid",  numId);
        }
        return JsonUtil.getGSON().toJson(map);
    }

    /**
     * Same rules as the search record, keyed by pindaoId and without fromWhich or a first-level
     * category.
     */
    public static String statsPindaoCategoryGoodToJson(int pindaoId, int statsType, int type, Integer secondCatId,
                                                       Integer thirdCatId, GoodDTO goodDTO) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statsType", statsType);
        map.put("type", type);
        map.put("pindaoId", pindaoId);
        if (secondCatId != null && secondCatId != 0) {
            map.put("secondCatId", secondCatId);
        }

        if (thirdCatId != null && thirdCatId != 0) {
            map.put("thirdCatId", thirdCatId);
        }

        if (goodDTO != null) {
            long numId = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
            map.put("numIid",  numId);
        }
        return JsonUtil.getGSON().toJson(map);
    }
}
