/*
 * Tests the note editor under Robolectric. After storing a logged-in user, it opens the editor for
 * mark m1 and saves once with no text and once with text. It expects a note to be stored only for
 * the second save, with result code 6 and the screen finishing.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a note on a mark: the note screen, opened as the note list opens it, stores the note
 * for the mark and reports back so the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddToNoteActivityTest {

    @Test
    public void storesANoteForTheMark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test application is a plain Application, so the app's static context is set by
        // reflection before any screen or data source uses it.
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        UserDTO userDTO = new UserDTO();
        userDTO.id = "1102";
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));

        Intent intent = new Intent(app, AddToNoteActivity.class);
        intent.putExtra("markId", "m1");
        AddToNoteActivity activity = Robolectric.buildActivity(AddToNoteActivity.class, intent).setup().get();
        // Saving with an empty text box must store no note for the mark.
        activity.findViewById(R.id.edit_note_comment_save_tv).performClick();
        assertEquals(0, DataCenter.getNoteDbSource(app).loadNoteListCountByMarkid("m1"));

        ((EditText) activity.findViewById(R.id.edit_note_comment_content_et)).setText("值得再读一遍");
        activity.findViewById(R.id.edit_note_comment_save_tv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(6, shadowOf(activity).getResultCode());
        // The count is read straight from the database, so the note must be written during the
        // click itself, not later.
        assertEquals(1, DataCenter.getNoteDbSource(app).loadNoteListCountByMarkid("m1"));
    }
}
