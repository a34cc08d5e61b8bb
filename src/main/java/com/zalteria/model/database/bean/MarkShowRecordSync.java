package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkShowRecordSync {
    @Id
    private Long id;

    @Property(nameInDb = "ARTICLE_ID")
    private String articleId;

    @Property(nameInDb = "URL")
    private String url;

    @Property(nameInDb = "RECID")
    private String recid;

    @Property(nameInDb = "CHANNEL")
    private Integer channel;

    @Generated
    public MarkShowRecordSync() {
    }

    public MarkShowRecordSync(Long id) {
        this.id = id;
    }

    @Generated
    public MarkShowRecordSync(Long id, String articleId, String url, String recid, Integer channel) {
        this.id = id;
        this.articleId = articleId;
        this.url = url;
        this.recid = recid;
        this.channel = channel;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecid() {
        return this.recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public Integer getChannel() {
        return this.channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }
}
