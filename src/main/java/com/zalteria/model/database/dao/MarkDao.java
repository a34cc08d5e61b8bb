/*
 * Maps Mark objects to rows of the SQLite table MARK through the greenDAO AbstractDao base class,
 * with the Long id in column _id as the primary key. The Properties list gives each of the 54
 * fields an ordinal, a Java type and a column name. createTable builds the columns in that same
 * order, bindValues fills a prepared statement's parameters at ordinal plus one, and both
 * readEntity methods read cursor columns at a caller-supplied offset plus ordinal. The base class
 * drives the flow: it calls bindValues before writing a row, updateKeyAfterInsert with the new row
 * id afterwards, and readKey and readEntity when loading rows. Every field is a wrapper type, so
 * each direction maps a Java null to SQL NULL and back.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Mark;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MARK".
 */
public class MarkDao extends AbstractDao<Mark, Long> {

    /**
     * Unquoted table name. The SQL strings in createTable and dropTable spell out "MARK"
     * themselves instead of reading this constant, so renaming the table means changing all three
     * places.
     */
    public static final String TABLENAME = "MARK";

    /**
     * Properties of entity Mark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument must equal the column's position in createTable, its bind
         * index minus one in bindValues, and its offset in readEntity. For example, Title is
         * ordinal 4: the fifth column, bind index 5, read at offset + 4. Id is the only property
         * whose primary-key flag is true, and its column _id is declared INTEGER PRIMARY KEY
         * AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MARKID is declared TEXT UNIQUE, so SQLite rejects a second row with the same non-null
         * markid, while any number of rows may leave it NULL.
         */
        public final static Property Markid = new Property(1, String.class, "markid", false, "MARKID");
        /**
         * Short-typed properties such as this one are stored in INTEGER columns. bindValues widens
         * them with bindLong, and the readers narrow them back with getShort.
         */
        public final static Property Channel = new Property(2, Short.class, "channel", false, "CHANNEL");
        public final static Property ArticleId = new Property(3, String.class, "articleId", false, "ARTICLE_ID");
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
        public final static Property Status = new Property(16, Short.class, "status", false, "STATUS");
        public final static Property Collected = new Property(17, Short.class, "collected", false, "COLLECTED");
        public final static Property Privated = new Property(18, Short.class, "privated", false, "PRIVATED");
        public final static Property Url = new Property(19, String.class, "url", false, "URL");
        /**
         * Createtime and Updatetime are Long values kept in INTEGER columns through bindLong and
         * getLong. The code attaches no unit or epoch to them.
         */
        public final static Property Createtime = new Property(20, Long.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(21, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Attribute = new Property(22, Short.class, "attribute", false, "ATTRIBUTE");
        public final static Property AnalysisStatus = new Property(23, Short.class, "analysisStatus", false, "ANALYSIS_STATUS");
        public final static Property ContentBorderEnable = new Property(24, Short.class, "contentBorderEnable", false, "CONTENT_BORDER_ENABLE");
        public final static Property ListBorderEnable = new Property(25, Short.class, "listBorderEnable", false, "LIST_BORDER_ENABLE");
        public final static Property Content = new Property(26, String.class, "content", false, "CONTENT");
        public final static Property WordSize = new Property(27, Long.class, "wordSize", false, "WORD_SIZE");
        public final static Property ContentDownloadStatus = new Property(28, Short.class, "contentDownloadStatus", false, "CONTENT_DOWNLOAD_STATUS");
        public final static Property IntroductExtend = new Property(29, String.class, "introductExtend", false, "INTRODUCT_EXTEND");
        public final static Property ReadPosition = new Property(30, String.class, "readPosition", false, "READ_POSITION");
        public final static Property ReadOnTime = new Property(31, String.class, "readOnTime", false, "READ_ON_TIME");
        public final static Property MarkAddStatus = new Property(32, Short.class, "markAddStatus", false, "MARK_ADD_STATUS");
        public final static Property LocalreadPosition = new Property(33, String.class, "localreadPosition", false, "LOCALREAD_POSITION");
        public final static Property LocalreadOnTime = new Property(34, String.class, "localreadOnTime", false, "LOCALREAD_ON_TIME");
        public final static Property CustomTitle = new Property(35, String.class, "customTitle", false, "CUSTOM_TITLE");
        public final static Property Type = new Property(36, Short.class, "type", false, "TYPE");
        public final static Property VideoUrlList = new Property(37, String.class, "videoUrlList", false, "VIDEO_URL_LIST");
        public final static Property VoiceList = new Property(38, String.class, "voiceList", false, "VOICE_LIST");
        public final static Property VideoList = new Property(39, String.class, "videoList", false, "VIDEO_LIST");
        public final static Property TopVideo = new Property(40, Short.class, "topVideo", false, "TOP_VIDEO");
        public final static Property PSourceId = new Property(41, String.class, "pSourceId", false, "P_SOURCE_ID");
        public final static Property PSourceName = new Property(42, String.class, "pSourceName", false, "P_SOURCE_NAME");
        public final static Property PSourceLogo = new Property(43, String.class, "pSourceLogo", false, "P_SOURCE_LOGO");
        public final static Property RSourceId = new Property(44, String.class, "rSourceId", false, "R_SOURCE_ID");
        public final static Property RSourceName = new Property(45, String.class, "rSourceName", false, "R_SOURCE_NAME");
        public final static Property RSourceLogo = new Property(46, String.class, "rSourceLogo", false, "R_SOURCE_LOGO");
        /**
         * This is the only Integer property, so it is the only one read back with getInt. On the
         * binding side, Short, Long and Integer values all go through bindLong.
         */
        public final static Property IsReAnalysised = new Property(47, Integer.class, "isReAnalysised", false, "IS_RE_ANALYSISED");
        /**
         * The Double properties go to REAL columns and move through bindDouble and getDouble. They
         * are this one, Denominations, ShareIncome, TkPrice and TkPriceGaoyong.
         */
        public final static Property Zk_final_price = new Property(48, Double.class, "zk_final_price", false, "ZK_FINAL_PRICE");
        public final static Property UserId = new Property(49, String.class, "userId", false, "USER_ID");
        public final static Property Denominations = new Property(50, Double.class, "denominations", false, "DENOMINATIONS");
        public final static Property ShareIncome = new Property(51, Double.class, "shareIncome", false, "SHARE_INCOME");
        public final static Property TkPrice = new Property(52, Double.class, "tkPrice", false, "TK_PRICE");
        /**
         * The highest ordinal is 53, so a row has 54 columns and the last statement parameter in
         * bindValues is 54.
         */
        public final static Property TkPriceGaoyong = new Property(53, Double.class, "tkPriceGaoyong", false, "TK_PRICE_GAOYONG");
    }

    /**
     * Passes the table configuration straight to AbstractDao without a session. The class keeps no
     * state of its own beyond what the base class holds.
     */
    public MarkDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands the DaoSession to the base class.
     */
    public MarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "MARK" and does
        // nothing when the table already exists. With false, running it against an existing table
        // makes SQLite report an error, which execSQL raises as an exception.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, because binds and
        // reads go by position, not by name. The trailing comments give each column's ordinal and
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARKID\" TEXT UNIQUE ," + // 1: markid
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
                "\"STATUS\" INTEGER," + // 16: status
                "\"COLLECTED\" INTEGER," + // 17: collected
                "\"PRIVATED\" INTEGER," + // 18: privated
                "\"URL\" TEXT," + // 19: url
                "\"CREATETIME\" INTEGER," + // 20: createtime
                "\"UPDATETIME\" INTEGER," + // 21: updatetime
                "\"ATTRIBUTE\" INTEGER," + // 22: attribute
                "\"ANALYSIS_STATUS\" INTEGER," + // 23: analysisStatus
                "\"CONTENT_BORDER_ENABLE\" INTEGER," + // 24: contentBorderEnable
                "\"LIST_BORDER_ENABLE\" INTEGER," + // 25: listBorderEnable
                "\"CONTENT\" TEXT," + // 26: content
                "\"WORD_SIZE\" INTEGER," + // 27: wordSize
                "\"CONTENT_DOWNLOAD_STATUS\" INTEGER," + // 28: contentDownloadStatus
                "\"INTRODUCT_EXTEND\" TEXT," + // 29: introductExtend
                "\"READ_POSITION\" TEXT," + // 30: readPosition
                "\"READ_ON_TIME\" TEXT," + // 31: readOnTime
                "\"MARK_ADD_STATUS\" INTEGER," + // 32: markAddStatus
                "\"LOCALREAD_POSITION\" TEXT," + // 33: localreadPosition
                "\"LOCALREAD_ON_TIME\" TEXT," + // 34: localreadOnTime
                "\"CUSTOM_TITLE\" TEXT," + // 35: customTitle
                "\"TYPE\" INTEGER," + // 36: type
                "\"VIDEO_URL_LIST\" TEXT," + // 37: videoUrlList
                "\"VOICE_LIST\" TEXT," + // 38: voiceList
                "\"VIDEO_LIST\" TEXT," + // 39: videoList
                "\"TOP_VIDEO\" INTEGER," + // 40: topVideo
                "\"P_SOURCE_ID\" TEXT," + // 41: pSourceId
                "\"P_SOURCE_NAME\" TEXT," + // 42: pSourceName
                "\"P_SOURCE_LOGO\" TEXT," + // 43: pSourceLogo
                "\"R_SOURCE_ID\" TEXT," + // 44: rSourceId
                "\"R_SOURCE_NAME\" TEXT," + // 45: rSourceName
                "\"R_SOURCE_LOGO\" TEXT," + // 46: rSourceLogo
                "\"IS_RE_ANALYSISED\" INTEGER," + // 47: isReAnalysised
                "\"ZK_FINAL_PRICE\" REAL," + // 48: zk_final_price
                "\"USER_ID\" TEXT," + // 49: userId
                "\"DENOMINATIONS\" REAL," + // 50: denominations
                "\"SHARE_INCOME\" REAL," + // 51: shareIncome
                "\"TK_PRICE\" REAL," + // 52: tkPrice
                "\"TK_PRICE_GAOYONG\" REAL);"); // 53: tkPriceGaoyong
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "MARK", which succeeds when the table is
        // absent; false makes a missing table an error. When the table exists, all of its rows are
        // lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Mark entity) {
        // Resets every parameter to NULL first. The blocks below bind only non-null values, so
        // without this reset a reused statement would keep the previous entity's value in any
        // column whose field is now null.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets SQLite assign the row id for the
        // AUTOINCREMENT key. An id that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so each field binds at its Properties ordinal plus one: id
            // (ordinal 0) at index 1, markid (ordinal 1) at index 2, and so on up to
            // tkPriceGaoyong at 54.
            stmt.bindLong(1, id);
        }
 
        String markid = entity.getMarkid();
        if (markid != null) {
            stmt.bindString(2, markid);
        }
 
        // Short values are widened to long for bindLong. For example, a channel of 3 is bound as
        // 3L into the INTEGER column.
        Short channel = entity.getChannel();
        if (channel != null) {
            stmt.bindLong(3, channel);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(4, articleId);
        }
 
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
 
        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(17, status);
        }
 
        Short collected = entity.getCollected();
        if (collected != null) {
            stmt.bindLong(18, collected);
        }
 
        Short privated = entity.getPrivated();
        if (privated != null) {
            stmt.bindLong(19, privated);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(20, url);
        }
 
        // createtime has ordinal 20 and binds at 21. Long fields pass to bindLong without any
        // conversion.
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(21, createtime);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(22, updatetime);
        }
 
        Short attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(23, attribute);
        }
 
        Short analysisStatus = entity.getAnalysisStatus();
        if (analysisStatus != null) {
            stmt.bindLong(24, analysisStatus);
        }
 
        Short contentBorderEnable = entity.getContentBorderEnable();
        if (contentBorderEnable != null) {
            stmt.bindLong(25, contentBorderEnable);
        }
 
        Short listBorderEnable = entity.getListBorderEnable();
        if (listBorderEnable != null) {
            stmt.bindLong(26, listBorderEnable);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(27, content);
        }
 
        Long wordSize = entity.getWordSize();
        if (wordSize != null) {
            stmt.bindLong(28, wordSize);
        }
 
        Short contentDownloadStatus = entity.getContentDownloadStatus();
        if (contentDownloadStatus != null) {
            stmt.bindLong(29, contentDownloadStatus);
        }
 
        String introductExtend = entity.getIntroductExtend();
        if (introductExtend != null) {
            stmt.bindString(30, introductExtend);
        }
 
        String readPosition = entity.getReadPosition();
        if (readPosition != null) {
            stmt.bindString(31, readPosition);
        }
 
        String readOnTime = entity.getReadOnTime();
        if (readOnTime != null) {
            stmt.bindString(32, readOnTime);
        }
 
        Short markAddStatus = entity.getMarkAddStatus();
        if (markAddStatus != null) {
            stmt.bindLong(33, markAddStatus);
        }
 
        String localreadPosition = entity.getLocalreadPosition();
        if (localreadPosition != null) {
            stmt.bindString(34, localreadPosition);
        }
 
        String localreadOnTime = entity.getLocalreadOnTime();
        if (localreadOnTime != null) {
            stmt.bindString(35, localreadOnTime);
        }
 
        String customTitle = entity.getCustomTitle();
        if (customTitle != null) {
            stmt.bindString(36, customTitle);
        }
 
        Short type = entity.getType();
        if (type != null) {
            stmt.bindLong(37, type);
        }
 
        String videoUrlList = entity.getVideoUrlList();
        if (videoUrlList != null) {
            stmt.bindString(38, videoUrlList);
        }
 
        String voiceList = entity.getVoiceList();
        if (voiceList != null) {
            stmt.bindString(39, voiceList);
        }
 
        String videoList = entity.getVideoList();
        if (videoList != null) {
            stmt.bindString(40, videoList);
        }
 
        Short topVideo = entity.getTopVideo();
        if (topVideo != null) {
            stmt.bindLong(41, topVideo);
        }
 
        String pSourceId = entity.getPSourceId();
        if (pSourceId != null) {
            stmt.bindString(42, pSourceId);
        }
 
        String pSourceName = entity.getPSourceName();
        if (pSourceName != null) {
            stmt.bindString(43, pSourceName);
        }
 
        String pSourceLogo = entity.getPSourceLogo();
        if (pSourceLogo != null) {
            stmt.bindString(44, pSourceLogo);
        }
 
        String rSourceId = entity.getRSourceId();
        if (rSourceId != null) {
            stmt.bindString(45, rSourceId);
        }
 
        String rSourceName = entity.getRSourceName();
        if (rSourceName != null) {
            stmt.bindString(46, rSourceName);
        }
 
        String rSourceLogo = entity.getRSourceLogo();
        if (rSourceLogo != null) {
            stmt.bindString(47, rSourceLogo);
        }
 
        Integer isReAnalysised = entity.getIsReAnalysised();
        if (isReAnalysised != null) {
            // The Integer is widened to long. bindLong serves every integral type in this method.
            stmt.bindLong(48, isReAnalysised);
        }
 
        Double zk_final_price = entity.getZk_final_price();
        if (zk_final_price != null) {
            // Doubles bind with bindDouble into REAL columns. A null leaves the cleared NULL in
            // place rather than writing 0.0.
            stmt.bindDouble(49, zk_final_price);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(50, userId);
        }
 
        Double denominations = entity.getDenominations();
        if (denominations != null) {
            stmt.bindDouble(51, denominations);
        }
 
        Double shareIncome = entity.getShareIncome();
        if (shareIncome != null) {
            stmt.bindDouble(52, shareIncome);
        }
 
        Double tkPrice = entity.getTkPrice();
        if (tkPrice != null) {
            stmt.bindDouble(53, tkPrice);
        }
 
        Double tkPriceGaoyong = entity.getTkPriceGaoyong();
        if (tkPriceGaoyong != null) {
            // This is the last parameter, 54, matching ordinal 53. Because binding is purely
            // positional, the prepared statement must list its columns in Properties order.
            stmt.bindDouble(54, tkPriceGaoyong);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. It returns null when _id is NULL instead of
        // calling getLong on a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Mark readEntity(Cursor cursor, int offset) {
        // Builds a new Mark through its 54-argument constructor, whose parameter order must equal
        // the Properties ordinals. Each column is tested with isNull first, so SQL NULL becomes a
        // Java null rather than whatever the typed getter would return. The offset shifts every
        // index when this entity's columns do not start at column 0: with offset 10, title is read
        // from column 14.
        Mark entity = new Mark(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markid
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleId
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
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16), // status
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17), // collected
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18), // privated
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // url
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // createtime
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // updatetime
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22), // attribute
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23), // analysisStatus
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24), // contentBorderEnable
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25), // listBorderEnable
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // content
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // wordSize
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28), // contentDownloadStatus
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // introductExtend
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // readPosition
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // readOnTime
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32), // markAddStatus
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // localreadPosition
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // localreadOnTime
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // customTitle
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36), // type
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // videoUrlList
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // voiceList
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // videoList
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40), // topVideo
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // pSourceId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // pSourceName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // pSourceLogo
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // rSourceId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // rSourceName
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // rSourceLogo
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // isReAnalysised
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // zk_final_price
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // userId
            cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50), // denominations
            cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51), // shareIncome
            cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52), // tkPrice
            cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53) // tkPriceGaoyong
        );
        // Returns the fresh instance. This method neither advances nor closes the cursor; both
        // stay with the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Mark entity, int offset) {
        // Overwrites every field of an existing Mark in place, id included, using the same offset
        // rule as the constructor-based readEntity. A NULL column sets the field to null rather
        // than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setArticleId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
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
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16));
        entity.setCollected(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17));
        entity.setPrivated(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18));
        entity.setUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreatetime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setUpdatetime(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setAttribute(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22));
        entity.setAnalysisStatus(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23));
        entity.setContentBorderEnable(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24));
        entity.setListBorderEnable(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25));
        entity.setContent(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWordSize(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setContentDownloadStatus(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28));
        entity.setIntroductExtend(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReadPosition(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReadOnTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMarkAddStatus(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32));
        entity.setLocalreadPosition(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLocalreadOnTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCustomTitle(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setType(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36));
        entity.setVideoUrlList(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVoiceList(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVideoList(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTopVideo(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40));
        entity.setPSourceId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPSourceName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPSourceLogo(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRSourceId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRSourceName(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setRSourceLogo(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // getInt here matches the Integer type of isReAnalysised. The other integral fields use
        // getShort or getLong to match their own types.
        entity.setIsReAnalysised(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setZk_final_price(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setUserId(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setDenominations(cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50));
        entity.setShareIncome(cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51));
        entity.setTkPrice(cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52));
        // Reading ends at offset + 53, so the cursor must hold at least offset + 54 columns for
        // every read here to find its column.
        entity.setTkPriceGaoyong(cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Mark entity, long rowId) {
        // Receives the row id that SQLite reported for the insert and writes it into the entity. A
        // Mark inserted with a null id therefore holds its new _id afterwards: if SQLite assigned
        // 42, getId() now returns 42.
        entity.setId(rowId);
        // Returns the same value, boxed as the Long key type of this DAO.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Mark entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity whose id is
        // still null, such as one not yet inserted, also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares Mark objects mutable to the base class. This fits the way
        // updateKeyAfterInsert and the three-argument readEntity write into existing instances.
        return true;
    }
    
}
