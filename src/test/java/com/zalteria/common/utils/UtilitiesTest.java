/*
 * Robolectric tests under a plain Application that call app helpers directly. They check
 * HotTimeUtils turning "HH:mm" strings into epoch millis against a set day, Constants deriving
 * every address from one server property, category sorting by pinyin letter, mark conversion
 * between server and database forms, link text in QingDanStringSpanUtil, and the data bus
 * delivering a worker's post on the main thread. Tests that change shared static state (a system
 * property, CategorySort.categorySort, a bus registration) undo it in finally, so the other tests
 * see the defaults.
 */
package com.zalteria.common.utils;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.constants.Constants;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.CategorySort;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.common.HotTimeUtils;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.QingDanStringSpanUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers with rules, through the app's code that uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilitiesTest {

    /**
     * getDateByTime resolves a time on the day it is given; getEndDateByTime takes no day and uses
     * the one given to setDate.
     */
    @Test
    public void hotPeriodsResolveAgainstTheirDayAndCrossMidnight() {
        Calendar day = Calendar.getInstance();
        // 15:00 on a fixed day. Milliseconds are zeroed so that exact millisecond equality can
        // hold.
        day.set(2024, Calendar.MARCH, 9, 15, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Must come before getEndDateByTime, which has no day argument of its own.
        HotTimeUtils.setDate(day.getTime());

        // Cloned from day, so the milliseconds stay zero; setting seconds to zero makes begin
        // exactly 9 March 07:30:00.000.
        Calendar begin = (Calendar) day.clone();
        begin.set(Calendar.HOUR_OF_DAY, 7);
        begin.set(Calendar.MINUTE, 30);
        begin.set(Calendar.SECOND, 0);
        assertEquals(begin.getTimeInMillis(), HotTimeUtils.getDateByTime(day.getTime(), "07:30"));

        // 22:00 to 06:00 ends on the next day; 08:00 to 12:00 on the same day.
        Calendar end = (Calendar) begin.clone();
        // From begin this gives 10 March 06:00:00.000, because an end time earlier than the start
        // time rolls over to the next day.
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 6);
        end.set(Calendar.MINUTE, 0);
        assertEquals(end.getTimeInMillis(), HotTimeUtils.getEndDateByTime("22:00", "06:00"));
        // Back to 9 March, then hour 12 with minute still 0, giving 12:00 on the same day.
        end.add(Calendar.DAY_OF_MONTH, -1);
        end.set(Calendar.HOUR_OF_DAY, 12);
        assertEquals(end.getTimeInMillis(), HotTimeUtils.getEndDateByTime("08:00", "12:00"));
        // An unparseable time yields 0 instead of throwing.
        assertEquals(0, HotTimeUtils.getDateByTime(day.getTime(), "not a time"));
    }

    @Test
    public void everyAddressComesFromTheServerSetting() {
        // Set before initDomain, which reads the property when it builds the addresses.
        System.setProperty("zalteria.server", "http://127.0.0.1:9876");
        try {
            Constants.initDomain(RuntimeEnvironment.getApplication(), 1, "release");
            // SERVER_IP keeps a trailing slash and SITE_URL has none; the websocket address
            // switches the scheme to ws and appends /websocket.
            assertEquals("http://127.0.0.1:9876/", Constants.SERVER_IP);
            assertEquals("http://127.0.0.1:9876", Constants.SITE_URL);
            assertEquals("ws://127.0.0.1:9876/websocket", Constants.WEBSOCKET_URL);
            assertTrue(Constants.HELP_PAGE.startsWith(Constants.HELP_SERVER_DOMAIN));
            assertTrue(Constants.PIN_DUO_DUO_BIJIA.startsWith("http://127.0.0.1:9876/"));
        } finally {
            // Clearing the property and initialising again restores the default addresses for
            // later tests; the assertion after the finally block checks this.
            System.clearProperty("zalteria.server");
            Constants.initDomain(RuntimeEnvironment.getApplication(), 1, "release");
        }
        assertEquals(Constants.DEFAULT_SERVER, Constants.SERVER_IP);
    }

    @Test
    public void categoriesSortByPinyinLetter() {
        List<Category> list = new ArrayList<>();
        // Includes a Latin name and an empty name to exercise the non-Chinese and fallback cases.
        for (String name : Arrays.asList("美食", "Apple", "读书", "", "爱好")) {
            Category category = new Category();
            category.setName(name);
            list.add(category);
        }
        // categorySort is a static shared by all tests, so it is saved here and restored in
        // finally.
        short before = CategorySort.categorySort;
        CategorySort.categorySort = 2;
        try {
            CategoryDbSource.getCategoryDbSourceInstance(RuntimeEnvironment.getApplication()).sortCategoryList(list);
        } finally {
            CategorySort.categorySort = before;
        }
        List<String> letters = new ArrayList<>();
        for (Category category : list) {
            letters.add(category.getSortLetters());
        }
        // 爱好 (AIHAO) and Apple both get A, with 爱好 first; 读书 gets D and 美食 gets M; the empty name
        // gets "#" and sorts last.
        assertEquals(Arrays.asList("A", "A", "D", "M", "#"), letters);
        assertEquals("AIHAO", list.get(0).getSortPinYin());
        assertEquals("MEISHI", list.get(3).getSortPinYin());
        // Gives the lowercase first letter of the name's pinyin.
        assertEquals("m", HeadPicUtils.getNameLowerLetter("美物"));
    }

    @Test
    public void marksCarryTheirValuesBetweenServerAndDatabaseForms() {
        DayMarkDTO day = new DayMarkDTO();
        day.markId = "u1-1700000000000-0001";
        day.title = "标题";
        day.createtime = 1700000000000L;
        day.template = 106;
        day.images = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));

        Mark mark = MarkCreateUtil.createMark(day);
        // A mark built from a server DTO has not been stored yet, so it has no database id.
        assertNull(mark.getId());
        assertEquals("u1-1700000000000-0001", mark.getMarkid());
        assertEquals(Long.valueOf(1700000000000L), mark.getCreatetime());
        assertEquals(Short.valueOf((short) 106), mark.getTemplate());
        // The images list is stored in the database form as one JSON array string.
        assertEquals("[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"]", mark.getImages());

        MarkDTO markDTO = MarkCreateUtil.createMarkDTO(mark);
        assertEquals("u1-1700000000000-0001", markDTO.id);
        assertEquals("标题", markDTO.title);
        // The JSON string is parsed back into a list equal, element by element, to the original.
        assertEquals(day.images, markDTO.images);
    }

    @Test
    public void aLinkTitleWithADollarSignShowsAsWritten() {
        // The link markup "[text](url)" is replaced by its text alone. In java.util.regex
        // replacement strings "$" starts a group reference, so this checks that "$5" in the text
        // is kept as written.
        assertEquals("省$5后面", QingDanStringSpanUtil.getStyleText("[省$5](https://a.com/x)后面", false, null).toString());
    }

    public static class Receiver {
        /**
         * A count of one, so a single delivery releases it; the test reads the count to know
         * whether the delivery has happened.
         */
        final CountDownLatch received = new CountDownLatch(1);
        Thread thread;

        @Subscribe
        public void onEvent(String event) {
            thread = Thread.currentThread();
            received.countDown();
        }
    }

    @Test
    public void busPostsFromWorkersReachSubscribersOnTheMainThread() throws Exception {
        Receiver receiver = new Receiver();
        // Registered on the shared data bus and always unregistered in finally, so later tests do
        // not deliver to this receiver.
        BusProvider.getDataBusInstance().register(receiver);
        try {
            final CountDownLatch posted = new CountDownLatch(1);
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getDataBusInstance().post("loaded");
                    posted.countDown();
                }
            });
            // Waits up to five seconds for the worker to finish posting; the test fails if it does
            // not.
            assertTrue(posted.await(5, TimeUnit.SECONDS));
            // The post has returned but the handler has not run yet, which shows that delivery is
            // queued to the main looper rather than made on the worker.
            assertEquals(1, receiver.received.getCount());
            // Robolectric does not run queued main-looper tasks on its own here; idling the looper
            // runs them, delivering the event.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, receiver.received.getCount());
            assertNotNull(receiver.thread);
            assertEquals(Looper.getMainLooper().getThread(), receiver.thread);
        } finally {
            BusProvider.getDataBusInstance().unregister(receiver);
        }
    }
}
