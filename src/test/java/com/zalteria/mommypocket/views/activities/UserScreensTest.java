/*
 * Drives the app's login and user activities under Robolectric, each built from the intent its
 * caller would send. A test fills views, taps, then waits on a Condition until the asynchronous
 * answer shows in the views, in the local user database or in BackendServer's recorded codes. Who
 * is logged in lives in shared state, DataCenter's user database and SharedPreferenesUtil, and
 * every request goes out as that user. So the order of calls matters: signIn as the author,
 * addMark, then signIn as the viewer before opening the viewer's screens.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.BaseMarkAdapter;
import com.zalteria.mommypocket.views.adapters.OthersFansOrFollowAdapter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.fragments.UserLoginFragment;
import com.zalteria.mommypocket.views.fragments.UserUploadHeadNameFragment;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login and user screens, each opened with the extras its caller in the app puts, against
 * the backend stand-in: logging in by phone and code, finding another user, their home page,
 * following them and my follows, likes in the messages and in the liked list, binding a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserScreensTest extends ScreenTestBase {

    @Test
    public void logsInByPhoneAndCode() throws Exception {
        // A plain host activity builds the login intent through startLoginActivity. Its started
        // intent is read back from the shadow, so UserLoginActivity gets exactly the extras the
        // app would give it.
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.startLoginActivity(4, 0);
        final UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The first argument of startLoginActivity comes back as the "position" click parameter: 4
        // in, 4 out.
        assertEquals(4, activity.getLoginClickParams().get("position"));
        final View codeRow = activity.findViewById(R.id.user_login_code_ll);
        // No code has been asked for yet, so the code row is gone and the submit label reads 登录.
        assertEquals(View.GONE, codeRow.getVisibility());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.user_login_submit_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.user_login_phone_et)).setText("13800000011");
        ((CheckBox) activity.findViewById(R.id.yin_si_xie_yi_check_box)).setChecked(true);
        // With a phone typed and the privacy box checked, the first tap asks for a code. The code
        // row becomes visible only after that request answers, which is why the test waits instead
        // of asserting at once.
        activity.findViewById(R.id.user_login_submit_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return codeRow.getVisibility() == View.VISIBLE;
            }
        });

        ((EditText) activity.findViewById(R.id.user_login_code_et)).setText(BackendServer.lastCode("13800000011"));
        // The second tap sends the phone together with the code BackendServer recorded for that
        // same phone number.
        activity.findViewById(R.id.user_login_submit_btn).performClick();
        // a new user goes on to give a head picture and a name
        waitFor(new Condition() {
            public boolean holds() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.user_login_fragment_fl) instanceof UserUploadHeadNameFragment;
            }
        });
        // The login is persisted: checkLogin is true, and the user row stored under the saved
        // login user id carries the typed phone.
        assertTrue(ZalteriaApplication.checkLogin());
        assertEquals("13800000011", DataCenter.getUserDbSource(app).loadUserInfoByUserid(SharedPreferenesUtil.getLoginUser(app)).getPhone());
    }

    @Test
    public void aNewUserFromTheScreenWithoutLoginNamesThemselfBeforeTheGuide() throws Exception {
        // This time the flow starts on the screen shown to a user who is not logged in, so the
        // step after login can be checked from there.
        NoLoginActivity noLogin = open(NoLoginActivity.class, new Intent(app, NoLoginActivity.class));
        // The login entry on this screen starts UserLoginActivity, and the test opens it with that
        // started intent.
        noLogin.click("登录");
        final UserLoginActivity login = open(UserLoginActivity.class, shadowOf(noLogin).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.user_login_phone_et)).setText("13800000019");
        ((CheckBox) login.findViewById(R.id.yin_si_xie_yi_check_box)).setChecked(true);
        login.findViewById(R.id.user_login_submit_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.user_login_code_ll).getVisibility() == View.VISIBLE;
            }
        });
        ((EditText) login.findViewById(R.id.user_login_code_et)).setText(BackendServer.lastCode("13800000019"));
        login.findViewById(R.id.user_login_submit_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.user_upload_name_et) != null;
            }
        });
        // While the name page is showing, nothing further has been started. The guide must wait
        // until a name is given.
        assertEquals(null, shadowOf(noLogin).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.user_upload_name_et)).setText("小雨妈妈");
        // Submitting a name finishes the login screen, and only after that is the next started
        // activity the new-function guide.
        login.findViewById(R.id.user_upload_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
        assertEquals(ShowNewFunctionActivity.class.getName(), shadowOf(noLogin).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat sign-in with no WeChat on the phone ends its spinner and says the login failed. */
    @Test
    public void aWeChatLoginWithoutWeChatEndsItsSpinner() throws Exception {
        // Opened with a bare intent, so no caller extras are present.
        final UserLoginActivity login = open(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));
        ((CheckBox) login.findViewById(R.id.yin_si_xie_yi_check_box)).setChecked(true);
        // The condition looks up the latest dialog on each check, because no dialog may exist yet
        // when the tap returns. It holds only when the spinner is no longer visible and a dialog
        // shows 登录失败.
        login.findViewById(R.id.user_login_webchat_imgBtn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return login.loading_login_pbar.getVisibility() != View.VISIBLE && dialog != null && find(dialog.getWindow().getDecorView(), "登录失败") != null;
            }
        });
    }

    /** A new user signed in by QQ who already has a phone has no step left: the login page closes. */
    @Test
    public void aNewThirdPartyUserWithAPhoneLeavesTheLoginPage() throws Exception {
        // The fragment's loginSuccess is called directly with a hand-built user, so no network
        // answer is involved.
        UserLoginActivity login = open(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));
        UserDTO user = new UserDTO();
        user.isNewUser = 1;
        user.qqThird = "qq-1";
        user.phone = "13800000020";
        ((UserLoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.user_login_fragment_fl)).loginSuccess(user);
        // Running the queued main-thread work lets the finish happen before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    /** A camera picture that the phone can't save is not cropped, and the profile stays open. */
    @Test
    public void aCameraPictureThePhoneCantSaveLeavesTheProfile() throws Exception {
        // The profile screen is opened with a stored login user, as it would be after a login.
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000042"));
        Robolectric.setupContentProvider(SocialScreensTest.Book.class, android.provider.MediaStore.AUTHORITY); // it stores nothing
        PersonalCenterActivity profile = open(PersonalCenterActivity.class, new Intent(app, PersonalCenterActivity.class));
        // The camera result is fed straight into onActivityResult with request code 1 and a 4x4
        // bitmap under "data".
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(!profile.isFinishing());
    }

    /** A crop that comes back OK with no picture leaves the name page as it was. */
    @Test
    public void aCropWithoutAPictureLeavesTheNamePage() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000021")); // the name page follows a login
        UserLoginActivity login = open(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));
        // Posting this event on the UI bus puts the name page into the login fragment container.
        // Idling delivers the event and runs the fragment transaction before the page is looked
        // up.
        BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserUploadResponse());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = login.getSupportFragmentManager().findFragmentById(R.id.user_login_fragment_fl);
        // Request code 0 with RESULT_OK but an intent that carries no picture.
        page.onActivityResult(0, Activity.RESULT_OK, new Intent());
        assertTrue(page.isAdded() && !login.isFinishing());
    }

    @Test
    public void findsAnotherUserShowsTheirHomePageAndFollowsThem() throws Exception {
        // The author's user is kept so its id can be checked against the search result and the
        // follow list.
        UserDTO other = login("13800000012");
        // The mark must be added while the author is the login user, because addMark always posts
        // as the current login user. Then the viewer signs in.
        signIn(other);
        addMark("辅食清单");
        signIn(login("13800000013"));

        // found by the friends search, whose row opens the home page
        final SearchFriendsActivity search = Robolectric.buildActivity(SearchFriendsActivity.class,
                new Intent(app, SearchFriendsActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_friends_et)).setText("13800000012");
        // The search is by phone number and waits for exactly one row in the adapter.
        search.findViewById(R.id.search_friends_tv).performClick();
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.search_friends_rv);
        waitFor(new Condition() {
            public boolean holds() {
                return ((OthersFansOrFollowAdapter) found.getAdapter()).list.size() == 1;
            }
        });
        // Tapping the first row, at position 0, starts the home page with the found user's id
        // under "_userId".
        search.onItemClick(null, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(other.id, intent.getStringExtra("_userId"));
        OthersHomePageActivity home = Robolectric.buildActivity(OthersHomePageActivity.class, intent).setup().get();
        final TextView dynamic = (TextView) home.findViewById(R.id.others_home_page_dynamic_tv);
        // The dynamic tab counts the author's marks. One mark added above gives the label 动态(1).
        waitFor(new Condition() {
            public boolean holds() {
                return dynamic.getText().toString().equals("动态(1)");
            }
        });

        // The list view appears only after this tap, so dynamics may return null. The condition
        // checks for null before checking the size.
        home.findViewById(R.id.others_home_page_dynamic_tv).performClick();
        // A final copy of home so the anonymous Condition below can read it.
        final OthersHomePageActivity page = home;
        waitFor(new Condition() {
            public boolean holds() {
                return dynamics(page) != null && dynamics(page).size() == 1;
            }
        });
        assertEquals("辅食清单", dynamics(page).get(0).title);

        // Following does not happen in place: the button starts UserFollowedPopActivity. That pop
        // sends the request, finishes itself and leaves the toast 关注成功.
        home.findViewById(R.id.others_home_page_follow_tv).performClick();
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(UserFollowedPopActivity.class.getName(), follow.getComponent().getClassName());
        final UserFollowedPopActivity pop = Robolectric.buildActivity(UserFollowedPopActivity.class, follow).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return pop.isFinishing();
            }
        });
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // my follows, as the "my" page opens them
        Intent follows = new Intent(app, FollowUserListActivity.class);
        follows.putExtra("fromPage", "MyFragment");
        FollowUserListActivity followList = Robolectric.buildActivity(FollowUserListActivity.class, follows).setup().get();
        // The first fragment's root view is itself the RecyclerView, so getView is cast directly.
        final RecyclerView users = (RecyclerView) followList.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(new Condition() {
            public boolean holds() {
                return ((OthersFansOrFollowAdapter) users.getAdapter()).list.size() == 1;
            }
        });
        // The single follow is the author found by the search.
        assertEquals(other.id, ((OthersFansOrFollowAdapter) users.getAdapter()).list.get(0).userId);
    }

    @Test
    public void likesShowInMessagesAndInTheLikersList() throws Exception {
        UserDTO me = login("13800000014");
        signIn(me);
        String markId = addMark("育儿书单");
        UserDTO liker = login("13800000015");
        signIn(liker);
        // The like is sent synchronously as the liker, on the author's mark. Code 200 means the
        // server accepted it.
        assertEquals(200, DataCenter.getSnsRestSource(app).getSyneLike(0, liker.id, markId, me.id).code.intValue());
        signIn(me);
        // The like tab label reads this stored unread count, not the server: 2 stored gives 赞(2).
        // The comment tab has no stored count, so its label shows no number.
        SharedPreferenesUtil.setUserInt(app, 2, "unread_like_num");

        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent(app, NoticeListActivity.class)).setup().get();
        TextView like = (TextView) notices.findViewById(R.id.notice_list_like_tv);
        assertEquals("赞(2)", like.getText().toString());
        assertEquals("评论", ((TextView) notices.findViewById(R.id.notice_list_comment_tv)).getText().toString());

        like.performClick();
        // The tap clears the stored unread count to 0 before the list screen is opened.
        assertEquals(0, SharedPreferenesUtil.getUserInt(app, "unread_like_num"));
        Intent list = shadowOf(notices).getNextStartedActivity();
        assertEquals(LikeAndCommentListActivity.class.getName(), list.getComponent().getClassName());
        final LikeAndCommentListActivity likes = Robolectric.buildActivity(LikeAndCommentListActivity.class, list).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                // The list fills asynchronously. Its first entry is the liker's like on 育儿书单.
                return !likes.adapter.getCommentAndLikeList().isEmpty();
            }
        });
        CommentAndLikeListDTO.CommentAndLike liked = likes.adapter.getCommentAndLikeList().get(0);
        assertEquals(liker.id, liked.userId);
        assertEquals("育儿书单", liked.title);

        // and the one who liked it finds it among the marks they liked
        signIn(liker);
        // The list view may not be in the layout yet, so the condition checks it for null before
        // reading its adapter.
        final PersonalLikedListActivity likedList = Robolectric.buildActivity(PersonalLikedListActivity.class,
                new Intent(app, PersonalLikedListActivity.class)).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                RecyclerView marks = (RecyclerView) likedList.findViewById(R.id.personal_liked_list_rv);
                return marks != null && ((PersonalMarkListAdapter) marks.getAdapter()).markList.size() == 1;
            }
        });
        RecyclerView marks = (RecyclerView) likedList.findViewById(R.id.personal_liked_list_rv);
        assertEquals("育儿书单", ((MarkDTO) ((PersonalMarkListAdapter) marks.getAdapter()).markList.get(0)).title);
    }

    @Test
    public void bindsAPhoneWithTheCodeSentToIt() throws Exception {
        // The signed-in user is given one phone and then binds a different number, ...17, through
        // the screen.
        signIn(login("13800000016"));
        // as the login screen opens it for a new user without a phone
        final UserBindPhoneActivity activity = Robolectric.buildActivity(UserBindPhoneActivity.class,
                new Intent(app, UserBindPhoneActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.user_bind_phone_et)).setText("13800000017");
        // Sending the code is asynchronous, so the test waits until BackendServer has a code for
        // that number and only then types it.
        activity.findViewById(R.id.user_bind_send_code_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return BackendServer.lastCode("13800000017") != null;
            }
        });
        ((EditText) activity.findViewById(R.id.user_bind_code_et)).setText(BackendServer.lastCode("13800000017"));
        activity.findViewById(R.id.user_bind_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        // On success the screen finishes and leaves the toast 绑定成功.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksAnAgeAfterTheRoleOther() throws Exception {
        signIn(login("13800000018"));
        open(OpenSelectAgeSexActivity.class, new Intent(app, OpenSelectAgeSexActivity.class));
        // The role and age choices live in a dialog the activity shows. Its decor view is fetched
        // once and searched on each check.
        final View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(new Condition() {
            public boolean holds() {
                return find(root, "其他") != null;
            }
        });
        // Boy, then the role 其他, then commit. The age option 26-35岁 can exist without being shown,
        // so the condition also requires isShown.
        root.findViewById(R.id.boy_select_rb).performClick();
        find(root, "其他").performClick();
        root.findViewById(R.id.dialog_age_select_commit_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return find(root, "26-35岁") != null && find(root, "26-35岁").isShown();
            }
        });
        find(root, "26-35岁").performClick();
        root.findViewById(R.id.dialog_age_select_other_commit_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // The test ends when the user rest source's getPerfectUserInfo answer carries
                // data.
                return DataCenter.getUserRestSource(app).getPerfectUserInfo().data != null;
            }
        });
    }

    /** A Kindle address changed and saved, then changed back and saved again, is the one the server keeps. */
    @Test
    public void aKindleAddressChangedBackIsTheOneKept() throws Exception {
        UserDTO me = login("13800000027");
        get("user/alterinfo?emailKindle=mama%40kindle.cn&userId=" + me.id); // the address saved before
        // The local user is given the same address, so the screen starts from the saved value.
        me.emailKindle = "mama@kindle.cn";
        signIn(me);
        // The recorder starts before the first tap so each AlterInfoResponse can be awaited, and
        // it is stopped in finally even if an await fails.
        BusRecorder recorder = BusRecorder.start();
        try {
            PersonalCenterEmailActivity kindle = open(PersonalCenterEmailActivity.class, new Intent(app, PersonalCenterEmailActivity.class)); // as the settings open it
            EditText address = (EditText) kindle.findViewById(R.id.personal_center_email_et);
            address.setText("baba@kindle.cn");
            kindle.findViewById(R.id.personal_center_email_btn).performClick();
            // The second save is made only after the first has answered, so the two requests
            // cannot cross.
            recorder.await(UserRestResponse.AlterInfoResponse.class);
            address.setText("mama@kindle.cn");
            kindle.findViewById(R.id.personal_center_email_btn).performClick();
            recorder.await(UserRestResponse.AlterInfoResponse.class);
        } finally {
            recorder.stop();
        }
        // The address is read back from the server, not from the screen.
        assertEquals("mama@kindle.cn", get("user/getInfo?userId=" + me.id).getAsJsonObject("data").get("emailKindle").getAsString());
    }

    /**
     * Returns null while the dynamic list is not in the layout, and otherwise the adapter's live
     * markList.
     */
    private static List<DayMarkDTO> dynamics(OthersHomePageActivity home) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_dynamic_list_rv);
        return list == null ? null : ((BaseMarkAdapter) list.getAdapter()).markList;
    }

    /**
     * The user is the app's login user; the next request names them and brings their token. The
     * answers still on their way, which bring the previous user's token, are taken in first.
     */
    private void signIn(UserDTO user) throws InterruptedException {
        // Fifty rounds of idling plus a 10 ms sleep give background answers at least half a second
        // to post to the main looper and be handled before the login user changes.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Storing must succeed, otherwise later requests would go out as the previous user.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        // The stored token is cleared, so the previous user's token is not sent with the next
        // request.
        SharedPreferenesUtil.storeLoginUserToken(app, "");
    }

    /** A public mark of the login user, as the save screen sends it; gives its id. */
    private String addMark(String title) {
        // The URL is built from title.hashCode, so the two titles used here get different URLs.
        // The remaining arguments are null or zero.
        MarkRestResponse.AddResponse response = DataCenter.getMarkRestSource(app).addInSync(title, (short) 1,
                "http://127.0.0.1/" + title.hashCode(), null, null, null, null, (short) 0, null, null, null, null, null, null, null);
        assertEquals(200, response.code.intValue());
        // The returned id is the one the like test passes to getSyneLike.
        return response.data.markId;
    }

}
