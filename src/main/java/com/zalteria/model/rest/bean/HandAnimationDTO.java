/*
 * Pairs an id and a pindaoId with the className where the entry applies.
 */
package com.zalteria.model.rest.bean;

public class HandAnimationDTO {
    public int id;
    public String pindaoId;
    public String className; //显示在哪个页面
}
