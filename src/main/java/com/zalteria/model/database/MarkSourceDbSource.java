/*
 * Per-user store of mark sources, each row pairing a source with a parent and a root source by id,
 * name and logo. storeMarkSources maps server DTOs to rows: it updates the stored row for a known
 * source id, inserts the rest, and writes each batch in its own transaction. A source with no
 * parent is stored as its own parent. The singleton is rebuilt when the logged-in user changes.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.MarkSource;
import com.zalteria.model.database.dao.MarkSourceDao;
import com.zalteria.model.rest.bean.MarkSourceDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MarkSourceDbSource extends PersonalDbSource{
	/**
	 * Login user at construction; checked by the getter.
	 */
	private String userid;
	private MarkSourceDao markSourceDao;
	
	private static MarkSourceDbSource markSourceDbSource;
	
	public static synchronized MarkSourceDbSource getMarkSourceDbSourceInstance(Application application){
		try {
			if(markSourceDbSource == null){
				markSourceDbSource = new MarkSourceDbSource(application);
			}else if(!markSourceDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(application))){
				markSourceDbSource = new MarkSourceDbSource(application);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return markSourceDbSource;
	}
	/**
	 * 清除
	 */
	public static void cleanMarkSourceDbSource(){
		markSourceDbSource = null;
	}
	
	private MarkSourceDbSource(Context context){
		super(context);
		userid = SharedPreferenesUtil.getLoginUser(context);
		markSourceDao = daoSession.getMarkSourceDao();
	}
	
	/**
	 * Returns true once both batches are written and false if any lookup or write throws. If the
	 * insert batch throws after the update batch, the updates remain.
	 */
	public boolean storeMarkSources(List<MarkSourceDTO> list){
		List<MarkSource> insertList = new ArrayList<MarkSource>();
		List<MarkSource> updateList = new ArrayList<MarkSource>();
		// Source ids already queued for insert during this call.
		Set<String> pendingInsertIds = new HashSet<String>();
		
		try {
			for(MarkSourceDTO markSourceDTO : list){
				
				// Existence is checked against the database and against the rows already queued
				// for insert. Of several new DTOs with the same sourceId in one list, only the
				// first is inserted.
				MarkSource oldMarkSource = markSourceDao.queryBuilder().where(MarkSourceDao.Properties.SourceId.eq(markSourceDTO.sourceId)).build().unique();
				// Set.add is both the check and the record: it returns false only for an id queued
				// earlier in this loop.
				if(oldMarkSource == null && !pendingInsertIds.add(markSourceDTO.sourceId)){
					continue;
				}
				// A null id lets the DAO assign the key on insert.
				if(oldMarkSource == null){
					// 源为一级源
					if (TextUtils.isEmpty(markSourceDTO.pSourceId) && TextUtils.isEmpty(markSourceDTO.pSourceName)) {
						// With both parent id and parent name empty, the source's own id, name and
						// logo fill the parent fields.
						insertList.add(new MarkSource(null, markSourceDTO.sourceId, markSourceDTO.sourceName,
								markSourceDTO.sourceLogo, markSourceDTO.sourceId, markSourceDTO.sourceName,
								markSourceDTO.sourceLogo, markSourceDTO.rSourceId, markSourceDTO.rSourceName,
								markSourceDTO.rSourceLogo));

					} else {
						// Otherwise the DTO's parent fields are stored as given.
						insertList.add(new MarkSource(null, markSourceDTO.sourceId, markSourceDTO.sourceName,
								markSourceDTO.sourceLogo, markSourceDTO.pSourceId, markSourceDTO.pSourceName,
								markSourceDTO.pSourceLogo, markSourceDTO.rSourceId,  markSourceDTO.rSourceName,
								markSourceDTO.rSourceLogo));
					}
				}else{
					if (TextUtils.isEmpty(markSourceDTO.pSourceId) && TextUtils.isEmpty(markSourceDTO.pSourceName)) {
						// Reusing the stored row id makes the update overwrite that row. Repeated
						// DTOs for an existing id each queue an update, and the later one is
						// written last.
						updateList.add(new MarkSource(oldMarkSource.getId(),markSourceDTO.sourceId,markSourceDTO.sourceName,markSourceDTO.sourceLogo,
										markSourceDTO.sourceId,markSourceDTO.sourceName,markSourceDTO.sourceLogo,
										markSourceDTO.rSourceId, markSourceDTO.rSourceName,
										markSourceDTO.rSourceLogo));

					} else {
						updateList.add(new MarkSource(oldMarkSource.getId(),markSourceDTO.sourceId, markSourceDTO.sourceName,
								markSourceDTO.sourceLogo, markSourceDTO.pSourceId, markSourceDTO.pSourceName,
								markSourceDTO.pSourceLogo, markSourceDTO.rSourceId,  markSourceDTO.rSourceName,
								markSourceDTO.rSourceLogo));
					}
				}
			}
			
			// Updates are written first, then inserts.
			if(!updateList.isEmpty()){
				markSourceDao.updateInTx(updateList);
			}
			if(!insertList.isEmpty()){
				markSourceDao.insertInTx(insertList);
			}
			return true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public MarkSource loadMarkSourceBySourceId(final String sourceid){
		// unique() needs at most one row per source id, which storeMarkSources keeps for the rows
		// it writes.
		return markSourceDao.queryBuilder().where(MarkSourceDao.Properties.SourceId.eq(sourceid)).build().unique();
	}
	
}
