/*
 * Caches SourceDTO entries per user in the local database and reads them back as DTOs. Unlike the
 * note sources, the cached instance is created once and is never rebuilt on a user change; the
 * user ID is passed to each call instead.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.SourceCache;
import com.zalteria.model.database.dao.SourceCacheDao;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.ArrayList;
import java.util.List;

public class SourceCacheDbSource extends PersonalDbSource {

    private static SourceCacheDbSource sourceCacheDbSource;

    private final SourceCacheDao sourceCacheDao;

    /**
     * Public, so instances besides the cached one can be built.
     */
    public SourceCacheDbSource(Context context) {
        super(context);
        sourceCacheDao = daoSession.getSourceCacheDao();
    }

    public static synchronized SourceCacheDbSource getSourceCacheDbSource(Application application) {
        if (sourceCacheDbSource == null) {
            sourceCacheDbSource = new SourceCacheDbSource(application);
        }
        return sourceCacheDbSource;
    }

    public void insertSource(String userId, SourceDTO source) {
        // An empty or null user ID makes this a silent no-op.
        if(TextUtils.isEmpty(userId)) return;
        // The row key is sourceId parsed as a long, so sourceId must be a decimal number string or
        // parsing throws. With insertOrReplace, a second insert of the same source replaces the
        // row, whichever user it was stored under.
        SourceCache cache = new SourceCache(Long.valueOf(Long.parseLong(source.sourceId)), source.sourceId,userId,source.sourceName,
                source.sourceLogo,0,"",0,Short.valueOf(source.followed)) ;
        sourceCacheDao.insertOrReplace(cache);
    }

    public List<SourceDTO> querySource(String userId){
        // Returns null for an empty user ID, but an empty list when the user has no rows.
        if(TextUtils.isEmpty(userId)) return null;
        List<SourceCache> list = sourceCacheDao.queryBuilder()
                .where(SourceCacheDao.Properties.UserId.eq(userId))
                .build()
                .list();
        List<SourceDTO> sourceList = new ArrayList<>();
        for (SourceCache source : list) {
            // Only ID, name and logo are copied back; followed and the other stored fields keep
            // the DTO defaults.
            SourceDTO sourceDTO = new SourceDTO();
            sourceDTO.sourceId = source.getSourceId();
            sourceDTO.sourceName = source.getSourceName();
            sourceDTO.sourceLogo = source.getSourceLogo();
            sourceList.add(sourceDTO);
        }
        return sourceList;
    }
}
