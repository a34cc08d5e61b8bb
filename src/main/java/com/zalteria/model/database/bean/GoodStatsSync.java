package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class GoodStatsSync {
    @Id
    private Long id;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Generated
    public GoodStatsSync() {
    }

    public GoodStatsSync(Long id) {
        this.id = id;
    }

    @Generated
    public GoodStatsSync(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
