/*
 * Lists the users who opened a share, each row a horizontal LinearLayout built in code with a
 * square head picture and the nickname beside it. All sizes come from one 40dp base: on a
 * density-2 screen size is 80 px, so the head is 80x80, the row padding is 80/3 = 26 px left and
 * right and 80/4 = 20 px top and bottom, and the name sits 20 px from the head. The list is the
 * caller's own, and a null list shows as no rows.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.ShareListNewDTO;

import java.util.List;

/**
 * The people who opened a share: head picture and nickname.
 */
public class MyShareLookPeopleListAdapter extends RecyclerView.Adapter<MyShareLookPeopleListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as given; getItemCount counts null as zero rows, so onBindViewHolder is reached only
     * when the list is non-null.
     */
    private List<ShareListNewDTO.WxShareUserBean> users;

    public MyShareLookPeopleListAdapter(Context context, List<ShareListNewDTO.WxShareUserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int cast drops the fraction, so at density 1.5 the base is 60 px and at 2.75 it is
        // 110 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(size / 3, size / 4, size / 3, size / 4);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView head = new SimpleDraweeView(context);
        item.addView(head, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(size / 4, 0, 0, 0);
        item.addView(name);
        return new ViewHolder(item, head, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareListNewDTO.WxShareUserBean user = users.get(position);
        // The Fresco view loads the head picture from the user's headPic address itself, so
        // binding only hands it the address.
        holder.look_people_item_head.setImageURI(user.headPic);
        holder.look_people_item_name.setText(user.nickname);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so the adapter can be attached before any users
        // arrive.
        return users == null ? 0 : users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView look_people_item_head;
        TextView look_people_item_name;

        ViewHolder(View itemView, SimpleDraweeView head, TextView name) {
            super(itemView);
            look_people_item_head = head;
            look_people_item_name = name;
        }
    }
}
