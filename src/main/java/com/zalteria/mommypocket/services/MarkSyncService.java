/*
 * Pushes locally queued category, mark and note changes to the server, then pulls the user's
 * categories and changed marks into the local databases; queued show and read records are uploaded
 * separately. startService builds a fresh instance per call and fills its user id and database
 * sources on the calling thread. It then hands the main sync and the statistics upload to two
 * separate ThreadManager tasks. The main sync is serialized on the class lock and the statistics
 * on the static SHOW_RECORD_LOCK, so one sync and one statistics upload can overlap, but never two
 * of the same kind. Category, mark and note queue rows are deleted only after their upload returns
 * 200.
 */
package com.zalteria.mommypocket.services;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.CategorySyncDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.database.MarkSyncDbSource;
import com.zalteria.model.database.NoteSyncDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.CategorySync;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.database.bean.MarkSync;
import com.zalteria.model.database.bean.NoteSync;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.NoteRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkSyncDTO;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances only work after startService has filled the database fields that construction leaves
 * null.
 */
public class MarkSyncService {
    /**
     * Shared converter used both to parse queued rows' JSON content and to build upload bodies.
     */
    private Gson gson = JsonUtil.getGSON();
    private  MarkRestSource markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    private MeiwuRestSource meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    private MarkShowRecordSyncDbSource markrRecordSyncDbSource = DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext());
    private CategoryRestSource categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
    /**
     * Set from the current user by startService; when empty, the sync returns before touching any
     * queue.
     */
    private String userId;
    /**
     * This and the other uninitialised sources below are assigned only in startService.
     */
    private CategorySyncDbSource categorySyncDbSource;
    private CategoryDbSource categoryDbSource;
    private MarkDbSource markDbSource;
    private MarkSyncDbSource markSyncDbSource;
    private NoteSyncDbSource noteSyncDbSource;
    private NoteRestSource noteRestSource = DataCenter.getNoteRestSource(ZalteriaApplication.getContext());
    private UserDbSource userDbSource;
    private MarkReadRecordSyncDbSource markReadRecordSyncDbSource = DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext());
    /**
     * Static, so statistics uploads from every instance take turns on one lock.
     */
    private static final Object SHOW_RECORD_LOCK = new Object();

    /**
     * Called as a service was started (syncType 0 is every kind): the queued changes of categories,
     * marks and notes go up, then the user's categories and marks come down into the phone's store;
     * the queued records go up too.
     */
    public static void startService(Context context, int syncType) {
        // Each call gets a new instance; cross-call ordering comes from the two locks, not from
        // shared instance state.
        final MarkSyncService service = new MarkSyncService();
        // the user's own stores, taken as the change is made, before any answer comes
        service.userId = ZalteriaApplication.getUserId_2();
        service.categorySyncDbSource = CategorySyncDbSource.getCategorySyncDbSourceInstance(ZalteriaApplication.getContext());
        service.categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        service.markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        service.markSyncDbSource = MarkSyncDbSource.getMarkSyncDbSourceInstance(ZalteriaApplication.getContext());
        service.noteSyncDbSource = NoteSyncDbSource.getNoteSyncDbSourceInstance(ZalteriaApplication.getContext());
        service.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        // The sync task and the statistics task below are queued independently and neither waits
        // for the other.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                service.syncCategoriesAndMarks();
            }
        });
        service.sendStatistics();
    }

    /**
     * One sync at a time, across instances: a later one sends what an earlier one sent and more.
     */
    private void syncCategoriesAndMarks() {
        synchronized (MarkSyncService.class) {
            syncQueuedCategoriesAndLoadLatest();
        }
    }

    /**
     * Uploads come before downloads, and a rejected category upload returns before marks, notes or
     * downloads are touched.
     */
    private void syncQueuedCategoriesAndLoadLatest() {
        try {
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            // Gathers adds first, then every update row of each updated category, then deletes,
            // and sends them in that order in one request.
            List<CategorySync> categorySyncs = new ArrayList<CategorySync>(categorySyncDbSource.loadAddCategorySync());
            for (CategorySync updated : categorySyncDbSource.loadUpdateCategorySyncGroupByCategoryId()) {
                categorySyncs.addAll(categorySyncDbSource.loadUpdateCategorySyncByCategoryId(updated.getCategoryid()));
            }
            categorySyncs.addAll(categorySyncDbSource.loadDeleteCategorySync());
            List<CategoryDTO> categoryDTOs = new ArrayList<CategoryDTO>();
            for (CategorySync categorySync : categorySyncs) {
                // Each row's content is a CategoryDTO in JSON; its id is overwritten with the
                // row's category id.
                CategoryDTO categoryDTO = gson.fromJson(categorySync.getContent(), CategoryDTO.class);
                categoryDTO.id = categorySync.getCategoryid();
                categoryDTOs.add(categoryDTO);
            }
            if (categoryDTOs.size() > 0) {
                CategoryRestResponse.UploadResponse uploaded = categoryRestSource.uploadInSync(gson.toJson(categoryDTOs));
                // A non-200 answer leaves every queue as it was, so the same rows are sent again
                // on the next sync.
                if (uploaded.code != 200) {
                    return;
                }
                BusProvider.getDataBusInstance().post(uploaded); // the lists of categories load them again
            }
            // Runs even when nothing was queued, then with an empty list.
            categorySyncDbSource.deleteCategorySyncList(categorySyncs);
            // each mark's queued changes (moved, collected, read, private, deleted), one request each
            for (MarkSync queued : markSyncDbSource.loadMarkSyncGroupByMarkid()) {
                List<MarkSync> markSyncs = new ArrayList<MarkSync>(markSyncDbSource.loadMarkSyncByMarkid(queued.getMarkid()));
                boolean sent = true;
                // The && short-circuits: after the first non-200 reply, that mark's remaining rows
                // are not sent. Example: rows A, B, C with B rejected, so C is skipped and A, B
                // and C all stay queued.
                for (MarkSync markSync : markSyncs) {
                    sent = sent && markRestSource.uploadInSync(markSync.getMarkid(), gson.fromJson(markSync.getContent(), MarkSyncDTO.class)) == 200;
                }
                // Deletion is per mark, so other marks' accepted changes are still removed when
                // one mark fails.
                if (sent) {
                    markSyncDbSource.deleteMarkSyncList(markSyncs);
                }
            }
            // the notes added, changed and deleted, in the order they were queued
            List<NoteSync> noteSyncs = new ArrayList<NoteSync>(noteSyncDbSource.loadAllNoteSync());
            List<NoteDTO> noteDTOs = new ArrayList<NoteDTO>();
            for (NoteSync noteSync : noteSyncs) {
                noteDTOs.add(gson.fromJson(noteSync.getContent(), NoteDTO.class));
            }
            // All notes go in one request; a non-200 answer keeps every note row queued.
            if (noteDTOs.size() > 0 && noteRestSource.uploadInSync(gson.toJson(noteDTOs)) == 200) {
                noteSyncDbSource.deleteNoteSyncList(noteSyncs);
            }
            // Categories are fetched and stored whether or not anything was uploaded above.
            CategoryRestResponse.ListResponse categoryResponse = categoryRestSource.listInSync(userId);
            if (categoryResponse.code == 200 && categoryResponse.data != null) {
                categoryDbSource.storeLatestCategores(categoryResponse.data);
            }
            User user = userDbSource.loadUserInfoByUserid(userId);
            // A missing user row or a null time sends 0 as the starting time.
            Long lastUpdateTime = user == null ? null : user.getLastUpdateTime();
            MarkRestResponse.ListResponse markResponse = markRestSource.listInSync(userId, lastUpdateTime == null ? 0 : lastUpdateTime);
            if (markResponse.code == 200 && markResponse.data != null) {
                boolean stored = true;
                // An empty or null markList keeps stored true, so the server's new lastUpdateTime
                // is still saved.
                if (markResponse.data.markList != null && markResponse.data.markList.size() > 0) {
                    stored = markDbSource.storeLatestMarks(markResponse.data.markList, true);
                }
                // When storing fails, the old time is kept and the next sync asks from the same
                // point again.
                if (stored) {
                    userDbSource.updateLastUpdateTime(userId, markResponse.data.lastUpdateTime);
                }
            }
            // Posted only when nothing threw; any exception above is logged and this post is
            // skipped.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.NormalSyncCompleteResponse());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Runs both uploads on a pool thread, show records then read records, under SHOW_RECORD_LOCK.
     */
    public void sendStatistics() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SHOW_RECORD_LOCK) {
                    updateMarkShowRecordToServer();
                    updateMarkReadRecordToServer();
                }
            }
        });
    }

    /**
     * Runs under SHOW_RECORD_LOCK, shared by all instances, so two sendStatistics calls cannot
     * interleave load, upload and delete of the same rows.
     */
    private synchronized void updateMarkShowRecordToServer() {
        try{
            List<MarkShowRecordSync> markShowRecordSyncs = new ArrayList<MarkShowRecordSync>();
            // Copies the loaded rows into a new list; a null or empty result means nothing is sent
            // or deleted.
            List<MarkShowRecordSync> loadedRecords = markrRecordSyncDbSource.loadAllMarkrRecordSync();
            if (loadedRecords != null && loadedRecords.size() > 0) {
                for (MarkShowRecordSync loadedRecord : loadedRecords) {
                    markShowRecordSyncs.add(loadedRecord);
                }
            }
            if (markShowRecordSyncs.size() > 0) {
                for (MarkShowRecordSync markShowRecordSync : markShowRecordSyncs) {
                    try {
                        // Whichever branch the channel takes, every record is then uploaded by
                        // uploadMarkRecord below with the current user id.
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
                        markRestSource.uploadMarkRecord(ZalteriaApplication.getUserId_2(), markShowRecordSync.getArticleId(), markShowRecordSync.getUrl(), markShowRecordSync.getRecid(), markShowRecordSync.getChannel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every loaded record is deleted once each upload has been attempted, including
                // those whose upload threw.
                markrRecordSyncDbSource.deleteMarkRecordSyncList(markShowRecordSyncs);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Serialized with show records by the caller's SHOW_RECORD_LOCK, as well as on this instance.
     */
    private synchronized void  updateMarkReadRecordToServer() {
        try{
            // A null or empty result means nothing is sent or deleted.
            List<MarkReadRecordSync> markReadRecordSyncs = markReadRecordSyncDbSource.loadAllMarkReadRecordSync();
            if (markReadRecordSyncs != null && markReadRecordSyncs.size() > 0) {
                for (MarkReadRecordSync markReadRecordSync : markReadRecordSyncs) {
                    markRestSource.uploadMarkReadRecord(markReadRecordSync);
                }
                // Reached only if no upload threw; an exception skips this delete, so every row
                // stays queued, including rows already sent.
                markReadRecordSyncDbSource.deleteMarkReadRecordSyncList(markReadRecordSyncs);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }
}
