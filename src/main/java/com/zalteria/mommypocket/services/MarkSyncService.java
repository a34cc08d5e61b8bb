package com.zalteria.mommypocket.services;

import android.content.Context;

import com.google.gson.Gson;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads locally queued show and read records, then removes them from the local database.
 */
public class MarkSyncService {
    private Gson gson = JsonUtil.getGSON();
    private  MarkRestSource markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    private MeiwuRestSource meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    private MarkShowRecordSyncDbSource markrRecordSyncDbSource = DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext());
    private MarkReadRecordSyncDbSource markReadRecordSyncDbSource = DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext());

    /**
     * Called as a service was started: the queued records go up at once (syncType 0 is every kind).
     */
    public static void startService(Context context, int syncType) {
        new MarkSyncService().sendStatistics();
    }

    public void sendStatistics() {
        // Both uploads run one after the other in a single worker task, show records first.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                updateMarkShowRecordToServer();
                updateMarkReadRecordToServer();
            }
        });
    }

    /**
     * Synchronized on this instance, so two sendStatistics calls on the same instance cannot
     * interleave load, upload and delete of the same rows.
     */
    private synchronized void updateMarkShowRecordToServer() {
        try{
            // Works on a copy of the loaded rows, and this copy is what gets deleted after the
            // loop.
            List<MarkShowRecordSync> markShowRecordSyncs = new ArrayList<MarkShowRecordSync>();
            List<MarkShowRecordSync> temp = markrRecordSyncDbSource.loadAllMarkrRecordSync();
            if (temp != null && temp.size() > 0) {
                for (MarkShowRecordSync readRecordSync : temp) {
                    markShowRecordSyncs.add(readRecordSync);
                }
            }
            if (markShowRecordSyncs.size() > 0) {
                for (MarkShowRecordSync markShowRecordSync : markShowRecordSyncs) {
                    // A failure on one record is printed and the loop moves on to the next record.
                    try {
                        if(markShowRecordSync.getChannel() < 10000){
                            HashMap<String,String> stasticsMap = new HashMap<String, String>();
                            stasticsMap.put("tagName", markShowRecordSync.getRecid());
                        }else if(markShowRecordSync.getChannel() == 10009){
                            HashMap<String,String> stasticsMap = new HashMap<String, String>();
                            stasticsMap.put("tagName", markShowRecordSync.getRecid());
                        }else if(markShowRecordSync.getChannel() == 10002 || markShowRecordSync.getChannel() == 10001 || markShowRecordSync.getChannel() == 10004){
                        }else if(markShowRecordSync.getChannel() == 10008){
                            HashMap<String,String> stasticsMap = new HashMap<String, String>();
                            stasticsMap.put("tagName", markShowRecordSync.getRecid());
                        }else if(markShowRecordSync.getChannel() == 10010){
                            HashMap<String,String> stasticsMap = new HashMap<String, String>();
                            stasticsMap.put("page", markShowRecordSync.getRecid());
                        }
                        // Every record is uploaded, whatever its channel.
                        markRestSource.uploadMarkRecord(ZalteriaApplication.getUserId_2(), markShowRecordSync.getArticleId(), markShowRecordSync.getUrl(), markShowRecordSync.getRecid(), markShowRecordSync.getChannel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Deletes the whole batch, including records whose upload threw, so those are not
                // retried.
                markrRecordSyncDbSource.deleteMarkRecordSyncList(markShowRecordSyncs);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private synchronized void  updateMarkReadRecordToServer() {
        try{
            List<MarkReadRecordSync> markReadRecordSyncs = markReadRecordSyncDbSource.loadAllMarkReadRecordSync();
            if (markReadRecordSyncs != null && markReadRecordSyncs.size() > 0) {
                for (MarkReadRecordSync markReadRecordSync : markReadRecordSyncs) {
                    // Any exception here leaves the loop before the delete. The whole batch,
                    // including records already uploaded, then stays for the next run.
                    markRestSource.uploadMarkReadRecord(markReadRecordSync);
                }
                markReadRecordSyncDbSource.deleteMarkReadRecordSyncList(markReadRecordSyncs);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }
}
