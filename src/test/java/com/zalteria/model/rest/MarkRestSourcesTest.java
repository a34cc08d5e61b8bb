/*
 * Exercises the mark, category, source, tag and theme rest sources against BackendServer.
 * BusRecorder.logIn registers a user, logs in and stores the user as the login screen does, so the
 * sources then send as that user. Marks are added through the synchronous addInSync. Answers
 * posted on the data bus are taken with recorder.await, while the Sync and direct calls return
 * their answer. The second test logs in a new user partway through, to show that one user's public
 * marks reach another. Each test runs between BusRecorder.start and stop, which remake the sources
 * for the test's Application.
 */
package com.zalteria.model.rest;

import android.app.Application;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MarktagsRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The marks side's rest sources against the backend stand-in, for a user logged in as the app
 * logs in: add two marks and list them, their category and the goods mark among them; then the
 * sources, the themes and a theme's marks that others see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkRestSourcesTest {
    /**
     * The id query parameter is what later assertions expect back as numIid 620000001000.
     */
    private static final String GOOD_URL = "https://item.taobao.com/item.htm?id=620000001000";
    /**
     * Remade for every test, as are the app and source fields filled in start.
     */
    private BusRecorder recorder;
    private Application app;
    private MarkRestSource marks;

    @Before
    public void start() throws Exception {
        recorder = BusRecorder.start();
        app = RuntimeEnvironment.getApplication();
        marks = DataCenter.getMarkRestSource(app);
    }

    @After
    public void stop() {
        recorder.stop();
    }

    /**
     * Adds one mark synchronously and requires code 200; the call gets either a url or copied
     * text, and nulls fill the other parameters.
     */
    private void add(String url, String nodeText, String category) {
        MarkRestResponse.AddResponse added = marks.addInSync(null, (short) 1, url, null, null, category, null, (short) 0,
                nodeText, null, null, null, null, null, null);
        assertEquals(200, added.code.intValue());
    }

    @Test
    public void addTwoMarksListThemTheirCategoryAndTheGoodsMark() throws Exception {
        // The id returned by logIn is the one whose marks are listed below.
        String userId = recorder.logIn("13900007701");
        add(GOOD_URL, null, "mrs-c1");
        // With no url, the copied text becomes the mark's title, as the list assertion below
        // shows.
        add(null, "一段复制的文字", "mrs-c1");

        marks.list(userId, 0);
        MarkRestResponse.ListResponse listed = recorder.await(MarkRestResponse.ListResponse.class);
        assertEquals(200, listed.code.intValue());
        // Both marks come back, the goods link first and the text mark second.
        assertEquals(2, listed.data.markList.size());
        assertEquals(GOOD_URL, listed.data.markList.get(0).url);
        assertEquals("一段复制的文字", listed.data.markList.get(1).title);

        DataCenter.getCategoryRestSource(app).list(0, 0);
        CategoryRestResponse.ListResponse categories = recorder.await(CategoryRestResponse.ListResponse.class);
        assertEquals(200, categories.code.intValue());
        CategoryDTO category = categories.data.get(0);
        assertEquals("mrs-c1", category.id);
        // The one category the marks named holds both of them.
        assertEquals(2, category.bookmarkCount);

        // Only the mark of a catalogue good is offered after a comment, with the good's values.
        marks.commentListGoods(1, 20);
        MarkRestResponse.CommentListGoodsResponse goods = recorder.await(MarkRestResponse.CommentListGoodsResponse.class);
        assertEquals(200, goods.code.intValue());
        // Only the goods mark is offered; the text mark is not.
        assertEquals(1, goods.data.list.size());
        MarkDTO good = goods.data.list.get(0);
        // The id from GOOD_URL's query comes back as the good's numIid, and the mark is flagged as
        // goods.
        assertEquals(620000001000L, good.numIid);
        assertEquals(1, good.isgoods);

        // 我的 → 收藏 asks category -2 for all the user's content and -3 for all their goods.
        MarkRestResponse.WebListResponse content = marks.getCategoryMarkListSync(1, 20, "-2", null, "PersonalMarkListFragment");
        // Category "-2" returns only the text mark, and "-3" returns only the goods mark.
        assertEquals(1, content.data.list.size());
        assertEquals("一段复制的文字", content.data.list.get(0).title);
        MarkRestResponse.WebListResponse saved = marks.getCategoryMarkListSync(1, 20, "-3", null, "PersonalGoodListFragment");
        assertEquals(1, saved.data.list.size());
        assertEquals(620000001000L, saved.data.list.get(0).numIid);

        // The main screen asks where copied links are read: answered, with no page to load here.
        assertEquals(200, marks.popUrl().code.intValue());
    }

    @Test
    public void sourcesThemesAndAThemesMarks() throws Exception {
        recorder.logIn("13900007702");
        // The host of this url becomes the source id checked below.
        add("https://mrs-news.example.org/story/1", null, "mrs-读书");
        add(GOOD_URL, null, "mrs-好物");

        SourceRestSource sources = DataCenter.getSourceRestSource(app);
        sources.getSourceCategorys();
        SourceRestResponse.GetSourceCategoryResponse kinds = recorder.await(SourceRestResponse.GetSourceCategoryResponse.class);
        assertEquals(200, kinds.code.intValue());
        boolean listed = false;
        // Matches the category name against each entry, so its position in the list does not
        // matter.
        for (SourceDTO.SourceCategory kind : kinds.data) listed |= "mrs-读书".equals(kind.categoryName);
        assertTrue(listed);
        sources.getCategorySources("mrs-读书");
        SourceRestResponse.GetCategorySourcesResponse site = recorder.await(SourceRestResponse.GetCategorySourcesResponse.class);
        assertEquals(1, site.data.size());
        // The source id is the url's host, holding the one mark added from it.
        assertEquals("mrs-news.example.org", site.data.get(0).sourceId);
        assertEquals(1, site.data.get(0).markCount);

        // A source's 全部 lists the public marks of every user from it.
        recorder.logIn("13900007703");
        // The goods mark has a different host, so only the story mark comes back.
        marks.listBySource(20, 1, null, "mrs-news.example.org");
        MarkRestResponse.CollectMarkSourceResponse fromSource = recorder.await(MarkRestResponse.CollectMarkSourceResponse.class);
        assertEquals(1, fromSource.data.list.size());
        assertEquals("https://mrs-news.example.org/story/1", fromSource.data.list.get(0).url);

        DataCenter.getMarktagsRestSource(app).listTheme();
        MarktagsRestResponse.SearchListThemeResponse themes = recorder.await(MarktagsRestResponse.SearchListThemeResponse.class);
        assertEquals(200, themes.code.intValue());
        // Only checks that some theme exists.
        assertFalse(themes.data.isEmpty());

        // Theme 1 is the catalogue's first top category, that of the marked good.
        TagRestResponse.ListByThemeIdResponse themeMarks = DataCenter.getTagRestSource(app).listbyThemeId(20, 1, 1, null);
        assertEquals(200, themeMarks.code.intValue());
        DayMarkDTO first = themeMarks.data.list.get(0);
        // The mark was added without a title, so a title containing 纸尿裤 must come from the
        // catalogue good.
        assertEquals(GOOD_URL, first.url);
        assertEquals(620000001000L, first.goodsDTO.numIid);
        assertTrue(first.goodsDTO.title, first.goodsDTO.title.contains("纸尿裤"));
    }
}
