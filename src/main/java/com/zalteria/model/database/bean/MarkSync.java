package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkSync {
    @Id
    private Long id;

    @Property(nameInDb = "MARKID")
    private String markid;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Property(nameInDb = "UPDATE_TYPE")
    private Short updateType;

    @Property(nameInDb = "UPDATETIME")
    private Long updatetime;

    @Generated
    public MarkSync() {
    }

    public MarkSync(Long id) {
        this.id = id;
    }

    @Generated
    public MarkSync(Long id, String markid, String content, Short updateType, Long updatetime) {
        this.id = id;
        this.markid = markid;
        this.content = content;
        this.updateType = updateType;
        this.updatetime = updatetime;
    }

    /** A record not stored yet; the content is set afterwards. */
    public MarkSync(String markid, Short updateType, Long updatetime) {
        this.markid = markid;
        this.updateType = updateType;
        this.updatetime = updatetime;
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Short getUpdateType() {
        return this.updateType;
    }

    public void setUpdateType(Short updateType) {
        this.updateType = updateType;
    }

    public Long getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }
}
