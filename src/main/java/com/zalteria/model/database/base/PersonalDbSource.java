package com.zalteria.model.database.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.dao.DaoSession;

/**
 * Base of the db sources of the logged-in user's own data (marks, categories, notes, the user
 * row...). Each user has a database of his own, so a source built for one user never sees another
 * user's rows; the subclasses rebuild themselves when the login user changes.
 */
public class PersonalDbSource {
    protected SQLiteDatabase db;
    protected DaoSession daoSession;
    protected Bus dataBus;
    protected Gson gson;

    public PersonalDbSource(Context context) {
        openUserDatabase(context);
        dataBus = BusProvider.getDataBusInstance();
        gson = JsonUtil.getGSON();
    }

    /** Points db and daoSession at the database of the user logged in now. */
    protected void openUserDatabase(Context context) {
        String loginUser = SharedPreferenesUtil.getLoginUser(context);
        String dbName = "zalteria_" + (TextUtils.isEmpty(loginUser) ? "unlogin" : loginUser) + ".db";
        daoSession = PublicDbSource.openDaoSession(context, dbName);
        db = daoSession.getDatabase();
    }
}
