/*
 * Drives the note screens and the voice player under Robolectric. Each outcome is checked on
 * screen and again in the local store or on the server. The first test carries one highlight note
 * through three screens in order: the list shows it, the comment editor saves a comment that the
 * server later holds, and the share screen returns a picture whose drawn glyphs are compared. The
 * voice tests give ZalteriaApplication a speech synthesizer before calling VoicePlayer. They end
 * by stopping or dismissing the player.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.custom_views.voice.VoicePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that nothing in the app opens, opened by their intent or call: the notes of a mark
 * (a highlight's note, its comment edited, its share picture) and the voice player reading a mark
 * to its end, which makes it read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotesAndVoiceTest extends ScreenTestBase {

    /**
     * Stores a mark under the given id in the local mark database and returns that same object, so
     * a test can also put it in an intent. Only the id, the title and an analysis status of 1 are
     * filled.
     */
    private Mark savedMark(String markId) {
        Mark mark = new Mark();
        mark.setMarkid(markId);
        mark.setTitle("婴儿纸尿裤");
        mark.setAnalysisStatus((short) 1);
        DataCenter.getMarkDbSource(app).insertMark(mark);
        return mark;
    }

    /**
     * The note id returned when the highlight is stored keys both the editor and the share
     * intents, so all three screens act on one note.
     */
    @Test
    public void listsAHighlightsNoteEditsItsCommentAndMakesItsPicture() throws Exception {
        UserDTO user = login("13800000031");
        // Asserting the store result makes a refused login store fail here rather than in a later
        // wait.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        Mark mark = savedMark("n1");
        NoteDTO highlight = new NoteDTO();
        highlight.bookmarkID = "n1";
        highlight.highlightText = "超薄透气";
        String noteId = DataCenter.getNoteDbSource(app).storeMarkNoteHightData(highlight);

        Intent intent = new Intent(app, NoteListActivity.class);
        intent.putExtra("mark", mark);
        intent.putExtra("fromWhichActivity", 5);
        NoteListActivity notes = Robolectric.buildActivity(NoteListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) notes.findViewById(R.id.notes_list_rv);
        // Counting adapter items rather than child views lets this wait end without any layout
        // pass.
        waitFor(new Condition() {
            public boolean holds() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertTrue("the list shows once the note is there", list.isShown());

        Intent edit = new Intent(app, EditNoteCommentActivity.class);
        edit.putExtra("noteId", noteId);
        edit.putExtra("type", 1);
        EditNoteCommentActivity editor = Robolectric.buildActivity(EditNoteCommentActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_note_comment_content_et)).setText("夏天用正好");
        editor.findViewById(R.id.edit_note_comment_save_tv).performClick();
        // The comment is read back from the note database by the same id. Using contains means
        // text around the comment does not fail the check.
        assertTrue(DataCenter.getNoteDbSource(app).loadNoteByNoteId(noteId).getComment().contains("夏天用正好"));
        // the sync takes the note and its comment to the server
        final String userId = user.id;
        waitFor(new Condition() {
            public boolean holds() {
                // Any exception from the request, such as a response with no data yet, counts as
                // false instead of failing the test.
                try {
                    return get("note/upload?userId=" + userId).get("data").toString().contains("夏天用正好");
                } catch (Exception e) {
                    return false;
                }
            }
        });

        // Started before the share screen is built, so the picture response it posts is recorded.
        // The finally block stops the recorder even when an assertion fails.
        BusRecorder recorder = BusRecorder.start();
        try {
            Intent share = new Intent(app, NoteShareActivity.class);
            share.putExtra("noteId", noteId);
            share.putExtra("highlightText", "超薄透气");
            share.putExtra("mark", mark);
            Robolectric.buildActivity(NoteShareActivity.class, share).setup();
            // The response's data is the picture's URL. It is checked for a /files/ path and then
            // downloaded below.
            StatRestResponse.CreateShareNoteImgResponse picture = recorder.await(StatRestResponse.CreateShareNoteImgResponse.class);
            assertEquals(200, picture.code.intValue());
            assertTrue(picture.data, picture.data.contains("/files/"));
            // the note's words are drawn on the picture, below its title, as glyphs: each character's
            // ink differs (a font without them draws the same box for each)
            BufferedImage png = ImageIO.read(new URL(picture.data));
            Set<String> shapes = new HashSet<>();
            StringBuilder shape = new StringBuilder();
            // Scans columns left to right. Each column becomes a 35-character string over rows 95
            // to 129, with '#' for any non-white pixel and '.' for white.
            for (int x = 0; x < png.getWidth(); x++) {
                StringBuilder column = new StringBuilder();
                for (int y = 95; y < 130; y++) {
                    column.append(png.getRGB(x, y) != Color.WHITE.getRGB() ? '#' : '.');
                }
                // Neighbouring inked columns are joined with '|' into one shape, and a blank
                // column closes the shape and adds it to the set. Identical glyphs therefore
                // collapse into one entry: two different characters give a set of size 2, while
                // two identical boxes give size 1. A shape still open at the right edge is not
                // added.
                if (column.indexOf("#") >= 0) {
                    shape.append(column).append('|');
                } else if (shape.length() > 0) {
                    shapes.add(shape.toString());
                    shape.setLength(0);
                }
            }
            // More than one distinct shape means at least two characters were drawn with different
            // ink.
            assertTrue(shapes.size() > 1);
        } finally {
            recorder.stop();
        }
    }

    /** All my notes, the last one deleted by its menu's 删除 and 确定: the count reads 0 and the empty view shows. */
    @Test
    public void deletingTheLastNoteShowsACountOf0AndTheEmptyView() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000038")));
        savedMark("n2");
        NoteDTO highlight = new NoteDTO();
        highlight.bookmarkID = "n2";
        highlight.highlightText = "超薄透气";
        DataCenter.getNoteDbSource(app).storeMarkNoteHightData(highlight);
        NoteListActivity notes = open(NoteListActivity.class, new Intent(app, NoteListActivity.class).putExtra("fromWhichActivity", 14)); // all notes, with their count
        final RecyclerView list = (RecyclerView) notes.findViewById(R.id.notes_list_rv);
        waitFor(new Condition() {
            public boolean holds() {
                // Waits on child views, not adapter items, because the row's edit icon is clicked
                // next and must exist as a view.
                return list.getChildCount() == 1;
            }
        });
        // The order is fixed: the icon opens a popup menu, its 删除 item opens a confirm dialog, and
        // only 确定 deletes. Each step looks up the newest popup or dialog created by the click
        // before it.
        list.getChildAt(0).findViewById(R.id.notes_list_item_notes_edit_iv).performClick();
        find(shadowOf(app).getLatestPopupWindow().getContentView(), "删除").performClick();
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Checked straight after the click with no wait, so the screen must update within the
        // click itself.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.notes_list_ll).getVisibility());
        assertEquals("0", ((TextView) notes.findViewById(R.id.notes_list_num_tv)).getText().toString());
    }

    @Test
    public void voicePlayerReadsAMarkThroughTheSpeechEngineAndItIsReadOnTheServer() throws Exception {
        // Final so the Condition at the end can read user.id.
        final UserDTO user = login("13800000032");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        // The mark is added through the REST source so it exists on the server. Its markId is what
        // the player reports against and what the final check lists.
        final String markId = DataCenter.getMarkRestSource(app).addInSync("婴儿纸尿裤", (short) 1, "http://127.0.0.1/婴儿纸尿裤",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        // as ZalteriaApplication starts it; the device's engine then reports ready
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        ZalteriaApplication.mSpeechSynthesizer.setContext(app);
        // The synthesizer's private tts field is read by reflection to reach the platform
        // TextToSpeech it holds. The init listener is then fetched from that engine's shadow and
        // called directly with SUCCESS.
        TextToSpeech engine = ReflectionHelpers.getField(ZalteriaApplication.mSpeechSynthesizer, "tts");
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // A plain activity hosts the player's windows.
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        // Two texts are passed. The wait below is met only once the second, 超薄透气, is the last
        // spoken text, so the player must have moved past the first.
        VoicePlayer.getInstance().showPlayer("婴儿纸尿裤", new String[]{"婴儿纸尿裤", "超薄透气"}, null, host, markId, 0,
                VoicePlayer.MarkType.MY_MARK, true, 0);
        // Another final alias, so the anonymous Condition can capture the engine.
        final TextToSpeech spoken = engine;
        waitFor(new Condition() {
            public boolean holds() {
                return "超薄透气".equals(shadowOf(spoken).getLastSpokenText());
            }
        });
        // played to its end: the mark is read (status 1) on the server too
        waitFor(new Condition() {
            public boolean holds() {
                // Takes the first entry of the user's server mark list, which is the one mark
                // added above, and waits for its status to become 1.
                return DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList.get(0).status == 1;
            }
        });
        VoicePlayer.getInstance().dismissAllPlayer(true); // its windows go with this test
    }

    @Test
    public void theVoicePlayersTitleOpensAnAnalysedMarkInItsReadingScreen() throws Exception {
        // Only setContext is done; no init listener is called, because this test clicks the
        // player's title and needs no speech.
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        ZalteriaApplication.mSpeechSynthesizer.setContext(app);
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        VoicePlayer.getInstance().showPlayer("婴儿纸尿裤", new String[]{"婴儿纸尿裤"}, null, host, "m1", 0,
                VoicePlayer.MarkType.MY_MARK, true, 0);
        try {
            ((View) ReflectionHelpers.getField(VoicePlayer.getInstance(), "voice_player_normal_container_title_tv")).performClick();
            assertEquals(PersonalMarkReflowContentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            VoicePlayer.getInstance().stopPlay(); // the player is one for the app: it stops with this test
        }
    }
}
