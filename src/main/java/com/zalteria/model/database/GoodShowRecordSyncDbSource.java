/*
 * Saves exposure and click records as JSON strings in a local table, then uploads whatever rows
 * are pending. storeGoodRecord skips empty strings and strings already in a caller-owned list. It
 * inserts the new rows in one transaction and runs the upload pass on the same thread. The upload
 * pass parses each stored row into a map and sends type 0 as an impression and type 1 as a click.
 * It then deletes the rows that are finished. A single shared instance lives in a static field.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.GoodShowRecordSync;
import com.zalteria.model.database.dao.GoodShowRecordSyncDao;
import com.zalteria.model.rest.MeiwuRestSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好物曝光数据库管理类
 *
 */
public class GoodShowRecordSyncDbSource extends PublicDbSource {
    private static GoodShowRecordSyncDbSource goodShowRecordSyncDbSource;
    private GoodShowRecordSyncDao goodShowRecordSyncDao;
    private Context context;
    private MeiwuRestSource meiwuRestSource;

    public GoodShowRecordSyncDbSource(Application application) {
        super(application);
        this.context = application;
        goodShowRecordSyncDao = daoSession.getGoodShowRecordSyncDao();
        meiwuRestSource = DataCenter.getMeiwuRestSource(application);
    }

    /**
     * Builds the instance on the first call only; later calls ignore the argument. If the
     * constructor throws, the stack trace is printed, null is returned, and the next call tries
     * again.
     */
    public static GoodShowRecordSyncDbSource getGoodShowRecordSyncDbSource(Application application) {
        try {
            if (goodShowRecordSyncDbSource == null)
                goodShowRecordSyncDbSource = new GoodShowRecordSyncDbSource(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodShowRecordSyncDbSource;
    }

    public List<GoodShowRecordSync> loadGoodRecordSync() {
        return goodShowRecordSyncDao.queryBuilder().list();
    }

    /**
     * true:成功false:失败
     */
    public boolean storeGoodRecord(int type, List<String> list, List<String> markGoodIdList) {
        try {
            List<GoodShowRecordSync> goodShowRecordSyncList = new ArrayList<>();
            if (null != list && list.size() > 0) {
                for (String json : list) {
                    if(!TextUtils.isEmpty(json)){
                        // The caller's list is both read and extended, so a string is stored once
                        // across calls and within one list. A null markGoodIdList throws here, and
                        // the method then returns false.
                        if (!markGoodIdList.contains(json)) {
                            GoodShowRecordSync goodShowRecordSync = new GoodShowRecordSync(null, type, json);
                            goodShowRecordSyncList.add(goodShowRecordSync);
                            markGoodIdList.add(json);
                        }
                    }
                }
            }
            if (goodShowRecordSyncList.size() > 0) {
                goodShowRecordSyncDao.insertInTx(goodShowRecordSyncList);
                // Uploads every stored row, including ones left by an earlier pass whose send
                // threw, not just the rows inserted here.
                updateGoodReadRecordToServer();//更新到服务器
            }

            // Returns true even when nothing new was stored; upload errors are caught inside the
            // pass and do not change the result.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Being synchronized stops two passes on this instance from running at once, so the second
     * pass only sees rows the first did not delete.
     */
    private synchronized void updateGoodReadRecordToServer(){
        try {
            List<GoodShowRecordSync> goodShowRecordSyncList = goodShowRecordSyncDbSource.loadGoodRecordSync();//调接口更新到服务器
            if(goodShowRecordSyncList != null && goodShowRecordSyncList.size() > 0){
                List<GoodShowRecordSync> doneList = new ArrayList<>();
                for(GoodShowRecordSync recodeSync : goodShowRecordSyncList){
                    String content = recodeSync.getContent();
                    Map recodeMap = null;
                    try {
                        if(content != null){
                            recodeMap = (Map) JSON.parse(content);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    if(recodeMap != null){
                        try {
                            // A row whose type is neither 0 nor 1 is sent nowhere but still
                            // reaches doneList, so it is deleted.
                            if(recodeSync.getType() == 0){
                                meiwuRestSource.impression(recodeMap);//上传曝光
                            }else if (recodeSync.getType() == 1){
                                meiwuRestSource.click(recodeMap);//上传点击
                            }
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
                    goodShowRecordSyncDbSource.deleteGoodReadRecordSyncList(doneList);
                }
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Removes the given rows in one transaction.
     */
    public void deleteGoodReadRecordSyncList(List<GoodShowRecordSync> list) {
        goodShowRecordSyncDao.deleteInTx(list);
    }

}
