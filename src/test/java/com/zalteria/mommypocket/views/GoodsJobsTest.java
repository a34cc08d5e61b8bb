package com.zalteria.mommypocket.views;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.dialog.OpenTaoPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods jobs: the rankings' channel pager, a copied Taobao password, Taobao authorisation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsJobsTest extends ScreenTestBase {

    /** 省钱 → rankings builds its channel pager, then tells it the pages changed: the first channel stays the one shown. */
    @Test
    public void theFirstChannelOfARebuiltPagerIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        ArrayList<Fragment> channels = new ArrayList<Fragment>(Arrays.asList(new Fragment(), new Fragment()));
        DiscoveryPagerAdapter adapter = new DiscoveryPagerAdapter(activity.getSupportFragmentManager(), channels, Arrays.asList("9.9包邮", "大额券"));
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged(); // as ShengQianTabFragment.initFragments does
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(channels.get(0).getUserVisibleHint());
        assertFalse(channels.get(1).getUserVisibleHint());
    }

    /** A copied password opens its good; closed, the next copied password opens its own. */
    @Test
    public void aCopiedPasswordShowsItsGoodAgainAfterTheDialogIsClosed() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final Dialog first = copy(activity, "【奶瓶清洗剂】￥Tb7wtnzsxj￥ 打开手淘");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shows(first.getWindow().getDecorView(), "奶瓶清洗剂 500ml");
            }
        });
        first.findViewById(R.id.open_tao_password_dialog_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debouncer, static across tests
        assertFalse(first.isShowing());
        Dialog second = copy(activity, "【纸尿裤】￥Tb7wtnzqi0￥ 打开手淘");
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private Dialog copy(BaseActivity activity, String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        BaseActivity.checkClipboard = true; // the app came back to the front
        activity.checkClipboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenTaoPasswordDialog);
        return dialog;
    }

    /** 去授权 asks the server for the key, then the Taobao sign-in, which refuses: the app says so. */
    @Test
    public void taobaoAuthorisationIsRefusedAndTheAppSaysSo() throws Exception {
        ProcessMonitor.attach(app);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new BindTBAccountDialog(activity, 1).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_tb_bag).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ShadowDialog.getLatestDialog() instanceof BindTBAccountFailDialog;
            }
        });
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权失败"));
    }
}
