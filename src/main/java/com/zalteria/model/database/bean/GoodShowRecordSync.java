package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class GoodShowRecordSync {
    @Id
    private Long id;

    @Property(nameInDb = "TYPE")
    private Integer type;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Generated
    public GoodShowRecordSync() {
    }

    public GoodShowRecordSync(Long id) {
        this.id = id;
    }

    @Generated
    public GoodShowRecordSync(Long id, Integer type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
