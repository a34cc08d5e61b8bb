package com.zalteria.mommypocket.views.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.views.activities.NewDynamicDetailsActivity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on moments (dynamics): the rows of a moments list (setAdapter) or the one moment of a
 * detail screen (setData). What changes a moment on the server goes through the list's
 * IDynamicPresenter.
 */
public class DynamicItemClickListener {

    // menu types of a moment's "more" button, as the detail screen sets them
    public static final int MENU_OWN_QINGDAN = 2;
    public static final int MENU_OWN_DYNAMIC = 4;

    private String userId;
    private Activity activity;
    private String fromClass;
    private IDynamicPresenter presenter;
    private int dynamicListType;
    private PublicMarkListStaggeredAdapter adapter;
    private DayMarkDTO data;

    public String pageName;
    public JSONObject pageParams;
    /**
     * The uploaded picture of the comment being written, or null.
     */
    public String commentPic;

    /**
     * @param userId    the user whose moments these are
     * @param fromClass the screen, sent with comments so that its answer finds the screen
     */
    public DynamicItemClickListener(String userId, Activity activity, String fromClass, IDynamicPresenter presenter, int dynamicListType) {
        this.userId = userId;
        this.activity = activity;
        this.fromClass = fromClass;
        this.presenter = presenter;
        this.dynamicListType = dynamicListType;
    }

    public void setAdapter(PublicMarkListStaggeredAdapter adapter) {
        this.adapter = adapter;
    }

    public DynamicItemClickListener setData(DayMarkDTO data) {
        this.data = data;
        return this;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    private DayMarkDTO getItem(int position) {
        if (adapter != null && position >= 0 && position < adapter.getMarkList().size()) {
            return adapter.getMarkList().get(position);
        }
        return data;
    }

    private void notifyItem(int position) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private boolean needLogin() {
        if (ZalteriaApplication.checkLogin()) {
            return false;
        }
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
        return true;
    }

    /**
     * Opens the moment's detail screen.
     */
    public void onItemClick(View view, int position) {
        DayMarkDTO item = getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, NewDynamicDetailsActivity.class);
        intent.putExtra("dyncId", item.id);
        intent.putExtra("qingdanId", item.qingdanId);
        intent.putExtra("articleId", item.articleId);
        intent.putExtra("markId", item.markId);
        intent.putExtra("_userId", userId);
        intent.putExtra("dynamicListType", dynamicListType);
        intent.putExtra("position", position);
        intent.putExtra("fromPage", pageName);
        intent.putExtra("fromPageParams", pageParams);
        activity.startActivity(intent);
    }

    /**
     * Likes the moment, or takes the like back.
     */
    public void onLikeClick(View view, int position) {
        DayMarkDTO item = getItem(position);
        if (item == null || needLogin()) {
            return;
        }
        if (item.liked == 1) {
            item.liked = 0;
            item.likeCnt--;
        } else {
            item.liked = 1;
            item.likeCnt++;
        }
        presenter.dyncLike(item.id, item.liked);
        notifyItem(position);
    }

    /**
     * Follows the moment's author, or stops following.
     */
    public void onFollowClick(View view, int position) {
        DayMarkDTO item = getItem(position);
        if (item == null || needLogin()) {
            return;
        }
        item.followed = (short) (item.followed == 1 ? 0 : 1);
        presenter.followedAllUser(item.userId, item.followed, position);
        notifyItem(position);
    }

    /**
     * Sends a comment on the moment (a reply when replyCommentId is given), with the picture set
     * by setCommentPic.
     */
    public void onCommentOkClick(int position, String content, String replyCommentId, String atUser) {
        DayMarkDTO item = getItem(position);
        if (item == null || TextUtils.isEmpty(content) || needLogin()) {
            return;
        }
        presenter.comment(item.qingdanId, item.articleId, item.id, item.markId, pageName, atUser, content,
                commentPic, replyCommentId, position, fromClass);
        commentPic = null;
    }

    /**
     * Keeps the moment's article as the user's own mark, in the mark editor.
     */
    public void storageMark(DayMarkDTO markDTO, int position) {
        if ((markDTO.isCollect != null && markDTO.isCollect != 0) || TextUtils.isEmpty(markDTO.url)) {
            return;
        }
        Intent intent = new Intent(activity, NewMarkEditActivity.class);
        intent.putExtra("url", markDTO.url);
        intent.putExtra("type_step", 1);
        intent.putExtra("channel", (short) 23);
        if (markDTO.isFollowSite == 0) {
            intent.putExtra("_userId", markDTO.userId);
        }
        intent.putExtra("_markId", markDTO.id);
        intent.putExtra("mark_type", 0);
        activity.startActivity(intent);
        markDTO.isCollect = 1;
        notifyItem(position);
    }

    /**
     * The "more" menu of the user's own moment: make it private or public, or delete it.
     */
    public void onItemMoreClick(View view, final int position, final int menuType) {
        final DayMarkDTO item = getItem(position);
        if (item == null || (menuType != MENU_OWN_QINGDAN && menuType != MENU_OWN_DYNAMIC)) {
            return;
        }
        final boolean isPrivate = item.privated != null && item.privated == 1;
        final List<String> items = new ArrayList<>();
        items.add(isPrivate ? "设为公开" : "设为私密");
        items.add("删除");
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            item.privated = (short) (isPrivate ? 0 : 1);
                            presenter.updatePrivated(menuType == MENU_OWN_QINGDAN ? item.qingdanId : item.id,
                                    item.privated, position, fromClass);
                        } else if (menuType == MENU_OWN_QINGDAN) {
                            DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).delPushlishContent(item.qingdanId, position);
                        } else {
                            DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).dyncDelete(item.id, position);
                        }
                    }
                })
                .show();
    }
}
