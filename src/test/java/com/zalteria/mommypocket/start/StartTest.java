package com.zalteria.mommypocket.start;

import android.app.Application;

import com.google.gson.JsonElement;
import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start as the README's start command takes it: the consent dialog on the first launch only,
 * the main screen on both launches, and each bottom tab showing what it loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends StartRunner {

    @Test
    @Override
    public void start() throws Exception {
        super.start();
        assertTrue(shown.get("first-launch-consent").contains("同意"));
        assertFalse(shown.containsKey("second-launch-consent"));

        List<String> catalogue = new ArrayList<>();
        for (JsonElement good : get(BackendServer.start(0) + "goods/listDtkRankGoods?pageSize=100")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            catalogue.add(good.getAsJsonObject().get("title").getAsString());
        }
        for (String run : new String[]{"first-launch", "second-launch"}) {
            assertEquals(MainActivity.class.getName(), shown.get(run).get(0));
            // 推荐: the marks that the other user shared; 省钱: goods of the catalogue
            assertTrue(shown.get(run + "-tab0").containsAll(shared));
            List<String> savings = new ArrayList<>(shown.get(run + "-tab1"));
            savings.retainAll(catalogue);
            assertFalse(run, savings.isEmpty());
            // 福利 offers the daily sign-in, 我的 asks a visitor to log in
            assertTrue(shown.get(run + "-tab2").contains("签到"));
            assertTrue(shown.get(run + "-tab3").contains("登录"));
        }
        // the stand-in's config, stored by MainPresenter at the first start, shows its launch ad
        // at the second, and has a copied Taobao password resolved by the server
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SharedPreferenesUtil.getDefultString(app, "already_show_times").endsWith(",1"));
        assertEquals(1, SharedPreferenesUtil.getDefultInt(app, "tao_password_first_server_jie_xi"));
    }
}
