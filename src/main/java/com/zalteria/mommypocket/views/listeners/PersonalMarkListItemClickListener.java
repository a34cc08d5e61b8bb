package com.zalteria.mommypocket.views.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.views.activities.PersonalMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkReflowContentActivity;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.custom_views.category.CategoryShowDialog;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks on the rows of the user's own mark lists (PersonalMarkListAdapter). Unlike
 * PublicMarkListItemClickListener, which serves the public lists, a row here is the user's own
 * mark: a tap opens it, a long tap or "more" offers to share, delete it or take it out of the
 * shown category, through the list's presenter.
 */
public class PersonalMarkListItemClickListener implements PersonalMarkListAdapter.OnItemClickListener {

    /**
     * Told when the row's menu opens (true) and closes (false), so that the row shows it is chosen.
     */
    public interface LongClickDialogShowListener {
        void show(boolean show);
    }

    private PersonalMarkListAdapter adapter;
    private IPersonalMarkListPresenter presenter;
    private Activity activity;
    private int fromWhichCode;
    /**
     * The list is another user's: the menu only shares.
     */
    private boolean isOther;
    private DialogInterface.OnDismissListener onDismissListener;

    public String pageName;
    public JSONObject pageParams;
    public LongClickDialogShowListener longClickDialogShowListener;
    // the dialogs opened from a row, which the screen closes on back
    public CategoryShowDialog categoryShowDialog;
    public Dialog markListMarkedAsPop;
    public Dialog shareMenuDialog;

    public PersonalMarkListItemClickListener(boolean isOther, PersonalMarkListAdapter adapter,
                                             IPersonalMarkListPresenter presenter, Activity activity, int fromWhichCode) {
        this.isOther = isOther;
        this.adapter = adapter;
        this.presenter = presenter;
        this.activity = activity;
        this.fromWhichCode = fromWhichCode;
    }

    /**
     * @param canShare          the menu offers to share
     * @param canDelete         the menu offers to delete
     * @param onDismissListener told when a dialog opened from a row closes, or null
     */
    public PersonalMarkListItemClickListener(PersonalMarkListAdapter adapter, IPersonalMarkListPresenter presenter,
                                             Activity activity, int fromWhichCode, boolean canShare, boolean canDelete,
                                             DialogInterface.OnDismissListener onDismissListener) {
        this(!canShare && !canDelete, adapter, presenter, activity, fromWhichCode);
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (DoubleClickUtil.isDoubleClick() || position < 0 || position >= adapter.markList.size()) {
            return;
        }
        if (PersonalMarkListAdapter.MODE == 1 && adapter.markList.get(position) instanceof Mark) {
            // batch mode: the tap picks the row's mark, or puts it back
            adapter.status.set(position, !(Boolean) adapter.status.get(position));
            presenter.AddorRemoveMark((Mark) adapter.markList.get(position));
            adapter.notifyItemChanged(position);
            return;
        }
        openMark(MarkCreateUtil.createMark(adapter.getMarkDTO(position)), position);
    }

    /**
     * A good (type 21) opens its details; an article opens reflowed once analysed, else original.
     */
    private void openMark(Mark mark, int position) {
        if (mark.getType() != null && mark.getType() == 21) {
            Map<String, Object> otherInfo = new HashMap<>();
            otherInfo.put("platform", mark.getPlatform());
            otherInfo.put("markId", mark.getMarkid());
            otherInfo.put("isPersonal", true);
            otherInfo.put("articleId", mark.getArticleId());
            otherInfo.put("goodsSign", mark.getGoodsSign());
            OpenShoppingDetailsUtil.openShoppingDetails(activity, fromWhichCode, mark.getUrl(), otherInfo);
            return;
        }
        Intent intent;
        if (mark.getAnalysised() != null && mark.getAnalysised() != 0) {
            intent = new Intent(activity, PersonalMarkReflowContentActivity.class);
        } else {
            intent = new Intent(activity, PersonalMarkOriginalContentActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("markId", mark.getMarkid());
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", position);
        bundle.putInt("fromWhichCode", fromWhichCode);
        bundle.putString("fromPage", pageName);
        bundle.putSerializable("fromPageParams", pageParams);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position, String categoryId) {
        showMenu(position, categoryId);
    }

    @Override
    public void onQingdanGoodMoreClick(Activity context, View view, int position, boolean showTv) {
        showMenu(position, null);
    }

    /**
     * A row of the category list shows that category's marks: the same as opening the row.
     */
    @Override
    public void onCategoryItemClick(View view, int position) {
        onItemClick(view, position);
    }

    private void showMenu(final int position, final String categoryId) {
        if (position < 0 || position >= adapter.markList.size()) {
            return;
        }
        final MarkDTO markDTO = adapter.getMarkDTO(position);
        final List<String> items = new ArrayList<>();
        // the mark's other categories: what it keeps when taken out of the shown one
        final List<String> keptCategoryIds = new ArrayList<>();
        boolean inCategory = false;
        for (CategoryDTO category : markDTO.categorys == null ? new ArrayList<CategoryDTO>() : markDTO.categorys) {
            if (category.id.equals(categoryId)) {
                inCategory = true;
            } else {
                keptCategoryIds.add(category.id);
            }
        }
        items.add("分享");
        if (!isOther) {
            items.add("删除");
            if (inCategory) {
                items.add("移出分类");
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String item = items.get(which);
                        if ("分享".equals(item)) {
                            shareMenuDialog = new ShareMenuDailyDialog(activity, MarkCreateUtil.createMark(markDTO), false, fromWhichCode);
                            if (onDismissListener != null) {
                                shareMenuDialog.setOnDismissListener(onDismissListener);
                            }
                            shareMenuDialog.show();
                        } else if ("删除".equals(item)) {
                            presenter.deleteMark(markDTO.id, position);
                        } else {
                            presenter.deleteKeepMark(markDTO.id, keptCategoryIds, position);
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (longClickDialogShowListener != null) {
                    longClickDialogShowListener.show(false);
                }
            }
        });
        if (longClickDialogShowListener != null) {
            longClickDialogShowListener.show(true);
        }
        dialog.show();
    }
}
