/*
 * Reports a buy click for realItemUrl through the REST source, then opens taokeUrl as a page with
 * the Alibc trade library in native mode. It sets the static goToTaoBao flag once show returns.
 * Any exception, including one from the click report, is printed and skips both opening the page
 * and setting the flag.
 */
package com.zalteria.mommypocket.common;

import android.app.Activity;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.net.URLEncoder;

public class OpenTaoBaoAppUtils {
    public static boolean goToTaoBao = false;


    public static void openTaoBaoShopping(Activity context, String taokeUrl, String realItemUrl) {
        try {
            // The URL is encoded as UTF-8 first; a null realItemUrl makes URLEncoder.encode throw,
            // so nothing opens.
            DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).clickBuyGoods(URLEncoder.encode(realItemUrl, "utf-8"));
            AlibcBasePage page = new AlibcPage(taokeUrl);
            AlibcShowParams showParams = new AlibcShowParams(OpenType.Native, false);
            AlibcTrade.show(context, page, showParams, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(TradeResult tradeResult) {
                    // Success only logs the result at error level; the failure callback does
                    // nothing.
                    Log.e("result", tradeResult.toString());
                    //交易成功回调
                }

                @Override
                public void onFailure(int code, String msg) {
                    //交易失败回调
                }
            });
            // Set as soon as show returns, before any trade callback, and never reset in this
            // class.
            goToTaoBao = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
