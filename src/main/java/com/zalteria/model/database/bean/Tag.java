package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class Tag implements Serializable{
    @Transient
    private boolean checked; //Tab列表是否选中
    @Transient
    private Integer sortid;

    @Id
    private Long id;

    @Property(nameInDb = "ISHOMEPAGE")
    private Integer isHomePage;

    @Property(nameInDb = "TAG_ID")
    private Integer tagId;

    @Property(nameInDb = "TAG_ORDER_ID")
    private Integer tagOrderId;

    @Property(nameInDb = "ISGOODTAG")
    private Boolean isGoodTab;

    @Property(nameInDb = "TAG_NAME")
    private String tagName;

    @Property(nameInDb = "TAG_IMAGES")
    private String tagImageJson;

    @Property(nameInDb = "TAGS")
    private String tags;

    @Generated
    public Tag() {
    }

    public Tag(Long id) {
        this.id = id;
    }

    @Generated
    public Tag(Long id, Integer isHomePage, Integer tagId, Integer tagOrderId, Boolean isGoodTab, String tagName, String tagImageJson, String tags) {
        this.id = id;
        this.isHomePage = isHomePage;
        this.tagId = tagId;
        this.tagOrderId = tagOrderId;
        this.isGoodTab = isGoodTab;
        this.tagName = tagName;
        this.tagImageJson = tagImageJson;
        this.tags = tags;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsHomePage() {
        return this.isHomePage;
    }

    public void setIsHomePage(Integer isHomePage) {
        this.isHomePage = isHomePage;
    }

    public Integer getTagId() {
        return this.tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getTagOrderId() {
        return this.tagOrderId;
    }

    public void setTagOrderId(Integer tagOrderId) {
        this.tagOrderId = tagOrderId;
    }

    public Boolean getIsGoodTab() {
        return this.isGoodTab;
    }

    public void setIsGoodTab(Boolean isGoodTab) {
        this.isGoodTab = isGoodTab;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagImageJson() {
        return this.tagImageJson;
    }

    public void setTagImageJson(String tagImageJson) {
        this.tagImageJson = tagImageJson;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getSortid() {
        return sortid;
    }

    public void setSortid(Integer sortid) {
        this.sortid = sortid;
    }
}
