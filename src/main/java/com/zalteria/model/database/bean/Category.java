package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class Category implements Serializable {
    @Transient
    private long markcount;
    @Transient
    private boolean checked;
    @Transient
    private String sortLetters;
    @Transient
    private String sortPinYin;
    /** The newest analysed mark of the category, whose picture and title the category list shows. */
    @Transient
    private Mark firstMark;
    /** A mark of the category is still being analysed. */
    @Transient
    private boolean showLoading;

    @Id
    private Long id;

    @Property(nameInDb = "CATEGORYID")
    private String categoryid;

    @Property(nameInDb = "NAME")
    private String name;

    @Property(nameInDb = "CREATETIME")
    private Long createtime;

    @Property(nameInDb = "UPDATETIME")
    private Long updatetime;

    @Property(nameInDb = "PARENTID")
    private String parentid;

    @Property(nameInDb = "ORDERID")
    private Long orderid;

    @Property(nameInDb = "AUTO_SHARE_KINDLE")
    private Short autoShareKindle;

    @Property(nameInDb = "PRIVATED")
    private Short privated;

    @Generated
    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    @Generated
    public Category(Long id, String categoryid, String name, Long createtime, Long updatetime, String parentid, Long orderid, Short autoShareKindle, Short privated) {
        this.id = id;
        this.categoryid = categoryid;
        this.name = name;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.parentid = parentid;
        this.orderid = orderid;
        this.autoShareKindle = autoShareKindle;
        this.privated = privated;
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public String getParentid() {
        return this.parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public Long getOrderid() {
        return this.orderid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public Short getAutoShareKindle() {
        return this.autoShareKindle;
    }

    public void setAutoShareKindle(Short autoShareKindle) {
        this.autoShareKindle = autoShareKindle;
    }

    public Short getPrivated() {
        return this.privated;
    }

    public void setPrivated(Short privated) {
        this.privated = privated;
    }

    public long getMarkcount() {
        return markcount;
    }

    public void setMarkcount(long markcount) {
        this.markcount = markcount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortPinYin() {
        return sortPinYin;
    }

    public void setSortPinYin(String sortPinYin) {
        this.sortPinYin = sortPinYin;
    }

    public Mark getFirstMark() {
        return firstMark;
    }

    public void setFirstMark(Mark firstMark) {
        this.firstMark = firstMark;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
