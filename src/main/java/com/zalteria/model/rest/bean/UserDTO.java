package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape; changing
 * fields breaks reading previously serialized instances.
 */
public class UserDTO implements Serializable {

    public String id;
    public String weixin; // 微信
    public String email; // 邮箱
    public String nickname; // 昵称
    public String phone; // 手机号
    public String phonebak;
    public String address; // 家庭住址
    public Short sex; // 性别
    public Short age; // 年龄
    public String country; // 国家
    public String province; // 省份
    public String city; // 城市
    public String role; // 角色
    public String headPic; // 头像
    public String small_handle_url; // 快速关注小手上传的本地图片url
    public String small_handle_pic; //  0是没上传 ，1是上传了
    public String customPicUrl;
    public String localPicUrl;
    public String personalSignature;

    public String userWeixinId;

    public String weixinThirdNickname;
    public String qqThirdNickname;
    public String weiboThirdNickname;

    public String weixinThird;
    public String qqThird;
    public String weiboThird;

    public UserWeixinOpenIdDO userWeixinOpenIdDO;

    /**
     * Double, unlike newUserCash, so it can be null; unbox only after a null check.
     */
    public Double cash; //账户余额(可提现)
    public double newUserCash; //新手引导奖励多少
    public Short isVip; //【1】已开通[2】未开通[0】数据异常
    public Short setCopyLink; //是否自动复制到sq标注复制链接，默认1，搜去标注设置自动复制开关
    public Long updatetime; // 更新时间
    public Long createtime; // 创建时间
    public Long deletetime; // 删除时间
    /**
     * Primitive int: a response without profile reads as 0 and so takes the privileged route.
     */
    public int profile; //数据路由，0走特权接口，!=0则走非特权接口

    public String weixin_third_unionid;
    public int type; //用户类型
    public int existBill; //是否存在推荐, 1:存在, 0:不存在
    public Integer localPicId; //快速关注上传的本地图片ID（fans系统中对应这个图片id）

    public Short setSystemShare; //搜去标注设置分享内置浏览器开关
    public Short readstatus; //用户设置在无图模式下为1，非无图模式为0

    public Long readSizePerMin; //每分钟阅读字数

    public String specialId; //微信号
    public Integer markCount; //标注个数
    public Integer sysMarkCount;
    public Integer recycleMarkCount; //回收标注总个数
    public int markQuantity;
    public Short isNewUser; //1新手，0老手,判断标注在第100条弹分享弹窗
    public Integer tixianRoute; // 提现路由
    public String relationId;

    public List<WeiXinListDTO> weixinList; //微信列表

    //文章标注设置
    public Integer isSplitCategory; //是否分类展示标签,1是，0不详细分类
    public Short categorySort; //0:词频排序，1：时间排序
    public Short haowenCategorySort;
    public Short haowuCategorySort;
    public String customCategory;
    public Short autoSetReaded; //标注默认已读:0否，1是

    public String defaultSignature; //默认签名
    public Short allMarksShareKindle; //所有标注发送到Kindle：0否，1是
    public Short autoShareKindle; //立即上传：0否，1是
    public String sendemailKindle; //kindle发送邮箱
    public String emailKindle; //kindle邮箱
    public Integer delayTime; //多少分钟后上传
    public Short isDisplayWechat; //是否展示微信:1是，0否（）
    public Short intelligentHint; //智能提示：0：关闭，1：打开
    public Short allowAutoPrivated; //允许自动公开:0否，1是
    public Integer contentHintDisplay; //正文内容展示智能提示 0：不显示，1：显示
    public Integer listHintDisplay; //列表页智能提示 0：不显示，1：显示

    public Integer integral; //积分
    public Integer fansCount; //粉丝数
    public Integer followCount; //关注数
    public Integer lastReadCount; //查看上次阅读记录: 0-不显示，1-显示
    public Short menuDisplay; //左侧菜单图标：0：关闭，1：展示
    public Short listViewMode; //标注列表模式 1:列表;2:卡片;3:左图右文;4:右图左文;5:大图模式
    public Short sidebarHint; //侧边栏智能提示 0 关闭不展示  1 展示

    public Short failureTimes; //失败次数超过10次,之后登录提示,删除云端标注后解锁
    public Short islock; //1锁定，0解锁
    public Integer hasExternalCollection; //判断是否已经成功调用过外部收藏接口
    /**
     * Primitive int: an unset value reads as 0, which is neither of the two listed types.
     */
    public int gaoyong; // 1 高佣用户 2普通用户

    public Short isOpen; // 0公开 1不公开
    public Short memberStatus; //1 会员

    public Integer defaultLaunch; //0 原版 1 搜照 2 美淘

    public Integer isBaoma;

    public int taobaoCnt; //淘宝授权剩余次数
    public int pddCnt; //拼多多授权剩余次数
    public int jdCnt; //京东授权次数

    public String invitationCode; //分享码,用于用户之间分享

    public PayFollow payFollow; //付费关注

    public int totalSigninDayCount;

    public UserDTO() {
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing UserDTO, so it is
     * created as user.new FollowUser(), and serializing it also writes that UserDTO.
     */
    public class FollowUser implements Serializable {
        public Double cash;
        public Short subscriptionMethod;
    }

    public class PayFollow implements Serializable {
        public FollowUser followUser;
    }

    /**
     * Like the other inner classes here, it needs an enclosing UserDTO instance to be created.
     */
    public class Notify {
        public String isnotify; //设置接收通知消息 0 否 1 是
        public String time; //设置免打扰（-1不限制，[0，23]，4：15点开始，5：15点结束）
    }

    public class AlipayInfo implements Serializable {

        public String fullName;
        public String payeeFullAccount;
        public String payeeAccount;
        public int userId;
    }

    public AlipayInfo alipayInfo;

    public class UserWeixinOpenIdDO implements Serializable {
        public int userId;
        public int userChannelId;
        public String weixin_head_pic;
        public String weixin_third_nickname;
        public String weixin_open_id;
    }

    public class Image {
        public String picSrc;
    }

    public String introduce;

    //新增粉丝
    public Integer popularity;
    public int isExpert;
    public Integer isZhongji;  //1：中级认证，0：未认证
    public int isSuper; //1：高级认证，0：未认证
    public int heat;  //信用分
    public int isToTaobaoShouquan;
    public String showHeat; //用户信用分展示文案
    public int isTest; //1表示实验组，0表示对照组 老手引导

    public String superEnd; //超级vip时间
    public String gaoyongEnd; //高佣用户过期时间
    public int followSiteCount; //关注创作者数量
    public int goodsQuantity; //推荐数量

    public String registertime;

    public String senior_member_color;//高级标识图片色值
    public String senior_member_txt;//高级标识名称
    /**
     * Inverted flag: 0 shows the badge and 1 hides it, and an unset short reads as 0, so the badge
     * shows.
     */
    public short senior_member_visible;//高级标识 是否显示 0显示 1不显示

    public String inviting_friends_color;//邀请好友图片色值
    public String inviting_friends_txt;//邀请好友名称
    public short inviting_friends_visible;//邀请好友是否显示 0 显示 1不显示 (废弃)

    public Long lastLoginTime;//上次登录时间

    //商丫分享点击进来新增邀请码字段
    public String invitationCodeChecked;

    public int invitationCodeError;

    public int listPlatform;

    public int has1Yuan;

    public List<FunctionDTO> advancedFunction; //升级高级功能列表

    public int followListType; //关注列表 权限说明 1：搜人气，2：特权，3：抢风口

    /**
     * Integer, so null is a fourth state besides 0, 1 and 2.
     */
    public Integer minePageShowBindTBCue; //我的页面 是否绑定淘宝 0表示未绑定 1表示已绑定 2表示授权但未绑定

    public String errMsg; //淘宝既能认证错误信息

}
