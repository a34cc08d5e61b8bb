package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkCategory {
    @Id
    private Long id;

    @Property(nameInDb = "MARKID")
    private String markid;

    @Property(nameInDb = "CATEGORYID")
    private String categoryid;

    @Generated
    public MarkCategory() {
    }

    public MarkCategory(Long id) {
        this.id = id;
    }

    @Generated
    public MarkCategory(Long id, String markid, String categoryid) {
        this.id = id;
        this.markid = markid;
        this.categoryid = categoryid;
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

    public String getCategoryid() {
        return this.categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }
}
