package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkContent {
    @Id
    private Long id;

    @Property(nameInDb = "MARKID")
    private String markid;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Generated
    public MarkContent() {
    }

    public MarkContent(Long id) {
        this.id = id;
    }

    @Generated
    public MarkContent(Long id, String markid, String content) {
        this.id = id;
        this.markid = markid;
        this.content = content;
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
}
