/*
 * A list of withdrawal records plus the withdrawn and pending totals, both held as doubles.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class WithdrawCashRecordDTO {
    public List<WithdrawCashRecordItemDTO> list;
    public double yitixian; //已提现
    public double tixianzhong; //提现中
}
