/*
 * Lists the good-item tags in stored order as tappable rows. Tapping any row but the first moves
 * it one place up, saves the whole list, reloads tags and redraws. The tags field is the single
 * in-memory order that both the rows and the saved data come from.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

import java.util.List;

/**
 * 频道管理（好物页的“更多”打开）：我的频道按顺序排列，上移改变顺序；存回本地后好物页的频道栏
 * 按新顺序重建（TagDbSource 的回复）。
 */
public class ChannelActivity extends BaseActivity {

    LinearLayout channelLl;
    TagDbSource tagDbSource;
    List<Tag> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_options);
        ((TextView) findViewById(R.id.common_title_tv)).setText("频道管理");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        channelLl = (LinearLayout) findViewById(R.id.setting_options_ll);
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        tags = tagDbSource.loadAllGoodTags().tagList;
        showChannels();
    }

    private void showChannels() {
        // Rows are rebuilt from scratch after every move, so each row's captured position matches
        // the list as it is now.
        channelLl.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView channel = new TextView(this);
            channel.setPadding(30, 30, 30, 30);
            // The first row gets no "上移" label because it cannot move, and moveUp ignores position
            // 0.
            channel.setText(tags.get(i).getTagName() + (i > 0 ? "    上移" : ""));
            channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveUp(position);
                }
            });
            channelLl.addView(channel);
        }
    }

    private void moveUp(int position) {
        if (position == 0) {
            return;
        }
        // This removes the tag, then inserts it one slot earlier: for [A,B,C] at position 2, C
        // goes to index 1, giving [A,C,B].
        tags.add(position - 1, tags.remove(position));
        // The reordered list is stored before loadAllTags(true) is called, so the reload reads the
        // new order.
        tagDbSource.storeInitTags(tags, true);
        tagDbSource.loadAllTags(true);
        showChannels();
    }
}
