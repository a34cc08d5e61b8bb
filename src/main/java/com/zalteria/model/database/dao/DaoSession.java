/*
 * Builds one greenDAO session over a single SQLiteDatabase that owns one DAO for each of twenty
 * entity types. The constructor takes a template config for each DAO class from a map, copies it,
 * gives the copy an identity scope of the requested type, builds the DAO around that copy and this
 * session, and then registers the DAO under its entity class. Registration lets the base session
 * route class-based calls to the right DAO. The configs are kept as fields so clear can later
 * empty every identity scope, and the getters hand out DAOs that live as long as the session.
 */
package com.zalteria.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.CategorySync;
import com.zalteria.model.database.bean.DayMarkCache;
import com.zalteria.model.database.bean.Function;
import com.zalteria.model.database.bean.GoodShowRecordSync;
import com.zalteria.model.database.bean.GoodStatsSync;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.model.database.bean.MarkCategory;
import com.zalteria.model.database.bean.MarkContent;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.database.bean.MarkSource;
import com.zalteria.model.database.bean.MarkSync;
import com.zalteria.model.database.bean.MarkUrl;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.database.bean.NoteSync;
import com.zalteria.model.database.bean.SourceCache;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs; each holds the identity scope its DAO uses,
     * which is why they are kept after construction.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig categorySyncDaoConfig;
    private final DaoConfig dayMarkCacheDaoConfig;
    private final DaoConfig functionDaoConfig;
    private final DaoConfig goodShowRecordSyncDaoConfig;
    private final DaoConfig goodStatsSyncDaoConfig;
    private final DaoConfig markDaoConfig;
    private final DaoConfig markCacheDaoConfig;
    private final DaoConfig markCategoryDaoConfig;
    private final DaoConfig markContentDaoConfig;
    private final DaoConfig markReadRecordSyncDaoConfig;
    private final DaoConfig markShowRecordSyncDaoConfig;
    private final DaoConfig markSourceDaoConfig;
    private final DaoConfig markSyncDaoConfig;
    private final DaoConfig markUrlDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig noteSyncDaoConfig;
    private final DaoConfig sourceCacheDaoConfig;
    private final DaoConfig tagDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * One DAO per entity type, built once in the constructor and never replaced, so all callers
     * share the same instances for the session's lifetime.
     */
    private final CategoryDao categoryDao;
    private final CategorySyncDao categorySyncDao;
    private final DayMarkCacheDao dayMarkCacheDao;
    private final FunctionDao functionDao;
    private final GoodShowRecordSyncDao goodShowRecordSyncDao;
    private final GoodStatsSyncDao goodStatsSyncDao;
    private final MarkDao markDao;
    private final MarkCacheDao markCacheDao;
    private final MarkCategoryDao markCategoryDao;
    private final MarkContentDao markContentDao;
    private final MarkReadRecordSyncDao markReadRecordSyncDao;
    private final MarkShowRecordSyncDao markShowRecordSyncDao;
    private final MarkSourceDao markSourceDao;
    private final MarkSyncDao markSyncDao;
    private final MarkUrlDao markUrlDao;
    private final NoteDao noteDao;
    private final NoteSyncDao noteSyncDao;
    private final SourceCacheDao sourceCacheDao;
    private final TagDao tagDao;
    private final UserDao userDao;

    /**
     * type selects the identity-scope kind applied to every DAO; daoConfigMap must hold an entry
     * for each of the twenty DAO classes, since a missing one makes get return null and the clone
     * call then throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map entry untouched, so initIdentityScope on the copy gives
        // only this session its cache, and other sessions built from the same map get their own.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        // initIdentityScope installs a scope of the given type, which caches entities by key so
        // that loading the same row twice in this session can return the same object.
        categoryDaoConfig.initIdentityScope(type);

        categorySyncDaoConfig = daoConfigMap.get(CategorySyncDao.class).clone();
        categorySyncDaoConfig.initIdentityScope(type);

        dayMarkCacheDaoConfig = daoConfigMap.get(DayMarkCacheDao.class).clone();
        dayMarkCacheDaoConfig.initIdentityScope(type);

        functionDaoConfig = daoConfigMap.get(FunctionDao.class).clone();
        functionDaoConfig.initIdentityScope(type);

        goodShowRecordSyncDaoConfig = daoConfigMap.get(GoodShowRecordSyncDao.class).clone();
        goodShowRecordSyncDaoConfig.initIdentityScope(type);

        goodStatsSyncDaoConfig = daoConfigMap.get(GoodStatsSyncDao.class).clone();
        goodStatsSyncDaoConfig.initIdentityScope(type);

        markDaoConfig = daoConfigMap.get(MarkDao.class).clone();
        markDaoConfig.initIdentityScope(type);

        markCacheDaoConfig = daoConfigMap.get(MarkCacheDao.class).clone();
        markCacheDaoConfig.initIdentityScope(type);

        markCategoryDaoConfig = daoConfigMap.get(MarkCategoryDao.class).clone();
        markCategoryDaoConfig.initIdentityScope(type);

        markContentDaoConfig = daoConfigMap.get(MarkContentDao.class).clone();
        markContentDaoConfig.initIdentityScope(type);

        markReadRecordSyncDaoConfig = daoConfigMap.get(MarkReadRecordSyncDao.class).clone();
        markReadRecordSyncDaoConfig.initIdentityScope(type);

        markShowRecordSyncDaoConfig = daoConfigMap.get(MarkShowRecordSyncDao.class).clone();
        markShowRecordSyncDaoConfig.initIdentityScope(type);

        markSourceDaoConfig = daoConfigMap.get(MarkSourceDao.class).clone();
        markSourceDaoConfig.initIdentityScope(type);

        markSyncDaoConfig = daoConfigMap.get(MarkSyncDao.class).clone();
        markSyncDaoConfig.initIdentityScope(type);

        markUrlDaoConfig = daoConfigMap.get(MarkUrlDao.class).clone();
        markUrlDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        noteSyncDaoConfig = daoConfigMap.get(NoteSyncDao.class).clone();
        noteSyncDaoConfig.initIdentityScope(type);

        sourceCacheDaoConfig = daoConfigMap.get(SourceCacheDao.class).clone();
        sourceCacheDaoConfig.initIdentityScope(type);

        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        // The copy-then-scope pair repeats for every config; a new entity type needs a pair here
        // plus a config field, a DAO field, a construction, a registration and a getter, or its
        // DAO never exists.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each DAO takes its config,
        // scope already set, at construction; passing this ties each DAO to the session that
        // created it.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        categorySyncDao = new CategorySyncDao(categorySyncDaoConfig, this);
        dayMarkCacheDao = new DayMarkCacheDao(dayMarkCacheDaoConfig, this);
        functionDao = new FunctionDao(functionDaoConfig, this);
        goodShowRecordSyncDao = new GoodShowRecordSyncDao(goodShowRecordSyncDaoConfig, this);
        goodStatsSyncDao = new GoodStatsSyncDao(goodStatsSyncDaoConfig, this);
        markDao = new MarkDao(markDaoConfig, this);
        markCacheDao = new MarkCacheDao(markCacheDaoConfig, this);
        markCategoryDao = new MarkCategoryDao(markCategoryDaoConfig, this);
        markContentDao = new MarkContentDao(markContentDaoConfig, this);
        markReadRecordSyncDao = new MarkReadRecordSyncDao(markReadRecordSyncDaoConfig, this);
        markShowRecordSyncDao = new MarkShowRecordSyncDao(markShowRecordSyncDaoConfig, this);
        markSourceDao = new MarkSourceDao(markSourceDaoConfig, this);
        markSyncDao = new MarkSyncDao(markSyncDaoConfig, this);
        markUrlDao = new MarkUrlDao(markUrlDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        noteSyncDao = new NoteSyncDao(noteSyncDaoConfig, this);
        sourceCacheDao = new SourceCacheDao(sourceCacheDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // registerDao maps each entity class to its DAO so the base session's class-based methods,
        // such as inserting an arbitrary entity object, find the right DAO; a class left
        // unregistered would have none.
        registerDao(Category.class, categoryDao);
        registerDao(CategorySync.class, categorySyncDao);
        registerDao(DayMarkCache.class, dayMarkCacheDao);
        registerDao(Function.class, functionDao);
        registerDao(GoodShowRecordSync.class, goodShowRecordSyncDao);
        registerDao(GoodStatsSync.class, goodStatsSyncDao);
        registerDao(Mark.class, markDao);
        registerDao(MarkCache.class, markCacheDao);
        registerDao(MarkCategory.class, markCategoryDao);
        registerDao(MarkContent.class, markContentDao);
        registerDao(MarkReadRecordSync.class, markReadRecordSyncDao);
        registerDao(MarkShowRecordSync.class, markShowRecordSyncDao);
        registerDao(MarkSource.class, markSourceDao);
        registerDao(MarkSync.class, markSyncDao);
        registerDao(MarkUrl.class, markUrlDao);
        registerDao(Note.class, noteDao);
        registerDao(NoteSync.class, noteSyncDao);
        registerDao(SourceCache.class, sourceCacheDao);
        registerDao(Tag.class, tagDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties every DAO's identity scope so later loads in this session build fresh objects from
     * the database; rows in the database are not touched, and objects callers already hold stay
     * usable but are no longer the cached instances.
     */
    public void clear() {
        categoryDaoConfig.getIdentityScope().clear();
        categorySyncDaoConfig.getIdentityScope().clear();
        dayMarkCacheDaoConfig.getIdentityScope().clear();
        functionDaoConfig.getIdentityScope().clear();
        goodShowRecordSyncDaoConfig.getIdentityScope().clear();
        goodStatsSyncDaoConfig.getIdentityScope().clear();
        markDaoConfig.getIdentityScope().clear();
        markCacheDaoConfig.getIdentityScope().clear();
        markCategoryDaoConfig.getIdentityScope().clear();
        markContentDaoConfig.getIdentityScope().clear();
        markReadRecordSyncDaoConfig.getIdentityScope().clear();
        markShowRecordSyncDaoConfig.getIdentityScope().clear();
        markSourceDaoConfig.getIdentityScope().clear();
        markSyncDaoConfig.getIdentityScope().clear();
        markUrlDaoConfig.getIdentityScope().clear();
        noteDaoConfig.getIdentityScope().clear();
        noteSyncDaoConfig.getIdentityScope().clear();
        sourceCacheDaoConfig.getIdentityScope().clear();
        tagDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance built in the constructor; the field is final, so every call gives the
     * same object.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CategorySyncDao getCategorySyncDao() {
        return categorySyncDao;
    }

    public DayMarkCacheDao getDayMarkCacheDao() {
        return dayMarkCacheDao;
    }

    public FunctionDao getFunctionDao() {
        return functionDao;
    }

    public GoodShowRecordSyncDao getGoodShowRecordSyncDao() {
        return goodShowRecordSyncDao;
    }

    public GoodStatsSyncDao getGoodStatsSyncDao() {
        return goodStatsSyncDao;
    }

    /**
     * Same pattern as the other getters; the returned DAO shares this session's identity scope for
     * Mark entities, so objects it loads are cached there until clear.
     */
    public MarkDao getMarkDao() {
        return markDao;
    }

    public MarkCacheDao getMarkCacheDao() {
        return markCacheDao;
    }

    public MarkCategoryDao getMarkCategoryDao() {
        return markCategoryDao;
    }

    public MarkContentDao getMarkContentDao() {
        return markContentDao;
    }

    public MarkReadRecordSyncDao getMarkReadRecordSyncDao() {
        return markReadRecordSyncDao;
    }

    public MarkShowRecordSyncDao getMarkShowRecordSyncDao() {
        return markShowRecordSyncDao;
    }

    public MarkSourceDao getMarkSourceDao() {
        return markSourceDao;
    }

    public MarkSyncDao getMarkSyncDao() {
        return markSyncDao;
    }

    public MarkUrlDao getMarkUrlDao() {
        return markUrlDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NoteSyncDao getNoteSyncDao() {
        return noteSyncDao;
    }

    public SourceCacheDao getSourceCacheDao() {
        return sourceCacheDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    /**
     * Like every other getter, returns the final field, which is never null once the constructor
     * has finished.
     */
    public UserDao getUserDao() {
        return userDao;
    }
}
