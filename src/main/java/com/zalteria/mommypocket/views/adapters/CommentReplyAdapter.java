package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

/**
 * The replies under one comment, drawn as CommentDetailsAdapter draws comments.
 */
public class CommentReplyAdapter extends CommentDetailsAdapter {

    public CommentReplyAdapter(Context context) {
        super(context);
    }
}
