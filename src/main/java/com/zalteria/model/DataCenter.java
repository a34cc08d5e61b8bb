/*
 * Hands out the app's local db sources and rest sources from one place. Each getter turns whatever
 * Context it is given into the Application and passes it to that source's static factory. The
 * getters keep no state of their own: any caching is in the factories, so repeated calls return
 * whatever instance the factory holds. cleanUserinfo is the only method with a side effect. It is
 * used on logout to drop the sources that hold the logged-in user's own data.
 */
package com.zalteria.model;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.CategorySyncDbSource;
import com.zalteria.model.database.FunctionDbSource;
import com.zalteria.model.database.GoodShowRecordSyncDbSource;
import com.zalteria.model.database.GoodStatsSyncDbSource;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.database.MarkSourceDbSource;
import com.zalteria.model.database.MarkSyncDbSource;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.NoteSyncDbSource;
import com.zalteria.model.database.SourceCacheDbSource;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.CouponRestSource;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.JdRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MarktagsRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.NoteRestSource;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.PayRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.TagRestSource;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.WelfareRestSource;

/**
 * Hands out the db sources and rest sources. Each is a singleton of its class, made from the
 * application context, so any context may be passed.
 */
public class DataCenter {

    /**
     * Every getter below follows the same pattern: the factory gets the Application, never the
     * caller's Context. A new source should be added the same way, calling its factory by the name
     * that factory actually has.
     */
    public static CategoryDbSource getCategoryDbSource(Context context) {
        return CategoryDbSource.getCategoryDbSourceInstance(application(context));
    }

    /**
     * The rows this source reads are the ones UserDbSource.storeLoginUserInfo rewrites each time a
     * login user's info is stored.
     */
    public static FunctionDbSource getFunctionDbSource(Context context) {
        return FunctionDbSource.getFunctionDbSourceInstance(application(context));
    }

    /**
     * This factory is named without "Instance", unlike most. So are the factories of the show,
     * read record, source cache and coupon sources.
     */
    public static GoodShowRecordSyncDbSource getGoodShowRecordSyncDbSource(Context context) {
        return GoodShowRecordSyncDbSource.getGoodShowRecordSyncDbSource(application(context));
    }

    public static GoodStatsSyncDbSource getGoodStatsSyncDbSource(Context context) {
        return GoodStatsSyncDbSource.getGoodStatsSyncDbSource(application(context));
    }

    public static MarkCacheDbSource getMarkCacheDbSource(Context context) {
        return MarkCacheDbSource.getMarkCacheDbSourceInstance(application(context));
    }

    public static MarkDbSource getMarkDbSource(Context context) {
        return MarkDbSource.getMarkDbSourceInstance(application(context));
    }

    /**
     * MarkReadRecordSyncDbSource extends PublicDbSource, so its rows sit in the one database
     * shared by every user. That is why it is not cleared in cleanUserinfo.
     */
    public static MarkReadRecordSyncDbSource getMarkReadRecordSyncDbSource(Context context) {
        return MarkReadRecordSyncDbSource.getMarkReadRecordSyncDbSource(application(context));
    }

    /**
     * The getter name keeps its spelling. It returns the impression store, which is also a
     * public-database source and so also survives logout.
     */
    public static MarkShowRecordSyncDbSource getMarkrRecordSyncDbSource(Context context) {
        return MarkShowRecordSyncDbSource.getMarkShowRecordSyncDbSource(application(context));
    }

    public static NoteDbSource getNoteDbSource(Context context) {
        return NoteDbSource.getNoteDbSourceInstance(application(context));
    }

    public static SourceCacheDbSource getSourceCacheDbSource(Context context) {
        return SourceCacheDbSource.getSourceCacheDbSource(application(context));
    }

    /**
     * Tags live in the public database because the tabs are shown before login. For that reason
     * this source is never dropped on logout.
     */
    public static TagDbSource getTagDbSource(Context context) {
        return TagDbSource.getTagDbSourceInstance(application(context));
    }

    /**
     * UserDbSource compares its cached user id with the login user in preferences on every call
     * and rebuilds itself on a mismatch. This getter therefore follows a change of login even
     * before cleanUserinfo runs.
     */
    public static UserDbSource getUserDbSource(Context context) {
        return UserDbSource.getUserDbSourceInstance(application(context));
    }

    /** popUrl is a call of the mark service. */
    public static MarkRestSource getDomRestSource(Context context) {
        // This getter calls the same factory as getMarkRestSource. Both names return the one
        // object that factory hands back.
        return MarkRestSource.getMarkRestSourceInstance(application(context));
    }

    public static CategoryRestSource getCategoryRestSource(Context context) {
        return CategoryRestSource.getCategoryRestSourceInstance(application(context));
    }

    public static CouponRestSource getCouponRestSource(Context context) {
        return CouponRestSource.getCouponRestSource(application(context));
    }

    /**
     * Unlike the other getters, this one keeps the factory's "Instance" suffix in its name.
     */
    public static DynamicRestSource getDynamicRestSourceInstance(Context context) {
        return DynamicRestSource.getDynamicRestSourceInstance(application(context));
    }

    public static FollowRestSource getFollowRestSource(Context context) {
        return FollowRestSource.getFollowRestSourceInstance(application(context));
    }

    public static GoodsRestSource getGoodsRestSource(Context context) {
        return GoodsRestSource.getGoodsRestSourceInstance(application(context));
    }

    /**
     * The getter is named Jingdong but returns the JdRestSource.
     */
    public static JdRestSource getJingdongRestSource(Context context) {
        return JdRestSource.getJdRestSourceInstance(application(context));
    }

    public static MarkRestSource getMarkRestSource(Context context) {
        return MarkRestSource.getMarkRestSourceInstance(application(context));
    }

    public static MarktagsRestSource getMarktagsRestSource(Context context) {
        return MarktagsRestSource.getMarktagsRestSourceInstance(application(context));
    }

    public static MeiwuRestSource getMeiwuRestSource(Context context) {
        return MeiwuRestSource.getMeiwuRestSourceInstance(application(context));
    }

    public static NoteRestSource getNoteRestSource(Context context) {
        return NoteRestSource.getNoteRestSourceInstance(application(context));
    }

    public static NoticeRestSource getNoticeRestSource(Context context) {
        return NoticeRestSource.getNoticeRestSourceInstance(application(context));
    }

    public static PayRestSource getPayRestSource(Context context) {
        return PayRestSource.getPayRestSourceInstance(application(context));
    }

    public static PocketRestSource getPocketRestSource(Context context) {
        return PocketRestSource.getPocketRestSourceInstance(application(context));
    }

    public static PopupRestSource getPopupRestSource(Context context) {
        return PopupRestSource.getPopupRestSourceInstance(application(context));
    }

    public static SnsRestSource getSnsRestSource(Context context) {
        return SnsRestSource.getSnsRestSourceInstance(application(context));
    }

    public static SourceRestSource getSourceRestSource(Context context) {
        return SourceRestSource.getSourceRestSourceInstance(application(context));
    }

    public static StatRestSource getStatRestSource(Context context) {
        return StatRestSource.getStatRestSourceInstance(application(context));
    }

    public static TagRestSource getTagRestSource(Context context) {
        return TagRestSource.getTagRestSourceInstance(application(context));
    }

    public static TbkRestSource getTbkRestSource(Context context) {
        return TbkRestSource.getTbkRestSourceInstance(application(context));
    }

    public static UserRestSource getUserRestSource(Context context) {
        return UserRestSource.getUserRestSourceInstance(application(context));
    }

    public static WelfareRestSource getWelfareRestSource(Context context) {
        return WelfareRestSource.getWelfareRestSourceInstance(application(context));
    }

    /**
     * Drops the db sources of the user who logs out, so the next login opens the new user's
     * database.
     */
    public static void cleanUserinfo() {
        // Only sources of per-user data appear in this list. Sources built on PublicDbSource
        // (tags, show and read records) keep their instances because their database does not
        // change with the user. Clearing the user source sets its static to null, so the next
        // getUserDbSourceInstance call builds a new one from the login user then stored in
        // preferences.
        UserDbSource.cleanUserDbSource();
        MarkDbSource.cleanMarkDbSource();
        MarkSyncDbSource.cleanMarkSyncDbSource();
        MarkSourceDbSource.cleanMarkSourceDbSource();
        MarkCacheDbSource.cleanMarkCacheDbSource();
        CategoryDbSource.cleanCategoryDbSource();
        CategorySyncDbSource.cleanCategorySyncDb();
        NoteDbSource.cleanNoteDbSource();
        NoteSyncDbSource.cleanNoteSyncDbSource();
        FunctionDbSource.cleanFunctionDbSource();
    }

    /**
     * The instances outlive any screen, so they must hold the Application rather than an Activity.
     * The cast relies on getApplicationContext returning the app's Application object, which
     * Android does for an app's own contexts.
     */
    private static Application application(Context context) {
        return (Application) context.getApplicationContext();
    }
}
