/*
 * Queues read records in the shared public database until they are uploaded: records are inserted
 * one at a time and later read back as a whole batch. The batch that was uploaded is then deleted
 * in one transaction.
 */
package com.zalteria.model.database;

import android.app.Application;

import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.dao.MarkReadRecordSyncDao;

import java.util.List;

/**
 * Read records waiting to be uploaded by MarkSyncService.
 */
public class MarkReadRecordSyncDbSource extends PublicDbSource {
    private static MarkReadRecordSyncDbSource markReadRecordSyncDbSource;
    private MarkReadRecordSyncDao markReadRecordSyncDao;

    private MarkReadRecordSyncDbSource(Application application) {
        super(application);
        markReadRecordSyncDao = daoSession.getMarkReadRecordSyncDao();
    }

    /**
     * Synchronized so two threads cannot build two instances. If the constructor throws, the trace
     * is printed and null is returned. A later call will try again.
     */
    public static synchronized MarkReadRecordSyncDbSource getMarkReadRecordSyncDbSource(Application application) {
        try {
            if (markReadRecordSyncDbSource == null) {
                markReadRecordSyncDbSource = new MarkReadRecordSyncDbSource(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markReadRecordSyncDbSource;
    }

    public List<MarkReadRecordSync> loadAllMarkReadRecordSync() {
        // No filter or order is applied, so every pending row comes back in the database's own
        // order.
        return markReadRecordSyncDao.queryBuilder().list();
    }

    public void insertMarkReadRecordSync(MarkReadRecordSync record) {
        markReadRecordSyncDao.insert(record);
    }

    public void deleteMarkReadRecordSyncList(List<MarkReadRecordSync> list) {
        // Deletes exactly the given entities, so rows inserted after the batch was loaded stay
        // queued for the next upload.
        markReadRecordSyncDao.deleteInTx(list);
    }
}
