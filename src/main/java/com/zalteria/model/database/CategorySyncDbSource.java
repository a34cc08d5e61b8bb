/*
 * Per-user access to the category sync rows, each tagged with an update type code. A cached
 * singleton is rebuilt whenever the logged-in user read from shared preferences differs from the
 * one it was built for, so queries run on the DAO of that user's session. Loaders select rows by
 * update type (1, 2, or 3 and 4), and deleteCategorySyncList removes a given list in one
 * transaction.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.CategorySync;
import com.zalteria.model.database.dao.CategorySyncDao;

import java.util.List;

public class CategorySyncDbSource extends PersonalDbSource{
	/**
	 * Login user captured at construction; the factory compares it with the current login to
	 * decide reuse.
	 */
	private String userid;
	private CategorySyncDao categorySyncDao;
	
	private static CategorySyncDbSource categorySyncDbSource;
	
	/**
	 * If construction throws, the exception is only printed, so the first call can return null.
	 */
	public static synchronized CategorySyncDbSource getCategorySyncDbSourceInstance(Application application){
		try {
			if(categorySyncDbSource == null){
				categorySyncDbSource = new CategorySyncDbSource(application);
			}else if(!categorySyncDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(application))){
				categorySyncDbSource = new CategorySyncDbSource(application);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return categorySyncDbSource;
	}
	/**
	 * 清除
	 */
	public static void cleanCategorySyncDb(){
		// After this, the next getter call constructs a fresh instance.
		categorySyncDbSource = null;
	}
	
	private CategorySyncDbSource(Context context){
		super(context);
		userid = SharedPreferenesUtil.getLoginUser(context);
		categorySyncDao = daoSession.getCategorySyncDao();
	}
	
	public List<CategorySync> loadAddCategorySync(){
		return categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.UpdateType.eq(1)).build().list();
	}
	public List<CategorySync> loadDeleteCategorySync(){
		// Update types 3 and 4 are both returned by this one query.
		return categorySyncDao.queryBuilder().whereOr(CategorySyncDao.Properties.UpdateType.eq(3),CategorySyncDao.Properties.UpdateType.eq(4)).build().list();
	}
	
	public List<CategorySync> loadUpdateCategorySyncGroupByCategoryId(){
		// Raw SQL compares the update type with the string '2' and groups by category id, giving
		// one row per category; which row of each group comes back is not fixed by the query.
		return categorySyncDao.queryRawCreate(" where "+CategorySyncDao.Properties.UpdateType.columnName + "='" + 2 + "' group by " +CategorySyncDao.Properties.Categoryid.columnName).list();
	}
	
	public List<CategorySync> loadUpdateCategorySyncByCategoryId(String categoryId){
		// Every type-2 row for one category, such as an id taken from the grouped query above.
		return categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(categoryId),CategorySyncDao.Properties.UpdateType.eq(2)).build().list();
	}
	
	public void deleteCategorySyncList(List<CategorySync> categorySyncList){
		// The whole list is deleted in one transaction.
		categorySyncDao.deleteInTx(categorySyncList);
	}
}
