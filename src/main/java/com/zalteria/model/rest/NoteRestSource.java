package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.rest.api.NoteApi;
import com.zalteria.model.rest.base.RestSource;

import java.util.Map;

/**
 * The notes' request: MarkSyncService sends the phone's queued notes (NoteSync) with it.
 */
public class NoteRestSource extends RestSource {
    private static NoteRestSource noteRestSource;
    private final NoteApi noteApi;

    private NoteRestSource(Context context) {
        super(context);
        noteApi = retrofit.create(NoteApi.class);
    }

    public static NoteRestSource getNoteRestSourceInstance(Application context) {
        if (noteRestSource == null) {
            noteRestSource = new NoteRestSource(context);
        }
        return noteRestSource;
    }

    /**
     * 上传笔记: the notes added, changed or deleted (NoteDTO records, as JSON); blocks for the
     * answer's code.
     */
    public int uploadInSync(String json) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("data", json);
        cleanNullParams(params);
        return codeInSync(noteApi.upload(params));
    }
}
