/*
 * Feeds a BaseAdapter list with the order messages in the public noticeList, which add and remove
 * change directly. getView builds a fresh card in code on each call and ignores convertView, so no
 * view state carries from one row to the next. A message marked isTop gets a "全部关闭" line only
 * while more than one message is listed, and its tap goes to RemoveFirstDialogListener; a tap
 * elsewhere on the card hands the message's androidUrl to DeepLinkUtil.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.common.DeepLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the pushed order messages: title and text, the top card marked. A tap on a card
 * opens its link; "全部关闭" on the top card asks the dialog to close them all.
 */
public class PopOrderStatusAdapter extends BaseAdapter {

    public interface RemoveFirstDialogListener {
        void removeFirstDialog();
    }

    private Context context;
    public List<MessageDTO> noticeList = new ArrayList<>();
    private RemoveFirstDialogListener removeFirstDialogListener;

    public PopOrderStatusAdapter(Context context) {
        this.context = context;
    }

    public void setRemoveFirstDialogListener(RemoveFirstDialogListener removeFirstDialogListener) {
        this.removeFirstDialogListener = removeFirstDialogListener;
    }

    /**
     * Appends after the messages already listed; the list redraws only once the caller notifies
     * the adapter.
     */
    public void add(List<MessageDTO> list) {
        noticeList.addAll(list);
    }

    /**
     * Removes by index; an index outside 0 to size - 1 throws IndexOutOfBoundsException from the
     * list.
     */
    public void remove(int position) {
        noticeList.remove(position);
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public MessageDTO getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so every later message's id drops by one when an earlier
        // one is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A 16dp base: on a density-2 screen the card padding is 32 px and the close line sits 16
        // px below the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        final MessageDTO messageDTO = getItem(position);
        TextView title = new TextView(context);
        title.setText(messageDTO.title);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        card.addView(title);
        TextView disc = new TextView(context);
        // An empty disc leaves the line blank instead of going through Html.fromHtml; otherwise
        // its HTML markup is rendered as styled text.
        if (!TextUtils.isEmpty(messageDTO.disc)) {
            disc.setText(Html.fromHtml(messageDTO.disc));
        }
        disc.setTextSize(13);
        disc.setTextColor(Color.parseColor("#666666"));
        card.addView(disc);
        // With a single message there is nothing else to close, so the line is left out; with 3
        // messages and the first one isTop, it shows on that card only.
        if (messageDTO.isTop && noticeList.size() > 1) {
            TextView closeAll = new TextView(context);
            closeAll.setText("全部关闭");
            closeAll.setTextColor(Color.parseColor("#999999"));
            closeAll.setPadding(0, padding / 2, 0, 0);
            card.addView(closeAll);
            closeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removeFirstDialogListener != null) {
                        removeFirstDialogListener.removeFirstDialog();
                    }
                }
            });
        }
        // The message is captured as final when the card is built, so the link opened always
        // belongs to this card even if the list changes later.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtil.openDeepLink(messageDTO.androidUrl, 0, null, null);
            }
        });
        return card;
    }
}
