/*
 * Opens each mark and category screen with the extras its callers put, then checks what reaches
 * the category and mark databases and the REST sources. setUp gives every test a user of its own
 * with one category, c1, and two marks: m1 in c1 and m2 in no category. Several tests then store a
 * further user made by login with a phone number. Lists that fill in the background are awaited
 * with waitFor on a Condition. A screen that starts another is chained by taking the next started
 * intent from its shadow and building the next activity from that intent.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.BaseMarkAdapter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.fragments.MyQingdanListFragment;
import com.zalteria.mommypocket.views.fragments.SearchMarkMyListFragment;
import com.zalteria.mommypocket.views.fragments.SourcePublicMarkListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mark and category screens, each opened with the extras its caller in the app puts: new
 * category, putting a mark in categories, a category's marks, searching my marks, saving a
 * shared link and the marks of its source, reading a saved mark and post, publishing a list of
 * goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkScreensTest extends ScreenTestBase {
    /**
     * Static, so it counts setUp calls across all tests of the class. Each test's user id
     * therefore differs: the first test gets 1201, the second 1202, and so on.
     */
    private static int users;
    private CategoryDbSource categoryDbSource;

    @Before
    public void setUp() throws Exception {
        UserDTO userDTO = new UserDTO();
        // the database sources are kept per user across tests: a user of its own for each
        userDTO.id = String.valueOf(1201 + users++);
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));
        // Fetched after the new user is stored, so the category and marks below go to that user's
        // source.
        categoryDbSource = DataCenter.getCategoryDbSource(app);
        // Category c1 is named 辅食, the name the create test then tries to reuse.
        categoryDbSource.insertCategory(new Category(null, "c1", "辅食", 1L, 1L, null, 1L, (short) 0, (short) 0));
        // m1 is in c1 and m2 is in no category. The category list, the search and the select
        // screens below rely on exactly this split.
        storeMark("m1", "宝宝辅食怎么做", "http://127.0.0.1/m1", "c1");
        storeMark("m2", "周末去哪儿玩", "http://127.0.0.1/m2", null);
    }

    @Test
    public void createsACategoryAndPutsAMarkInIt() {
        // fromPage and isgoods are the extras that the personal mark list puts when it opens the
        // create screen.
        Intent create = new Intent(app, CategoryCreateActivity.class);
        create.putExtra("fromPage", "PersonalMarkListFragment");
        create.putExtra("isgoods", 0);
        CategoryCreateActivity createActivity = Robolectric.buildActivity(CategoryCreateActivity.class, create).setup().get();
        ((EditText) createActivity.findViewById(R.id.category_create_name_et)).setText("辅食");
        // Saving under 辅食, a name c1 already has, leaves the screen open. The new name 出游 then
        // finishes it, and it comes back last from loadAllCategoryListForEdit.
        createActivity.findViewById(R.id.category_create_save_tv).performClick();
        assertFalse("a name taken", createActivity.isFinishing());
        ((EditText) createActivity.findViewById(R.id.category_create_name_et)).setText("出游");
        createActivity.findViewById(R.id.category_create_save_tv).performClick();
        assertTrue(createActivity.isFinishing());
        List<Category> categories = categoryDbSource.loadAllCategoryListForEdit();
        assertEquals("出游", categories.get(categories.size() - 1).getName());

        // as the tip after saving a mark opens it: the mark's category as a JSON list
        CategoryDTO saved = new CategoryDTO();
        saved.id = "c1";
        saved.name = "辅食";
        Intent select = new Intent(app, CategorySelectActivity.class);
        // categoryId carries a JSON array of CategoryDTO, not a single id. The screen checks the
        // box of each category in the array.
        select.putExtra("categoryId", JsonUtil.getGSON().toJson(Collections.singletonList(saved)));
        select.putExtra("privated", (short) 0);
        select.putExtra("markId", "m1");
        CategorySelectActivity selectActivity = Robolectric.buildActivity(CategorySelectActivity.class, select).setup().get();
        LinearLayout list = (LinearLayout) selectActivity.findViewById(R.id.category_select_list_ll);
        // One box per category, c1 and then 出游 from above. Only c1 is checked, because it alone is
        // in the passed array.
        assertEquals(2, list.getChildCount());
        CheckBox first = (CheckBox) list.getChildAt(0);
        CheckBox second = (CheckBox) list.getChildAt(1);
        assertEquals("辅食", first.getText().toString());
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());

        // Checking the second box and confirming puts m1 in both categories, so two rows come back
        // for m1.
        second.setChecked(true);
        selectActivity.findViewById(R.id.category_select_confirm_tv).performClick();
        assertTrue(selectActivity.isFinishing());
        assertEquals(2, categoryDbSource.loadCategoryListByMarkId("m1").size());

        // as a content page opens it: the mark with its categories
        MarkDTO mark = new MarkDTO();
        mark.id = "m2";
        mark.categorys = Collections.singletonList(saved);
        Intent selectV2 = new Intent(app, CategorySelectV2Activity.class);
        // This screen takes the whole MarkDTO, and its categorys list decides the checked boxes:
        // c1 only, even though m2 has no category in the database.
        selectV2.putExtra("mark", mark);
        selectV2.putExtra("isSelectActivity", false);
        CategorySelectV2Activity v2 = Robolectric.buildActivity(CategorySelectV2Activity.class, selectV2).setup().get();
        LinearLayout v2List = (LinearLayout) v2.findViewById(R.id.category_select_list_ll);
        assertTrue(((CheckBox) v2List.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) v2List.getChildAt(1)).isChecked());
        ((CheckBox) v2List.getChildAt(1)).setChecked(true);
        v2.findViewById(R.id.category_select_confirm_tv).performClick();
        // After the second box is checked and confirmed, m2 is in two categories as well.
        assertEquals(2, categoryDbSource.loadCategoryListByMarkId("m2").size());
    }

    @Test
    public void showsTheMarksOfACategoryAndFindsMarksByTitle() throws Exception {
        // as my category list opens it
        CategoryDTO category = new CategoryDTO();
        category.id = "c1";
        category.name = "辅食";
        Intent intent = new Intent(app, CategoryMarkListActivity.class);
        intent.putExtra("onlyGood", 0);
        // The category travels as a serializable CategoryDTO, with onlyGood 0.
        intent.putExtra("category", category);
        intent.putExtra("fromPage", "PersonalMarkListFragment");
        final CategoryMarkListActivity categoryList = Robolectric.buildActivity(CategoryMarkListActivity.class, intent).setup().get();
        // The list fills in the background, so the test waits for a non-empty markList before
        // counting. Of the two marks from setUp, only m1 is in c1.
        waitFor(new Condition() {
            public boolean holds() {
                return !categoryList.mRecyclerViewAdapter.markList.isEmpty();
            }
        });
        assertEquals(1, categoryList.mRecyclerViewAdapter.markList.size());
        assertEquals("m1", categoryList.mRecyclerViewAdapter.markList.get(0).getMarkid());
        categoryList.finish();

        // as the copied-title dialog opens it
        Intent search = new Intent(app, MarkSearchActivity.class);
        search.putExtra("fromPage", "MainActivity");
        // The content extra is the search word. 去哪儿 is part of m2's title only, so m2 is the
        // single hit, and the word is also kept as the first search key.
        search.putExtra("content", "去哪儿");
        MarkSearchActivity activity = Robolectric.buildActivity(MarkSearchActivity.class, search).setup().get();
        // The results live in a fragment inside mark_search_result_fl. Its adapter may not exist
        // yet, hence the null check before markList is read.
        final SearchMarkMyListFragment results = (SearchMarkMyListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mark_search_result_fl);
        waitFor(new Condition() {
            public boolean holds() {
                return results.mRecyclerViewAdapter != null && !results.mRecyclerViewAdapter.markList.isEmpty();
            }
        });
        assertEquals(1, results.mRecyclerViewAdapter.markList.size());
        assertEquals("m2", results.mRecyclerViewAdapter.markList.get(0).getMarkid());
        assertEquals("去哪儿", activity.markSearchPresenter.getSearchKeys().get(0));
        // a word that no mark holds: 暂无内容, and no list with its 正在加载中.. footer
        ((EditText) activity.findViewById(R.id.mark_search_et)).setText("没有的词");
        activity.findViewById(R.id.mark_search_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return results.mRecyclerViewAdapter.markList.isEmpty();
            }
        });
        // isShown needs the view and all its parents to be visible, so a hidden container also
        // makes the list count as not shown.
        assertTrue(activity.findViewById(R.id.empty_mark_tv).isShown());
        assertFalse(activity.findViewById(R.id.mark_search_result_recyclerview).isShown());
    }

    @Test
    public void savesASharedLinkAsAMark() throws Exception {
        // A new user from login replaces setUp's user for this test, so the category and marks
        // below belong to that user.
        final UserDTO user = login("13800000021");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // Category c9, 读书, goes into this user's database so the edit screen offers it. The server
        // query below asks for c9's marks.
        DataCenter.getCategoryDbSource(app).insertCategory(new Category(null, "c9", "读书", 1L, 1L, null, 1L, (short) 0, (short) 0));
        // 隐私设置: 新收藏默认私密 on
        open(SecretSettingActivity.class, new Intent(app, SecretSettingActivity.class)).findViewById(R.id.setting_new_mark_secret_sbtn).performClick();

        // another app shares a text with a link
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setClass(app, MarkAddActivity.class);
        share.setType("text/plain");
        // Words come before and after the link in the shared text. The edit screen must show only
        // the URL, without the surrounding words.
        share.putExtra(Intent.EXTRA_TEXT, "好文推荐 http://127.0.0.1/book?id=7 看看");
        // MarkAddActivity saves nothing itself. It starts NewMarkEditActivity, whose intent is
        // taken from the shadow and built next.
        MarkAddActivity add = Robolectric.buildActivity(MarkAddActivity.class, share).setup().get();
        Intent edit = shadowOf(add).getNextStartedActivity();
        assertEquals(NewMarkEditActivity.class.getName(), edit.getComponent().getClassName());
        NewMarkEditActivity activity = Robolectric.buildActivity(NewMarkEditActivity.class, edit).setup().get();
        assertEquals("http://127.0.0.1/book?id=7", ((TextView) activity.findViewById(R.id.new_mark_edit_url_tv)).getText().toString());
        LinearLayout categories = (LinearLayout) activity.findViewById(R.id.new_mark_edit_category_ll);
        CheckBox reading = null;
        // Finds the 读书 box by its text rather than by position. If no box matches, reading stays
        // null and setChecked throws.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if ("读书".contentEquals(((CheckBox) categories.getChildAt(i)).getText())) reading = (CheckBox) categories.getChildAt(i);
        }
        reading.setChecked(true);
        ((EditText) activity.findViewById(R.id.new_mark_edit_note_et)).setText("第二章最好");
        // Save finishes the screen at once while the upload carries on. The wait below polls the
        // local mark store for the URL.
        activity.findViewById(R.id.new_mark_edit_save_tv).performClick();
        assertTrue(activity.isFinishing());
        // the stand-in now holds the user's mark, private, with its note; the phone's store keeps it too
        waitFor(new Condition() {
            public boolean holds() {
                return !DataCenter.getMarkDbSource(app).loadMarkByUrl("http://127.0.0.1/book?id=7").isEmpty();
            }
        });
        // Asks the server for page 1, 20 marks per page, of category c9 and takes the first, the
        // mark just saved. It must be private and carry the note as introduct.
        MarkDTO saved = DataCenter.getMarkRestSource(app).getCategoryMarkListSync(1, 20, "c9", null, "").data.list.get(0);
        assertEquals((short) 1, saved.privated.shortValue());
        assertEquals("第二章最好", saved.introduct);

        // the link's source lists it, as a mark row opens the source
        Intent source = new Intent(app, SourceMarkListActivity.class);
        source.putExtra("sourceId", "127.0.0.1");
        source.putExtra("sourceName", "127.0.0.1");
        SourceMarkListActivity sourceList = Robolectric.buildActivity(SourceMarkListActivity.class, source).setup().get();
        assertEquals("127.0.0.1", ((TextView) sourceList.findViewById(R.id.common_title_tv)).getText().toString());
        // The list is the screen's first fragment. The wait ends when exactly one mark is listed,
        // and its url must be the shared link.
        final SourcePublicMarkListFragment marks = (SourcePublicMarkListFragment) sourceList.getSupportFragmentManager().getFragments().get(0);
        waitFor(new Condition() {
            public boolean holds() {
                return marks.mRecyclerViewAdapter.markList.size() == 1;
            }
        });
        assertEquals("http://127.0.0.1/book?id=7", marks.mRecyclerViewAdapter.markList.get(0).url);
    }

    @Test
    public void readsSavedMarksAndPosts() throws Exception {
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        final UserDTO user = login("13800000022");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // addInSync posts a mark to the server and returns its new markId. storeMark then puts a
        // local row under that same id, so the server and the phone both hold the mark the reflow
        // screen is opened with.
        String markId = DataCenter.getMarkRestSource(app).addInSync("睡前故事", (short) 1, "http://127.0.0.1/story",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        storeMark(markId, "睡前故事", "http://127.0.0.1/" + markId, null);

        // as the note list opens a mark whose page the server reflowed
        Intent intent = new Intent(app, PersonalMarkReflowContentActivity.class);
        intent.putExtra("markId", markId);
        intent.putExtra("position", 0);
        intent.putExtra("fromWhichActivity", 5);
        PersonalMarkReflowContentActivity activity = Robolectric.buildActivity(PersonalMarkReflowContentActivity.class, intent).setup().get();
        // The reflowed page reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // such call is awaited and its HTML is checked for the title.
        final ShadowWebView page = shadowOf(activity.mark_content_detail_wv);
        waitFor(new Condition() {
            public boolean holds() {
                return page.getLastLoadDataWithBaseURL() != null;
            }
        });
        // The loaded HTML is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(page.getLastLoadDataWithBaseURL().data, page.getLastLoadDataWithBaseURL().data.contains("睡前故事"));

        // a saved Weibo post, as a list row of the Weibo source opens it
        DataCenter.getMarkRestSource(app).addInSync("今天的早餐", (short) 1, "http://127.0.0.1/weibo/1",
                "3712001", null, null, null, (short) 0, null, null, null, null, null, null, null);
        Intent weibo = new Intent(app, WeiBoContentActivity.class);
        weibo.putExtra("fromPage", "DiscoveryTagMarkListFragment");
        // The post was added with article id 3712001 as a string. The screen receives the same id
        // as a long under articleId.
        weibo.putExtra("articleId", 3712001L);
        weibo.putExtra("fromWhichCode", 0);
        final WeiBoContentActivity post = Robolectric.buildActivity(WeiBoContentActivity.class, weibo).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                // Waits until the body text is the mark's title. The author shown must then be the
                // logged-in user's nickname.
                return "今天的早餐".contentEquals(((TextView) post.findViewById(R.id.wei_bo_content_text_tv)).getText());
            }
        });
        assertEquals(user.nickname, ((TextView) post.findViewById(R.id.wei_bo_content_name_tv)).getText().toString());
    }

    @Test
    public void publishesAListOfGoodsShownOnMyHomePage() throws Exception {
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        UserDTO user = login("13800000023");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // Adds the good to the server with article id g-23. The returned markId is the id the
        // good's MarkDTO below carries.
        String markId = DataCenter.getMarkRestSource(app).addInSync("保温杯", (short) 1, "http://127.0.0.1/cup",
                "g-23", null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;

        // as my home page opens it; the copied password's dialog hands the goods over the UI bus
        final PublishQingdanActivity publish = Robolectric.buildActivity(PublishQingdanActivity.class,
                new Intent(app, PublishQingdanActivity.class)).setup().get();
        MarkDTO good = new MarkDTO();
        good.id = markId;
        good.title = "保温杯";
        good.privated = 0;
        good.articleId = "g-23";
        good.type = (short) 21; // a good, as the dialog makes it
        good.zk_final_price = 89.0; // with its price, coupon and rebate
        good.denominations = 20.0;
        good.tkPrice = 6.2;
        // A CommentSelectResponse on the UI bus, named with OpenTaoPasswordDialog as its source,
        // hands the goods to the screen. It is posted after the screen is set up, so the screen
        // exists to take it.
        BusProvider.getUiBusInstance().post(new MarkRestResponse.CommentSelectResponse(Collections.singletonList(good), "OpenTaoPasswordDialog"));
        ((EditText) publish.findViewById(R.id.publish_qingdan_title_et)).setText("出门必备");
        ((EditText) publish.findViewById(R.id.publish_qingdan_content_et)).setText("冬天带上");
        // Preview starts QingdanPreviewActivity. It shows the entered title in its title bar, the
        // text, and one row per good.
        publish.findViewById(R.id.publish_qingdan_preview_tv).performClick();

        final QingdanPreviewActivity preview = Robolectric.buildActivity(QingdanPreviewActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        assertEquals("出门必备", ((TextView) preview.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals("冬天带上", ((TextView) preview.findViewById(R.id.qingdan_preview_content_tv)).getText().toString());
        assertEquals(1, ((PersonalMarkListAdapter) ((RecyclerView) preview.findViewById(R.id.qingdan_preview_rv)).getAdapter()).markList.size());
        // the good's price after coupon and rebate, the same when its row is bound again
        RecyclerView goods = (RecyclerView) preview.findViewById(R.id.qingdan_preview_rv);
        // Each pass rebinds the rows with notifyDataSetChanged and then measures and lays out the
        // list at a fixed 320 by 4000 pixels, so RecyclerView binds rows without a window. The
        // price is 89.0 − 20.0 − 6.2 = 62.8, shown as ¥ 62.8. If the second pass took the coupon
        // and rebate off again, the row would read 36.6.
        for (int bind = 0; bind < 2; bind++) {
            goods.getAdapter().notifyDataSetChanged();
            goods.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            goods.layout(0, 0, 320, 4000);
            assertEquals("¥ 62.8", ((TextView) goods.findViewById(R.id.fragement_mark_list_item_item_price)).getText().toString());
        }
        // Publishing uploads in the background, so the wait polls until both the preview and the
        // publish form are finishing. The last toast must then be 发布成功.
        preview.findViewById(R.id.qingdan_preview_publish_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return preview.isFinishing() && publish.isFinishing(); // the filled form closes too
            }
        });
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // the "热门" page of my home page lists it
        Bundle bundle = new Bundle();
        bundle.putString("_userId", user.id);
        bundle.putString("fromPage", "MyHomePageActivity");
        MyQingdanListFragment lists = new MyQingdanListFragment();
        // The fragment reads the user id from _userId and its caller from fromPage, the arguments
        // the home page passes.
        lists.setArguments(bundle);
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView on the next line returns its view.
        // It is hosted by a bare PlainActivity in android.R.id.custom.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, lists).commitNow();
        final RecyclerView published = (RecyclerView) lists.getView().findViewById(R.id.my_dynamic_list_rv);
        waitFor(new Condition() {
            public boolean holds() {
                // Waits until this user's lists page holds exactly one list, the one just
                // published, titled as entered.
                return ((BaseMarkAdapter) published.getAdapter()).markList.size() == 1;
            }
        });
        assertEquals("出门必备", ((BaseMarkAdapter) published.getAdapter()).markList.get(0).title);
    }

    @Test
    public void syncsMyCategoriesAndMarksWithTheServer() throws Exception {
        final UserDTO user = login("13800000024");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        DataCenter.getMarkRestSource(app).addInSync(null, (short) 1, "http://127.0.0.1/soup", null, null, null, null,
                (short) 0, null, null, null, null, null, null, null);
        CategoryDbSource categories = DataCenter.getCategoryDbSource(app);
        // Category c24 is inserted locally as 汤谱 and then renamed 好汤谱 with updateCategory. Only
        // the new name may reach the server.
        final Category category = new Category(null, "c24", "汤谱", 1L, 1L, null, 1L, (short) 0, (short) 0);
        categories.insertCategory(category);
        category.setName("好汤谱");
        categories.updateCategory(category, true);

        // the change went up and the user's marks came down into the phone's store (the sync of
        // setUp's user may still be sending its own category as this user logs in)
        waitFor(new Condition() {
            // Rebuilds the name list on every try, so names from an earlier try do not count. The
            // wait ends only when the server has the new name and not the old one, and the mark
            // added to the server is also in the local store.
            public boolean holds() {
                List<String> names = new ArrayList<String>();
                for (CategoryDTO category : DataCenter.getCategoryRestSource(app).listInSync(user.id).data) {
                    names.add(category.name);
                }
                return names.contains("好汤谱") && !names.contains("汤谱")
                        && !DataCenter.getMarkDbSource(app).loadMarkByUrl("http://127.0.0.1/soup").isEmpty();
            }
        });
    }

    @Test
    public void opensMyMarkByItsLinkReflowedOnceAnalysed() throws Exception {
        UserDTO user = login("13800000025");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        // a page the stand-in holds (one of its own, not a good's) is analysed, so the reflowed view opens
        String page = System.getProperty(BackendServer.SERVER_PROPERTY) + "files/ad.html";
        String markId = DataCenter.getMarkRestSource(app).addInSync(null, (short) 1, page, // private: no other test's source list shows it
                null, null, null, null, (short) 1, null, null, null, null, null, null, null).data.markId;
        // Set to true while the link screen runs, and back to false once it has finished.
        ProcessMonitor.isCompatForeground = true;
        // A VIEW intent whose link ends with the markId as its last path segment, as the app's own
        // links are opened.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("meishuqian.com://app/mark/" + markId));
        final OpenPersonalMarkContentActivity open = Robolectric.buildActivity(OpenPersonalMarkContentActivity.class, link).setup().get();
        // The screen finishes once the mark is looked up. What it started next must be the reflow
        // screen, with a serializable Mark extra named mark that holds the page URL and the page's
        // title.
        waitFor(new Condition() {
            public boolean holds() {
                return open.isFinishing();
            }
        });
        ProcessMonitor.isCompatForeground = false;
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(PersonalMarkReflowContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, ((Mark) next.getSerializableExtra("mark")).getUrl());
        assertEquals("新人福利", ((Mark) next.getSerializableExtra("mark")).getTitle()); // the page's <title>
        // the reflowed screen loads the page's own text
        final ShadowWebView reflowed = shadowOf(Robolectric.buildActivity(PersonalMarkReflowContentActivity.class, next).setup().get().mark_content_detail_wv);
        waitFor(new Condition() {
            public boolean holds() {
                return reflowed.getLastLoadDataWithBaseURL() != null;
            }
        });
        // The loaded HTML is the failure message. It must hold text taken from the page itself.
        assertTrue(reflowed.getLastLoadDataWithBaseURL().data, reflowed.getLastLoadDataWithBaseURL().data.contains("邀请好友，一起领返利"));
    }
}
