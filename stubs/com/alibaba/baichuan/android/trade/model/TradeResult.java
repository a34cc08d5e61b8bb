// Stand-in for the older Alibaba Baichuan trade SDK's TradeResult (the SDK is not served). No
// trade goes through the stand-in, so none is ever made.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
