package com.zalteria.mommypocket.views.dialog;

import android.content.Context;

import com.zalteria.model.rest.bean.MessageDTO;

/**
 * Short notice after sharing, commenting or a rebate inquiry: the same pop-up as PopMeidouDialog
 * (title and HTML text, closed after 3000 ms or on a tap).
 */
public class PopTbkInquireDialog extends PopMeidouDialog {

    public PopTbkInquireDialog(Context context, MessageDTO messageDTO) {
        super(context, messageDTO);
    }
}
