package com.zalteria.mommypocket.common;

import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * After a mark from the feed is collected, the main screen shows the collect tip with the mark's
 * picture (its pic, else its first picture).
 */
public class CollectBottomMiniPicUtils {

    public static void setPic(DayMarkDTO mark) {
        String pic = mark.pic;
        if (TextUtils.isEmpty(pic) && mark.picList != null && !mark.picList.isEmpty()) {
            pic = mark.picList.get(0);
        }
        if (TextUtils.isEmpty(pic) && mark.images != null && !mark.images.isEmpty()) {
            pic = mark.images.get(0);
        }
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        MainActivity.collectTipPic = pic;
        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainCollectTipResponse());
    }
}
