/*
 * Per-user access to the mark sync rows, each keyed by a mark id. The grouped query gives one row
 * per mark, the by-mark query gives all rows of one mark, and deleteMarkSyncList removes a given
 * list in one transaction. The singleton is rebuilt when the logged-in user changes.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.MarkSync;
import com.zalteria.model.database.dao.MarkSyncDao;

import java.util.List;

public class MarkSyncDbSource extends PersonalDbSource{

	/**
	 * Login user at construction; checked by the getter.
	 */
	private String userid;
	private MarkSyncDao markSyncDao;
	private static MarkSyncDbSource markSyncDbSource;
	
	public static synchronized MarkSyncDbSource getMarkSyncDbSourceInstance(Application application){
		try {
			if(markSyncDbSource == null){
				markSyncDbSource = new MarkSyncDbSource(application);
			}else if(!markSyncDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(application))){
				markSyncDbSource = new MarkSyncDbSource(application);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return markSyncDbSource;
	}
	/**
	 * 清除
	 */
	public static void cleanMarkSyncDbSource(){
		markSyncDbSource = null;
	}
	
	private MarkSyncDbSource(Context context){
		super(context);
		userid = SharedPreferenesUtil.getLoginUser(context);
		markSyncDao = daoSession.getMarkSyncDao();
	}
	
	public List<MarkSync> loadMarkSyncGroupByMarkid(){
		// A raw clause holding only a group by returns one row per mark id; which row of each
		// group comes back is not fixed by the query.
		return markSyncDao.queryRawCreate("   group by "+MarkSyncDao.Properties.Markid.columnName).list();
	}
	
	public List<MarkSync> loadMarkSyncByMarkid(String markid){
		return markSyncDao.queryBuilder().where(MarkSyncDao.Properties.Markid.eq(markid)).build().list();
	}
	
	public void deleteMarkSyncList(List<MarkSync> markSyncList){
		// Removes the whole list in a single transaction.
		markSyncDao.deleteInTx(markSyncList);
	}

}
