/*
 * Per-user bookkeeping for cached mark content in the MARK_CACHE table, where each row has a mark
 * id, a type, a cache time and a size. Rows are inserted singly or in a batch. Reads give the
 * total size, the mark ids ordered from least to most recently cached, and a mark's rows whose
 * type is not 0. Deletes remove every row of one mark or clear the table. The singleton is rebuilt
 * when the logged-in user changes.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.model.database.dao.MarkCacheDao;

import java.util.ArrayList;
import java.util.List;

public class MarkCacheDbSource extends PersonalDbSource{
	/**
	 * Login user at construction; used for the reuse check in the getter.
	 */
	private String userid;
	private MarkCacheDao markCacheDao;
	private static MarkCacheDbSource markCacheDbSource;
	
	/**清除**/
	public static void cleanMarkCacheDbSource(){
		markCacheDbSource = null;
	}
	
	public static synchronized MarkCacheDbSource getMarkCacheDbSourceInstance(Application application){
		try {
			if(markCacheDbSource == null){
				markCacheDbSource = new MarkCacheDbSource(application);
			}else if(!markCacheDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(application))){
				markCacheDbSource = new MarkCacheDbSource(application);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return markCacheDbSource;
	}
	
	private MarkCacheDbSource(Context context){
		super(context);
		userid = SharedPreferenesUtil.getLoginUser(context);
		markCacheDao = daoSession.getMarkCacheDao();
	}
	
	public void insertMarkCacheList(List<MarkCache> markCacheList){
		// Inserts the whole list in one transaction.
		markCacheDao.insertInTx(markCacheList);
	}
	
	public void insertMarkCache(MarkCache markCache){
		markCacheDao.insert(markCache);
	}
	
	public long loadTotalCacheSize(){
		String totalCacheSize = "total";
		
		// Sums the size column over all rows and aliases the result so it can be read by name.
		String query = "select sum("+MarkCacheDao.Properties.CacheSize.columnName+") as "+totalCacheSize+" from "+"MARK_CACHE";
		Cursor cursor = db.rawQuery(query,null);
		// The aggregate yields one row, so this branch is the one normally taken; the fallback
		// return covers a cursor with no rows.
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			long count = cursor.getLong(cursor.getColumnIndex(totalCacheSize));
			cursor.close();
			return count;
		}
		cursor.close();
		return 0;
	}
	
	public List<String> loadMarkIdListGroupByMarkid(){
		String markid = MarkCacheDao.Properties.MarkId.columnName;
		// Groups rows by mark id, keeps each group's latest cache time, and orders marks by that
		// time ascending. For example, mark A cached at 5 and 9 and mark B at 7 give [B, A].
		String query = "select "+MarkCacheDao.Properties.MarkId.columnName+" from "+"(select "+MarkCacheDao.Properties.MarkId.columnName+",max("+MarkCacheDao.Properties.CacheTime.columnName+") time from "+"MARK_CACHE"+" group by "+MarkCacheDao.Properties.MarkId.columnName+") as cache order by cache.time asc";
		Cursor cursor = db.rawQuery(query,null);
		List<String> list = new ArrayList<String>();
		while(cursor.moveToNext()){
			// The mark id column keeps its name through the outer select, so it can be found by
			// that name.
			list.add(cursor.getString(cursor.getColumnIndex(markid)));
		}
		cursor.close();
		return list;
	}
	
	public void deleteMarkCacheByMarkId(String markid){
		// The id is bound as a parameter, and every row of that mark is removed whatever its type.
		String query = "delete from " + " " + "MARK_CACHE"+"   " + "where "+MarkCacheDao.Properties.MarkId.columnName+"=?";
		db.execSQL(query, new Object[]{markid});
	}
	
	public void deleteAllMarkCache(){
		String query = "delete from " + " " + "MARK_CACHE";
		// Empties the table for all marks.
		db.execSQL(query);
	}
	
	public List<MarkCache> loadMarkPicAndFileCacheByMarkId(String markid){
		// Rows of the mark with any type other than 0.
		return markCacheDao.queryBuilder().where(MarkCacheDao.Properties.MarkId.eq(markid),MarkCacheDao.Properties.Type.notEq(0)).list();
	}
}
