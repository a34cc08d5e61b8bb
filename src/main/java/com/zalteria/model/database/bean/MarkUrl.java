package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MarkUrl {
    @Id
    private Long id;

    @Property(nameInDb = "URL")
    private String url;

    @Generated
    public MarkUrl() {
    }

    public MarkUrl(Long id) {
        this.id = id;
    }

    @Generated
    public MarkUrl(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
