package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class SourceCache {
    @Id
    private Long id;

    @Property(nameInDb = "SOURCE_ID")
    private String sourceId;

    @Property(nameInDb = "USER_ID")
    private String userId;

    @Property(nameInDb = "SOURCE_NAME")
    private String sourceName;

    @Property(nameInDb = "SOURCE_LOGO")
    private String sourceLogo;

    @Property(nameInDb = "MARK_COUNT")
    private Integer markCount;

    @Property(nameInDb = "LAST_MARK_TITLE")
    private String lastMarkTitle;

    @Property(nameInDb = "UNREAD_COUNT")
    private Integer unreadCount;

    @Property(nameInDb = "FOLLOWED")
    private Short followed;

    @Generated
    public SourceCache() {
    }

    public SourceCache(Long id) {
        this.id = id;
    }

    @Generated
    public SourceCache(Long id, String sourceId, String userId, String sourceName, String sourceLogo, Integer markCount, String lastMarkTitle, Integer unreadCount, Short followed) {
        this.id = id;
        this.sourceId = sourceId;
        this.userId = userId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.markCount = markCount;
        this.lastMarkTitle = lastMarkTitle;
        this.unreadCount = unreadCount;
        this.followed = followed;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public Integer getMarkCount() {
        return this.markCount;
    }

    public void setMarkCount(Integer markCount) {
        this.markCount = markCount;
    }

    public String getLastMarkTitle() {
        return this.lastMarkTitle;
    }

    public void setLastMarkTitle(String lastMarkTitle) {
        this.lastMarkTitle = lastMarkTitle;
    }

    public Integer getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Short getFollowed() {
        return this.followed;
    }

    public void setFollowed(Short followed) {
        this.followed = followed;
    }
}
