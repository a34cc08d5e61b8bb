package com.zalteria.model.database;

import android.app.Application;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.database.dao.MarkShowRecordSyncDao;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Impressions of marks and goods (article id, url, recid, channel), stored here and uploaded by
 * MarkSyncService. The channel tells where the item was shown: a tag id below 10000, else one of
 * the 100xx pages; recid is the tag name or the page name.
 */
public class MarkShowRecordSyncDbSource extends PublicDbSource {
    private static MarkShowRecordSyncDbSource markShowRecordSyncDbSource;
    private MarkShowRecordSyncDao markShowRecordSyncDao;

    private MarkShowRecordSyncDbSource(Application application) {
        super(application);
        markShowRecordSyncDao = daoSession.getMarkShowRecordSyncDao();
    }

    public static synchronized MarkShowRecordSyncDbSource getMarkShowRecordSyncDbSource(Application application) {
        try {
            if (markShowRecordSyncDbSource == null) {
                markShowRecordSyncDbSource = new MarkShowRecordSyncDbSource(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markShowRecordSyncDbSource;
    }

    public List<MarkShowRecordSync> loadAllMarkrRecordSync() {
        return markShowRecordSyncDao.queryBuilder().list();
    }

    public void deleteMarkRecordSyncList(List<MarkShowRecordSync> list) {
        markShowRecordSyncDao.deleteInTx(list);
    }

    /** Marks of a personal list. */
    public boolean storeMarkRecords(List<MarkDTO> list, int channel) {
        List<MarkShowRecordSync> records = new ArrayList<>();
        for (MarkDTO markDTO : list) {
            addRecord(records, markDTO.articleId, markDTO.url, null, channel, null);
        }
        return storeRecords(records);
    }

    /** Marks of a discovery tag: the tag id is the channel and the tag name the recid. */
    public boolean storeTagMarkDTORecords(List<DayMarkDTO> list, Integer tagId, String tagName) {
        List<MarkShowRecordSync> records = new ArrayList<>();
        for (DayMarkDTO dayMarkDTO : list) {
            addRecord(records, dayMarkDTO.articleId, dayMarkDTO.url, tagName, tagId, null);
        }
        return storeRecords(records);
    }

    /**
     * Marks of the follow feed. recordList holds the article ids already stored in this run of the
     * app, so an item is stored once.
     */
    public boolean storeFollowMarkDTORecords(List<DayMarkDTO> list, int channel, List<String> recordList) {
        List<MarkShowRecordSync> records = new ArrayList<>();
        for (DayMarkDTO dayMarkDTO : list) {
            addRecord(records, dayMarkDTO.articleId, dayMarkDTO.url, null, channel, recordList);
        }
        return storeRecords(records);
    }

    /** Marks of another person's page, stored once each as in storeFollowMarkDTORecords. */
    public boolean storeOrtherPersonalMarkDTORecords(List<DayMarkDTO> list, int channel, List<String> recordList) {
        return storeFollowMarkDTORecords(list, channel, recordList);
    }

    /** Recommended goods of a page named by recid, stored once each. */
    public boolean storeRecommendGoodRecords(List<GoodDTO> list, int channel, List<String> recordList, String recid) {
        List<MarkShowRecordSync> records = new ArrayList<>();
        for (GoodDTO goodDTO : list) {
            addRecord(records, goodDTO.articleId, goodDTO.clickUrl, recid, channel, recordList);
        }
        return storeRecords(records);
    }

    /**
     * One impression of an ad. isAd stores it even though an ad has no article id, which the
     * other store methods skip.
     */
    public boolean storeAdRecords(DayMarkDTO dayMarkDTO, String recid, int channel, boolean isAd) {
        List<MarkShowRecordSync> records = new ArrayList<>();
        if (isAd) {
            records.add(new MarkShowRecordSync(null, dayMarkDTO.articleId, dayMarkDTO.url, recid, channel));
        } else {
            addRecord(records, dayMarkDTO.articleId, dayMarkDTO.url, recid, channel, null);
        }
        return storeRecords(records);
    }

    /** Items without an article id and, with a recordList, items already in it are skipped. */
    private void addRecord(List<MarkShowRecordSync> records, String articleId, String url, String recid,
                           Integer channel, List<String> recordList) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (recordList != null) {
            if (recordList.contains(articleId)) {
                return;
            }
            recordList.add(articleId);
        }
        records.add(new MarkShowRecordSync(null, articleId, url, recid, channel));
    }

    private boolean storeRecords(List<MarkShowRecordSync> records) {
        try {
            if (records.size() > 0) {
                markShowRecordSyncDao.insertInTx(records);
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }
}
