/*
 * One share record: a channel, a share time, and reader counts that are kept as strings rather
 * than numbers.
 */
package com.zalteria.model.rest.bean;

public class ShareRecordDTO {
    public String channel; //分享渠道编号
    public long share_time;
    public String uv; //阅读人数
    public String pv; //阅读次数
}
