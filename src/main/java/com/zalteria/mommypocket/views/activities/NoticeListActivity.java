/*
 * Shows four notice entries with their unread counts and opens the matching list when one is
 * tapped. onResume redraws every label from the per-user count stored under that entry's key. open
 * zeroes the count before starting the list screen, so the label already reads without a number
 * when the user comes back.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 消息: the unread likes, comments, saves and new fans that came over the web socket
 * (MessageManager counts them); an entry opens its list and clears its count.
 */
public class NoticeListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText("消息");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.notice_list_like_tv).setOnClickListener(this);
        findViewById(R.id.notice_list_comment_tv).setOnClickListener(this);
        findViewById(R.id.notice_list_collect_tv).setOnClickListener(this);
        findViewById(R.id.notice_list_fans_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed in onResume rather than onCreate, so counts that changed while
        // another screen was on top show on return.
        show(R.id.notice_list_like_tv, "赞", "unread_like_num");
        show(R.id.notice_list_comment_tv, "评论", "unread_comment_num");
        show(R.id.notice_list_collect_tv, "收藏", "unread_collect_num");
        show(R.id.notice_list_fans_tv, "新粉丝", "unread_fans_num");
    }

    /**
     * A count of 0 or less shows the bare name; for example, 3 unread comments show "评论(3)".
     */
    private void show(int id, String name, String key) {
        int count = SharedPreferenesUtil.getUserInt(this, key);
        ((TextView) findViewById(id)).setText(count > 0 ? name + "(" + count + ")" : name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.notice_list_like_tv:
                // Likes, comments and saves all open the same list screen with no extra; only the
                // key that gets cleared differs between them.
                open(new Intent(this, LikeAndCommentListActivity.class), "unread_like_num");
                break;
            case R.id.notice_list_comment_tv:
                open(new Intent(this, LikeAndCommentListActivity.class), "unread_comment_num");
                break;
            case R.id.notice_list_collect_tv:
                open(new Intent(this, LikeAndCommentListActivity.class), "unread_collect_num");
                break;
            case R.id.notice_list_fans_tv:
                // The fans list is the only one started with an extra: "isNewFans" set to 1.
                open(new Intent(this, MyFansListActivity.class).putExtra("isNewFans", 1), "unread_fans_num");
                break;
        }
    }

    /**
     * The stored count is set to 0 before the screen starts.
     */
    private void open(Intent intent, String key) {
        SharedPreferenesUtil.setUserInt(this, 0, key);
        startActivity(intent);
    }
}
