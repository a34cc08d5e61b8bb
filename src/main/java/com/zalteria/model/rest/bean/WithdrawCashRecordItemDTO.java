/*
 * One row of the withdrawal record list, with two double amounts and a head flag.
 */
package com.zalteria.model.rest.bean;

public class WithdrawCashRecordItemDTO {
    public boolean head; //列表头，显示合计
    public double yitixian;
    public double tixianzhong;
}
