/*
 * Shared cache of day mark entries, not tied to a user, stored by tag with an integer order id
 * that fixes their sequence. A lazily created singleton offers paged loads, order id bounds, next
 * and random picks for voice reading that skip templates 301 to 303, and in-place counter updates
 * for an article. Most query methods are synchronized on the instance, so paging and picking do
 * not interleave. The raw order id queries go straight to the base class db.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DayMarkPageUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.DayMarkCache;
import com.zalteria.model.database.dao.DayMarkCacheDao;
import com.zalteria.model.database.response.MarkDbResponse;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.Random;

public class DayMarkCacheDbSource extends PublicDbSource{
	
	private DayMarkCacheDao dayMarkCacheDao;
	private Gson gson = JsonUtil.getGSON();
	/**查询错误时默认返回的orderid**/
	private int GET_ORDERID_FAILD = -1000000;
	
	private static DayMarkCacheDbSource dayMarkCacheDbSource;
	
	/**
	 * Unlike the per-user sources, there is no user check, so one instance serves every login
	 * until it is cleared.
	 */
	public static synchronized DayMarkCacheDbSource getDayMarkCacheDbSourceInstance(Application application){
		try {
			if(null == dayMarkCacheDbSource){
				dayMarkCacheDbSource = new DayMarkCacheDbSource(application);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dayMarkCacheDbSource;
	}
	
	private DayMarkCacheDbSource(Context context){
		super(context);
		dayMarkCacheDao = daoSession.getDayMarkCacheDao();
	}
	
	public int getMaxOrderId() {
		int maxId = GET_ORDERID_FAILD;
		try {
			// An aggregate query yields a single row, so the loop assigns at most once.
			Cursor maxCursor = db.rawQuery("select max(ORDER_ID) AS maxId from day_mark_cache", null);
			while (maxCursor.moveToNext()) {
				maxId = maxCursor.getInt(0);
			}
			maxCursor.close();
		} catch (Exception e) {
			// Failure is reported through the sentinel rather than thrown.
			LogUtil.e(e.getMessage());
			return maxId;
		}

		return maxId;
	}

	public int getMinOrderId() {
		int minId = GET_ORDERID_FAILD;
		try {
			// Same pattern as getMaxOrderId, using min().
			Cursor minCursor = db.rawQuery("select min(ORDER_ID) AS minId from day_mark_cache", null);
			while (minCursor.moveToNext()) {
				minId = minCursor.getInt(0);
			}
			minCursor.close();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return minId;
		}
		return minId;
	}
	
	/**清除**/
	public static void cleanDayMarkCacheDbSource(){
		dayMarkCacheDbSource = null;
	}
	
	/**获取单页列表**/
	public synchronized MarkDbResponse.DayMarkCacheListResponse loadMarkCachesSync(int tag,DayMarkPageUtil dayMarkPageUtil){
		// Rows for one tag in ascending order id, the order the page offsets refer to.
		QueryBuilder<DayMarkCache> queryBuilder = dayMarkCacheDao.queryBuilder().where(DayMarkCacheDao.Properties.Tags.eq(tag)).orderAsc(DayMarkCacheDao.Properties.OrderId);
		
		// The total is counted only while TOTAL_COUNT is still 0, so later pages reuse it. A tag
		// with no rows is counted again on each call.
		if(dayMarkPageUtil.TOTAL_COUNT == 0){
			dayMarkPageUtil.initTotalPage((int) queryBuilder.count());
		}
		// The window comes from the pager: with PAGE_NUM 20 and START 40, rows 41 to 60 are
		// returned.
		List<DayMarkCache> list = queryBuilder.limit(dayMarkPageUtil.PAGE_NUM).offset(dayMarkPageUtil.START).build().list();

		return new MarkDbResponse.DayMarkCacheListResponse(list);
	}

	// 获取连续的阅读的下一个
	public synchronized DayMarkCache loadNextMarkCachesForVoiceSync(String markid, int tag) {
		// Stays null when the mark is not found, when no matching row follows, or when any step
		// throws.
		DayMarkCache nextDayMarkCache = null;
		try {
			// unique() requires that tag and markid match at most one row.
			DayMarkCache preDayMarkCache = dayMarkCacheDao.queryBuilder().where(
					DayMarkCacheDao.Properties.Tags.eq(tag), DayMarkCacheDao.Properties.Markid.eq(markid)).unique();
		
			if (null != preDayMarkCache) {
				int minOrderId = 0;
				// The smallest order id after the current one, excluding the three templates. For
				// example, current 7 with later rows 8 (template 301) and 9 gives 9. Tag and order
				// id are concatenated into the SQL.
				String query = "select min(ORDER_ID) AS minId from day_mark_cache where TAGS= " + tag
						+ " and TEMPLATE<>301 and  TEMPLATE<> 302 and TEMPLATE<> 303 and ORDER_ID>" 
						+ preDayMarkCache.getOrderId() + " order by ORDER_ID asc";
				Cursor cursor = db.rawQuery(query, null);
				if (cursor.moveToNext()) {
					minOrderId = cursor.getInt(0);
					// Fetches the row by tag and that order id; limit(1) keeps a repeated order id
					// from failing the lookup.
					List<DayMarkCache> list = dayMarkCacheDao.queryBuilder().where(
							DayMarkCacheDao.Properties.Tags.eq(tag),
							DayMarkCacheDao.Properties.OrderId.eq(minOrderId)).limit(1).list();
					if (!list.isEmpty()) {
						nextDayMarkCache = list.get(0);
					}
				}
				cursor.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return nextDayMarkCache;
	}

	// 根据文章的articleid 修改day_mark_cache库
	public synchronized void changeMarkByAricleId(String articleid, Integer likeCount, Short liked, Integer commentCount,
			Short favCount, Short isCollect) {
		// Every row for the article, in no stated order.
		List<DayMarkCache> list = dayMarkCacheDao.queryBuilder().where(DayMarkCacheDao.Properties.ArticleId.eq(articleid)).build().list();
		if(list.isEmpty()){
			return;
		}
		
		// When several rows share the article id, only the last one returned is changed.
		DayMarkCache cache = list.get(list.size()-1);
		// A null argument leaves that field as stored, so callers pass only the values that
		// changed.
		if(likeCount != null){
			cache.setLikeCount(likeCount);
		}
		if(favCount != null){
			cache.setFavCount(favCount);
		}
		if(commentCount != null){
			cache.setCommentCount(commentCount);
		}
		if(liked != null){
			cache.setLiked(liked);
		}
		if(isCollect != null){
			cache.setIsCollect(isCollect);
		}
		// Writes the entity's columns back to its row.
		dayMarkCacheDao.update(cache);
	}

	// 随机获取一个用于朗读的缓存，排除当前的以及模板301/302/303
	public synchronized DayMarkCache loadRandomMarkCachesForVoiceSync(String markid,int tag){
		// Candidates have the same tag, are not the current mark, and use none of templates 301,
		// 302 or 303.
		QueryBuilder<DayMarkCache> queryBuilder = dayMarkCacheDao.queryBuilder().where(DayMarkCacheDao.Properties.Tags.eq(tag),
				DayMarkCacheDao.Properties.Markid.notEq(markid),DayMarkCacheDao.Properties.Template.notEq(TemplateCode.TEMPLATE_301),DayMarkCacheDao.Properties.Template.notEq(TemplateCode.TEMPLATE_302),DayMarkCacheDao.Properties.Template.notEq(TemplateCode.TEMPLATE_303)).orderAsc(DayMarkCacheDao.Properties.OrderId);
		
		int count = (int) queryBuilder.count();
		if (count <= 0) {
			return null;
		}
		// A uniform index in [0, count); for example, count 5 picks an offset from 0 to 4 along
		// the order id sequence.
		int offset = new Random().nextInt(count);
		// Counting and picking are two queries, both run under the instance lock.
		return queryBuilder.limit(1).offset(offset).build().unique();
	}
	
}
