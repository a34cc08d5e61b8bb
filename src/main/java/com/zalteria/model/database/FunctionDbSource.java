/*
 * Per-user view of function rows that carry an active flag, with the current user's integral
 * copied into each returned function's beans balance. The singleton is rebuilt when the logged-in
 * user changes, so userid names the login user seen at the last getter call. Single lookups run
 * synchronously and return the entity. The full list is queried on an async session and delivered
 * by posting a response to dataBus from the completion listener.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.Function;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.dao.FunctionDao;
import com.zalteria.model.database.dao.UserDao;
import com.zalteria.model.database.response.FunctionDbResponse;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * 功能数据库操作类
 */
public class FunctionDbSource extends PersonalDbSource{
	
	/**
	 * Login user fixed at construction; it selects the user row that supplies balances and decides
	 * singleton reuse.
	 */
	private String userid;
	
	private FunctionDao functionDao;
	private UserDao userDao;
	private static FunctionDbSource functionDbSource;
	
	private FunctionDbSource(Context context){
		super(context);
		userid = SharedPreferenesUtil.getLoginUser(context);
		functionDao = daoSession.getFunctionDao();
		userDao = daoSession.getUserDao();
	}
	
	/**
	 * 清除
	 */
	public static void cleanFunctionDbSource(){
		functionDbSource = null;
	}
	
	public static synchronized FunctionDbSource getFunctionDbSourceInstance(Application application){
		try {
			// The application context serves both the session and the preference read.
			Context context = application.getApplicationContext();
			if(functionDbSource == null){
				functionDbSource = new FunctionDbSource(context);
			}else if(!functionDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(context))){
				functionDbSource = new FunctionDbSource(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return functionDbSource;
	}
	
	/**
	 * 获取产品(功能)列表的未激活数量
	 * @return
	 */
	public long loadUnActivedFunctionCount(){
		// Counts rows whose active value is 0.
		return functionDao.queryBuilder().where(FunctionDao.Properties.Active.eq(0)).count();
	}
	
	public void loadAllFunction(){
		Query<Function> query = functionDao.queryBuilder().build();
		// Each call starts a new async session with its own listener.
		AsyncSession asyncSession = daoSession.startAsyncSession();
		asyncSession.setListener(new AsyncOperationListener() {

			@Override
			public void onAsyncOperationCompleted(AsyncOperation operation) {
				List<Function> list = (List<Function>) operation.getResult();
				// The user row is read once and its integral is applied to the whole list.
				User user = userDao.queryBuilder().where(UserDao.Properties.Userid.eq(userid)).build().unique();
				for(Function function : list){
					function.setBeansBalance(user.getIntegral());
				}
				// The list reaches callers only through the bus; the method itself returns
				// nothing.
				dataBus.post(new FunctionDbResponse.AllFunctionListResponse(list));
			}
		});
		// Starts the query and returns at once.
		asyncSession.queryList(query);
	}
	
	/**
	 * 根据FunId获取功能实体类
	 * @param funId
	 * @return
	 */
	public Function loadFunctionByFunctionId(int funId){
		// unique() throws if more than one row matches. The balance line expects the user row to
		// exist.
		Function function =  functionDao.queryBuilder().where(FunctionDao.Properties.FunId.eq(funId)).build().unique();
		// With no matching function, the method returns before the user lookup.
		if (function == null){
			return null;
		}
		function.setBeansBalance(userDao.queryBuilder().where(UserDao.Properties.Userid.eq(userid)).build().unique().getIntegral());
		return function;
	}
	

	/**
	 * 根据产品ID获取功能实体类
	 * @param productId 产品ID
	 * @return
	 */
	public Function loadFunctionByProductid(String productId){
		//增加条件：当productid为空时直接返回null
		if (TextUtils.isEmpty(productId)){
			return null;
		}

		// Same steps as the fun id lookup, keyed by product id.
		Function function =  functionDao.queryBuilder().where(FunctionDao.Properties.Productid.eq(productId)).build().unique();
		if (function == null){
			return null;
		}
		// The balance is read at call time, so it reflects the user row now rather than when the
		// function was stored.
		function.setBeansBalance(userDao.queryBuilder().where(UserDao.Properties.Userid.eq(userid)).build().unique().getIntegral());
		return function;
	}



}
