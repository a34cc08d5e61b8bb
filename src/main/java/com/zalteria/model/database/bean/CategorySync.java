package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class CategorySync {
    @Id
    private Long id;

    @Property(nameInDb = "CATEGORYID")
    private String categoryid;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Property(nameInDb = "UPDATE_TYPE")
    private Short updateType;

    @Property(nameInDb = "UPDATETIME")
    private Long updatetime;

    @Generated
    public CategorySync() {
    }

    public CategorySync(Long id) {
        this.id = id;
    }

    @Generated
    public CategorySync(Long id, String categoryid, String content, Short updateType, Long updatetime) {
        this.id = id;
        this.categoryid = categoryid;
        this.content = content;
        this.updateType = updateType;
        this.updatetime = updatetime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryid() {
        return this.categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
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
