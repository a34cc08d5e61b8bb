package com.zalteria.model.rest;

import android.app.Application;
import android.os.Looper;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.NoticeRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The users' side of the app against the backend stand-in, through its own rest sources: register
 * with the code the stand-in sent, log in as the login screen does, read the profile; follow a
 * user, who then has a notice, and share a mark, which the share list then holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRestSourcesTest {
    private Application app;
    private BusRecorder recorder;
    private UserRestSource users;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        recorder = BusRecorder.start();
        users = DataCenter.getUserRestSource(app);
    }

    @After
    public void stop() throws Exception {
        recorder.stop();
        SharedPreferenesUtil.clearLoginUser(app);
    }

    @Test
    public void registersLogsInAndReadsTheProfile() throws Exception {
        String id = register("13700000001");

        UserDTO user = logIn("13700000001");
        assertEquals(id, user.id);
        assertEquals(id, SharedPreferenesUtil.getLoginUser(app));

        // The first request after the login names the user; its answer brings the token kept for the next.
        users.getInfo();
        UserRestResponse.GetInfoResponse info = recorder.await(UserRestResponse.GetInfoResponse.class);
        assertEquals(200, info.code.intValue());
        assertEquals("13700000001", info.data.phone);
        assertEquals(info.token, SharedPreferenesUtil.getLoginUserToken(app));
    }

    @Test
    public void followNoticeAndShareComeBackFilled() throws Exception {
        String followed = register("13700000002");
        register("13700000003");
        logIn("13700000003");
        DataCenter.getFollowRestSource(app).userFollowed(followed, (short) 1, (short) 0, null);
        FollowRestResponse.GetUserFollowedResponse follow = recorder.await(FollowRestResponse.GetUserFollowedResponse.class);
        assertEquals(200, follow.code.intValue());
        assertEquals(followed, follow.data.followedUserId);
        assertEquals(1, follow.data.followed.intValue());
        users.loginOut();
        assertEquals(200, recorder.await(UserRestResponse.LoginOutResponse.class).code.intValue());
        SharedPreferenesUtil.clearLoginUser(app);

        // The followed user logs in and finds the notice of the new fan.
        logIn("13700000002");
        NoticeRestResponse.NoReadCountResponse notices = DataCenter.getNoticeRestSource(app).noReadCount(followed, 0);
        assertEquals(200, notices.code.intValue());
        assertEquals(1, notices.data.noReadCount);

        StatRestSource stats = DataCenter.getStatRestSource(app);
        // A 埋点 upload's answer is no share's: the share's subscribers (the main screen's red tip, the share screen) hear one.
        final int[] heard = {0};
        Object listener = new Object() {
            @Subscribe
            public void heard(StatRestResponse.UploadShareResponse response) {
                heard[0]++;
            }
        };
        BusProvider.getDataBusInstance().register(listener);
        stats.uploadNew("[]");
        stats.uploadShare("m-share-1", (short) 3, "s-1", "9001", 0);
        assertEquals(200, recorder.await(StatRestResponse.UploadShareResponse.class).code.intValue());
        for (int i = 0; i < 100 && heard[0] < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        BusProvider.getDataBusInstance().unregister(listener);
        assertEquals(1, heard[0]);
        stats.shareList(followed, 1);
        StatRestResponse.ListShareResponse shares = recorder.await(StatRestResponse.ListShareResponse.class);
        assertEquals(1, shares.data.size());
        assertEquals("3", shares.data.get(0).channel);
        assertTrue(shares.data.get(0).share_time > 0);
    }

    /** Registers the phone with the code the stand-in "sent"; gives the new user's id. */
    private String register(String phone) throws InterruptedException {
        users.sendRegistrationCode(phone);
        assertEquals(200, recorder.await(UserRestResponse.SendRegistrationCodeResponse.class).code.intValue());
        users.register(phone, BackendServer.lastCode(phone), "secret1");
        UserRestResponse.RegisterResponse registered = recorder.await(UserRestResponse.RegisterResponse.class);
        assertEquals(registered.message, 200, registered.code.intValue());
        return registered.data.id;
    }

    /** Logs in with the password and stores the user, as UserLoginPresenter.loginProcess does. */
    private UserDTO logIn(String phone) throws InterruptedException {
        users.loginv2(phone, "secret1", null, 0, 0, null);
        UserRestResponse.LoginResponse login = recorder.await(UserRestResponse.LoginResponse.class);
        assertEquals(login.message, 200, login.code.intValue());
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login.data));
        return login.data;
    }
}
