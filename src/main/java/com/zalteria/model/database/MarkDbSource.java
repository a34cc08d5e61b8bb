/*
 * Keeps the logged-in user's marks in the local greenDAO database and turns each user edit into a
 * pending sync row, followed by a broadcast so a registered receiver can pick the rows up. User
 * edits go through updateMark, updateMarkCategory and deleteMark, which first remove older pending
 * rows for the same field and then insert a new one. Server data arrives through storeLatestMarks
 * and storeLatestMark, which overwrite server fields but keep locally downloaded content and local
 * reading state. The list loaders build queries from the static MarkSearchFilter and PageUtil
 * state, run them on an AsyncSession, attach categories and note counts in the callback, and post
 * the result on the inherited dataBus. One shared instance comes from getMarkDbSourceInstance and
 * is rebuilt when the logged-in user changes.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.MarkDownloadPageUtil;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkCategory;
import com.zalteria.model.database.bean.MarkContent;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.model.database.bean.MarkSource;
import com.zalteria.model.database.bean.MarkSync;
import com.zalteria.model.database.bean.MarkUrl;
import com.zalteria.model.database.dao.CategoryDao;
import com.zalteria.model.database.dao.MarkCategoryDao;
import com.zalteria.model.database.dao.MarkContentDao;
import com.zalteria.model.database.dao.MarkDao;
import com.zalteria.model.database.dao.MarkSourceDao;
import com.zalteria.model.database.dao.MarkSyncDao;
import com.zalteria.model.database.dao.MarkUrlDao;
import com.zalteria.model.database.dao.NoteDao;
import com.zalteria.model.database.response.MarkDbResponse;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkSourceDTO;
import com.zalteria.model.rest.bean.MarkSyncDTO;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MarkDbSource extends PersonalDbSource {

    /**
     * The Application passed to the constructor; used to send broadcasts and, in storeLatestMarks,
     * to reach the source store.
     */
    private Context context;
    private MarkDao markDao;
    private CategoryDao categoryDao;
    private MarkCategoryDao markCategoryDao;
    private MarkSyncDao markSyncDao;
    private MarkUrlDao markUrlDao;
    private NoteDao noteDao;
    private MarkSourceDao markSourceDao;
    private MarkContentDao markContentDao;
    /**
     * Login user read at construction; getMarkDbSourceInstance compares it with the current login
     * user to decide whether the shared instance must be replaced.
     */
    private String userid;
    /**
     * Helpers used by deleteMark and deleteMarkByAricleId, so deleting a mark here also removes
     * its notes and its cached copy.
     */
    private NoteDbSource noteDbSource;
    private MarkCacheDbSource markCacheDbSource;

    /**
     * Shared instance handed out by getMarkDbSourceInstance; null until first use and again after
     * cleanMarkDbSource.
     */
    private static MarkDbSource markDbSource = null;

    /**
     * Private, so instances come only from getMarkDbSourceInstance. Every DAO is taken from the
     * inherited daoSession, which is why super(application) has to run first.
     */
    private MarkDbSource(Application application) {
        super(application);
        context = application;
        userid = SharedPreferenesUtil.getLoginUser(application);
        markDao = daoSession.getMarkDao();
        categoryDao = daoSession.getCategoryDao();
        markCategoryDao = daoSession.getMarkCategoryDao();
        markSyncDao = daoSession.getMarkSyncDao();
        markUrlDao = daoSession.getMarkUrlDao();
        noteDao = daoSession.getNoteDao();
        markSourceDao = daoSession.getMarkSourceDao();
        markContentDao = daoSession.getMarkContentDao();
        noteDbSource = DataCenter.getNoteDbSource(application);
        markCacheDbSource = DataCenter.getMarkCacheDbSource(application);
    }

    /**
     * Synchronized, so two threads cannot both see null and build separate instances during the
     * same check.
     */
    public static synchronized MarkDbSource getMarkDbSourceInstance(Application mainApplication) {
        try {
            if(markDbSource == null){
                markDbSource = new MarkDbSource(mainApplication);
            }else{
                // Example: the instance was built for user A and the login then switches to B; the
                // next call sees A differ from B and builds a fresh instance whose userid is B.
                // Callers still holding the old object keep using it.
                if(!markDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(mainApplication))){
                    markDbSource = new MarkDbSource(mainApplication);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return markDbSource;
    }


    /**
     * Drops the shared instance so the next getMarkDbSourceInstance call constructs a new one.
     */
    public static void cleanMarkDbSource(){
        markDbSource = null;
    }

    /**
     * Sends an implicit broadcast carrying only the sync action and no extras; the writers that
     * create pending sync rows call it so a receiver registered for that action can process them.
     */
    private void sendSyncBroadCast(){
        Intent intent = new Intent();
        intent.setAction("com.zalteria.broadcast.receiver.SyncMark");
        context.sendBroadcast(intent);
    }

    /**
     * Inserts only when the mark has a markid and no row with that markid exists yet; marks with
     * an empty id and duplicates are silently ignored.
     */
    public void insertMark(Mark mark) {
        if(!TextUtils.isEmpty(mark.getMarkid())){
            // loadMarkByMarkId uses unique(), so this check also stops this method from ever
            // storing a markid twice.
            Mark m = loadMarkByMarkId(mark.getMarkid());
            if(m != null){
                return;
            }
            // insertInTx wraps even this single insert in a transaction.
            markDao.insertInTx(mark);
        }
    }

    /**
     * Saves a user edit and records it for sync. The stored values come from
     * loadMarkByMarkIdUnCacheForUpdate, and both sides' five compared fields are null-defaulted so
     * equals never meets null. The first field that differs, in the order collected, privated,
     * customTitle, status, readPosition, goes into one sync row, and only then is the whole mark
     * updated. If none of the five differ, nothing is written.
     */
    public void updateMark(Mark mark,boolean sendBroadCast) {
        Long currentTime = System.currentTimeMillis();
        // This is set before the existence check, so the caller's object carries the new time even
        // when the method returns early.
        mark.setUpdatetime(currentTime);
        Mark oldMark = loadMarkByMarkIdUnCacheForUpdate(mark.getMarkid());
        if(oldMark == null){
            return;
        }
        // Operation code 1 marks this sync row as an update; deleteMark writes code 2.
        MarkSync markSync = new MarkSync(
                mark.getMarkid(),
                Short.parseShort("1"),
                currentTime);
        MarkSyncDTO markSyncDTO = new MarkSyncDTO();
        // Null defaults applied to old and new values alike: a stored NULL and an explicit 0 or
        // empty string compare equal, so they produce no sync entry.
        if(oldMark.getCollected() == null){
            oldMark.setCollected((short)0);
        }
        if(oldMark.getStatus() == null){
            oldMark.setStatus((short)0);
        }
        if(oldMark.getPrivated() == null){
            oldMark.setPrivated((short)0);
        }
        if(oldMark.getCustomTitle() == null){
            oldMark.setCustomTitle("");
        }
        if(oldMark.getReadPosition() == null){
            oldMark.setReadPosition("0");
        }
        if(mark.getCollected() == null){
            mark.setCollected((short)0);
        }
        if(mark.getStatus() == null){
            mark.setStatus((short)0);
        }
        if(mark.getPrivated() == null){
            mark.setPrivated((short)0);
        }
        if(mark.getCustomTitle() == null){
            mark.setCustomTitle("");
        }
        if(mark.getReadPosition() == null){
            mark.setReadPosition("0");
        }

        // This is an else-if chain, so when several fields change at once only the first one in
        // this order enters the sync DTO, while markDao.updateInTx below still writes every
        // changed column. Example: old collected 0 and title 'a', new collected 1 and title 'b',
        // gives a DTO holding only collected = 1.
        if(!oldMark.getCollected().equals(mark.getCollected())){
            markSyncDTO.collected = mark.getCollected();
            // Pending sync rows for this mark whose JSON content contains the field name are
            // removed first, so only the newest value of that field waits for sync; the match is a
            // plain substring LIKE on the JSON text.
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())
                    , MarkSyncDao.Properties.Content.like("%collected%"))
                    .list());
        }else if(!oldMark.getPrivated().equals(mark.getPrivated())){
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())
                    , MarkSyncDao.Properties.Content.like("%privated%"))
                    .list());
            markSyncDTO.privated = mark.getPrivated();
        }else if(!oldMark.getCustomTitle().equals(mark.getCustomTitle())){
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())
                    , MarkSyncDao.Properties.Content.like("%customTitle%"))
                    .list());
            markSyncDTO.customTitle = mark.getCustomTitle();
        }else if(!oldMark.getStatus().equals(mark.getStatus())){
            markSyncDTO.status = mark.getStatus();
            // When the new status is 3, the reading position and reading time are sent in the same
            // sync entry.
            if(markSyncDTO.status == 3){
                markSyncDTO.readOnTime = mark.getReadOnTime();
                markSyncDTO.readPosition = mark.getReadPosition();
            }
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())
                    , MarkSyncDao.Properties.Content.like("%status%"))
                    .list());
        }else if(!oldMark.getReadPosition().equals(mark.getReadPosition())){
            // A change of reading position alone is sent as a status entry carrying the current
            // status, position and time, so it replaces pending status rows instead of adding a
            // separate kind of row.
            markSyncDTO.status = mark.getStatus();
            markSyncDTO.readOnTime = mark.getReadOnTime();
            markSyncDTO.readPosition = mark.getReadPosition();
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())
                    , MarkSyncDao.Properties.Content.like("%status%"))
                    .list());
        }

        // The readPosition branch always fills status, so it passes this check; the DTO stays
        // empty only when none of the five fields differ.
        if(markSyncDTO.collected == null && markSyncDTO.status == null
                && markSyncDTO.privated == null && markSyncDTO.customTitle == null){
            return;
        }else{
            markSync.setContent(gson.toJson(markSyncDTO));
            // The sync row is inserted before the mark row is updated, and both happen only when
            // the DTO carries a change.
            markSyncDao.insertInTx(markSync);
            // The whole mark is written back, not only the field that went into the sync entry.
            markDao.updateInTx(mark);
            if(sendBroadCast){
                sendSyncBroadCast();
            }
        }
    }

    /**
     * Writes the mark as given, with no sync row, no updatetime change and no broadcast.
     */
    public void updateMark(Mark mark) {
        markDao.update(mark);
    }

    /**
     * Plain insert with no duplicate check, so several content rows can share a markid;
     * loadMarkContentByMarkId then returns the first one the query yields.
     */
    public void insertMarkContent(MarkContent markContent){
        markContentDao.insert(markContent);
    }

    /**
     * Returns the first matching content row, or null when there is none.
     */
    public MarkContent loadMarkContentByMarkId(String markid){
        List<MarkContent> markContents = markContentDao.queryBuilder().where(MarkContentDao.Properties.Markid.eq(markid)).build().list();
        if(markContents != null && markContents.size() > 0){
            return markContents.get(0);
        }
        return null;
    }

    /**
     * Only the first mark with that article id is deleted, through deleteMark with a sync
     * broadcast; any further matches stay in the table. When nothing matches, nothing happens.
     */
    public void deleteMarkByAricleId(String articleId){
        List<Mark> list = markDao.queryBuilder().where(MarkDao.Properties.ArticleId.eq(articleId)).build().list();
        if(list != null && list.size() > 0){
            deleteMark(list.get(0),true);
            markCacheDbSource.deleteMarkCacheByMarkId(list.get(0).getMarkid());
        }
    }

    /**
     * Clears the downloaded body of one mark: Content and ContentDownloadStatus are set to NULL
     * through bound parameters, and its rows in the content table are deleted. A NULL download
     * status lets the mark match loadUnDownloadContentMarksList again when its other filters hold.
     */
    public void cleanMarkContentByMarkId(String markid){
        String sql = "update "+MarkDao.TABLENAME
                +" set "+ MarkDao.Properties.Content.columnName + "= ?,"
                + MarkDao.Properties.ContentDownloadStatus.columnName + "=?"
                +"  where "
                +MarkDao.Properties.Markid.columnName+"=?";
        db.execSQL(sql, new Object[]{null,null,markid});
        String databaseStatement = "delete from " + markContentDao.TABLENAME +" where " + MarkContentDao.Properties.Markid.columnName +"=?";
        db.execSQL(databaseStatement, new Object[]{markid});
    }

    /**
     * The same reset for every mark, but the update only touches rows whose Content is not NULL,
     * so a row with NULL Content and a non-null download status keeps that status. Every row of
     * the content table is then deleted.
     */
    public void cleanAllMarkContent(){
        String sql = "update "+MarkDao.TABLENAME
                +" set "+ MarkDao.Properties.Content.columnName + "= ?,"
                + MarkDao.Properties.ContentDownloadStatus.columnName + "=?"
                + "  where " + MarkDao.Properties.Content.columnName + " is not null";
        db.execSQL(sql, new Object[]{null,null});
        String databaseStatement = "delete from " + markContentDao.TABLENAME;
        db.execSQL(databaseStatement);
    }

    /**
     * Does only the column reset of cleanAllMarkContent and leaves the content table untouched.
     */
    public void cleanAllMarkContentForOldVersion(){
        String sql = "update "+MarkDao.TABLENAME
                +" set "+ MarkDao.Properties.Content.columnName + "= ?,"
                + MarkDao.Properties.ContentDownloadStatus.columnName + "=?"
                + "  where " + MarkDao.Properties.Content.columnName + " is not null";
        db.execSQL(sql, new Object[]{null,null});
    }

    /**
     * Sets ContentDownloadStatus to 2, which takes the mark out of both the NULL-status content
     * query and the status-1 image query below.
     */
    public void updateMarkImagesDownloadedStatus(String markid){
        String sql = "update "+MarkDao.TABLENAME
                +" set "+ MarkDao.Properties.ContentDownloadStatus.columnName + "= 2"
                +" where "
                +MarkDao.Properties.Markid.columnName+"=?";
        db.execSQL(sql, new Object[]{markid});
    }

    /**
     * Sets ContentDownloadStatus to 3, which takes the mark out of the NULL-status file query
     * below.
     */
    public void updateMarkFileDownloadedStatus(String markid){
        String sql = "update "+MarkDao.TABLENAME
                +" set "+ MarkDao.Properties.ContentDownloadStatus.columnName + "= 3"
                +" where "
                +MarkDao.Properties.Markid.columnName+"=?";
        db.execSQL(sql, new Object[]{markid});
    }

    /**
     * Each mark goes through the syncing updateMark with its broadcast off, and one broadcast
     * follows for the whole list, sent even when no mark produced a sync row.
     */
    public void updateMarkList(List<Mark> newMarks) {
        for(Mark mark : newMarks){
            updateMark(mark,false);
        }
        sendSyncBroadCast();
    }

    /**
     * Bulk write in one transaction, with no sync rows, no updatetime change and no broadcast.
     */
    public void updateMarkListSource(List<Mark> newMarks) {
        markDao.updateInTx(newMarks);
    }

    /**
     * Removes a mark locally and leaves a single delete entry for sync. It also removes its
     * category links, notes, cached copy and, when no other mark uses it, its source row.
     */
    public void deleteMark(Mark mark,boolean sendBroadCast) {
        // Every pending sync row of this mark is dropped first, so the delete entry written next
        // is the mark's only pending sync row.
        markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(mark.getMarkid())).list());
        Long currentTime = System.currentTimeMillis();
        MarkSync markSync = new MarkSync(
                mark.getMarkid(),
                Short.parseShort("2"),
                currentTime);
        MarkSyncDTO markSyncDTO = new MarkSyncDTO();
        markSyncDTO.deleted = (short) 2;
        markSync.setContent(gson.toJson(markSyncDTO));
        // This delete entry is written whether or not the mark row is still in the table.
        markSyncDao.insert(markSync);
        // Category links are removed before the mark row; notes and the cached copy are removed
        // through their own sources.
        markCategoryDao.deleteInTx(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).list());
        markDao.delete(mark);
        noteDbSource.deleteNoteAndSyncByMarkId(mark.getMarkid());
        if(mark.getSourceId() != null){
            // This count runs after markDao.delete, so the deleted mark is no longer counted; the
            // source row goes only when no remaining mark points at it.
            if(markDao.queryBuilder().where(MarkDao.Properties.SourceId.eq(mark.getSourceId())).count() == 0){
                MarkSource markSource = markSourceDao.queryBuilder().where(MarkSourceDao.Properties.SourceId.eq(mark.getSourceId())).build().unique();
                if(markSource != null){
                    this.markSourceDao.delete(markSource);
                }
            }
        }
        markCacheDbSource.deleteMarkCacheByMarkId(mark.getMarkid());
        // Posted on every call, so deleteMarkList produces one event per mark plus its own final
        // one.
        dataBus.post(new MarkDbResponse.MarkListSizeChangeResponse());
        if(sendBroadCast) {
            sendSyncBroadCast();
        }
    }

    /**
     * Deletes each mark without a broadcast, then posts one more size change and sends one sync
     * broadcast for the whole batch.
     */
    public void deleteMarkList(List<Mark> list) {
        for(Mark mark : list){
            deleteMark(mark,false);
        }
        dataBus.post(new MarkDbResponse.MarkListSizeChangeResponse());
        sendSyncBroadCast();
    }

    /**
     * Removes the mark rows only; no sync row is written and no category links, notes or cache
     * entries are touched.
     */
    public void deleteAnalysisFailMark(String markId) {
        markDao.deleteInTx(markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(markId)).build().list());
    }

    /**
     * Replaces each mark's category links with the given list and records the full list as that
     * mark's pending category sync entry. With an empty list the links are only removed and the
     * sync entry carries the empty list. One broadcast follows for all marks.
     */
    public void updateMarkCategory(List<String> markIds, List<String> category) {
        for(String markId : markIds){
            markCategoryDao.deleteInTx(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(markId)).list());
            Long currentTime = System.currentTimeMillis();
            MarkSync markSync = new MarkSync(
                    markId,
                    Short.parseShort("1"),
                    currentTime);
            MarkSyncDTO markSyncDTO = new MarkSyncDTO();
            if(category.size() > 0){
                List<MarkCategory> markCategories = new ArrayList<>();
                for(String id : category){
                    // A null link id lets greenDAO assign the key.
                    MarkCategory markCategory = new MarkCategory(null,markId,id);
                    markCategories.add(markCategory);
                }
                markCategoryDao.insertInTx(markCategories);
            }
            // Older pending category entries for this mark are dropped, so only the latest list
            // waits for sync.
            markSyncDao.deleteInTx(markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(markId)
                    , MarkSyncDao.Properties.Content.like("%category%"))
                    .list());
            markSyncDTO.category = category;
            markSync.setContent(gson.toJson(markSyncDTO));
            markSyncDao.insertInTx(markSync);
        }
        sendSyncBroadCast();
    }

    /**
     * Stores each url once; a second call with the same url leaves the existing row in place.
     */
    public void insertCancelUrl(MarkUrl markUrl) {
        List<MarkUrl> markUrls = markUrlDao.queryBuilder().where(MarkUrlDao.Properties.Url.eq(markUrl.getUrl())).build().list();
        if(markUrls == null || markUrls.size() == 0){
            markUrlDao.insert(markUrl);
        }
    }

    /**
     * First row stored for the url, or null.
     */
    public MarkUrl loadCancelUrl(String url) {
        List<MarkUrl> markUrls = markUrlDao.queryBuilder().where(MarkUrlDao.Properties.Url.eq(url)).build().list();
        if(markUrls != null && markUrls.size() > 0){
            return markUrls.get(0);
        }else{
            return null;
        }
    }

    /**
     * unique() returns null when nothing matches and fails when more than one row matches.
     */
    public Mark loadMarkByMarkId(String markId) {
        return markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(markId)).build().unique();
    }

    /**
     * Counts marks with Collected = 1 by loading them all and taking the list size; the list is
     * cleared afterwards.
     */
    public int queryCollectedNum() {
        List<Mark> marks = markDao.queryBuilder().where(MarkDao.Properties.Collected.eq(1)).build().list();
        int result =  marks != null ? marks.size() : 0;
        if(marks != null && !marks.isEmpty()){
            marks.clear();
        }
        return result;
    }

    /**
     * Loads one mark with a raw SQLite query on all columns and builds it with readEntity, which
     * reads columns by position from offset 0. It then fills the mark's categories and note count
     * from the link, category and note tables. Returns null when no row matches; an exception is
     * logged and the mark built so far, possibly null, is returned.
     */
    public Mark loadMarkByMarkIdUnCache(String markId){
        Mark mark = null;
        try{
            Cursor cursor = db.query(MarkDao.TABLENAME,
                    null,//The columns to return
                    MarkDao.Properties.Markid.columnName + "=?",//The columns for the WHERE clause
                    new String[]{markId},//The values for the WHERE clause
                    null,//don't group the rows
                    null,//don't filter by row groups
                    null//The sort order
            );
            // getCount checks for a row before moveToFirst; with no row the method falls through
            // and returns null.
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                mark = markDao.readEntity(cursor,0);
                // Categories missing from the category table are skipped; a mark with no links
                // keeps its categories unset instead of getting an empty list.
                List<MarkCategory> markCategories = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(markId)).build().list();
                if(markCategories != null && markCategories.size() > 0){
                    List<Category> categories = new ArrayList<>();
                    for(MarkCategory markCategory : markCategories){
                        Category category = categoryDao.queryBuilder()
                                .where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid()))
                                .build().unique();
                        if(category != null){
                            categories.add(category);
                        }
                    }
                    mark.setCategories(categories);
                }
                // Notes are counted by BookmarkID matching the markid, not the row id.
                mark.setNoteCount(noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(mark.getMarkid())).count());
            }
            cursor.close();
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
        return mark;
    }

    /**
     * Reads only the five columns that updateMark compares into a fresh Mark and leaves every
     * other field unset; null when the markid has no row.
     */
    public Mark loadMarkByMarkIdUnCacheForUpdate(String markId){
        Mark mark = null;
        try{
            String[] columns = new String[] {
                    MarkDao.Properties.Status.columnName,
                    MarkDao.Properties.Collected.columnName,
                    MarkDao.Properties.Privated.columnName,
                    MarkDao.Properties.CustomTitle.columnName,
                    MarkDao.Properties.ReadPosition.columnName
            };
            Cursor cursor = db.query(MarkDao.TABLENAME,
                    columns,//The columns to return
                    MarkDao.Properties.Markid.columnName + "=?",//The columns for the WHERE clause
                    new String[]{markId},//The values for the WHERE clause
                    null,//don't group the rows
                    null,//don't filter by row groups
                    null//The sort order
            );
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                mark = new Mark();
                mark.setStatus(cursor.getShort(cursor.getColumnIndex(MarkDao.Properties.Status.columnName)));
                mark.setCollected(cursor.getShort(cursor.getColumnIndex(MarkDao.Properties.Collected.columnName)));
                mark.setPrivated(cursor.getShort(cursor.getColumnIndex(MarkDao.Properties.Privated.columnName)));
                mark.setCustomTitle(cursor.getString(cursor.getColumnIndex(MarkDao.Properties.CustomTitle.columnName)));
                mark.setReadPosition(cursor.getString(cursor.getColumnIndex(MarkDao.Properties.ReadPosition.columnName)));
            }
            cursor.close();
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
        return mark;
    }

    /**
     * Builds one pseudo-Mark per parent source. The raw query counts marks with ANALYSIS_STATUS
     * '1' and a source id, joins each to the source table for its p_source_id, groups by that id
     * and orders groups by count, largest first. Only sourceCount, sourceId (the parent id),
     * sourceName and sourceLogo are filled. Marks whose source has no row in the source table fall
     * into one group with a NULL id. Errors are logged and the rows read so far are returned.
     */
    public List<Mark> loadMarkSourceList_v1(){
        Cursor cursor = null;
        List<Mark> markSources = new ArrayList<>();
        try {
            String sql = "select count(T.MARKID),m.p_source_id,m.p_source_name,m.p_source_logo  from mark T LEFT OUTER JOIN mark_source m on T.source_id =  m.source_id  where T.ANALYSIS_STATUS ='1' and T.SOURCE_ID is not null group by m.p_source_id ORDER BY count(T.MARKID) desc";
            cursor = db.rawQuery(sql, null);
            // Each grouped row becomes a new Mark that only carries these four values.
            while (cursor.moveToNext()) {
                Mark mark = new Mark();
                mark.setSourceCount(cursor.getLong(0));
                mark.setSourceId(cursor.getString(1));
                mark.setSourceName(cursor.getString(2));
                mark.setSourceLogo(cursor.getString(3));
                markSources.add(mark);
            }
            cursor.close();
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
        return markSources;
    }

    /**
     * All marks whose Url equals the given string exactly; an empty list when none do.
     */
    public List<Mark> loadMarkByUrl(String url){
        return markDao.queryBuilder().where(MarkDao.Properties.Url.eq(url)).build().list();
    }

    public long loadMarkCount() {
        return markDao.queryBuilder()
                .count();
    }

    /**
     * Counts marks with AnalysisStatus 1 whose SourceId appears in any source row whose SourceId,
     * PSourceId or RSourceId equals the argument, so a parent id also counts the marks of sources
     * under it. Example: source s1 has PSourceId p, so a mark with SourceId s1 counts for p.
     */
    public long loadMarkCountBySourceId(String sourceId) {
        WhereCondition whereCondition = new WhereCondition.StringCondition(
                MarkDao.Properties.SourceId.columnName + " IN (SELECT " + MarkSourceDao.Properties.SourceId.columnName
                        + " FROM " + MarkSourceDao.TABLENAME +" where "+MarkSourceDao.Properties.SourceId.columnName +" = ? OR "
                        + MarkSourceDao.Properties.PSourceId.columnName +" = ? OR "+MarkSourceDao.Properties.RSourceId.columnName+" = ? )",
                sourceId, sourceId, sourceId);
        return markDao.queryBuilder().where(whereCondition,MarkDao.Properties.AnalysisStatus.eq(1)).count();
    }

    /**
     * Marks with MarkAddStatus 1 that have no AnalysisStatus yet, newest first.
     */
    public List<Mark> loadNeedGetAnalysisStatusMarks(){
        QueryBuilder queryBuilder = markDao.queryBuilder().where(MarkDao.Properties.MarkAddStatus.eq(1),
                MarkDao.Properties.AnalysisStatus.isNull());
        queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        return queryBuilder.build().list();
    }

    /**
     * Marks flagged IsReAnalysised = 1, newest first; loadNeedAnalysisMarksCount counts the same
     * set.
     */
    public List<Mark> loadNeedAnalysisMarks(){
        QueryBuilder queryBuilder = markDao.queryBuilder().where(MarkDao.Properties.IsReAnalysised.eq(1));
        queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        return queryBuilder.build().list();
    }

    /**
     * Loads one page of marks for a source, using the source match of loadMarkCountBySourceId, on
     * a greenDAO AsyncSession. The listener is set with setListener, not setListenerMainThread, so
     * it runs on the session's worker thread, and the per-mark category and note-count queries run
     * there too before SourceListResponse is posted.
     */
    public void loadMarkListBySourceId(final String sourceId) {
        final QueryBuilder queryBuilder = markDao.queryBuilder();
        WhereCondition whereCondition = new WhereCondition.StringCondition(
                MarkDao.Properties.SourceId.columnName + " IN (SELECT " + MarkSourceDao.Properties.SourceId.columnName
                        + " FROM " + MarkSourceDao.TABLENAME +" where "+MarkSourceDao.Properties.SourceId.columnName +" = ? OR "
                        + MarkSourceDao.Properties.PSourceId.columnName +" = ? OR "+MarkSourceDao.Properties.RSourceId.columnName+" = ? )",
                sourceId, sourceId, sourceId);
        queryBuilder.where(whereCondition,MarkDao.Properties.AnalysisStatus.eq(1));
        // Page size and offset are read from the static MarkSourceListUtil state when the query is
        // built, so they must be set before the call; later changes do not affect this load.
        Query query = queryBuilder.limit(PageUtil.MarkSourceListUtil.PAGE_NUM).offset(PageUtil.MarkSourceListUtil.START)
                .orderDesc(MarkDao.Properties.Createtime).build();
        // A new AsyncSession per call, so each load has its own listener and overlapping loads
        // each post their own response.
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The total comes from a fresh count on the same builder and is recomputed on
                // every page.
                long totalCount = queryBuilder.count();
                PageUtil.MarkSourceListUtil.initTotalPage((int)totalCount);
                List<Mark> list = (List<Mark>)operation.getResult();
                // For each mark, the link rows give the category ids and each id is looked up
                // separately. Missing categories are skipped and a mark with no links gets an
                // empty list, so this path never leaves categories null.
                for(Mark mark : list){
                    List<MarkCategory> markCategories = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).build().list();
                    if(markCategories != null && markCategories.size() > 0){
                        List<Category> categories = new ArrayList<>();
                        for(MarkCategory markCategory : markCategories){
                            Category category = categoryDao.queryBuilder()
                                        .where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid()))
                                        .build().unique();
                            if(category != null){
                                categories.add(category);
                            }
                        }
                        mark.setCategories(categories);
                    }else{
                        mark.setCategories(new ArrayList<Category>());
                    }
                    mark.setNoteCount(noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(mark.getMarkid())).count());
                }
                dataBus.post(new MarkDbResponse.SourceListResponse(list,totalCount));
            }
        });
        // Returns at once; the result arrives only through the posted response.
        asyncSession.queryList(query);
    }

    /**
     * Synchronous count with the same source match and AnalysisStatus filter, posted as
     * MarkBySourceIdCountResponse instead of returned.
     */
    public void loadMarkListBySourceIdCount(String sourceId){
        WhereCondition whereCondition = new WhereCondition.StringCondition(
                MarkDao.Properties.SourceId.columnName + " IN (SELECT " + MarkSourceDao.Properties.SourceId.columnName
                        + " FROM " + MarkSourceDao.TABLENAME +" where "+MarkSourceDao.Properties.SourceId.columnName +" = ? OR "
                        + MarkSourceDao.Properties.PSourceId.columnName +" = ? OR "+MarkSourceDao.Properties.RSourceId.columnName+" = ? )",
                sourceId, sourceId, sourceId);
        long totalCount = markDao.queryBuilder().where(whereCondition,MarkDao.Properties.AnalysisStatus.eq(1)).count();
        dataBus.post(new MarkDbResponse.MarkBySourceIdCountResponse(totalCount));
    }

    /**
     * Builds the my-marks query from the current static MarkSearchFilter values;
     * saveCurrentMyMarkQuery snapshots the same three values.
     */
    public QueryBuilder<Mark> createLoadMarkListQueryBuilder(){
        return createLoadMarkListQueryBuilder(MarkSearchFilter.categoryId, MarkSearchFilter.markStatus, MarkSearchFilter.order);
    }

    /**
     * Always restricts to AnalysisStatus 1. markStatus -1 means any status; otherwise Status must
     * equal it. categoryId 'none' keeps marks with no row in the link table, 'all' adds no
     * category filter, and any other value keeps marks linked to that id. order 'asc' sorts by
     * Createtime oldest first; any other value sorts newest first. Example: ('none', 3, 'desc')
     * gives status-3 marks with no category, newest first.
     */
    private QueryBuilder<Mark> createLoadMarkListQueryBuilder(String categoryId, Short markStatus, String order){
        QueryBuilder queryBuilder = markDao.queryBuilder()
                .where(MarkDao.Properties.AnalysisStatus.eq(1));

        if(markStatus != -1){
            // categoryId must not be null, because equals is called on it.
            if(categoryId.equals("none")){
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " NOT IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +")");
                queryBuilder.where(MarkDao.Properties.Status.eq(markStatus),whereCondition);
            }else if(categoryId.equals("all")){
                queryBuilder.where(MarkDao.Properties.Status.eq(markStatus));
            }else{
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +" where "+MarkCategoryDao.Properties.Categoryid.columnName +" = ?)",
                        categoryId);
                queryBuilder.where(MarkDao.Properties.Status.eq(markStatus),whereCondition);
            }
        }else{
            if(categoryId.equals("none")){
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " NOT IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +")");
                queryBuilder.where(whereCondition);
            } else if(!categoryId.equals("all")){
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +" where "+MarkCategoryDao.Properties.Categoryid.columnName +" = ?)",
                        categoryId);
                queryBuilder.where(whereCondition);
            }
        }

        if(order.equals("asc")){
            queryBuilder.orderAsc(MarkDao.Properties.Createtime);
        }else{
            queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        }

        return queryBuilder;
    }

    /**
     * One page of the my-marks list: filters come from MarkSearchFilter, page size and offset from
     * CategoryMarkListUtil, and the query runs on an AsyncSession with categories and note counts
     * attached in the callback.
     */
    public void loadCategoryMarkList() {
        final QueryBuilder queryBuilder = createLoadMarkListQueryBuilder();
        Query query = queryBuilder.limit(PageUtil.CategoryMarkListUtil.PAGE_NUM).offset(PageUtil.CategoryMarkListUtil.START)
                .build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // A count runs only while CategoryMarkListUtil.TOTAL_COUNT is 0, and the response
                // carries TOTAL_COUNT, so the posted total stays at its earlier value until that
                // field is back at 0.
                if(PageUtil.CategoryMarkListUtil.TOTAL_COUNT == 0){
                    PageUtil.CategoryMarkListUtil.initTotalPage((int)queryBuilder.count());
                }
                List<Mark> list = (List<Mark>)operation.getResult();
                for(Mark mark : list){
                    List<MarkCategory> markCategories = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).build().list();
                    if(markCategories != null && markCategories.size() > 0){
                        List<Category> categories = new ArrayList<>();
                        for(MarkCategory markCategory : markCategories){
                            Category category = categoryDao.queryBuilder()
                                        .where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid()))
                                        .build().unique();
                            if(category != null){
                                categories.add(category);
                            }
                        }
                        mark.setCategories(categories);
                    }else{
                        mark.setCategories(new ArrayList<Category>());
                    }
                    mark.setNoteCount(noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(mark.getMarkid())).count());
                }
                dataBus.post(new MarkDbResponse.CategoryMarkListResponse(list,PageUtil.CategoryMarkListUtil.TOTAL_COUNT));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Pages through marks with Type 21, newest first, using the top-level PageUtil counters.
     * Unlike the other lists it filters on neither AnalysisStatus nor categories, and it attaches
     * no categories or note counts.
     */
    public void loadAllGoodList(){
        final QueryBuilder queryBuilder = markDao.queryBuilder().where(MarkDao.Properties.Type.eq((short) 21))
                .orderDesc(MarkDao.Properties.Createtime);
        Query query = queryBuilder.limit(PageUtil.PAGE_NUM).offset(PageUtil.START)
                .build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The same reset rule as in loadCategoryMarkList, applied to PageUtil.TOTAL_COUNT.
                if(PageUtil.TOTAL_COUNT == 0){
                    PageUtil.initTotalPage((int)queryBuilder.count());
                }
                List<Mark> list = (List<Mark>)operation.getResult();
                dataBus.post(new MarkDbResponse.ListResponse(list,PageUtil.TOTAL_COUNT));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Marks with AnalysisStatus 1 whose Type is not 21, optionally limited to
     * MarkSearchFilter.markStatus and paged with the CategoryMarkListUtil counters. In SQL, <> is
     * never true against NULL, so marks with a NULL Type are left out too.
     */
    public void loadAllOnlyMarkList() {
        final QueryBuilder queryBuilder = markDao.queryBuilder().where(MarkDao.Properties.AnalysisStatus.eq(1), MarkDao.Properties.Type.notEq((short) 21))
                .orderDesc(MarkDao.Properties.Createtime);
        Short markStatus = MarkSearchFilter.markStatus;
        if(markStatus != -1){
            queryBuilder.where(MarkDao.Properties.Status.eq(markStatus));
        }
        Query query = queryBuilder.limit(PageUtil.CategoryMarkListUtil.PAGE_NUM).offset(PageUtil.CategoryMarkListUtil.START)
                .build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(PageUtil.CategoryMarkListUtil.TOTAL_COUNT == 0){
                    PageUtil.CategoryMarkListUtil.initTotalPage((int)queryBuilder.count());
                }
                List<Mark> list = (List<Mark>)operation.getResult();
                // Only categories are attached here; note counts stay as loaded.
                for(Mark mark : list){
                    List<MarkCategory> markCategories = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).build().list();
                    if(markCategories != null && markCategories.size() > 0){
                        List<Category> categories = new ArrayList<>();
                        for(MarkCategory markCategory : markCategories){
                            Category category = categoryDao.queryBuilder()
                                    .where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid()))
                                    .build().unique();
                            if(category != null){
                                categories.add(category);
                            }
                        }
                        mark.setCategories(categories);
                    }else{
                        mark.setCategories(new ArrayList<Category>());
                    }
                }
                dataBus.post(new MarkDbResponse.CategoryMarkListResponse(list,PageUtil.CategoryMarkListUtil.TOTAL_COUNT));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Synchronous: counts marks with AnalysisStatus 1 whose Type is not 21 and returns that count
     * with at most one mark, the newest; an empty table gives an empty list and 0.
     */
    public MarkDbResponse.ListResponse loadOnlyMarkListForTemplate(){
        final QueryBuilder queryBuilder = markDao.queryBuilder()
                .where(MarkDao.Properties.Type.notEq((short) 21)
                        ,MarkDao.Properties.AnalysisStatus.eq(1))
                .orderDesc(MarkDao.Properties.Createtime);
        long count = queryBuilder.count();
        // limit(1) is set after count() has already run, so the count is unaffected.
        List<Mark> marks = queryBuilder.limit(1).list();
        return new MarkDbResponse.ListResponse(marks,count);
    }

    /**
     * Counts marks still waiting for content: Analysised 1, a Template other than TEMPLATE_106,
     * and no download status. A NULL Template also fails notEq in SQL, so those marks are not
     * counted. The ordering does not change the count; the list method below uses the same filters
     * so the count and the pages agree.
     */
    public long loadUnDownloadContentMarksCount(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(1)
                ,MarkDao.Properties.Template.notEq(TemplateCode.TEMPLATE_106),
                MarkDao.Properties.ContentDownloadStatus.isNull())
                .orderDesc(MarkDao.Properties.Createtime)
                .count();
    }

    /**
     * A page of the same set, newest first, using MarkDownloadPageUtil's page size and offset.
     */
    public List<Mark> loadUnDownloadContentMarksList(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(1)
                ,MarkDao.Properties.Template.notEq(TemplateCode.TEMPLATE_106),
                MarkDao.Properties.ContentDownloadStatus.isNull())
                .orderDesc(MarkDao.Properties.Createtime)
                .limit(MarkDownloadPageUtil.PAGE_NUM).offset(MarkDownloadPageUtil.START)
                .build()
                .list();
    }

    /**
     * The same filters as the content count, except that ContentDownloadStatus must be 1;
     * updateMarkImagesDownloadedStatus, which sets 2, removes a mark from this set.
     */
    public long loadUnDownloadImageMarksCount(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(1)
                ,MarkDao.Properties.Template.notEq(TemplateCode.TEMPLATE_106)
                ,MarkDao.Properties.ContentDownloadStatus.eq(1))
                .orderDesc(MarkDao.Properties.Createtime)
                .count();
    }

    public List<Mark> loadUnDownloadImageMarksList(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(1)
                ,MarkDao.Properties.Template.notEq(TemplateCode.TEMPLATE_106)
                ,MarkDao.Properties.ContentDownloadStatus.eq(1))
                .orderDesc(MarkDao.Properties.Createtime)
                .limit(MarkDownloadPageUtil.PAGE_NUM).offset(MarkDownloadPageUtil.START)
                .build()
                .list();
    }

    /**
     * Marks with Analysised 0 and no download status whose Type is 6, 7, 8, 9 or 10; whereOr adds
     * the type list as one parenthesised OR group, ANDed with the other conditions.
     */
    public long loadUnDownloadFileMarksCount(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(0),
                MarkDao.Properties.ContentDownloadStatus.isNull(),
                MarkDao.Properties.Type.isNotNull())
                .whereOr(MarkDao.Properties.Type.eq((short) 9)
                        ,MarkDao.Properties.Type.eq((short) 6)
                        ,MarkDao.Properties.Type.eq((short) 7)
                        ,MarkDao.Properties.Type.eq((short) 10)
                        ,MarkDao.Properties.Type.eq((short) 8))
                .orderDesc(MarkDao.Properties.Createtime)
                .count();
    }

    /**
     * A page of the same set as loadUnDownloadFileMarksCount, newest first, using
     * MarkDownloadPageUtil's page size and offset.
     */
    public List<Mark> loadUnDownloadFileMarksList(){
        return markDao.queryBuilder().where(MarkDao.Properties.Analysised.eq(0),
                MarkDao.Properties.ContentDownloadStatus.isNull(),
                MarkDao.Properties.Type.isNotNull())
                .whereOr(MarkDao.Properties.Type.eq((short) 9)
                        ,MarkDao.Properties.Type.eq((short) 6)
                        ,MarkDao.Properties.Type.eq((short) 7)
                        ,MarkDao.Properties.Type.eq((short) 10)
                        ,MarkDao.Properties.Type.eq((short) 8))
                .orderDesc(MarkDao.Properties.Createtime)
                .limit(MarkDownloadPageUtil.PAGE_NUM)
                .offset(MarkDownloadPageUtil.START)
                .build()
                .list();
    }

    /**
     * Counts the set listed by loadNeedAnalysisMarks; the ordering does not change the count.
     */
    public long loadNeedAnalysisMarksCount(){
        return markDao.queryBuilder().where(MarkDao.Properties.IsReAnalysised.eq(1))
                .orderDesc(MarkDao.Properties.Createtime)
                .count();
    }


    /**
     * Loads every mark with Collected 1, with no paging, ordered by Createtime according to
     * MarkSearchFilter.collectedOrder ('asc' oldest first, otherwise newest first), and posts it
     * with categories and note counts attached.
     */
    public void  loadCollectionMarkList() {
        String collectedOrder = MarkSearchFilter.collectedOrder;
        QueryBuilder queryBuilder = markDao.queryBuilder()
                .where(MarkDao.Properties.Collected.eq(1));
        if(collectedOrder.equals("asc")){
            queryBuilder.orderAsc(MarkDao.Properties.Createtime);
        }else{
            queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        }
        Query query = queryBuilder.build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Mark> list = (List<Mark>)operation.getResult();
                for(Mark mark : list){
                    List<MarkCategory> markCategories = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).build().list();
                    if(markCategories != null && markCategories.size() > 0){
                        List<Category> categories = new ArrayList<>();
                        for(MarkCategory markCategory : markCategories){
                            Category category = categoryDao.queryBuilder()
                                    .where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid()))
                                    .build().unique();
                            if(category != null){
                                categories.add(category);
                            }
                        }
                        mark.setCategories(categories);
                    }else{
                        mark.setCategories(new ArrayList<Category>());
                    }
                    mark.setNoteCount(noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(mark.getMarkid())).count());
                }
                dataBus.post(new MarkDbResponse.CollectedMarkListResponse(list));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Synchronous count of marks with Collected 1, posted as CollectedMarkCountResponse; the
     * ordering set here does not change the number.
     */
    public void loadCollectionMarkCount(){
        String collectedOrder = MarkSearchFilter.collectedOrder;
        QueryBuilder queryBuilder = markDao.queryBuilder()
                .where(MarkDao.Properties.Collected.eq(1));
        if(collectedOrder.equals("asc")){
            queryBuilder.orderAsc(MarkDao.Properties.Createtime);
        }else{
            queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        }
        long count = queryBuilder.count();
        dataBus.post(new MarkDbResponse.CollectedMarkCountResponse(count));
    }

    /**
     * A search page built from the arguments plus MarkSearchFilter.order. Unlike the my-marks
     * query it has no AnalysisStatus filter. The keyword, time, status and category conditions are
     * ANDed, and within the keyword part the scope decides which fields are ORed. Results are
     * paged with SearchMarkListUtil, run on an AsyncSession and posted as SearchListResponse; the
     * total goes to SearchMarkListUtil.initTotalPage instead of the response.
     */
    public void loadMarkListByKeyWord_v1(final String keyWord,final int searchMode,final int searchScope,final int statusFlag
            ,final int statusType,String startTime,String endTime,String categoryIds) {
        String order = MarkSearchFilter.order;
        final QueryBuilder queryBuilder = markDao.queryBuilder();
        if(!TextUtils.isEmpty(keyWord)){
            // The keyword is bound as a parameter wrapped in %, so it matches anywhere in the
            // text; a % or _ typed into it acts as a LIKE wildcard.
            String likeKeyWord = "%" + keyWord + "%";
            WhereCondition titleKeyWordCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.Title.columnName + " LIKE ?", likeKeyWord);
            WhereCondition customTitleKeyWordCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.CustomTitle.columnName + " LIKE ?", likeKeyWord);
            // Content matches are looked up in the content table, so only marks whose body is
            // stored there can match on content.
            WhereCondition contentKeyWordCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.Markid.columnName + " IN (SELECT " + MarkContentDao.Properties.Markid.columnName
                            + " FROM " + MarkContentDao.TABLENAME +" where "+MarkContentDao.Properties.Content.columnName +" LIKE ?  )",
                    likeKeyWord);

            // Note match: the mark has a note whose highlighted text or comment contains the
            // keyword; both placeholders take the same value.
            WhereCondition noteKeyWordCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.Markid.columnName + " IN (SELECT " + NoteDao.Properties.BookmarkID.columnName
                            + " FROM " + NoteDao.TABLENAME +" where "+NoteDao.Properties.HighlightText.columnName +" LIKE ? or "
                            + NoteDao.Properties.Comment.columnName + " LIKE ? Group By "
                            +NoteDao.Properties.BookmarkID.columnName+" )",
                    likeKeyWord, likeKeyWord);

            WhereCondition commentKeyWordCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.Markid.columnName + " IN (SELECT " + NoteDao.Properties.BookmarkID.columnName
                            + " FROM " + NoteDao.TABLENAME +" where "
                            + NoteDao.Properties.Comment.columnName + " LIKE ? Group By "
                            +NoteDao.Properties.BookmarkID.columnName+" )",
                    likeKeyWord);

            // Scopes: 0 and 6 search titles, custom titles, content and comments; 1 searches
            // titles; 2 content; 3 titles and content when searchMode is above 1, otherwise notes;
            // 4 titles and notes; 5 content and notes. Any other scope adds no keyword condition,
            // so every mark that passes the other filters is returned.
            if(searchScope == 0 || searchScope == 6){
                queryBuilder.whereOr(titleKeyWordCondition,contentKeyWordCondition,customTitleKeyWordCondition,commentKeyWordCondition);
            }else if(searchScope == 1){
                queryBuilder.whereOr(titleKeyWordCondition,customTitleKeyWordCondition);
            }else if(searchScope == 2){
                queryBuilder.where(contentKeyWordCondition);
            }else if(searchScope == 3){
                if(searchMode > 1){
                    queryBuilder.whereOr(titleKeyWordCondition,contentKeyWordCondition,customTitleKeyWordCondition);
                }else{
                    queryBuilder.where(noteKeyWordCondition);
                }
            }else if(searchScope == 4){
                queryBuilder.whereOr(titleKeyWordCondition,customTitleKeyWordCondition,noteKeyWordCondition);
            }else if(searchScope == 5){
                queryBuilder.whereOr(contentKeyWordCondition,noteKeyWordCondition);
            }
        }

        // Both bounds must be non-empty or no time filter is added; BETWEEN includes both ends.
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            WhereCondition timeCondition = new WhereCondition.StringCondition(
                    MarkDao.Properties.Createtime.columnName + " BETWEEN ? and ?", startTime, endTime);
            queryBuilder.where(timeCondition);
        }

        // statusType -1 means any status. 0 keeps status 0; 1 keeps 1 when statusFlag is 1,
        // otherwise 0 and 1; 3 keeps 3 when statusFlag is 1, otherwise 0 and 3; 4 keeps 1 and 3.
        // Example: statusType 3 with statusFlag 0 gives Status IN ('0','3').
        if(statusType != -1){
            WhereCondition statusCondition = null;
            if(statusType == 0){
                statusCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Status.columnName + " IN ( '0' ) ");
            }else if(statusType == 1){//只搜未读
                if(statusFlag == 1){
                    statusCondition = new WhereCondition.StringCondition(
                            MarkDao.Properties.Status.columnName + " IN ( '1') ");
                }else{//搜索0+1
                    statusCondition = new WhereCondition.StringCondition(
                            MarkDao.Properties.Status.columnName + " IN ( '0','1' ) ");
                }
            }else if(statusType == 3){//只搜已读
                if(statusFlag == 1){
                    statusCondition = new WhereCondition.StringCondition(
                            MarkDao.Properties.Status.columnName + " IN ( '3' ) ");
                } else{//搜索0+3
                    statusCondition = new WhereCondition.StringCondition(
                            MarkDao.Properties.Status.columnName + " IN ( '0','3' ) ");
                }
            }else if(statusType == 4){
                statusCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Status.columnName + " IN ( '1','3' ) ");
            }

            // Category handling follows createLoadMarkListQueryBuilder, except that a value other
            // than 'none' or 'all' is a comma-separated id list, turned into bound parameters by
            // createCategoryIdsCondition.
            if(categoryIds.equals("none")){
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " NOT IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +")");
                queryBuilder.where(statusCondition,whereCondition);
            }else if(categoryIds.equals("all")){
                queryBuilder.where(statusCondition);
            }else{
                WhereCondition whereCondition = createCategoryIdsCondition(categoryIds);
                queryBuilder.where(statusCondition,whereCondition);
            }

        }else{
            if(categoryIds.equals("none")){
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        MarkDao.Properties.Markid.columnName + " NOT IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM " + MarkCategoryDao.TABLENAME +")");
                queryBuilder.where(whereCondition);
            }else if(!categoryIds.equals("all")){
                WhereCondition whereCondition = createCategoryIdsCondition(categoryIds);
                queryBuilder.where(whereCondition);
            }
        }

        if(order.equals("asc")){
            queryBuilder.orderAsc(MarkDao.Properties.Createtime);
        }else{
            queryBuilder.orderDesc(MarkDao.Properties.Createtime);
        }
        Query query = queryBuilder.limit(PageUtil.SearchMarkListUtil.PAGE_NUM).offset(PageUtil.SearchMarkListUtil.START)
                .build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The total is recomputed on every page, unlike the category list, which counts
                // only while its total is 0.
                PageUtil.SearchMarkListUtil.initTotalPage((int)queryBuilder.count());
                List<Mark> list = (List<Mark>)operation.getResult();
                for(Mark mark : list){
                    // Categories are fetched with one subquery on the link table per mark, instead
                    // of one lookup per link.
                    QueryBuilder markCategoryQueryBuilder = categoryDao.queryBuilder();
                    WhereCondition markCategoryWhereCondition = new WhereCondition.StringCondition(
                            CategoryDao.Properties.Categoryid.columnName + " IN ( SELECT "+
                                    MarkCategoryDao.Properties.Categoryid.columnName + " FROM " + MarkCategoryDao.TABLENAME + " WHERE "
                                    + MarkCategoryDao.Properties.Markid.columnName + " = ? )", mark.getMarkid());
                    markCategoryQueryBuilder.where(markCategoryWhereCondition);
                    List<Category> categories = new ArrayList<>();
                    if(markCategoryQueryBuilder.build().list() != null && markCategoryQueryBuilder.build().list().size() > 0){
                        categories.addAll(markCategoryQueryBuilder.build().list());
                    }
                    mark.setCategories(categories);
                    mark.setNoteCount(noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(mark.getMarkid())).count());
                }
                dataBus.post(new MarkDbResponse.SearchListResponse(list));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Turns a comma-separated id list into a link-table subquery with one ? per id. Each part is
     * trimmed and loses one pair of surrounding quotes when both ends carry the same quote, so
     * quoted lists also work. Example: the input 'a', "b",c gives placeholders ?,?,? bound to a, b
     * and c; a part with mismatched quotes is kept as it is.
     */
    private WhereCondition createCategoryIdsCondition(String categoryIds) {
        String[] ids = categoryIds.split(",");
        StringBuilder placeholders = new StringBuilder();
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i].trim();
            if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'"))
                    || (id.startsWith("\"") && id.endsWith("\"")))) {
                id = id.substring(1, id.length() - 1);
            }
            values[i] = id;
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        return new WhereCondition.StringCondition(
                MarkDao.Properties.Markid.columnName + " IN (SELECT " + MarkCategoryDao.Properties.Markid.columnName
                        + " FROM " + MarkCategoryDao.TABLENAME +" where "+MarkCategoryDao.Properties.Categoryid.columnName +" in (" + placeholders + ") )",
                values);
    }

    /**
     * Merges a batch of server marks into the table. Each DTO is matched by markid: an unknown one
     * becomes a new row unless flagged deleted, and a known one is queued for deletion when
     * flagged deleted, otherwise rebuilt from the DTO. All writes then run in batches. Returns
     * false only when a batch step or the source store throws.
     */
    public boolean storeLatestMarks(List<MarkDTO> markDTOs,boolean isLoadMore) {
        List<Mark> updatedMarks = new ArrayList<>();
        List<Mark> newMarks = new ArrayList<>();
        List<Mark> delMarks = new ArrayList<>();
        List<MarkCategory> newMarkCategories = new ArrayList<>();
        List<MarkCategory> delMarkCategories = new ArrayList<>();
        try{
            for(MarkDTO markDTO : markDTOs){
                // a failing entry is logged and skipped, the rest is still stored
                try{
                    // unique() fails if the markid is stored twice, and the inner catch turns that
                    // into a skipped entry.
                    Mark mark = markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(markDTO.id)).build().unique();
                    if(mark == null){
                        // A deletion for a mark that was never stored locally needs no action.
                        if(markDTO.deleted != 0) continue;
                        // New row: a null id lets greenDAO assign the key. Content, word size and
                        // download status start NULL, so the mark can appear in the download
                        // queries that look for a NULL status, and the two local reading fields
                        // start empty. List fields are stored as JSON strings.
                        mark = new Mark(
                                null,
                                markDTO.id,
                                markDTO.channel,
                                markDTO.articleId,
                                markDTO.title,
                                markDTO.introduct,
                                gson.toJson(markDTO.imageList),gson.toJson(markDTO.images),gson.toJson(markDTO.videoImages),gson.toJson(markDTO.videos),gson.toJson(markDTO.voiceUrlList),
                                markDTO.sourceId,
                                markDTO.sourceName,
                                markDTO.sourceLogo,
                                markDTO.analysised,
                                markDTO.template,
                                markDTO.status,
                                markDTO.collected,
                                markDTO.privated,
                                markDTO.url,
                                markDTO.createtime,
                                markDTO.updatetime,
                                markDTO.attribute,
                                markDTO.analysisStatus,
                                markDTO.contentBorderEnable,
                                markDTO.listBorderEnable,
                                null,
                                null,
                                null,
                                markDTO.introductExtend,
                                markDTO.readPosition,
                                markDTO.readOnTime,
                                (short) 1,
                                "",
                                "",
                                markDTO.customTitle,
                                markDTO.type,
                                gson.toJson(markDTO.videoUrlList),
                                gson.toJson(markDTO.voiceList),
                                gson.toJson(markDTO.videoList),
                                markDTO.topVideo,
                                markDTO.pSourceId,
                                markDTO.pSourceName,
                                markDTO.pSourceLogo,
                                markDTO.rSourceId,
                                markDTO.rSourceName,
                                markDTO.rSourceLogo,
                                markDTO.isReAnalysised,
                                markDTO.zk_final_price,
                                markDTO.userId,
                                markDTO.denominations,
                                markDTO.shareIncome,
                                markDTO.tkPrice,
                                markDTO.tkPriceGaoyong
                        );
                        newMarks.add(mark);
                        // This continue only skips the category links; the mark itself is already
                        // queued.
                        if(markDTO.categorys == null || markDTO.categorys.size() <= 0) continue;
                        for (CategoryDTO categoryDto : markDTO.categorys){
                            MarkCategory markCategory = new MarkCategory(null,markDTO.id,categoryDto.id);
                            newMarkCategories.add(markCategory);
                        }
                    }else{
                        // Existing links are always queued for deletion, even for a deleted mark;
                        // the DTO's categories are queued again below, so the server's list
                        // replaces the local one.
                        delMarkCategories.addAll(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(markDTO.id)).build().list());
                        if(markDTO.deleted != 0){
                            delMarks.add(mark);
                            continue;
                        }
                        // Rebuilt with the existing row id so updateInTx overwrites that row.
                        // Server fields come from the DTO, while content, word size, download
                        // status and the local reading position and time are carried over from the
                        // stored mark. Fields the DTO leaves null overwrite stored values with
                        // null.
                        mark = new Mark(
                                mark.getId(),
                                markDTO.id,
                                markDTO.channel,
                                markDTO.articleId,
                                markDTO.title,
                                markDTO.introduct,
                                gson.toJson(markDTO.imageList),gson.toJson(markDTO.images),gson.toJson(markDTO.videoImages),gson.toJson(markDTO.videos),gson.toJson(markDTO.voiceUrlList),
                                markDTO.sourceId,
                                markDTO.sourceName,
                                markDTO.sourceLogo,
                                markDTO.analysised,
                                markDTO.template,
                                markDTO.status,
                                markDTO.collected,
                                markDTO.privated,
                                markDTO.url,
                                markDTO.createtime,
                                markDTO.updatetime,
                                markDTO.attribute,
                                markDTO.analysisStatus,
                                markDTO.contentBorderEnable,
                                markDTO.listBorderEnable,
                                mark.getContent(),
                                mark.getWordSize(),
                                mark.getContentDownloadStatus(),
                                markDTO.introductExtend,
                                markDTO.readPosition,
                                markDTO.readOnTime,
                                (short) 1,
                                mark.getLocalreadPosition(),
                                mark.getLocalreadOnTime(),
                                markDTO.customTitle,
                                markDTO.type,
                                gson.toJson(markDTO.videoUrlList),
                                gson.toJson(markDTO.voiceList),
                                gson.toJson(markDTO.videoList),
                                markDTO.topVideo,
                                markDTO.pSourceId,
                                markDTO.pSourceName,
                                markDTO.pSourceLogo,
                                markDTO.rSourceId,
                                markDTO.rSourceName,
                                markDTO.rSourceLogo,
                                markDTO.isReAnalysised,
                                markDTO.zk_final_price,
                                markDTO.userId,
                                markDTO.denominations,
                                markDTO.shareIncome,
                                markDTO.tkPrice,
                                markDTO.tkPriceGaoyong
                        );
                        updatedMarks.add(mark);
                        if(markDTO.categorys == null || markDTO.categorys.size() <= 0) continue;
                        for (CategoryDTO categoryDto : markDTO.categorys){
                            MarkCategory markCategory = new MarkCategory(null,markDTO.id,categoryDto.id);
                            newMarkCategories.add(markCategory);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Each batch runs in its own transaction, so when a later one throws, the earlier ones
            // stay written and the method returns false.
            markDao.deleteInTx(delMarks);
            markDao.updateInTx(updatedMarks);
            markDao.insertInTx(newMarks);
            // Link deletes run before link inserts, so the links re-added for an updated mark are
            // not wiped out by that mark's own delete step.
            markCategoryDao.deleteInTx(delMarkCategories);
            markCategoryDao.insertInTx(newMarkCategories);
            // each mark's source, with its parent and root, goes to mark_source, which the source lists read
            Map<String, MarkSourceDTO> markSources = new LinkedHashMap<>();
            // Keyed by sourceId, so each source is stored once: a later DTO with the same source
            // replaces the value but keeps the first position. DTOs flagged deleted are included
            // as well.
            for (MarkDTO markDTO : markDTOs) {
                // The MarkDTO becomes a MarkSourceDTO through a JSON round trip, so only fields
                // whose JSON names match carry over.
                if (!TextUtils.isEmpty(markDTO.sourceId)) markSources.put(markDTO.sourceId, gson.fromJson(gson.toJson(markDTO), MarkSourceDTO.class));
            }
            MarkSourceDbSource.getMarkSourceDbSourceInstance((Application) context.getApplicationContext()).storeMarkSources(new ArrayList<>(markSources.values()));
            // The new-mark broadcast goes out only when isLoadMore is true and at least one mark
            // was inserted or updated.
            if((updatedMarks.size() > 0 || newMarks.size() > 0) && isLoadMore){
                Intent intent = new Intent();
                intent.setAction("com.zalteria.broadcast.receiver.NewMark");
                context.sendBroadcast(intent);
            }
            // Posted on every successful store, even when nothing changed.
            dataBus.post(new MarkDbResponse.MarkListSizeChangeResponse());
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores one server mark without the deleted check, category links or source rows that
     * storeLatestMarks handles. It inserts the mark when the markid is new; otherwise it rebuilds
     * it over the existing row, keeping the local content, word size, download status and reading
     * fields. Returns false when any step throws.
     */
    public boolean storeLatestMark(MarkDTO markDTO) {
        try {
            Mark mark = markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(markDTO.id)).build().unique();
            if(mark == null){
                mark = new Mark(
                        null,
                        markDTO.id,
                        markDTO.channel,
                        markDTO.articleId,
                        markDTO.title,
                        markDTO.introduct,
                        gson.toJson(markDTO.imageList),gson.toJson(markDTO.images),gson.toJson(markDTO.videoImages),gson.toJson(markDTO.videos),gson.toJson(markDTO.voiceUrlList),
                        markDTO.sourceId,
                        markDTO.sourceName,
                        markDTO.sourceLogo,
                        markDTO.analysised,
                        markDTO.template,
                        markDTO.status,
                        markDTO.collected,
                        markDTO.privated,
                        markDTO.url,
                        markDTO.createtime,
                        markDTO.updatetime,
                        markDTO.attribute,
                        markDTO.analysisStatus,
                        markDTO.contentBorderEnable,
                        markDTO.listBorderEnable,
                        null,
                        null,
                        null,
                        markDTO.introductExtend,
                        markDTO.readPosition,
                        markDTO.readOnTime,
                        (short) 1,
                        "",
                        "",
                        markDTO.customTitle,
                        markDTO.type,
                        gson.toJson(markDTO.videoUrlList),
                        gson.toJson(markDTO.voiceList),
                        gson.toJson(markDTO.videoList),
                        markDTO.topVideo,
                        markDTO.pSourceId,
                        markDTO.pSourceName,
                        markDTO.pSourceLogo,
                        markDTO.rSourceId,
                        markDTO.rSourceName,
                        markDTO.rSourceLogo,
                        markDTO.isReAnalysised,
                        markDTO.zk_final_price,
                        markDTO.userId,
                        markDTO.denominations,
                        markDTO.shareIncome,
                        markDTO.tkPrice,
                        markDTO.tkPriceGaoyong
                );
                markDao.insert(mark);
            }else{
                mark = new Mark(
                        mark.getId(),
                        markDTO.id,
                        markDTO.channel,
                        markDTO.articleId,
                        markDTO.title,
                        markDTO.introduct,
                        gson.toJson(markDTO.imageList),gson.toJson(markDTO.images),gson.toJson(markDTO.videoImages),gson.toJson(markDTO.videos),gson.toJson(markDTO.voiceUrlList),
                        markDTO.sourceId,
                        markDTO.sourceName,
                        markDTO.sourceLogo,
                        markDTO.analysised,
                        markDTO.template,
                        markDTO.status,
                        markDTO.collected,
                        markDTO.privated,
                        markDTO.url,
                        markDTO.createtime,
                        markDTO.updatetime,
                        markDTO.attribute,
                        markDTO.analysisStatus,
                        markDTO.contentBorderEnable,
                        markDTO.listBorderEnable,
                        mark.getContent(),
                        mark.getWordSize(),
                        mark.getContentDownloadStatus(),
                        markDTO.introductExtend,
                        markDTO.readPosition,
                        markDTO.readOnTime,
                        (short) 1,
                        mark.getLocalreadPosition(),
                        mark.getLocalreadOnTime(),
                        markDTO.customTitle,
                        markDTO.type,
                        gson.toJson(markDTO.videoUrlList),
                        gson.toJson(markDTO.voiceList),
                        gson.toJson(markDTO.videoList),
                        markDTO.topVideo,
                        markDTO.pSourceId,
                        markDTO.pSourceName,
                        markDTO.pSourceLogo,
                        markDTO.rSourceId,
                        markDTO.rSourceName,
                        markDTO.rSourceLogo,
                        markDTO.isReAnalysised,
                        markDTO.zk_final_price,
                        markDTO.userId,
                        markDTO.denominations,
                        markDTO.shareIncome,
                        markDTO.tkPrice,
                        markDTO.tkPriceGaoyong
                );

                markDao.update(mark);
            }
            // The size change is posted after an update as well as after an insert.
            dataBus.post(new MarkDbResponse.MarkListSizeChangeResponse());
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Snapshot of MarkSearchFilter taken by saveCurrentMyMarkQuery, so the voice-sync lookups keep
     * the filters from snapshot time even if the static filter changes later. currentQuery is only
     * checked for null here, as the sign that a snapshot exists.
     */
    private QueryBuilder<Mark> currentQuery;
    private String currentQueryOrder;
    private String currentQueryCategoryId;
    private Short currentQueryMarkStatus;

    /**
     * Replaces the snapshot with the current MarkSearchFilter order, category and status.
     */
    public void saveCurrentMyMarkQuery(){
        currentQuery = createLoadMarkListQueryBuilder();
        currentQueryOrder = MarkSearchFilter.order;
        currentQueryCategoryId = MarkSearchFilter.categoryId;
        currentQueryMarkStatus = MarkSearchFilter.markStatus;
    }

    /**
     * The next mark after markid in the snapshotted list order, limited to Type 1, 7 or 11. With
     * 'asc' it is the earliest mark created strictly after the current one; otherwise it is the
     * latest one created strictly before it. Example: order desc, current Createtime 500,
     * candidates at 480 and 300, gives 480. Returns null when markid is unknown or no mark
     * follows; marks with exactly the same Createtime are skipped.
     */
    public Mark loadNextMarkforVoiceSync(String markid){
        if(currentQuery == null){
            saveCurrentMyMarkQuery();
        }
        Mark mark = loadMarkByMarkId(markid);
        if(mark == null) return null;
        QueryBuilder<Mark> query = createLoadMarkListQueryBuilder(currentQueryCategoryId, currentQueryMarkStatus, currentQueryOrder);
        // whereOr adds the three types as one OR group, ANDed with the list filters.
        query.whereOr(MarkDao.Properties.Type.eq((short) 1),
                MarkDao.Properties.Type.eq((short) 7),
                MarkDao.Properties.Type.eq((short) 11));
        if(currentQueryOrder.equals("asc")){
            query.where(MarkDao.Properties.Createtime.gt(mark.getCreatetime()));
        }else{
            query.where(MarkDao.Properties.Createtime.lt(mark.getCreatetime()));
        }
        // limit(1) keeps unique() from failing on several rows; null when nothing follows.
        return query.limit(1).build().unique();
    }

    /**
     * Picks a random mark from the snapshotted list, limited to Type 1, 7 or 11 and excluding
     * markid. nextInt draws an offset in [0, count). When there are no candidates, count is 0,
     * nextInt throws and the catch returns null. Example: 4 candidates give an offset from 0 to 3,
     * and that row in list order is returned.
     */
    public Mark loadRandomMarkforVoiceSync(String markid){
        Mark mark = null;
        try{
            if(currentQuery == null){
                saveCurrentMyMarkQuery();
            }
            QueryBuilder<Mark> query = createLoadMarkListQueryBuilder(currentQueryCategoryId, currentQueryMarkStatus, currentQueryOrder);
            query.whereOr(MarkDao.Properties.Type.eq((short) 1),
                    MarkDao.Properties.Type.eq((short) 7),
                    MarkDao.Properties.Type.eq((short) 11));
            // The current mark is excluded, so whenever another candidate exists the pick differs
            // from it.
            query.where(MarkDao.Properties.Markid.notEq(markid));
            Random random = new Random();
            int offset = random.nextInt((int)query.count());
            mark = query.limit(1).offset(offset).build().unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mark;
    }
}
