package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

@Entity
public class MarkSource implements Serializable {
    @Id
    private Long id;

    @Property(nameInDb = "SOURCE_ID")
    private String sourceId;

    @Property(nameInDb = "SOURCE_NAME")
    private String sourceName;

    @Property(nameInDb = "SOURCE_LOGO")
    private String sourceLogo;

    @Property(nameInDb = "P_SOURCE_ID")
    private String pSourceId;

    @Property(nameInDb = "P_SOURCE_NAME")
    private String pSourceName;

    @Property(nameInDb = "P_SOURCE_LOGO")
    private String pSourceLogo;

    @Property(nameInDb = "R_SOURCE_ID")
    private String rSourceId;

    @Property(nameInDb = "R_SOURCE_NAME")
    private String rSourceName;

    @Property(nameInDb = "R_SOURCE_LOGO")
    private String rSourceLogo;

    @Generated
    public MarkSource() {
    }

    public MarkSource(Long id) {
        this.id = id;
    }

    @Generated
    public MarkSource(Long id, String sourceId, String sourceName, String sourceLogo, String pSourceId, String pSourceName, String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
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

    public String getPSourceId() {
        return this.pSourceId;
    }

    public void setPSourceId(String pSourceId) {
        this.pSourceId = pSourceId;
    }

    public String getPSourceName() {
        return this.pSourceName;
    }

    public void setPSourceName(String pSourceName) {
        this.pSourceName = pSourceName;
    }

    public String getPSourceLogo() {
        return this.pSourceLogo;
    }

    public void setPSourceLogo(String pSourceLogo) {
        this.pSourceLogo = pSourceLogo;
    }

    public String getRSourceId() {
        return this.rSourceId;
    }

    public void setRSourceId(String rSourceId) {
        this.rSourceId = rSourceId;
    }

    public String getRSourceName() {
        return this.rSourceName;
    }

    public void setRSourceName(String rSourceName) {
        this.rSourceName = rSourceName;
    }

    public String getRSourceLogo() {
        return this.rSourceLogo;
    }

    public void setRSourceLogo(String rSourceLogo) {
        this.rSourceLogo = rSourceLogo;
    }
}
