/*
 * Bottom-anchored dialog for choosing a bookmark read-status filter, where a long press marks one
 * status as the default for the next start, as the toast texts state. It reads and writes the
 * static fields markStatus and readstatus of MarkSearchFilter. onCreate checks the radio button
 * matching markStatus and shows the lock icon matching readstatus, while onLongClick rewrites
 * readstatus and redraws the locks. Short and long presses are both passed on to an
 * OnItemClickLicener, which must be set with setOnItemClickLicener before the user touches a
 * button.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * Registered as the long-click listener of all four radio buttons in onCreate, so one onLongClick
 * handles them all by view id.
 */
public class ReadStatusDialog extends Dialog implements View.OnLongClickListener {

    /**
     * One lock icon per status, shown beside the status that readstatus names; onLongClick leaves
     * exactly one of them visible.
     */
    @Bind(R.id.readstatus_lock_all_iv)
    ImageView readstatus_lock_all_iv;
    @Bind(R.id.readstatus_lock_read_iv)
    ImageView readstatus_lock_read_iv;
    @Bind(R.id.readstatus_lock_unread_iv)
    ImageView readstatus_lock_unread_iv;
    @Bind(R.id.readstatus_lock_conread_iv)
    ImageView readstatus_lock_conread_iv;

    /**
     * Kept for converting the 80dp window offset to pixels in onCreate.
     */
    private Context context;
    /**
     * Null until setOnItemClickLicener is called, and both onClick and onLongClick call it without
     * a check.
     */
    private OnItemClickLicener onItemClickLicener;

    @Bind(R.id.mark_smartbuttun_all_rb)
    RadioButton mark_smartbuttun_all_rb;//全部标签
    @Bind(R.id.mark_smartbuttun_read_rb)
    RadioButton mark_smartbuttun_read_rb;//已读
    @Bind(R.id.mark_smartbuttun_unread_rb)
    RadioButton mark_smartbuttun_unread_rb;//未读
    @Bind(R.id.mark_smartbuttun_conread_rb)
    RadioButton mark_smartbuttun_conread_rb;//续读


    /**
     * Applies the R.style.dialog theme; the bound views do not exist until onCreate runs.
     */
    public ReadStatusDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_readstatus);
        // Must follow setContentView, since binding looks views up in the content just set.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams mWlp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Offsets the dialog by 80dp, converted to pixels by ScreenCalcUtil.dip2px, from the
        // bottom edge it is anchored to.
        mWlp.y = ScreenCalcUtil.dip2px(context, 80);

        //重置状态
        resetStatus();
        //设置当前状态
        if (MarkSearchFilter.markStatus == -1) {
            // markStatus values -1, 0, 1 and 3 map to the all, unread, read and continue-reading
            // buttons. Any other value leaves every button unchecked after the reset.
            mark_smartbuttun_all_rb.setChecked(true);
        } else if (MarkSearchFilter.markStatus == 0) {
            mark_smartbuttun_unread_rb.setChecked(true);
        } else if (MarkSearchFilter.markStatus == 1) {
            mark_smartbuttun_read_rb.setChecked(true);
        } else if (MarkSearchFilter.markStatus == 3) {
            mark_smartbuttun_conread_rb.setChecked(true);
        }

        // Only the lock beside the readstatus button is made visible here. It is white when that
        // button is also the checked one (readstatus equals markStatus) and gray otherwise. For
        // example, readstatus 0 with markStatus 1 shows a gray lock on unread while read is
        // checked.
        if (MarkSearchFilter.readstatus == -1) {
            readstatus_lock_all_iv.setVisibility(View.VISIBLE);
            if (MarkSearchFilter.markStatus == -1) {
                readstatus_lock_all_iv.setImageResource(R.drawable.readstatus_lock_white);
            } else {
                readstatus_lock_all_iv.setImageResource(R.drawable.readstatus_lock_gray);
            }
        } else if (MarkSearchFilter.readstatus == 0) {
            readstatus_lock_unread_iv.setVisibility(View.VISIBLE);
            if (MarkSearchFilter.markStatus == 0) {
                readstatus_lock_unread_iv.setImageResource(R.drawable.readstatus_lock_white);
            } else {
                readstatus_lock_unread_iv.setImageResource(R.drawable.readstatus_lock_gray);
            }
        } else if (MarkSearchFilter.readstatus == 1) {
            readstatus_lock_read_iv.setVisibility(View.VISIBLE);
            if (MarkSearchFilter.markStatus == 1) {
                readstatus_lock_read_iv.setImageResource(R.drawable.readstatus_lock_white);
            } else {
                readstatus_lock_read_iv.setImageResource(R.drawable.readstatus_lock_gray);
            }
        } else if (MarkSearchFilter.readstatus == 3) {
            readstatus_lock_conread_iv.setVisibility(View.VISIBLE);
            if (MarkSearchFilter.markStatus == 3) {
                readstatus_lock_conread_iv.setImageResource(R.drawable.readstatus_lock_white);
            } else {
                readstatus_lock_conread_iv.setImageResource(R.drawable.readstatus_lock_gray);
            }
        }

        // Long-click listeners are set by hand because the generated binder only wires clicks.
        mark_smartbuttun_all_rb.setOnLongClickListener(this);
        mark_smartbuttun_read_rb.setOnLongClickListener(this);
        mark_smartbuttun_unread_rb.setOnLongClickListener(this);
        mark_smartbuttun_conread_rb.setOnLongClickListener(this);
    }


    /**
     * A short press only forwards the view; this method changes neither markStatus nor readstatus
     * and leaves that to the listener.
     */
    @OnClick({R.id.mark_smartbuttun_all_rb, R.id.mark_smartbuttun_unread_rb, R.id.mark_smartbuttun_read_rb, R.id.mark_smartbuttun_conread_rb})
    void onClick(View v) {
        onItemClickLicener.ItemClick(v);
    }

    /**
     * 长按
     */
    @Override
    public boolean onLongClick(View v) {
        // Each case stores its status code in readstatus and shows a toast. It then hides the
        // other three locks and shows its own, white only if markStatus already selects the same
        // status.
        switch (v.getId()) {
            case R.id.mark_smartbuttun_all_rb:
                MarkSearchFilter.readstatus = -1;
                ToastFactory.showNormalToast("下次启动将默认展示全部书签");
                readstatus_lock_all_iv.setVisibility(View.VISIBLE);
                readstatus_lock_unread_iv.setVisibility(View.GONE);
                readstatus_lock_read_iv.setVisibility(View.GONE);
                readstatus_lock_conread_iv.setVisibility(View.GONE);
                if (MarkSearchFilter.markStatus == -1) {
                    readstatus_lock_all_iv.setImageResource(R.drawable.readstatus_lock_white);
                } else {
                    readstatus_lock_all_iv.setImageResource(R.drawable.readstatus_lock_gray);
                }
                break;
            case R.id.mark_smartbuttun_unread_rb:
                MarkSearchFilter.readstatus = 0;
                ToastFactory.showNormalToast("下次启动将默认展示未读书签");
                readstatus_lock_all_iv.setVisibility(View.GONE);
                readstatus_lock_unread_iv.setVisibility(View.VISIBLE);
                readstatus_lock_read_iv.setVisibility(View.GONE);
                readstatus_lock_conread_iv.setVisibility(View.GONE);
                if (MarkSearchFilter.markStatus == 0) {
                    readstatus_lock_unread_iv.setImageResource(R.drawable.readstatus_lock_white);
                } else {
                    readstatus_lock_unread_iv.setImageResource(R.drawable.readstatus_lock_gray);
                }
                break;
            case R.id.mark_smartbuttun_read_rb:
                MarkSearchFilter.readstatus = 1;
                ToastFactory.showNormalToast("下次启动将默认展示已读书签");
                readstatus_lock_all_iv.setVisibility(View.GONE);
                readstatus_lock_unread_iv.setVisibility(View.GONE);
                readstatus_lock_read_iv.setVisibility(View.VISIBLE);
                readstatus_lock_conread_iv.setVisibility(View.GONE);
                if (MarkSearchFilter.markStatus == 1) {
                    readstatus_lock_read_iv.setImageResource(R.drawable.readstatus_lock_white);
                } else {
                    readstatus_lock_read_iv.setImageResource(R.drawable.readstatus_lock_gray);
                }
                break;
            case R.id.mark_smartbuttun_conread_rb:
                MarkSearchFilter.readstatus = 3;
                ToastFactory.showNormalToast("下次启动将默认展示续读书签");
                readstatus_lock_all_iv.setVisibility(View.GONE);
                readstatus_lock_unread_iv.setVisibility(View.GONE);
                readstatus_lock_read_iv.setVisibility(View.GONE);
                readstatus_lock_conread_iv.setVisibility(View.VISIBLE);
                if (MarkSearchFilter.markStatus == 3) {
                    readstatus_lock_conread_iv.setImageResource(R.drawable.readstatus_lock_white);
                } else {
                    readstatus_lock_conread_iv.setImageResource(R.drawable.readstatus_lock_gray);
                }
                break;
        }

        // Called for every long press after readstatus is updated, so the listener already sees
        // the new value.
        onItemClickLicener.ItemLongClick(v);
        // Returning true consumes the long press, so no click follows it: onClick is not called
        // and the radio button does not toggle.
        return true;
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    /**
     * ItemClick receives short presses and ItemLongClick long presses of the four radio buttons;
     * implementers tell them apart by the view's id.
     */
    public interface OnItemClickLicener {
        void ItemClick(View v);

        void ItemLongClick(View v);
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        // Needed because the branches in onCreate only ever check a button and never uncheck one.
        mark_smartbuttun_all_rb.setChecked(false);
        mark_smartbuttun_read_rb.setChecked(false);
        mark_smartbuttun_unread_rb.setChecked(false);
        mark_smartbuttun_conread_rb.setChecked(false);
    }
}
