/*
 * Saves statistics records as JSON strings in a local table, then uploads every pending row to the
 * stats endpoint. storeGoodRecord can skip strings already seen in a caller-owned list, inserts
 * new rows in one transaction and runs the upload pass on the calling thread. The pass parses each
 * row into a map and sends it. Rows that were sent or hold no usable content are deleted, and rows
 * whose send threw are kept. A single shared instance lives in a static field.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.GoodStatsSync;
import com.zalteria.model.database.dao.GoodStatsSyncDao;
import com.zalteria.model.rest.MeiwuRestSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodStatsSyncDbSource extends PublicDbSource {

    private GoodStatsSyncDao goodStatsSyncDao;
    private static GoodStatsSyncDbSource goodStatsSyncDbSource;
    private Context context;
    private MeiwuRestSource meiwuRestSource;

    public GoodStatsSyncDbSource(Application application) {
        super(application);
        this.context = application;
        goodStatsSyncDao = daoSession.getGoodStatsSyncDao();
        meiwuRestSource = DataCenter.getMeiwuRestSource(application);
    }

    /**
     * Creates the instance on the first call only and ignores the argument afterwards. If the
     * constructor throws, null is returned and the next call tries again.
     */
    public static GoodStatsSyncDbSource getGoodStatsSyncDbSource(Application application) {
        try {
            if (goodStatsSyncDbSource == null)
                goodStatsSyncDbSource = new GoodStatsSyncDbSource(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodStatsSyncDbSource;
    }

    public List<GoodStatsSync> loadGoodRecordSync() {
        return goodStatsSyncDao.queryBuilder().list();
    }

    /**
     * true:成功false:失败
     */
    public boolean storeGoodRecord(boolean markHasRepeatGoodId, List<String> list, List<String> markGoodIdList) {
        try {
            List<GoodStatsSync> goodStatsSyncList = new ArrayList<>();
            if (null != list && list.size() > 0) {
                for (String json : list) {
                    if(!TextUtils.isEmpty(json)){
                        // With the flag on, the caller's list filters out and records repeats, so
                        // [a, a] stores one row. With it off, the list is never touched (null is
                        // fine) and [a, a] stores two rows.
                        if(markHasRepeatGoodId){
                            if (!markGoodIdList.contains(json)) {
                                GoodStatsSync goodStatsSync = new GoodStatsSync(null, json);
                                goodStatsSyncList.add(goodStatsSync);
                                markGoodIdList.add(json);
                            }
                        } else {
                            GoodStatsSync goodStatsSync = new GoodStatsSync(null, json);
                            goodStatsSyncList.add(goodStatsSync);
                        }
                    }
                }
            }
            if (goodStatsSyncList.size() > 0) {
                goodStatsSyncDao.insertInTx(goodStatsSyncList);
                // Runs synchronously and sends all stored rows, so rows left over from earlier
                // failed sends are retried here.
                updateGoodStatsToServer();

            }

            // True means no exception was thrown while storing; it is also true when every string
            // was empty or already seen.
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Synchronized so that two store calls on this instance cannot run upload passes over the same
     * rows at the same time.
     */
    private synchronized void updateGoodStatsToServer(){
        try {
            List<GoodStatsSync> goodStatsSyncList = goodStatsSyncDbSource.loadGoodRecordSync();//调接口更新到服务器
            if(goodStatsSyncList != null && goodStatsSyncList.size() > 0){
                List<GoodStatsSync> doneList = new ArrayList<>();
                for(GoodStatsSync recodeSync : goodStatsSyncList){
                    String content = recodeSync.getContent();
                    Map statsDataMap = null;
                    try {
                        // Null content, or JSON that is not an object and fails the cast to Map,
                        // leaves the map null, so the row is deleted without being sent.
                        if(content != null){
                            statsDataMap = (Map) JSON.parse(content);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    if(statsDataMap != null){
                        try {
                            //调接口上传统计数据
                            meiwuRestSource.stats(statsDataMap);
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                            continue;
                        }
                    }
                    doneList.add(recodeSync);
                }
                // Rows that were sent or cannot be parsed are removed. Rows whose upload threw
                // stay for the next attempt.
                if(doneList.size() > 0){
                    goodStatsSyncDbSource.deleteGoodStatsSyncList(doneList);
                }
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Deletes the listed rows in one transaction.
     */
    public void deleteGoodStatsSyncList(List<GoodStatsSync> goodStatsSynList) {
        goodStatsSyncDao.deleteInTx(goodStatsSynList);
    }
}
