/*
 * Three int counts returned together as one record.
 */
package com.zalteria.model.rest.bean;

public class DynamicCollectDTO {
    public int dyncNum;
    public int yuanchuangNum;
    public int sameMarkCount;
}
