package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.rest.base.RestSource;

/**
 * No request yet: NoteListPresenter obtains this source but calls nothing on it.
 */
public class NoteRestSource extends RestSource {
    private static NoteRestSource noteRestSource;

    private NoteRestSource(Context context) {
        super(context);
    }

    public static NoteRestSource getNoteRestSourceInstance(Application context) {
        if (noteRestSource == null) {
            noteRestSource = new NoteRestSource(context);
        }
        return noteRestSource;
    }
}
