package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class Function {
    @Transient
    private Integer beansBalance;

    @Id
    private Long id;

    @Property(nameInDb = "FUN_ID")
    private Integer funId;

    @Property(nameInDb = "NAME")
    private String name;

    @Property(nameInDb = "PRICE")
    private Double price;

    @Property(nameInDb = "PRODUCTID")
    private String productid;

    @Property(nameInDb = "ACTIVE")
    private Integer active;

    @Generated
    public Function() {
    }

    public Function(Long id) {
        this.id = id;
    }

    @Generated
    public Function(Long id, Integer funId, String name, Double price, String productid, Integer active) {
        this.id = id;
        this.funId = funId;
        this.name = name;
        this.price = price;
        this.productid = productid;
        this.active = active;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFunId() {
        return this.funId;
    }

    public void setFunId(Integer funId) {
        this.funId = funId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public Integer getActive() {
        return this.active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getBeansBalance() {
        return beansBalance;
    }

    public void setBeansBalance(Integer beansBalance) {
        this.beansBalance = beansBalance;
    }
}
