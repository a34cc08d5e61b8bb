/*
 * Checks the app's database sources under Robolectric by writing through the DataCenter sources
 * and reading the rows back. Before each test, logIn stores user "42" as the login user.
 * userSession opens zalteria_42.db, the file these tests treat as that user's database. Clearing
 * that session between a write and a read makes the read reach the tables. Besides the stored
 * values, the tests check the sync records that category, mark and note writes leave in their sync
 * sources.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.database.Cursor;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.dao.DaoSession;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.dao.AbstractDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The storage side through the app's own db sources: the tables, and a user, a category, a mark
 * and a note written and read back from the logged-in user's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbSourcesTest {
    /**
     * Set again before every test, since each test gets the Application that Robolectric makes for
     * it.
     */
    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        // The id "42" must match the file name opened in userSession and the id asserted in
        // storingTheUserLogsHimIn.
        UserDTO userDTO = new UserDTO();
        userDTO.id = "42";
        userDTO.nickname = "小明";
        // isVip 2 is read back as memberStatus 2 in storingTheUserLogsHimIn.
        userDTO.isVip = 2;
        // Setup fails, and so does every test, if storing the login user returns false.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));
        // Reads below then come from the database, not from the session's identity scope.
        userSession().clear();
    }

    /**
     * Opened anew on each call; the tests rely on clear() on what it returns to make the sources'
     * next loads read the database.
     */
    private DaoSession userSession() {
        return PublicDbSource.openDaoSession(app, "zalteria_42.db");
    }

    @Test
    public void everyDaoHasItsTable() {
        Set<String> tables = new HashSet<>();
        // The bound "table" argument limits the names to tables, leaving out indexes and views.
        Cursor cursor = userSession().getDatabase().rawQuery("select name from sqlite_master where type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        // Closed before any assertion, so a failing assertion does not leave the cursor open.
        cursor.close();
        // Pins the DAO count at 20, so adding or dropping an entity means changing this number.
        assertEquals(20, userSession().getAllDaos().size());
        for (AbstractDao<?, ?> dao : userSession().getAllDaos()) {
            // The table name is the assertion message, so a failure names the table that is
            // missing.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
        }
    }

    @Test
    public void storingTheUserLogsHimIn() {
        // Storing the user in setup also records "42" as the login user in shared preferences.
        assertEquals("42", SharedPreferenesUtil.getLoginUser(app));
        // The no-argument load finds the user stored in setup, with the nickname and status from
        // the DTO.
        User user = DataCenter.getUserDbSource(app).loadUserInfoByUserid();
        assertEquals("小明", user.getNickname());
        assertEquals(2, user.getMemberStatus().intValue());
        DataCenter.getUserDbSource(app).updateLastUpdateTime("42", 1234L);
        // Clearing here makes the read below return the updated row's 1234 rather than a cached
        // entity.
        userSession().clear();
        assertEquals(1234L, DataCenter.getUserDbSource(app).loadUserInfoByUserid("42").getLastUpdateTime().longValue());
    }

    @Test
    public void categoryIsStoredAndQueuedForSync() {
        // The 1L passed seventh comes back as orderid at the next assertions; the leading null
        // leaves the row id to the database.
        Category category = new Category(null, "c1", "读书", 100L, 100L, "0", 1L, (short) 0, (short) 0);
        DataCenter.getCategoryDbSource(app).insertCategory(category);
        Category stored = DataCenter.getCategoryDbSource(app).loadCategoryByCategoryIdUnCache("c1");
        assertEquals("读书", stored.getName());
        assertEquals(1L, stored.getOrderid().longValue());
        // The insert leaves exactly one add record in the category sync source.
        assertEquals(1, CategorySyncDbSource.getCategorySyncDbSourceInstance(app).loadAddCategorySync().size());
        // Renaming queues one type-2 record holding the new name.
        stored.setName("旅行");
        DataCenter.getCategoryDbSource(app).updateCategory(stored, false);
        assertEquals("旅行", DataCenter.getCategoryDbSource(app).loadCategoryByCategoryIdUnCache("c1").getName());
        // get(0) needs at least one update record for "c1"; its content must carry the new name.
        assertTrue(CategorySyncDbSource.getCategorySyncDbSourceInstance(app).loadUpdateCategorySyncByCategoryId("c1").get(0).getContent().contains("旅行"));
    }

    @Test
    public void aServerCategoryWithoutKindleSettingLeavesTheKindleSummaryAtAll() {
        // The server's categories come without autoShareKindle.
        CategoryDTO fromServer = new CategoryDTO();
        // No kindle setting is set on the DTO, so storing it must leave the summary at "全部".
        fromServer.id = "c2";
        fromServer.name = "旅行";
        fromServer.orderid = 1L;
        // storeLatestCategores must report success for a single-category list.
        assertTrue(DataCenter.getCategoryDbSource(app).storeLatestCategores(Collections.singletonList(fromServer)));
        assertEquals("全部", DataCenter.getCategoryDbSource(app).getAutoShareKindleCategory());
    }

    @Test
    public void markIsStoredAndAnEditQueuedForSync() {
        Mark mark = new Mark();
        mark.setMarkid("m1");
        mark.setArticleId("9001");
        mark.setTitle("标题");
        mark.setAnalysisStatus((short) 1);
        mark.setCollected((short) 0);
        // The mark is inserted with collected 0 and analysis status 1; no categories are set.
        DataCenter.getMarkDbSource(app).insertMark(mark);
        userSession().clear();
        Mark stored = DataCenter.getMarkDbSource(app).loadMarkByMarkIdUnCache("m1");
        assertEquals("标题", stored.getTitle());
        assertEquals("9001", stored.getArticleId());
        // A null category list counts the same as an empty one.
        assertEquals(0, stored.getCategories() == null ? 0 : stored.getCategories().size());
        stored.setCollected((short) 1);
        DataCenter.getMarkDbSource(app).updateMark(stored, false);
        // After the edit sets collected to 1, this single mark is the whole collected count.
        assertEquals(1, DataCenter.getMarkDbSource(app).queryCollectedNum());
        // After the insert and the edit there is exactly one sync record for "m1".
        assertEquals(1, MarkSyncDbSource.getMarkSyncDbSourceInstance(app).loadMarkSyncByMarkid("m1").size());
    }

    @Test
    public void noteIsStoredAndQueuedForSync() {
        // The comment JSON is stored as given and compared character for character below.
        String comment = "[{\"commentContent\":\"好文\",\"commentStatus\":0}]";
        // Arguments are note id, comment, then mark id; the mark id comes back as getBookmarkID.
        DataCenter.getNoteDbSource(app).storeMarkNoteData("n1", comment, "m1");
        userSession().clear();
        Note note = DataCenter.getNoteDbSource(app).loadNoteByNoteId("n1");
        assertNotNull(note);
        assertEquals("m1", note.getBookmarkID());
        assertEquals(comment, note.getComment());
        // Storing the note leaves exactly one add record in the note sync source.
        assertEquals(1, NoteSyncDbSource.getNoteSyncDbSourceInstance(app).loadAddNoteSync().size());
    }
}
