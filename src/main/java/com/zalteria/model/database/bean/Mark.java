package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Entity
public class Mark implements Serializable {
    //文章列表是否显示淘宝信息
    public Integer isBaoKuan = 0;
    public boolean hasLoadAd;//是否已经加载广告数据
    public String talkContent;
    private Integer platform;
    /* 对应pid */
    private String userId;
    /*  商品的折后价 （final_price）*/
    private Double zk_final_price;
    /* 奖励金额(auction_price) */
    private Double denominations;
    /* 分享赚 */
    private Double shareIncome;
    /* 同款券 */
    private Double tkPrice;
    /* 高佣券 */
    private Double tkPriceGaoyong;

    private Double hongbao;

    /* 对应高佣转链数据 */
    private String goodsSign;

    /* RecyclerView需要展示 */
    @Transient
    private int position;

    /* 同步需要处理 */
    @Transient
    private List<Category> categories;

    //横屏下热点资源数

    @Transient
    private long sourceCount;

    @Transient
    private String sortLetters;

    @Transient
    private long noteCount;

    @Id
    private Long id;

    @Property(nameInDb = "MARKID")
    private String markid;

    @Property(nameInDb = "CHANNEL")
    private Short channel;

    @Property(nameInDb = "ARTICLEID")
    private String articleId;

    @Property(nameInDb = "TITLE")
    private String title;

    @Property(nameInDb = "INTRODUCT")
    private String introduct;

    @Property(nameInDb = "IMAGELIST")
    private String imageList;

    @Property(nameInDb = "IMAGES")
    private String images;

    @Property(nameInDb = "VIDEOIMAGES")
    private String videoImages;

    @Property(nameInDb = "VIDEOS")
    private String videos;

    @Property(nameInDb = "VOICEURLLIST")
    private String voiceUrlList;

    @Property(nameInDb = "SOURCEID")
    private String sourceId;

    @Property(nameInDb = "SOURCENAME")
    private String sourceName;

    @Property(nameInDb = "SOURCELOGO")
    private String sourceLogo;

    @Property(nameInDb = "ANALYSISED")
    private Short analysised;

    @Property(nameInDb = "TEMPLATE")
    private Short template;

    @Property(nameInDb = "STATUS")
    private Short status;

    @Property(nameInDb = "COLLECTED")
    private Short collected;

    @Property(nameInDb = "PRIVATED")
    private Short privated;

    @Property(nameInDb = "URL")
    private String url;

    @Property(nameInDb = "CREATETIME")
    private Long createtime;

    @NotNull
    @Property(nameInDb = "UPDATETIME")
    private Long updatetime;

    @NotNull
    @Property(nameInDb = "ATTRIBUTE")
    private Short attribute;

    @Property(nameInDb = "ANALYSISSTATUS")
    private Short analysisStatus;

    @Property(nameInDb = "CONTENTBORDERENABLE")
    private Short contentBorderEnable;

    @Property(nameInDb = "LISTBORDERENABLE")
    private Short listBorderEnable;

    @Property(nameInDb = "CONTENT")
    private String content;

    @NotNull
    @Property(nameInDb = "WORDSIZE")
    private Long wordSize;

    @Property(nameInDb = "CONTENTDOWNLOADSTATUS")
    private Short contentDownloadStatus;

    @Property(nameInDb = "INTRODUCTEXTEND")
    private String introductExtend;

    //阅读到的进度，毫秒值String
    @Property(nameInDb = "READPOSITION")
    private String readPosition;

    @Property(nameInDb = "READONTIME")
    private String readOnTime;

    @Property(nameInDb = "MARKADDSTATUS")
    private Short markAddStatus;

    @Property(nameInDb = "LOCALREADPOSITION")
    private String localreadPosition;

    @Property(nameInDb = "LOCALREADONTIME")
    private String localreadOnTime;

    @Property(nameInDb = "CUSTOMTITLE")
    private String customTitle;

    @Property(nameInDb = "TYPE")
    private Short type;

    @Property(nameInDb = "VIDEOURLLIST")
    private String videoUrlList;

    @Property(nameInDb = "VOICELIST")
    private String voiceList;

    @Property(nameInDb = "VIDEOLIST")
    private String videoList;

    @Property(nameInDb = "TOPVIDEO")
    private Short topVideo;

    @Property(nameInDb = "PSOURCEID")
    private String pSourceId;

    @Property(nameInDb = "PSOURCENAME")
    private String pSourceName;

    @Property(nameInDb = "PSOURCELOGO")
    private String pSourceLogo;

    @Property(nameInDb = "RSOURCEID")
    private String rSourceId;

    @Property(nameInDb = "RSOURCENAME")
    private String rSourceName;

    @Property(nameInDb = "RSOURCELOGO")
    private String rSourceLogo;

    //是否对文章进行了二次解析
    @Property(nameInDb = "ISREANALYSISED")
    private Integer isReAnalysised;

    @Transient
    private String videoUrl;

    @Transient
    private boolean isLoadingVideoUrl;

    public int getPlatform() {
        return platform != null ? platform : 0;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public Integer getIsBaoKuan() {
        return isBaoKuan;
    }

    public void setIsBaoKuan(Integer isBaoKuan) {
        this.isBaoKuan = isBaoKuan;
    }

    @Generated
    public Mark() {
    }

    public Mark(Long id) {
        this.id = id;
    }

    /** The stored columns, in MarkDao's order; the fields the database does not hold stay unset. */
    public Mark(Long id, String markid, Short channel, String articleId, String title, String introduct,
            String imageList, String images, String videoImages, String videos, String voiceUrlList, String sourceId,
            String sourceName, String sourceLogo, Short analysised, Short template, Short status, Short collected,
            Short privated, String url, Long createtime, Long updatetime, Short attribute, Short analysisStatus,
            Short contentBorderEnable, Short listBorderEnable, String content, Long wordSize,
            Short contentDownloadStatus, String introductExtend, String readPosition, String readOnTime,
            Short markAddStatus, String localreadPosition, String localreadOnTime, String customTitle, Short type,
            String videoUrlList, String voiceList, String videoList, Short topVideo, String pSourceId,
            String pSourceName, String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo,
            Integer isReAnalysised, Double zk_final_price, String userId, Double denominations, Double shareIncome, Double tkPrice,
            Double tkPriceGaoyong) {
        this(id, markid, channel, articleId, title, introduct, imageList, images, videoImages, videos, voiceUrlList,
                sourceId, sourceName, sourceLogo, analysised, template, status, collected, privated, url, createtime,
                updatetime, attribute, analysisStatus, contentBorderEnable, listBorderEnable, content, wordSize,
                contentDownloadStatus, introductExtend, readPosition, readOnTime, markAddStatus, localreadPosition,
                localreadOnTime, customTitle, type, videoUrlList, voiceList, videoList, topVideo, pSourceId, pSourceName,
                pSourceLogo, rSourceId, rSourceName, rSourceLogo, isReAnalysised, zk_final_price, userId, denominations,
                shareIncome, tkPrice, tkPriceGaoyong, null, null, null, 0, null, null);
    }

    @Generated
    public Mark(Long id, String markid, Short channel, String articleId, String title, String introduct,
            String imageList, String images, String videoImages, String videos, String voiceUrlList, String sourceId,
            String sourceName, String sourceLogo, Short analysised, Short template, Short status, Short collected,
            Short privated, String url, Long createtime, Long updatetime, Short attribute, Short analysisStatus,
            Short contentBorderEnable, Short listBorderEnable, String content, Long wordSize,
            Short contentDownloadStatus, String introductExtend, String readPosition, String readOnTime,
            Short markAddStatus, String localreadPosition, String localreadOnTime, String customTitle, Short type,
            String videoUrlList, String voiceList, String videoList, Short topVideo, String pSourceId,
            String pSourceName, String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo,
            Integer isReAnalysised, Double zk_final_price, String userId, Double denominations, Double shareIncome, Double tkPrice,
            Double tkPriceGaoyong, List<Category> categories, Integer platform, String talkContent, Integer isBaoKuan,
            String goodsSign, Double hongbao) {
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
        this.status = status;
        this.collected = collected;
        this.privated = privated;
        this.url = url;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.attribute = attribute;
        this.analysisStatus = analysisStatus;
        this.contentBorderEnable = contentBorderEnable;
        this.listBorderEnable = listBorderEnable;
        this.content = content;
        this.wordSize = wordSize;
        this.contentDownloadStatus = contentDownloadStatus;
        this.introductExtend = introductExtend;
        this.readPosition = readPosition;
        this.readOnTime = readOnTime;
        this.markAddStatus = markAddStatus;
        this.localreadPosition = localreadPosition;
        this.localreadOnTime = localreadOnTime;
        this.customTitle = customTitle;
        this.type = type;
        this.videoUrlList = videoUrlList;
        this.voiceList = voiceList;
        this.videoList = videoList;
        this.topVideo = topVideo;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
        this.isReAnalysised = isReAnalysised;
        this.zk_final_price = zk_final_price;
        this.userId = userId;
        this.denominations = denominations;
        this.shareIncome = shareIncome;
        this.tkPrice = tkPrice;
        this.tkPriceGaoyong = tkPriceGaoyong;
        this.categories = categories;
        this.platform = platform;
        this.talkContent = talkContent;
        this.isBaoKuan = isBaoKuan;
        this.goodsSign = goodsSign;
        this.hongbao = hongbao;
    }

    public Double getHongbao() {
        return hongbao;
    }

    public void setHongbao(Double hongbao) {
        this.hongbao = hongbao;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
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

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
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

    public Short getStatus() {
        return this.status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getCollected() {
        return this.collected;
    }

    public void setCollected(Short collected) {
        this.collected = collected;
    }

    public Short getPrivated() {
        return this.privated;
    }

    public void setPrivated(Short privated) {
        this.privated = privated;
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

    public Short getContentBorderEnable() {
        return this.contentBorderEnable;
    }

    public void setContentBorderEnable(Short contentBorderEnable) {
        this.contentBorderEnable = contentBorderEnable;
    }

    public Short getListBorderEnable() {
        return this.listBorderEnable;
    }

    public void setListBorderEnable(Short listBorderEnable) {
        this.listBorderEnable = listBorderEnable;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getWordSize() {
        return this.wordSize;
    }

    public void setWordSize(Long wordSize) {
        this.wordSize = wordSize;
    }

    public Short getContentDownloadStatus() {
        return this.contentDownloadStatus;
    }

    public void setContentDownloadStatus(Short contentDownloadStatus) {
        this.contentDownloadStatus = contentDownloadStatus;
    }

    public String getIntroductExtend() {
        return this.introductExtend;
    }

    public void setIntroductExtend(String introductExtend) {
        this.introductExtend = introductExtend;
    }

    public String getReadPosition() {
        return this.readPosition;
    }

    public void setReadPosition(String readPosition) {
        this.readPosition = readPosition;
    }

    public String getReadOnTime() {
        return this.readOnTime;
    }

    public void setReadOnTime(String readOnTime) {
        this.readOnTime = readOnTime;
    }

    public Short getMarkAddStatus() {
        return this.markAddStatus;
    }

    public void setMarkAddStatus(Short markAddStatus) {
        this.markAddStatus = markAddStatus;
    }

    public String getLocalreadPosition() {
        return this.localreadPosition;
    }

    public void setLocalreadPosition(String localreadPosition) {
        this.localreadPosition = localreadPosition;
    }

    public String getLocalreadOnTime() {
        return this.localreadOnTime;
    }

    public void setLocalreadOnTime(String localreadOnTime) {
        this.localreadOnTime = localreadOnTime;
    }

    public String getCustomTitle() {
        return this.customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public Short getType() {
        return this.type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getVideoUrlList() {
        return this.videoUrlList;
    }

    public void setVideoUrlList(String videoUrlList) {
        this.videoUrlList = videoUrlList;
    }

    public String getVoiceList() {
        return this.voiceList;
    }

    public void setVoiceList(String voiceList) {
        this.voiceList = voiceList;
    }

    public String getVideoList() {
        return this.videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    public Short getTopVideo() {
        return this.topVideo;
    }

    public void setTopVideo(Short topVideo) {
        this.topVideo = topVideo;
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

    public Integer getIsReAnalysised() {
        return isReAnalysised;
    }

    public void setIsReAnalysised(Integer isReAnalysised) {
        this.isReAnalysised = isReAnalysised;
    }

    public Double getZk_final_price() {
        return this.zk_final_price;
    }


    public void setZk_final_price(Double zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getDenominations() {
        return this.denominations;
    }

    public void setDenominations(Double denominations) {
        this.denominations = denominations;
    }

    public Double getShareIncome() {
        return this.shareIncome;
    }

    public void setShareIncome(Double shareIncome) {
        this.shareIncome = shareIncome;
    }

    public Double getTkPrice() {
        return this.tkPrice;
    }

    public void setTkPrice(Double tkPrice) {
        this.tkPrice = tkPrice;
    }

    public Double getTkPriceGaoyong() {
        return this.tkPriceGaoyong;
    }

    public void setTkPriceGaoyong(Double tkPriceGaoyong) {
        this.tkPriceGaoyong = tkPriceGaoyong;
    }

    public List<Category> getCategories() {
        return this.categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public long getSourceCount() {
        return this.sourceCount;
    }

    public void setSourceCount(long sourceCount) {
        this.sourceCount = sourceCount;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public long getNoteCount() {
        return this.noteCount;
    }

    public void setNoteCount(long noteCount) {
        this.noteCount = noteCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isLoadingVideoUrl() {
        return isLoadingVideoUrl;
    }

    public void setLoadingVideoUrl(boolean loadingVideoUrl) {
        isLoadingVideoUrl = loadingVideoUrl;
    }
}
