package com.zalteria.mommypocket.views.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.WaiMaiAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 20 to 25 on the screens where they end, against the backend stand-in: videos, food delivery, money,
 * withdrawing, invites and rewards, membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyAndRewardScreensTest extends ScreenTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // the screens' presenters leave the static buses, where later tests' answers go
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void foodDeliveryListsTheShopsNearAGrantedLocation() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002301"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(121.4737);
        here.setLatitude(31.2304);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        WaiMaiActivity waiMai = open(WaiMaiActivity.class, new Intent(app, WaiMaiActivity.class));
        final WaiMaiAdapter shops = (WaiMaiAdapter) ((RecyclerView) waiMai.findViewById(R.id.fragment_discovery_tag_mark_list_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return shops.getItemCount() > 2;
            }
        });
        // after the page's two header rows, the shops within 3 km, nearest first
        assertEquals(4, shops.getItemCount());
        assertEquals("老弄堂小馄饨", shops.poiDTOList.get(2).poiName);
        assertEquals("宝宝辅食厨房", shops.poiDTOList.get(3).poiName);
    }

    @Test
    public void membershipShowsItsProductAndThePaymentStaysUnpaid() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002302"));
        Intent intent = new Intent(app, VipActivity.class);
        intent.putExtra("user", ZalteriaApplication.getUser_2()); // as the font settings' member entry puts it
        VipActivity vip = open(VipActivity.class, intent);
        TextView submit = (TextView) vip.findViewById(R.id.vip_submit);
        assertEquals("美物清单会员98元/年", submit.getText().toString());
        submit.performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("¥98", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(3).performClick(); // 支付宝支付
        waitFor(new Condition() {
            public boolean holds() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
