package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.RecycleBinListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Batch actions on a category's marks: set private, then delete; the server holds both, and the
 * deleted marks show in the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyMarksManageTest extends ScreenTestBase {

    @Test
    public void batchPrivateAndDeleteReachTheServerAndTheRecycleBin() throws Exception {
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance(); // as the app's start makes it
        ZalteriaApplication.mSpeechSynthesizer.setContext(app);
        final UserDTO user = login("13800000031");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        for (String title : new String[]{"辅食做法", "出游清单"}) {
            String markId = DataCenter.getMarkRestSource(app).addInSync(title, (short) 1, "http://127.0.0.1/" + title,
                    null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
            storeMark(markId, title, "http://127.0.0.1/" + title, null);
        }
        CategoryDTO all = new CategoryDTO();
        all.id = "-1";
        Intent intent = new Intent(app, CategoryMarkListActivity.class).putExtra("category", all).putExtra("onlyGood", 0);
        final CategoryMarkListActivity list = Robolectric.buildActivity(CategoryMarkListActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerViewAdapter.markList.size() == 2;
            }
        });

        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_title_all_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_marked_privated).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_list_menu_private).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                List<MarkDTO> marks = DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList;
                return marks.size() == 2 && marks.get(0).privated == 1 && marks.get(1).privated == 1;
            }
        });
        // each row keeps its own mark
        assertNotEquals(list.mRecyclerViewAdapter.markList.get(0).getMarkid(), list.mRecyclerViewAdapter.markList.get(1).getMarkid());

        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_title_all_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_delete_img).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                List<MarkDTO> marks = DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList;
                return marks.get(0).deleted == 1 && marks.get(1).deleted == 1;
            }
        });

        RecycleBinListActivity bin = Robolectric.buildActivity(RecycleBinListActivity.class).setup().get();
        final RecycleBinListAdapter adapter = (RecycleBinListAdapter) ((RecyclerView) bin.findViewById(R.id.recycle_bin_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return adapter.getRecycleList().size() == 2;
            }
        });
        assertEquals(3, adapter.getItemCount());
    }
}
