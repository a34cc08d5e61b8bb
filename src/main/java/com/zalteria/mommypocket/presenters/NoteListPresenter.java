/*
 * Loads note lists from NoteDbSource and shows them in NotesView, and tells other screens when a
 * mark's notes change. Load calls return nothing; results arrive as NoteDbResponse events, whose
 * handlers hop to the UI thread before touching the view. sendMessage refreshes a mark's note
 * count and posts the matching update event on the data bus.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.response.NoteDbResponse;
import com.zalteria.model.rest.NoteRestSource;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.NotesView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class NoteListPresenter extends Presenter {
    private NotesView notesView;
    private UserDbSource userDbSource;
    private NoteDbSource noteDbSource;
    private NoteRestSource noteRestSource;
    private Bus dataBus;

    public NoteListPresenter(Activity context, NotesView view) {
        this.context = context;
        this.notesView = view;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        noteRestSource = DataCenter.getNoteRestSource(ZalteriaApplication.getContext());
        noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
        dataBus = BusProvider.getDataBusInstance();
        start();
    }

    public void getNoteList() {
        noteDbSource.loadAllNoteList();
    }

    public void getNoteListByMarkid(String markId) {
        noteDbSource.loadNoteListByMarkid(markId);
    }

    public void deleteNoteByNoteId(String noteId) {
        noteDbSource.deleteNoteByNoteId(noteId);
    }

    @Subscribe
    public void loadAllNoteListResponse(final NoteDbResponse.AllNoteListResponse allNoteListResponse) {
        // Bus events may be delivered off the main thread, so view updates are posted through
        // runOnUiThread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notesView.refreshNotesList(allNoteListResponse.noteList, allNoteListResponse.totalCount);
            }

        });
    }

    @Subscribe
    public void loadMarkNoteListResponse(final NoteDbResponse.MarkNoteListResponse markNoteListResponse) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notesView.refreshNotesList(markNoteListResponse.noteList, markNoteListResponse.totalCount);
            }

        });
    }

    @Subscribe
    public void AllNoteListNumResponse(final NoteDbResponse.AllNoteListNumResponse allNoteListNumResponse) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notesView.updateNotesNum(allNoteListNumResponse.totalCount);
            }

        });
    }

    /**
     * The type picks which screen's event is posted: 12 or 3 post a note update, 1 a general mark
     * update, 8 the collection list, 10 search, 11 the source list, and any other value a full
     * list refresh. For example, type 11 with position 4 posts UpdateMarkSourceResponse(2, 4,
     * mark, false), which MarkSourceMyListPresenter handles as a row update.
     */
    public void sendMessage(int type, int position, Mark mark) {
        // The count is re-read from the database so listeners receive the current number; a null
        // mark skips this step but is still posted.
        if (mark != null) {
            mark.setNoteCount(noteDbSource.loadNoteListCountByMarkid(mark.getMarkid()));
        }
        if (type == 12 || type == 3) {
            dataBus.post(new MarkViewResponse.UpdateMarkNoteResponse(mark));
        } else if (type == 1) {
            dataBus.post(new MarkViewResponse.UpdateMarkResponse(2, position, mark, false));
        } else if (type == 8) {
            dataBus.post(new MarkViewResponse.UpdateMarkForCollectionResponse(2, position, mark));
        } else if (type == 10) {
            dataBus.post(new MarkViewResponse.UpdateMarkForSearchResponse(2, position, mark));
        } else if (type == 11) {
            dataBus.post(new MarkViewResponse.UpdateMarkSourceResponse(2, position, mark, false));
        } else {
            dataBus.post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }
}
