/*
 * Checks, under Robolectric, that layouts and resources fit the code that opens them. Each test
 * builds its own host activity and drives one piece of code: PrivacyActivity, CustomDialog, the
 * two row kinds of RecentReadingListAdapter, raw videos, a Lottie asset and a fragment layout. It
 * then looks views up by id to check their type, parent or text. Fresco must be initialised before
 * the adapter builds its footer, because that row holds a drawee.
 */
package com.zalteria.mommypocket.views;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieComposition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.model.rest.bean.RecentReadItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.PrivacyActivity;
import com.zalteria.mommypocket.views.adapters.RecentReadingListAdapter;
import com.zalteria.mommypocket.views.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The layouts under res/ as the screens inflate and bind them: an activity's, a dialog's, a list
 * row's (content and footer) and a fragment's; and the media and assets that the code opens by
 * number or by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void activityBindsItsViewsAndBackCloses() {
        // The screen reads its page from the "url" extra, and a file URL into the app's assets
        // lets the WebView load it with no network.
        Intent intent = new Intent().putExtra("url", "file:///android_asset/web/nodata.html");
        // setup() takes the activity through create, start, resume and visible, so its views are
        // inflated and bound before the lookups below.
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
        PrivacyActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.title_tv) instanceof TextView);
        assertTrue(activity.findViewById(R.id.simple_html_webview) instanceof WebView);
        // The return button must finish the screen; isFinishing() is true once finish() has been
        // called.
        activity.findViewById(R.id.return_imgBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogShowsTheMessageAndSubmitCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog inflates the layout id it is given; this tips layout has a message and a
        // submit button but no cancel view.
        CustomDialog dialog = new CustomDialog(activity, R.layout.layout_tips_dialog);
        // A one-element array lets the anonymous listener set a flag that the test reads, since a
        // captured local must be effectively final.
        final boolean[] submitted = {false};
        dialog.setOnClickListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                submitted[0] = true;
            }
        });
        dialog.show("请输入正确的手机号");
        // lets the window attach, so that ButterKnife's click debouncer can re-arm after the tap
        ShadowLooper.idleMainLooper();

        TextView message = (TextView) dialog.findViewById(R.id.dialog_message_tv);
        assertEquals("请输入正确的手机号", message.getText().toString());
        // Null means the cancel view is absent from this layout, not merely hidden.
        assertNull(dialog.findViewById(R.id.dialog_cancel_tv));
        dialog.findViewById(R.id.dialog_submit_tv).performClick();
        // Idling again runs whatever the click posted, so both the callback flag and the dismissal
        // are settled before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(submitted[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listRowsHoldTheirOwnViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecentReadItemDTO item = new RecentReadItemDTO();
        item.title = "一篇文章";
        // A start of 0 and an end of 60000 give a read span of 60000 ms, one minute; only the type
        // of the length view is checked below, not its text.
        item.readStarttime = 0;
        item.readEndtime = 60000;
        item.progress = 42;
        List<RecentReadItemDTO> items = new ArrayList<>();
        items.add(item);
        Fresco.initialize(activity); // as ZalteriaApplication does at start: the footer shows a drawee
        RecentReadingListAdapter adapter = new RecentReadingListAdapter(activity, items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // With one item the adapter also reports a footer after it, so position 0 gives the
        // content row and getItemCount() - 1 gives the footer.
        RecentReadingListAdapter.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        View content = row.itemView;
        TextView title = (TextView) content.findViewById(R.id.recent_reading_item_title);
        assertEquals("一篇文章", title.getText().toString());
        assertTrue(content.findViewById(R.id.recent_reading_item_reading_length) instanceof TextView);
        assertTrue(content.findViewById(R.id.recent_reading_item_menu) instanceof ImageView);
        assertTrue(content.findViewById(R.id.reading_list_item_ll) instanceof LinearLayout);
        // The footer id must not turn up inside a content row, which keeps the two row layouts
        // apart.
        assertNull(content.findViewById(R.id.fragement_mark_list_foot_item));

        // the footer row is its own small layout, with the frame at its root
        View foot = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.getItemCount() - 1)).itemView;
        assertTrue(foot instanceof FrameLayout);
        assertEquals(R.id.fragement_mark_list_foot_item, foot.getId());
        assertNull(foot.findViewById(R.id.recent_reading_item_title));
    }

    @Test
    public void videosOpenByTheNumbersTheGuidesUse() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CustomFirstAgeSexDialog, GuideWxHelperDialog and GuideUseTaoBaoDialog
        for (int id : new int[]{2131689479, 2131623941, 2131623942}) {
            // openRawResource takes the number as given; a number that names no raw resource
            // throws Resources.NotFoundException.
            InputStream video = activity.getResources().openRawResource(id);
            byte[] head = new byte[8];
            // All 8 bytes must be read: the first 4 hold the box size, and the box type sits at
            // offset 4 for 4 bytes.
            assertEquals(8, video.read(head));
            // an MP4 file starts with its "ftyp" box
            assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
            video.close();
        }
    }

    @Test
    public void loadingAnimationParses() {
        // fromAssetSync parses on this thread and holds a null value if parsing fails; the
        // activity is only built, not set up, because only its assets are used.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(
                Robolectric.buildActivity(Activity.class).get(), "pindao_video_load_action.json").getValue();
        assertNotNull(composition);
        assertEquals(1, composition.getLayers().size());
    }

    @Test
    public void fragmentLayoutPutsTheListInsideThePullToRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new FrameLayout(activity);
        // Inflating against the container with attachToRoot false builds the root's layout params
        // from the FrameLayout without adding the root to it.
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_personal_category_list, container, false);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) root.findViewById(R.id.fragement_personal_category_list_sl);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.fragement_personal_category_list_rv);
        // assertSame on the direct parent fails if any view is put between the refresh layout and
        // the list.
        assertSame(refresh, list.getParent());
    }
}
