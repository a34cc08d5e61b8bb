package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkCache {
    @Id
    private Long id;

    @Property(nameInDb = "MARK_ID")
    private String markId;

    @Property(nameInDb = "CACHE_TIME")
    private Long cacheTime;

    @Property(nameInDb = "TYPE")
    private Integer type;

    @Property(nameInDb = "PIC_URL")
    private String picUrl;

    @Property(nameInDb = "PIC_DIR")
    private String picDir;

    @Property(nameInDb = "CACHE_SIZE")
    private Long cacheSize;

    @Generated
    public MarkCache() {
    }

    public MarkCache(Long id) {
        this.id = id;
    }

    @Generated
    public MarkCache(Long id, String markId, Long cacheTime, Integer type, String picUrl, String picDir, Long cacheSize) {
        this.id = id;
        this.markId = markId;
        this.cacheTime = cacheTime;
        this.type = type;
        this.picUrl = picUrl;
        this.picDir = picDir;
        this.cacheSize = cacheSize;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMarkId() {
        return this.markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public Long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(Long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicDir() {
        return this.picDir;
    }

    public void setPicDir(String picDir) {
        this.picDir = picDir;
    }

    public Long getCacheSize() {
        return this.cacheSize;
    }

    public void setCacheSize(Long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
