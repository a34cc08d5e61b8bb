/*
 * Keeps the login user's row in that user's own database and switches databases when a different
 * user is stored. storeLoginUserInfo first saves the id to the preferences, then reopens the
 * per-user database and copies the server's fields onto the row. The load and update helpers work
 * on that row, by default through the userid field the instance is tied to. Callers reach the
 * instance through getUserDbSourceInstance, which rebuilds it whenever the stored login user
 * differs from its userid.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.Function;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.dao.UserDao;
import com.zalteria.model.rest.bean.FunctionDTO;
import com.zalteria.model.rest.bean.UserDTO;

/**
 * The logged-in user's own row. Storing the login user's info also makes him the login user, and
 * from then on every personal db source opens his database.
 */
public class UserDbSource extends PersonalDbSource {
    /**
     * Cached instance; rebuilt by the getter on a user change and set to null by
     * cleanUserDbSource.
     */
    private static UserDbSource userDbSource;
    private Context context;
    /**
     * The id whose database daoSession points at. The no-argument helpers use it as their default
     * user.
     */
    private String userid;
    /**
     * Must come from the current daoSession: a DAO from an earlier session would still write to
     * the previous user's database.
     */
    private UserDao userDao;

    private UserDbSource(Context context) {
        super(context);
        this.context = context;
        // The superclass constructor opened the database named after this same preference value,
        // so userid and daoSession start out in agreement.
        userid = SharedPreferenesUtil.getLoginUser(context);
        userDao = daoSession.getUserDao();
    }

    /**
     * Rebuilds the instance when the logged-in user changes. If construction throws, the
     * previous instance or null is returned.
     */
    public static synchronized UserDbSource getUserDbSourceInstance(Application application) {
        try {
            if (userDbSource == null || !userDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(application))) {
                userDbSource = new UserDbSource(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDbSource;
    }

    /**
     * Not synchronized. It only clears the reference, so a caller holding the old instance keeps
     * using the old database.
     */
    public static void cleanUserDbSource() {
        userDbSource = null;
    }

    /** The row of the login user, or null. */
    public User loadUserInfoByUserid() {
        return loadUserInfoByUserid(userid);
    }

    public User loadUserInfoByUserid(String userId) {
        // With greenDAO, unique() returns null when no row matches.
        return userDao.queryBuilder().where(UserDao.Properties.Userid.eq(userId)).build().unique();
    }

    /**
     * Stores the user the server returned as the login user: his id goes to the preferences and
     * his row to his database, replacing the fields the server sent. false when nothing was
     * stored.
     */
    public synchronized boolean storeLoginUserInfo(UserDTO userDTO) {
        try {
            // The id must be in the preferences before openUserDatabase runs, because that method
            // builds the file name from the stored login user. For example, id "abc" opens
            // zalteria_abc.db. If the preference write fails, the method returns false and nothing
            // is changed.
            if (userDTO == null || TextUtils.isEmpty(userDTO.id) || !SharedPreferenesUtil.storeLoginUser(context, userDTO.id)) {
                return false;
            }
            if (!userDTO.id.equals(userid)) {
                userid = userDTO.id;
                // The database is reopened only when the user changes. A repeat store for the same
                // id reuses the current session.
                openUserDatabase(context);
                userDao = daoSession.getUserDao();
            }
            // The existing row is updated rather than replaced by a fresh object. Fields the
            // server does not send, such as lastUpdateTime from updateLastUpdateTime, keep their
            // stored values.
            User user = loadUserInfoByUserid(userid);
            if (user == null) {
                user = new User();
            }
            user.setUserid(userDTO.id);
            user.setNickname(userDTO.nickname);
            user.setPhone(userDTO.phone);
            user.setEmail(userDTO.email);
            user.setSex(userDTO.sex);
            user.setAge(userDTO.age);
            user.setHeadPic(userDTO.headPic);
            user.setCustomPicUrl(userDTO.customPicUrl);
            user.setLocalPicUrl(userDTO.localPicUrl);
            user.setLocalPicId(userDTO.localPicId);
            user.setIntroduce(userDTO.introduce);
            user.setWeixinThird(userDTO.weixinThird);
            user.setQqThird(userDTO.qqThird);
            user.setWeiboThird(userDTO.weiboThird);
            user.setWeixin_third_unionid(userDTO.weixin_third_unionid);
            user.setUserWeixinId(userDTO.userWeixinId);
            // The nested objects are kept as JSON; their readers parse them with Gson.
            user.setUserWeixinOpenIdDO(userDTO.userWeixinOpenIdDO == null ? null : gson.toJson(userDTO.userWeixinOpenIdDO));
            user.setAlipayInfo(userDTO.alipayInfo == null ? null : gson.toJson(userDTO.alipayInfo));
            user.setIsVip(userDTO.isVip);
            // isVip 1 is an opened membership, the status the vip screens test for.
            user.setMemberStatus(userDTO.isVip);
            user.setIntegral(userDTO.integral);
            user.setFansCount(userDTO.fansCount);
            user.setFollowCount(userDTO.followCount);
            user.setFollowSiteCount(userDTO.followSiteCount);
            user.setMarkCount(userDTO.markCount);
            user.setMarkQuantity(userDTO.markQuantity);
            user.setGoodsQuantity(userDTO.goodsQuantity);
            user.setListViewMode(userDTO.listViewMode);
            user.setReadstatus(userDTO.readstatus);
            user.setCategorySort(userDTO.categorySort);
            user.setHaowenCategorySort(userDTO.haowenCategorySort);
            user.setHaowuCategorySort(userDTO.haowuCategorySort);
            user.setAutoSetReaded(userDTO.autoSetReaded);
            user.setAutoShareKindle(userDTO.autoShareKindle);
            user.setEmailKindle(userDTO.emailKindle);
            user.setSendemailKindle(userDTO.sendemailKindle);
            user.setMenuDisplay(userDTO.menuDisplay);
            user.setSidebarHint(userDTO.sidebarHint);
            user.setIsSplitCategory(userDTO.isSplitCategory);
            user.setGaoyong(userDTO.gaoyong);
            user.setGaoyongEnd(userDTO.gaoyongEnd);
            user.setIsSuper(userDTO.isSuper);
            user.setSuperEnd(userDTO.superEnd);
            user.setIsZhongji(userDTO.isZhongji);
            user.setIsExpert(userDTO.isExpert);
            user.setHeat(userDTO.heat);
            user.setShowHeat(userDTO.showHeat);
            user.setIsToTaobaoShouquan(userDTO.isToTaobaoShouquan);
            user.setIsTest(userDTO.isTest);
            user.setIsOpen(userDTO.isOpen);
            user.setDefaultLaunch(userDTO.defaultLaunch);
            user.setIsBaoma(userDTO.isBaoma);
            // 1 bound, 0 not bound, 2 authorised but not bound.
            user.setIsBindTB(userDTO.minePageShowBindTBCue);
            user.setInvitationCode(userDTO.invitationCode);
            user.setInvitationCodeChecked(userDTO.invitationCodeChecked);
            user.setRelationId(userDTO.relationId);
            user.setSpecialId(userDTO.specialId);
            user.setTixianRoute(userDTO.tixianRoute);
            user.setTotalSigninDayCount(userDTO.totalSigninDayCount);
            user.setRegistertime(userDTO.registertime);
            user.setCreatetime(userDTO.createtime);
            user.setNewUserCash(userDTO.newUserCash);
            user.setFollowListType(userDTO.followListType);
            user.setIsNewUser(userDTO.isNewUser);
            user.setListPlatform(userDTO.listPlatform);
            // Writes the whole entity: a loaded row is overwritten by its key, and a new User is
            // inserted.
            userDao.insertOrReplace(user);
            // The products the user may buy (membership and the rest), read by FunctionDbSource.
            if (userDTO.advancedFunction != null) {
                // A present list replaces every stored function, and an empty list leaves none. A
                // null list keeps the old ones.
                daoSession.getFunctionDao().deleteAll();
                for (FunctionDTO function : userDTO.advancedFunction) {
                    daoSession.getFunctionDao().insert(new Function(null, function.funId, function.name, function.price,
                            function.productid, function.active));
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure returns false, including one while writing functions, even though the
            // user row may already have been written.
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    public void updateHeadPic(String headPic) {
        // Applies to the user this instance is tied to.
        updateHeadPic(userid, headPic);
    }

    public void updateHeadPic(String userId, String headPic) {
        // Nothing is written when the user has no row here.
        User user = loadUserInfoByUserid(userId);
        if (user != null) {
            user.setHeadPic(headPic);
            userDao.update(user);
        }
    }

    public void updateInvitationCodeChecked(String invitationCodeChecked) {
        updateInvitationCodeChecked(userid, invitationCodeChecked);
    }

    public void updateInvitationCodeChecked(String userId, String invitationCodeChecked) {
        User user = loadUserInfoByUserid(userId);
        if (user != null) {
            user.setInvitationCodeChecked(invitationCodeChecked);
            userDao.update(user);
        }
    }

    /** The server time of the last mark list this user fetched, to fetch only newer marks. */
    public void updateLastUpdateTime(String userId, Long lastUpdateTime) {
        // Does nothing if the row is missing, so this must run after the user's info has been
        // stored.
        User user = loadUserInfoByUserid(userId);
        if (user != null) {
            user.setLastUpdateTime(lastUpdateTime);
            userDao.update(user);
        }
    }

    /** Saves what was changed on a user loaded from here. */
    public void updateUser(User user) {
        // The entity must carry its row key, as users returned by the load methods here do.
        userDao.update(user);
    }

    public void updateListViewMode(Short listViewMode) {
        // Uses the login user's row. Nothing changes when it has no row.
        User user = loadUserInfoByUserid();
        if (user != null) {
            user.setListViewMode(listViewMode);
            userDao.update(user);
        }
    }
}
