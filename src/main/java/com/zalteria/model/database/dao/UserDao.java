/*
 * Maps User objects to rows of the SQLite table USER through greenDAO's AbstractDao base class,
 * which runs the inserts, queries, updates and deletes and calls the hooks defined here.
 * createTable and dropTable manage the schema, and bindValues writes an entity's 68 fields into a
 * compiled statement. readKey and the two readEntity methods turn a cursor row back into a key or
 * a User. The Property ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * positions share one layout: ordinal n is column n, bind index n + 1 and cursor column offset +
 * n, so adding or moving a field means changing all four together. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity, and getKey reads it back for
 * later updates and deletes.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name as a constant. It must equal the quoted name "USER" that createTable and
     * dropTable write into their SQL, because neither method reads this field.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key: the only Property whose pk flag is true, mapped to the column "_id" rather
         * than an upper-case name, the column name Android cursor adapters look for. The first
         * argument of every Property is its ordinal. The ordinal fixes the column's position in
         * the table and its cursor index relative to offset, and plus one it gives the bind index
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared UNIQUE in createTable, so no two rows can share a non-null userid. SQLite still
         * allows any number of rows whose USERID is NULL.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        /**
         * Short-typed properties such as this one live in INTEGER columns. bindValues widens them
         * with bindLong, and both readEntity methods narrow them back with getShort.
         */
        public final static Property Sex = new Property(5, Short.class, "sex", false, "SEX");
        public final static Property Age = new Property(6, Short.class, "age", false, "AGE");
        public final static Property HeadPic = new Property(7, String.class, "headPic", false, "HEAD_PIC");
        public final static Property CustomPicUrl = new Property(8, String.class, "customPicUrl", false, "CUSTOM_PIC_URL");
        public final static Property LocalPicUrl = new Property(9, String.class, "localPicUrl", false, "LOCAL_PIC_URL");
        /**
         * Integer-typed properties also use INTEGER columns; they are written with bindLong and
         * read back with getInt.
         */
        public final static Property LocalPicId = new Property(10, Integer.class, "localPicId", false, "LOCAL_PIC_ID");
        public final static Property Introduce = new Property(11, String.class, "introduce", false, "INTRODUCE");
        public final static Property WeixinThird = new Property(12, String.class, "weixinThird", false, "WEIXIN_THIRD");
        public final static Property QqThird = new Property(13, String.class, "qqThird", false, "QQ_THIRD");
        public final static Property WeiboThird = new Property(14, String.class, "weiboThird", false, "WEIBO_THIRD");
        public final static Property Weixin_third_unionid = new Property(15, String.class, "weixin_third_unionid", false, "WEIXIN_THIRD_UNIONID");
        public final static Property UserWeixinOpenIdDO = new Property(16, String.class, "userWeixinOpenIdDO", false, "USER_WEIXIN_OPEN_ID_DO");
        public final static Property AlipayInfo = new Property(17, String.class, "alipayInfo", false, "ALIPAY_INFO");
        /**
         * Flag-like fields such as IsVip are plain integers in the table; nothing in this class
         * limits them to particular values.
         */
        public final static Property IsVip = new Property(18, Short.class, "isVip", false, "IS_VIP");
        public final static Property MemberStatus = new Property(19, Short.class, "memberStatus", false, "MEMBER_STATUS");
        /**
         * Long properties use the full 64-bit range of an INTEGER column and are read back with
         * getLong, so their values pass through without narrowing.
         */
        public final static Property MemberExpire = new Property(20, Long.class, "memberExpire", false, "MEMBER_EXPIRE");
        public final static Property Integral = new Property(21, Integer.class, "integral", false, "INTEGRAL");
        public final static Property FansCount = new Property(22, Integer.class, "fansCount", false, "FANS_COUNT");
        public final static Property FollowCount = new Property(23, Integer.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FollowSiteCount = new Property(24, Integer.class, "followSiteCount", false, "FOLLOW_SITE_COUNT");
        public final static Property MarkCount = new Property(25, Integer.class, "markCount", false, "MARK_COUNT");
        public final static Property MarkQuantity = new Property(26, Integer.class, "markQuantity", false, "MARK_QUANTITY");
        public final static Property GoodsQuantity = new Property(27, Integer.class, "goodsQuantity", false, "GOODS_QUANTITY");
        public final static Property ListViewMode = new Property(28, Short.class, "listViewMode", false, "LIST_VIEW_MODE");
        public final static Property Readstatus = new Property(29, Short.class, "readstatus", false, "READSTATUS");
        public final static Property CategorySort = new Property(30, Short.class, "categorySort", false, "CATEGORY_SORT");
        public final static Property AutoSetReaded = new Property(31, Short.class, "autoSetReaded", false, "AUTO_SET_READED");
        public final static Property EmailKindle = new Property(32, String.class, "emailKindle", false, "EMAIL_KINDLE");
        public final static Property MenuDisplay = new Property(33, Short.class, "menuDisplay", false, "MENU_DISPLAY");
        public final static Property SidebarHint = new Property(34, Short.class, "sidebarHint", false, "SIDEBAR_HINT");
        public final static Property IsSplitCategory = new Property(35, Integer.class, "isSplitCategory", false, "IS_SPLIT_CATEGORY");
        public final static Property Gaoyong = new Property(36, Integer.class, "gaoyong", false, "GAOYONG");
        /**
         * GaoyongEnd and SuperEnd are stored as TEXT, not numbers, so any ordering or comparison
         * on them in a query is textual; for example '9' sorts after '10'.
         */
        public final static Property GaoyongEnd = new Property(37, String.class, "gaoyongEnd", false, "GAOYONG_END");
        public final static Property IsSuper = new Property(38, Integer.class, "isSuper", false, "IS_SUPER");
        public final static Property SuperEnd = new Property(39, String.class, "superEnd", false, "SUPER_END");
        public final static Property IsZhongji = new Property(40, Integer.class, "isZhongji", false, "IS_ZHONGJI");
        public final static Property IsExpert = new Property(41, Integer.class, "isExpert", false, "IS_EXPERT");
        public final static Property Heat = new Property(42, Integer.class, "heat", false, "HEAT");
        public final static Property ShowHeat = new Property(43, String.class, "showHeat", false, "SHOW_HEAT");
        public final static Property IsToTaobaoShouquan = new Property(44, Integer.class, "isToTaobaoShouquan", false, "IS_TO_TAOBAO_SHOUQUAN");
        public final static Property IsTest = new Property(45, Integer.class, "isTest", false, "IS_TEST");
        public final static Property IsOpen = new Property(46, Short.class, "isOpen", false, "IS_OPEN");
        public final static Property DefaultLaunch = new Property(47, Integer.class, "defaultLaunch", false, "DEFAULT_LAUNCH");
        public final static Property IsBaoma = new Property(48, Integer.class, "isBaoma", false, "IS_BAOMA");
        public final static Property IsBindTB = new Property(49, Integer.class, "isBindTB", false, "IS_BIND_TB");
        public final static Property InvitationCode = new Property(50, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property InvitationCodeChecked = new Property(51, String.class, "invitationCodeChecked", false, "INVITATION_CODE_CHECKED");
        public final static Property RelationId = new Property(52, String.class, "relationId", false, "RELATION_ID");
        public final static Property SpecialId = new Property(53, String.class, "specialId", false, "SPECIAL_ID");
        public final static Property TixianRoute = new Property(54, Integer.class, "tixianRoute", false, "TIXIAN_ROUTE");
        public final static Property TotalSigninDayCount = new Property(55, Integer.class, "totalSigninDayCount", false, "TOTAL_SIGNIN_DAY_COUNT");
        /**
         * Registertime is a TEXT column, while Createtime, the next property, is an INTEGER read
         * as Long. They are separate columns, and nothing in this class converts one into the
         * other.
         */
        public final static Property Registertime = new Property(56, String.class, "registertime", false, "REGISTERTIME");
        public final static Property Createtime = new Property(57, Long.class, "createtime", false, "CREATETIME");
        /**
         * The only floating-point property: stored in a REAL column, bound with bindDouble and
         * read with getDouble.
         */
        public final static Property NewUserCash = new Property(58, Double.class, "newUserCash", false, "NEW_USER_CASH");
        public final static Property FollowListType = new Property(59, Integer.class, "followListType", false, "FOLLOW_LIST_TYPE");
        public final static Property LastUpdateTime = new Property(60, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property AutoShareKindle = new Property(61, Short.class, "autoShareKindle", false, "AUTO_SHARE_KINDLE");
        public final static Property HaowenCategorySort = new Property(62, Short.class, "haowenCategorySort", false, "HAOWEN_CATEGORY_SORT");
        public final static Property HaowuCategorySort = new Property(63, Short.class, "haowuCategorySort", false, "HAOWU_CATEGORY_SORT");
        public final static Property IsNewUser = new Property(64, Short.class, "isNewUser", false, "IS_NEW_USER");
        public final static Property ListPlatform = new Property(65, Integer.class, "listPlatform", false, "LIST_PLATFORM");
        public final static Property SendemailKindle = new Property(66, String.class, "sendemailKindle", false, "SENDEMAIL_KINDLE");
        /**
         * The last ordinal is 67, so the table has 68 columns. bindValues therefore uses
         * parameters 1 to 68, and the readEntity methods read cursor columns offset + 0 through
         * offset + 67.
         */
        public final static Property UserWeixinId = new Property(67, String.class, "userWeixinId", false, "USER_WEIXIN_ID");
    };


    /**
     * Builds the DAO from a configuration alone, without a session; the configuration is handed
     * straight to the base class.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also passes a DaoSession to the base class; nothing
     * in this class reads the session itself.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // while the table exists does nothing. With false, an existing table makes execSQL throw.
        // An existing table is left as it is even when its columns differ from the 68 listed here,
        // so a schema change needs its own migration step.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must follow the Property ordinals exactly, because rows
        // are read back by position, not by name. AUTOINCREMENT on _id makes SQLite issue ids
        // larger than any it has issued for this table, so an id freed by a delete is not handed
        // out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT UNIQUE ," + // 1: userid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"PHONE\" TEXT," + // 3: phone
                "\"EMAIL\" TEXT," + // 4: email
                "\"SEX\" INTEGER," + // 5: sex
                "\"AGE\" INTEGER," + // 6: age
                "\"HEAD_PIC\" TEXT," + // 7: headPic
                "\"CUSTOM_PIC_URL\" TEXT," + // 8: customPicUrl
                "\"LOCAL_PIC_URL\" TEXT," + // 9: localPicUrl
                "\"LOCAL_PIC_ID\" INTEGER," + // 10: localPicId
                "\"INTRODUCE\" TEXT," + // 11: introduce
                "\"WEIXIN_THIRD\" TEXT," + // 12: weixinThird
                "\"QQ_THIRD\" TEXT," + // 13: qqThird
                "\"WEIBO_THIRD\" TEXT," + // 14: weiboThird
                "\"WEIXIN_THIRD_UNIONID\" TEXT," + // 15: weixin_third_unionid
                "\"USER_WEIXIN_OPEN_ID_DO\" TEXT," + // 16: userWeixinOpenIdDO
                "\"ALIPAY_INFO\" TEXT," + // 17: alipayInfo
                "\"IS_VIP\" INTEGER," + // 18: isVip
                "\"MEMBER_STATUS\" INTEGER," + // 19: memberStatus
                "\"MEMBER_EXPIRE\" INTEGER," + // 20: memberExpire
                "\"INTEGRAL\" INTEGER," + // 21: integral
                "\"FANS_COUNT\" INTEGER," + // 22: fansCount
                "\"FOLLOW_COUNT\" INTEGER," + // 23: followCount
                "\"FOLLOW_SITE_COUNT\" INTEGER," + // 24: followSiteCount
                "\"MARK_COUNT\" INTEGER," + // 25: markCount
                "\"MARK_QUANTITY\" INTEGER," + // 26: markQuantity
                "\"GOODS_QUANTITY\" INTEGER," + // 27: goodsQuantity
                "\"LIST_VIEW_MODE\" INTEGER," + // 28: listViewMode
                "\"READSTATUS\" INTEGER," + // 29: readstatus
                "\"CATEGORY_SORT\" INTEGER," + // 30: categorySort
                "\"AUTO_SET_READED\" INTEGER," + // 31: autoSetReaded
                "\"EMAIL_KINDLE\" TEXT," + // 32: emailKindle
                "\"MENU_DISPLAY\" INTEGER," + // 33: menuDisplay
                "\"SIDEBAR_HINT\" INTEGER," + // 34: sidebarHint
                "\"IS_SPLIT_CATEGORY\" INTEGER," + // 35: isSplitCategory
                "\"GAOYONG\" INTEGER," + // 36: gaoyong
                "\"GAOYONG_END\" TEXT," + // 37: gaoyongEnd
                "\"IS_SUPER\" INTEGER," + // 38: isSuper
                "\"SUPER_END\" TEXT," + // 39: superEnd
                "\"IS_ZHONGJI\" INTEGER," + // 40: isZhongji
                "\"IS_EXPERT\" INTEGER," + // 41: isExpert
                "\"HEAT\" INTEGER," + // 42: heat
                "\"SHOW_HEAT\" TEXT," + // 43: showHeat
                "\"IS_TO_TAOBAO_SHOUQUAN\" INTEGER," + // 44: isToTaobaoShouquan
                "\"IS_TEST\" INTEGER," + // 45: isTest
                "\"IS_OPEN\" INTEGER," + // 46: isOpen
                "\"DEFAULT_LAUNCH\" INTEGER," + // 47: defaultLaunch
                "\"IS_BAOMA\" INTEGER," + // 48: isBaoma
                "\"IS_BIND_TB\" INTEGER," + // 49: isBindTB
                "\"INVITATION_CODE\" TEXT," + // 50: invitationCode
                "\"INVITATION_CODE_CHECKED\" TEXT," + // 51: invitationCodeChecked
                "\"RELATION_ID\" TEXT," + // 52: relationId
                "\"SPECIAL_ID\" TEXT," + // 53: specialId
                "\"TIXIAN_ROUTE\" INTEGER," + // 54: tixianRoute
                "\"TOTAL_SIGNIN_DAY_COUNT\" INTEGER," + // 55: totalSigninDayCount
                "\"REGISTERTIME\" TEXT," + // 56: registertime
                "\"CREATETIME\" INTEGER," + // 57: createtime
                "\"NEW_USER_CASH\" REAL," + // 58: newUserCash
                "\"FOLLOW_LIST_TYPE\" INTEGER," + // 59: followListType
                "\"LAST_UPDATE_TIME\" INTEGER," + // 60: lastUpdateTime
                "\"AUTO_SHARE_KINDLE\" INTEGER," + // 61: autoShareKindle
                "\"HAOWEN_CATEGORY_SORT\" INTEGER," + // 62: haowenCategorySort
                "\"HAOWU_CATEGORY_SORT\" INTEGER," + // 63: haowuCategorySort
                "\"IS_NEW_USER\" INTEGER," + // 64: isNewUser
                "\"LIST_PLATFORM\" INTEGER," + // 65: listPlatform
                "\"SENDEMAIL_KINDLE\" TEXT," + // 66: sendemailKindle
                "\"USER_WEIXIN_ID\" TEXT);"); // 67: userWeixinId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error. Dropping
        // removes every stored User together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled statement from one User before the statement runs. Parameter n carries the
     * property with ordinal n - 1; for example Nickname, ordinal 2, goes to parameter 3. Each
     * field is bound only when it is non-null, so a null Java field reaches the database as SQL
     * NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement object is reused across entities, and null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL, so a null field cannot
        // inherit the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite generate the _id. A non-null id
        // is inserted as given, and a plain INSERT fails if another row already has that id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Because USERID is UNIQUE, binding a userid that another row already holds makes a plain
        // INSERT fail with a constraint error.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        // Short values are widened to long for binding, and the widening is exact: a sex of 1 is
        // stored as the integer 1.
        Short sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }
 
        Short age = entity.getAge();
        if (age != null) {
            stmt.bindLong(7, age);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(8, headPic);
        }
 
        String customPicUrl = entity.getCustomPicUrl();
        if (customPicUrl != null) {
            stmt.bindString(9, customPicUrl);
        }
 
        String localPicUrl = entity.getLocalPicUrl();
        if (localPicUrl != null) {
            stmt.bindString(10, localPicUrl);
        }
 
        Integer localPicId = entity.getLocalPicId();
        if (localPicId != null) {
            stmt.bindLong(11, localPicId);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(12, introduce);
        }
 
        String weixinThird = entity.getWeixinThird();
        if (weixinThird != null) {
            stmt.bindString(13, weixinThird);
        }
 
        String qqThird = entity.getQqThird();
        if (qqThird != null) {
            stmt.bindString(14, qqThird);
        }
 
        String weiboThird = entity.getWeiboThird();
        if (weiboThird != null) {
            stmt.bindString(15, weiboThird);
        }
 
        String weixin_third_unionid = entity.getWeixin_third_unionid();
        if (weixin_third_unionid != null) {
            stmt.bindString(16, weixin_third_unionid);
        }
 
        String userWeixinOpenIdDO = entity.getUserWeixinOpenIdDO();
        if (userWeixinOpenIdDO != null) {
            stmt.bindString(17, userWeixinOpenIdDO);
        }
 
        String alipayInfo = entity.getAlipayInfo();
        if (alipayInfo != null) {
            stmt.bindString(18, alipayInfo);
        }
 
        Short isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(19, isVip);
        }
 
        Short memberStatus = entity.getMemberStatus();
        if (memberStatus != null) {
            stmt.bindLong(20, memberStatus);
        }
 
        // Long fields are bound as they are, with no widening or conversion.
        Long memberExpire = entity.getMemberExpire();
        if (memberExpire != null) {
            stmt.bindLong(21, memberExpire);
        }
 
        Integer integral = entity.getIntegral();
        if (integral != null) {
            stmt.bindLong(22, integral);
        }
 
        // Integer fields also go through bindLong; the int-to-long widening is exact, and
        // readEntity narrows them back with getInt.
        Integer fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(23, fansCount);
        }
 
        Integer followCount = entity.getFollowCount();
        if (followCount != null) {
            stmt.bindLong(24, followCount);
        }
 
        Integer followSiteCount = entity.getFollowSiteCount();
        if (followSiteCount != null) {
            stmt.bindLong(25, followSiteCount);
        }
 
        Integer markCount = entity.getMarkCount();
        if (markCount != null) {
            stmt.bindLong(26, markCount);
        }
 
        Integer markQuantity = entity.getMarkQuantity();
        if (markQuantity != null) {
            stmt.bindLong(27, markQuantity);
        }
 
        Integer goodsQuantity = entity.getGoodsQuantity();
        if (goodsQuantity != null) {
            stmt.bindLong(28, goodsQuantity);
        }
 
        Short listViewMode = entity.getListViewMode();
        if (listViewMode != null) {
            stmt.bindLong(29, listViewMode);
        }
 
        Short readstatus = entity.getReadstatus();
        if (readstatus != null) {
            stmt.bindLong(30, readstatus);
        }
 
        Short categorySort = entity.getCategorySort();
        if (categorySort != null) {
            stmt.bindLong(31, categorySort);
        }
 
        Short autoSetReaded = entity.getAutoSetReaded();
        if (autoSetReaded != null) {
            stmt.bindLong(32, autoSetReaded);
        }
 
        String emailKindle = entity.getEmailKindle();
        if (emailKindle != null) {
            stmt.bindString(33, emailKindle);
        }
 
        Short menuDisplay = entity.getMenuDisplay();
        if (menuDisplay != null) {
            stmt.bindLong(34, menuDisplay);
        }
 
        Short sidebarHint = entity.getSidebarHint();
        if (sidebarHint != null) {
            stmt.bindLong(35, sidebarHint);
        }
 
        Integer isSplitCategory = entity.getIsSplitCategory();
        if (isSplitCategory != null) {
            stmt.bindLong(36, isSplitCategory);
        }
 
        Integer gaoyong = entity.getGaoyong();
        if (gaoyong != null) {
            stmt.bindLong(37, gaoyong);
        }
 
        String gaoyongEnd = entity.getGaoyongEnd();
        if (gaoyongEnd != null) {
            stmt.bindString(38, gaoyongEnd);
        }
 
        Integer isSuper = entity.getIsSuper();
        if (isSuper != null) {
            stmt.bindLong(39, isSuper);
        }
 
        String superEnd = entity.getSuperEnd();
        if (superEnd != null) {
            stmt.bindString(40, superEnd);
        }
 
        Integer isZhongji = entity.getIsZhongji();
        if (isZhongji != null) {
            stmt.bindLong(41, isZhongji);
        }
 
        Integer isExpert = entity.getIsExpert();
        if (isExpert != null) {
            stmt.bindLong(42, isExpert);
        }
 
        Integer heat = entity.getHeat();
        if (heat != null) {
            stmt.bindLong(43, heat);
        }
 
        // String fields are bound with bindString. An empty string is stored as an empty string
        // and stays distinct from NULL in the table.
        String showHeat = entity.getShowHeat();
        if (showHeat != null) {
            stmt.bindString(44, showHeat);
        }
 
        Integer isToTaobaoShouquan = entity.getIsToTaobaoShouquan();
        if (isToTaobaoShouquan != null) {
            stmt.bindLong(45, isToTaobaoShouquan);
        }
 
        Integer isTest = entity.getIsTest();
        if (isTest != null) {
            stmt.bindLong(46, isTest);
        }
 
        Short isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(47, isOpen);
        }
 
        Integer defaultLaunch = entity.getDefaultLaunch();
        if (defaultLaunch != null) {
            stmt.bindLong(48, defaultLaunch);
        }
 
        Integer isBaoma = entity.getIsBaoma();
        if (isBaoma != null) {
            stmt.bindLong(49, isBaoma);
        }
 
        Integer isBindTB = entity.getIsBindTB();
        if (isBindTB != null) {
            stmt.bindLong(50, isBindTB);
        }
 
        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(51, invitationCode);
        }
 
        String invitationCodeChecked = entity.getInvitationCodeChecked();
        if (invitationCodeChecked != null) {
            stmt.bindString(52, invitationCodeChecked);
        }
 
        String relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindString(53, relationId);
        }
 
        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.bindString(54, specialId);
        }
 
        Integer tixianRoute = entity.getTixianRoute();
        if (tixianRoute != null) {
            stmt.bindLong(55, tixianRoute);
        }
 
        Integer totalSigninDayCount = entity.getTotalSigninDayCount();
        if (totalSigninDayCount != null) {
            stmt.bindLong(56, totalSigninDayCount);
        }
 
        String registertime = entity.getRegistertime();
        if (registertime != null) {
            stmt.bindString(57, registertime);
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(58, createtime);
        }
 
        // bindDouble is used only here, matching the REAL column NEW_USER_CASH.
        Double newUserCash = entity.getNewUserCash();
        if (newUserCash != null) {
            stmt.bindDouble(59, newUserCash);
        }
 
        Integer followListType = entity.getFollowListType();
        if (followListType != null) {
            stmt.bindLong(60, followListType);
        }
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(61, lastUpdateTime);
        }
 
        Short autoShareKindle = entity.getAutoShareKindle();
        if (autoShareKindle != null) {
            stmt.bindLong(62, autoShareKindle);
        }
 
        Short haowenCategorySort = entity.getHaowenCategorySort();
        if (haowenCategorySort != null) {
            stmt.bindLong(63, haowenCategorySort);
        }
 
        Short haowuCategorySort = entity.getHaowuCategorySort();
        if (haowuCategorySort != null) {
            stmt.bindLong(64, haowuCategorySort);
        }
 
        Short isNewUser = entity.getIsNewUser();
        if (isNewUser != null) {
            stmt.bindLong(65, isNewUser);
        }
 
        Integer listPlatform = entity.getListPlatform();
        if (listPlatform != null) {
            stmt.bindLong(66, listPlatform);
        }
 
        String sendemailKindle = entity.getSendemailKindle();
        if (sendemailKindle != null) {
            stmt.bindString(67, sendemailKindle);
        }
 
        // Parameter 68 is the last one. It must stay aligned with table column 67 and with the
        // last constructor argument in readEntity.
        String userWeixinId = entity.getUserWeixinId();
        if (userWeixinId != null) {
            stmt.bindString(68, userWeixinId);
        }
    }

    /**
     * Reads only the primary key from the row that starts at offset, without building a User. For
     * example, with offset 0 and an _id of 42 the result is 42L. The isNull check comes first, so
     * a NULL _id gives null rather than whatever getLong produces for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new User from the cursor's current row. offset is the cursor index of this entity's
     * first column, so the same code works when the User columns do not start the row; with offset
     * 5, nickname (ordinal 2) is read from cursor column 7. Each column is checked with isNull
     * first, so SQL NULL becomes a Java null.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the User constructor's
        // parameter order. Swapping two neighbouring String columns would still compile but would
        // put each value into the other field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6), // age
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customPicUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localPicUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // localPicId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduce
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weixinThird
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // qqThird
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weiboThird
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weixin_third_unionid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userWeixinOpenIdDO
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // alipayInfo
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18), // isVip
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19), // memberStatus
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // memberExpire
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // integral
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // fansCount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // followCount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // followSiteCount
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // markCount
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // markQuantity
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // goodsQuantity
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28), // listViewMode
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29), // readstatus
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30), // categorySort
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31), // autoSetReaded
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // emailKindle
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33), // menuDisplay
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34), // sidebarHint
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // isSplitCategory
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // gaoyong
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // gaoyongEnd
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // isSuper
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // superEnd
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // isZhongji
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // isExpert
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // heat
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // showHeat
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // isToTaobaoShouquan
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // isTest
            cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46), // isOpen
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // defaultLaunch
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // isBaoma
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // isBindTB
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // invitationCode
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // invitationCodeChecked
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // relationId
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // specialId
            cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54), // tixianRoute
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // totalSigninDayCount
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // registertime
            cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57), // createtime
            cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58), // newUserCash
            cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59), // followListType
            cursor.isNull(offset + 60) ? null : cursor.getLong(offset + 60), // lastUpdateTime
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61), // autoShareKindle
            cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62), // haowenCategorySort
            cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63), // haowuCategorySort
            cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64), // isNewUser
            cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65), // listPlatform
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // sendemailKindle
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67) // userWeixinId
        );
        // The cursor's position is not changed here, so moving to the next row is left to the
        // caller.
        return entity;
    }
     
    /**
     * Refreshes an existing User in place from the row at offset instead of creating a new object.
     * Every setter is called, so a NULL column clears the matching field instead of keeping its
     * old value.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // The instance takes the key that the row carries, even if it held a different id before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort narrows the stored integer to a Java short. A value written by bindValues came
        // from a Short, so it comes back unchanged.
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5));
        entity.setAge(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6));
        entity.setHeadPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomPicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalPicUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalPicId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIntroduce(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeixinThird(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQqThird(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeiboThird(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeixin_third_unionid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserWeixinOpenIdDO(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlipayInfo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsVip(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18));
        entity.setMemberStatus(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19));
        // Long columns are read with getLong, the same width they were written with.
        entity.setMemberExpire(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIntegral(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setFansCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setFollowCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setFollowSiteCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setMarkCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setMarkQuantity(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setGoodsQuantity(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setListViewMode(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28));
        entity.setReadstatus(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29));
        entity.setCategorySort(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30));
        entity.setAutoSetReaded(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31));
        entity.setEmailKindle(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMenuDisplay(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33));
        entity.setSidebarHint(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34));
        entity.setIsSplitCategory(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setGaoyong(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setGaoyongEnd(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsSuper(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setSuperEnd(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsZhongji(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setIsExpert(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setHeat(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setShowHeat(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsToTaobaoShouquan(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setIsTest(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setIsOpen(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46));
        entity.setDefaultLaunch(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setIsBaoma(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setIsBindTB(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setInvitationCode(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setInvitationCodeChecked(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setRelationId(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setSpecialId(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTixianRoute(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setTotalSigninDayCount(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setRegistertime(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setCreatetime(cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57));
        // getDouble returns the REAL written by bindDouble, so the same double value comes back.
        entity.setNewUserCash(cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58));
        entity.setFollowListType(cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59));
        entity.setLastUpdateTime(cursor.isNull(offset + 60) ? null : cursor.getLong(offset + 60));
        entity.setAutoShareKindle(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61));
        entity.setHaowenCategorySort(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62));
        entity.setHaowuCategorySort(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63));
        entity.setIsNewUser(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64));
        entity.setListPlatform(cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65));
        entity.setSendemailKindle(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        // Column offset + 67 is the last one read, so the cursor must have at least offset + 68
        // columns.
        entity.setUserWeixinId(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
     }
    
    /**
     * Called after an insert with the row id SQLite reports. Because _id is declared INTEGER
     * PRIMARY KEY, it is an alias for the row id, so the value is the new _id. For example, the
     * first insert into a newly created table with a null id reports 1, and the entity's id
     * becomes 1.
     */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Writing the id back lets later updates and deletes of this same object find its row
        // through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's primary key. The result is null when the entity is null or has not been
     * given an id yet, as with a User that has never been inserted.
     */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity gives null instead of a NullPointerException.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks User as an entity whose stored rows can be updated through the key
        // that getKey returns.
        return true;
    }
    
}
