/*
 * Maps DayMarkCache entities to rows of the DAY_MARK_CACHE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. The Properties list, the CREATE TABLE column list, bindValues
 * and both readEntity methods all use the same 42-column order, so property ordinal n is cursor
 * offset n and statement slot n + 1. Writes go from an entity through bindValues into a prepared
 * statement, and reads go from a cursor through readEntity. After an insert, updateKeyAfterInsert
 * copies the SQLite row id back into the entity. The static createTable and dropTable manage the
 * schema on a raw SQLiteDatabase and need no DAO instance.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.DayMarkCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DAY_MARK_CACHE".
 */
public class DayMarkCacheDao extends AbstractDao<DayMarkCache, Long> {

    /**
     * The quoted name in createTable and dropTable must equal this constant, because those methods
     * spell the name out again instead of reading it.
     */
    public static final String TABLENAME = "DAY_MARK_CACHE";

    /**
     * Properties of entity DayMarkCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag and mapped to the _id column.
         * readKey and readEntity read it from cursor offset + 0, and every ordinal in this list
         * equals the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Markid = new Property(1, String.class, "markid", false, "MARKID");
        /**
         * Short-typed properties like this one are stored in SQLite INTEGER columns, written with
         * bindLong and read back with getShort.
         */
        public final static Property Channel = new Property(2, Short.class, "channel", false, "CHANNEL");
        /**
         * articleId is a Long and keeps full 64-bit width both ways, unlike the Short and Integer
         * columns.
         */
        public final static Property ArticleId = new Property(3, Long.class, "articleId", false, "ARTICLE_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Introduct = new Property(5, String.class, "introduct", false, "INTRODUCT");
        public final static Property ImageList = new Property(6, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property Images = new Property(7, String.class, "images", false, "IMAGES");
        public final static Property VideoImages = new Property(8, String.class, "videoImages", false, "VIDEO_IMAGES");
        public final static Property Videos = new Property(9, String.class, "videos", false, "VIDEOS");
        public final static Property VoiceUrlList = new Property(10, String.class, "voiceUrlList", false, "VOICE_URL_LIST");
        public final static Property SourceId = new Property(11, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property SourceName = new Property(12, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SourceLogo = new Property(13, String.class, "sourceLogo", false, "SOURCE_LOGO");
        public final static Property Analysised = new Property(14, Short.class, "analysised", false, "ANALYSISED");
        public final static Property Template = new Property(15, Short.class, "template", false, "TEMPLATE");
        public final static Property Url = new Property(16, String.class, "url", false, "URL");
        public final static Property Createtime = new Property(17, Long.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(18, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Attribute = new Property(19, Short.class, "attribute", false, "ATTRIBUTE");
        public final static Property AnalysisStatus = new Property(20, Short.class, "analysisStatus", false, "ANALYSIS_STATUS");
        public final static Property Content = new Property(21, String.class, "content", false, "CONTENT");
        public final static Property IntroductExtend = new Property(22, String.class, "introductExtend", false, "INTRODUCT_EXTEND");
        public final static Property FavCount = new Property(23, Short.class, "favCount", false, "FAV_COUNT");
        public final static Property IsRead = new Property(24, Short.class, "isRead", false, "IS_READ");
        public final static Property IsCollect = new Property(25, Short.class, "isCollect", false, "IS_COLLECT");
        public final static Property Type = new Property(26, Short.class, "type", false, "TYPE");
        public final static Property PSourceId = new Property(27, String.class, "pSourceId", false, "P_SOURCE_ID");
        public final static Property PSourceName = new Property(28, String.class, "pSourceName", false, "P_SOURCE_NAME");
        public final static Property PSourceLogo = new Property(29, String.class, "pSourceLogo", false, "P_SOURCE_LOGO");
        public final static Property RSourceId = new Property(30, String.class, "rSourceId", false, "R_SOURCE_ID");
        public final static Property RSourceName = new Property(31, String.class, "rSourceName", false, "R_SOURCE_NAME");
        public final static Property RSourceLogo = new Property(32, String.class, "rSourceLogo", false, "R_SOURCE_LOGO");
        /**
         * Integer-typed properties such as tags are read with getInt, so loaded values fall in the
         * int range.
         */
        public final static Property Tags = new Property(33, Integer.class, "tags", false, "TAGS");
        public final static Property OrderId = new Property(34, Integer.class, "orderId", false, "ORDER_ID");
        public final static Property AppId = new Property(35, String.class, "appId", false, "APP_ID");
        public final static Property AdKey = new Property(36, String.class, "adKey", false, "AD_KEY");
        public final static Property LikeCount = new Property(37, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property CommentCount = new Property(38, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property Liked = new Property(39, Short.class, "liked", false, "LIKED");
        public final static Property TagId = new Property(40, String.class, "tagId", false, "TAG_ID");
        /**
         * This is the last ordinal, 41. A new column needs ordinal 42 here plus matching entries
         * in createTable, bindValues slot 43, both readEntity methods and the DayMarkCache
         * constructor, all in the same position.
         */
        public final static Property TagName = new Property(41, String.class, "tagName", false, "TAG_NAME");
    }


    /**
     * Creates the DAO without a DaoSession and passes only the configuration to AbstractDao.
     */
    public DayMarkCacheDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO attached to a DaoSession. Both constructors only delegate to AbstractDao and
     * add no state of their own.
     */
    public DayMarkCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "DAY_MARK_CACHE"
        // (...) and does nothing on an existing table. With false, execSQL throws an SQLException
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the layout that every cursor offset and bind
        // slot in this class depends on. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so leaving it
        // NULL on insert makes SQLite assign a new row id that is not reused after deletes. Every
        // other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_MARK_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARKID\" TEXT," + // 1: markid
                "\"CHANNEL\" INTEGER," + // 2: channel
                "\"ARTICLE_ID\" INTEGER," + // 3: articleId
                "\"TITLE\" TEXT," + // 4: title
                "\"INTRODUCT\" TEXT," + // 5: introduct
                "\"IMAGE_LIST\" TEXT," + // 6: imageList
                "\"IMAGES\" TEXT," + // 7: images
                "\"VIDEO_IMAGES\" TEXT," + // 8: videoImages
                "\"VIDEOS\" TEXT," + // 9: videos
                "\"VOICE_URL_LIST\" TEXT," + // 10: voiceUrlList
                "\"SOURCE_ID\" TEXT," + // 11: sourceId
                "\"SOURCE_NAME\" TEXT," + // 12: sourceName
                "\"SOURCE_LOGO\" TEXT," + // 13: sourceLogo
                "\"ANALYSISED\" INTEGER," + // 14: analysised
                "\"TEMPLATE\" INTEGER," + // 15: template
                "\"URL\" TEXT," + // 16: url
                "\"CREATETIME\" INTEGER," + // 17: createtime
                "\"UPDATETIME\" INTEGER," + // 18: updatetime
                "\"ATTRIBUTE\" INTEGER," + // 19: attribute
                "\"ANALYSIS_STATUS\" INTEGER," + // 20: analysisStatus
                "\"CONTENT\" TEXT," + // 21: content
                "\"INTRODUCT_EXTEND\" TEXT," + // 22: introductExtend
                "\"FAV_COUNT\" INTEGER," + // 23: favCount
                "\"IS_READ\" INTEGER," + // 24: isRead
                "\"IS_COLLECT\" INTEGER," + // 25: isCollect
                "\"TYPE\" INTEGER," + // 26: type
                "\"P_SOURCE_ID\" TEXT," + // 27: pSourceId
                "\"P_SOURCE_NAME\" TEXT," + // 28: pSourceName
                "\"P_SOURCE_LOGO\" TEXT," + // 29: pSourceLogo
                "\"R_SOURCE_ID\" TEXT," + // 30: rSourceId
                "\"R_SOURCE_NAME\" TEXT," + // 31: rSourceName
                "\"R_SOURCE_LOGO\" TEXT," + // 32: rSourceLogo
                "\"TAGS\" INTEGER," + // 33: tags
                "\"ORDER_ID\" INTEGER," + // 34: orderId
                "\"APP_ID\" TEXT," + // 35: appId
                "\"AD_KEY\" TEXT," + // 36: adKey
                "\"LIKE_COUNT\" INTEGER," + // 37: likeCount
                "\"COMMENT_COUNT\" INTEGER," + // 38: commentCount
                "\"LIKED\" INTEGER," + // 39: liked
                "\"TAG_ID\" TEXT," + // 40: tagId
                "\"TAG_NAME\" TEXT);"); // 41: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "DAY_MARK_CACHE", which is harmless
        // when the table is absent. With false, a missing table makes execSQL throw. Either way
        // all cached rows are gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_MARK_CACHE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayMarkCache entity) {
        // The statement object is reused across entities, so values bound for the previous one
        // must be cleared first. Any slot left unbound after this point is bound as SQL NULL, and
        // that is how every null field below reaches the database.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so on insert SQLite generates the key. A non-null id is
        // written exactly as given. Slots are 1-based, one more than the property ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String markid = entity.getMarkid();
        if (markid != null) {
            stmt.bindString(2, markid);
        }
 
        // The Short is widened to long for bindLong. SQLite stores it as an integer, and
        // readEntity narrows it back with getShort.
        Short channel = entity.getChannel();
        if (channel != null) {
            stmt.bindLong(3, channel);
        }
 
        Long articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindLong(4, articleId);
        }
 
        // Text fields bind with bindString at slot ordinal + 1. For example, title is ordinal 4,
        // so it goes in slot 5.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String introduct = entity.getIntroduct();
        if (introduct != null) {
            stmt.bindString(6, introduct);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(8, images);
        }
 
        String videoImages = entity.getVideoImages();
        if (videoImages != null) {
            stmt.bindString(9, videoImages);
        }
 
        String videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(10, videos);
        }
 
        String voiceUrlList = entity.getVoiceUrlList();
        if (voiceUrlList != null) {
            stmt.bindString(11, voiceUrlList);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(12, sourceId);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(13, sourceName);
        }
 
        String sourceLogo = entity.getSourceLogo();
        if (sourceLogo != null) {
            stmt.bindString(14, sourceLogo);
        }
 
        Short analysised = entity.getAnalysised();
        if (analysised != null) {
            stmt.bindLong(15, analysised);
        }
 
        Short template = entity.getTemplate();
        if (template != null) {
            stmt.bindLong(16, template);
        }
 
        // url is ordinal 16 and therefore slot 17, one of many places where this plus-one rule has
        // to hold.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
 
        // createtime and updatetime are Longs bound without any conversion, so the database stores
        // the entity's number unchanged, whatever unit it uses.
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(18, createtime);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(19, updatetime);
        }
 
        Short attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(20, attribute);
        }
 
        Short analysisStatus = entity.getAnalysisStatus();
        if (analysisStatus != null) {
            stmt.bindLong(21, analysisStatus);
        }
 
        // content is plain TEXT, and nothing in this class limits its length.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(22, content);
        }
 
        String introductExtend = entity.getIntroductExtend();
        if (introductExtend != null) {
            stmt.bindString(23, introductExtend);
        }
 
        Short favCount = entity.getFavCount();
        if (favCount != null) {
            stmt.bindLong(24, favCount);
        }
 
        // isRead, isCollect and the other Short flags are stored as numbers. The code here gives
        // no meaning to particular values.
        Short isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(25, isRead);
        }
 
        Short isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindLong(26, isCollect);
        }
 
        Short type = entity.getType();
        if (type != null) {
            stmt.bindLong(27, type);
        }
 
        String pSourceId = entity.getPSourceId();
        if (pSourceId != null) {
            stmt.bindString(28, pSourceId);
        }
 
        String pSourceName = entity.getPSourceName();
        if (pSourceName != null) {
            stmt.bindString(29, pSourceName);
        }
 
        String pSourceLogo = entity.getPSourceLogo();
        if (pSourceLogo != null) {
            stmt.bindString(30, pSourceLogo);
        }
 
        String rSourceId = entity.getRSourceId();
        if (rSourceId != null) {
            stmt.bindString(31, rSourceId);
        }
 
        String rSourceName = entity.getRSourceName();
        if (rSourceName != null) {
            stmt.bindString(32, rSourceName);
        }
 
        String rSourceLogo = entity.getRSourceLogo();
        if (rSourceLogo != null) {
            stmt.bindString(33, rSourceLogo);
        }
 
        // Integer fields from tags onward also bind through bindLong. tags is ordinal 33, so it
        // goes in slot 34.
        Integer tags = entity.getTags();
        if (tags != null) {
            stmt.bindLong(34, tags);
        }
 
        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(35, orderId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(36, appId);
        }
 
        String adKey = entity.getAdKey();
        if (adKey != null) {
            stmt.bindString(37, adKey);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(38, likeCount);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(39, commentCount);
        }
 
        Short liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(40, liked);
        }
 
        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(41, tagId);
        }
 
        // The highest slot, 42, equals the table's column count and is one past the last ordinal,
        // 41.
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(42, tagName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so rows whose columns
        // start later can be read with the same code. isNull is checked first so that a NULL _id
        // returns null, because getLong does not report NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DayMarkCache readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull before calling the typed getter, so SQL NULL becomes a Java
        // null instead of 0. The arguments must follow the DayMarkCache constructor's parameter
        // order, which matches offsets 0 to 41. For a row where only _id = 7 and TITLE = 'x' are
        // set, the result has id 7L, title "x" and every other field null.
        DayMarkCache entity = new DayMarkCache(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markid
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // articleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introduct
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageList
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // images
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoImages
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videos
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // voiceUrlList
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sourceId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sourceName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sourceLogo
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14), // analysised
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15), // template
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // url
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // createtime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // updatetime
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19), // attribute
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20), // analysisStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // content
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // introductExtend
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23), // favCount
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24), // isRead
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25), // isCollect
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26), // type
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pSourceId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pSourceName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // pSourceLogo
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // rSourceId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // rSourceName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // rSourceLogo
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // tags
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // orderId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // appId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // adKey
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // likeCount
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // commentCount
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39), // liked
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // tagId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // tagName
        );
        // Each call returns a new instance. The overload below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayMarkCache entity, int offset) {
        // Overwrites every field of the passed entity from the current row, including id, so an
        // instance can be refreshed in place. A NULL column sets the field to null rather than
        // keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Short columns come back through getShort, which turns the stored integer into a Java
        // short for the setter.
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setArticleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntroduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImages(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoImages(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideos(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVoiceUrlList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSourceId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSourceLogo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAnalysised(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14));
        entity.setTemplate(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15));
        entity.setUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreatetime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setUpdatetime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setAttribute(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19));
        entity.setAnalysisStatus(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20));
        entity.setContent(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIntroductExtend(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFavCount(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23));
        entity.setIsRead(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24));
        entity.setIsCollect(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25));
        entity.setType(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26));
        entity.setPSourceId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPSourceName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPSourceLogo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRSourceId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRSourceName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRSourceLogo(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Integer columns use getInt to match the entity's Integer fields.
        entity.setTags(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setOrderId(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setAppId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAdKey(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLikeCount(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setCommentCount(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setLiked(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39));
        entity.setTagId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // These offsets must stay in step with the constructor-based readEntity above. Otherwise
        // the two read paths would fill an entity differently from the same row.
        entity.setTagName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DayMarkCache entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it gives the entity its
        // key, so getKey then returns the id of the row that was just written. For example, a
        // first insert into a table that has never held rows returns 1, and the entity's id
        // becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DayMarkCache entity) {
        // A null entity returns null instead of throwing. An entity that has not been inserted
        // yet, and so has a null id, also returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that entities of this table may be
        // changed in place. The setters used by the second readEntity and by updateKeyAfterInsert
        // rely on this.
        return true;
    }
    
}
