package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

@Entity
public class DayMarkCache implements Serializable {
    @Id
    private Long id;

    @Property(nameInDb = "MARKID")
    private String markid;

    @Property(nameInDb = "CHANNEL")
    private Short channel;

    @Property(nameInDb = "ARTICLE_ID")
    private Long articleId;

    @Property(nameInDb = "TITLE")
    private String title;

    @Property(nameInDb = "INTRODUCT")
    private String introduct;

    @Property(nameInDb = "IMAGE_LIST")
    private String imageList;

    @Property(nameInDb = "IMAGES")
    private String images;

    @Property(nameInDb = "VIDEO_IMAGES")
    private String videoImages;

    @Property(nameInDb = "VIDEOS")
    private String videos;

    @Property(nameInDb = "VOICE_URL_LIST")
    private String voiceUrlList;

    @Property(nameInDb = "SOURCE_ID")
    private String sourceId;

    @Property(nameInDb = "SOURCE_NAME")
    private String sourceName;

    @Property(nameInDb = "SOURCE_LOGO")
    private String sourceLogo;

    @Property(nameInDb = "ANALYSISED")
    private Short analysised;

    @Property(nameInDb = "TEMPLATE")
    private Short template;

    @Property(nameInDb = "URL")
    private String url;

    @Property(nameInDb = "CREATETIME")
    private Long createtime;

    @Property(nameInDb = "UPDATETIME")
    private Long updatetime;

    @Property(nameInDb = "ATTRIBUTE")
    private Short attribute;

    @Property(nameInDb = "ANALYSIS_STATUS")
    private Short analysisStatus;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Property(nameInDb = "INTRODUCT_EXTEND")
    private String introductExtend;

    @Property(nameInDb = "FAV_COUNT")
    private Short favCount;

    @Property(nameInDb = "IS_READ")
    private Short isRead;

    @Property(nameInDb = "IS_COLLECT")
    private Short isCollect;

    @Property(nameInDb = "TYPE")
    private Short type;

    @Property(nameInDb = "P_SOURCE_ID")
    private String pSourceId;

    @Property(nameInDb = "P_SOURCE_NAME")
    private String pSourceName;

    @Property(nameInDb = "P_SOURCE_LOGO")
    private String pSourceLogo;

    @Property(nameInDb = "R_SOURCE_ID")
    private String rSourceId;

    @Property(nameInDb = "R_SOURCE_NAME")
    private String rSourceName;

    @Property(nameInDb = "R_SOURCE_LOGO")
    private String rSourceLogo;

    @Property(nameInDb = "TAGS")
    private Integer tags;

    @Property(nameInDb = "ORDER_ID")
    private Integer orderId;

    @Property(nameInDb = "APP_ID")
    private String appId;

    @Property(nameInDb = "AD_KEY")
    private String adKey;

    @Property(nameInDb = "LIKE_COUNT")
    private Integer likeCount;

    @Property(nameInDb = "COMMENT_COUNT")
    private Integer commentCount;

    @Property(nameInDb = "LIKED")
    private Short liked;

    @Property(nameInDb = "TAG_ID")
    private String tagId;

    @Property(nameInDb = "TAG_NAME")
    private String tagName;

    @Generated
    public DayMarkCache() {
    }

    public DayMarkCache(Long id) {
        this.id = id;
    }

    @Generated
    public DayMarkCache(Long id, String markid, Short channel, Long articleId, String title, String introduct, String imageList, String images, String videoImages, String videos, String voiceUrlList, String sourceId, String sourceName, String sourceLogo, Short analysised, Short template, String url, Long createtime, Long updatetime, Short attribute, Short analysisStatus, String content, String introductExtend, Short favCount, Short isRead, Short isCollect, Short type, String pSourceId, String pSourceName, String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo, Integer tags, Integer orderId, String appId, String adKey, Integer likeCount, Integer commentCount, Short liked, String tagId, String tagName) {
        this.id = id;
        this.markid = markid;
        this.channel = channel;
        this.articleId = articleId;
        this.title = title;
        this.introduct = introduct;
        this.imageList = imageList;
        this.images = images;
        this.videoImages = videoImages;
        this.videos = videos;
        this.voiceUrlList = voiceUrlList;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.analysised = analysised;
        this.template = template;
        this.url = url;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.attribute = attribute;
        this.analysisStatus = analysisStatus;
        this.content = content;
        this.introductExtend = introductExtend;
        this.favCount = favCount;
        this.isRead = isRead;
        this.isCollect = isCollect;
        this.type = type;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
        this.tags = tags;
        this.orderId = orderId;
        this.appId = appId;
        this.adKey = adKey;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.liked = liked;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMarkid() {
        return this.markid;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    public Short getChannel() {
        return this.channel;
    }

    public void setChannel(Short channel) {
        this.channel = channel;
    }

    public Long getArticleId() {
        return this.articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduct() {
        return this.introduct;
    }

    public void setIntroduct(String introduct) {
        this.introduct = introduct;
    }

    public String getImageList() {
        return this.imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getImages() {
        return this.images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideoImages() {
        return this.videoImages;
    }

    public void setVideoImages(String videoImages) {
        this.videoImages = videoImages;
    }

    public String getVideos() {
        return this.videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVoiceUrlList() {
        return this.voiceUrlList;
    }

    public void setVoiceUrlList(String voiceUrlList) {
        this.voiceUrlList = voiceUrlList;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceLogo() {
        return this.sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public Short getAnalysised() {
        return this.analysised;
    }

    public void setAnalysised(Short analysised) {
        this.analysised = analysised;
    }

    public Short getTemplate() {
        return this.template;
    }

    public void setTemplate(Short template) {
        this.template = template;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public Short getAttribute() {
        return this.attribute;
    }

    public void setAttribute(Short attribute) {
        this.attribute = attribute;
    }

    public Short getAnalysisStatus() {
        return this.analysisStatus;
    }

    public void setAnalysisStatus(Short analysisStatus) {
        this.analysisStatus = analysisStatus;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroductExtend() {
        return this.introductExtend;
    }

    public void setIntroductExtend(String introductExtend) {
        this.introductExtend = introductExtend;
    }

    public Short getFavCount() {
        return this.favCount;
    }

    public void setFavCount(Short favCount) {
        this.favCount = favCount;
    }

    public Short getIsRead() {
        return this.isRead;
    }

    public void setIsRead(Short isRead) {
        this.isRead = isRead;
    }

    public Short getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(Short isCollect) {
        this.isCollect = isCollect;
    }

    public Short getType() {
        return this.type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getPSourceId() {
        return this.pSourceId;
    }

    public void setPSourceId(String pSourceId) {
        this.pSourceId = pSourceId;
    }

    public String getPSourceName() {
        return this.pSourceName;
    }

    public void setPSourceName(String pSourceName) {
        this.pSourceName = pSourceName;
    }

    public String getPSourceLogo() {
        return this.pSourceLogo;
    }

    public void setPSourceLogo(String pSourceLogo) {
        this.pSourceLogo = pSourceLogo;
    }

    public String getRSourceId() {
        return this.rSourceId;
    }

    public void setRSourceId(String rSourceId) {
        this.rSourceId = rSourceId;
    }

    public String getRSourceName() {
        return this.rSourceName;
    }

    public void setRSourceName(String rSourceName) {
        this.rSourceName = rSourceName;
    }

    public String getRSourceLogo() {
        return this.rSourceLogo;
    }

    public void setRSourceLogo(String rSourceLogo) {
        this.rSourceLogo = rSourceLogo;
    }

    public Integer getTags() {
        return this.tags;
    }

    public void setTags(Integer tags) {
        this.tags = tags;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdKey() {
        return this.adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public Integer getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Short getLiked() {
        return this.liked;
    }

    public void setLiked(Short liked) {
        this.liked = liked;
    }

    public String getTagId() {
        return this.tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
