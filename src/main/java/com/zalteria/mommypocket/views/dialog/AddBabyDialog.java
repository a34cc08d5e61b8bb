/*
 * A dialog built in code that lists AddBabyItemView rows for the babies, with an add-row button
 * and an OK button. Rows holding a saved baby's id send birthday, sex and delete changes to
 * PocketRestSource right away through the OnDeleteClick callbacks. OK uploads only the rows with a
 * birthday and no id; the dialog registers on the data bus in onCreate so the AddBabyResponse
 * reaches addBabyList, which records that a baby exists, posts follow-up events on the UI bus and
 * dismisses. dismiss unregisters from the bus and then opens PopSexChangeDialog or posts the
 * deep-link event when those were asked for.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BabyUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.AddBabyItemView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The babies' birthdays and sexes, as on BabyInfoActivity but in a dialog: rows of
 * AddBabyItemView, an add button and OK, which uploads the new babies. Changes to saved babies go
 * to the server at once.
 */
public class AddBabyDialog extends android.app.Dialog implements AddBabyItemView.OnDeleteClick {
    /**
     * Context for the rows and for PopSexChangeDialog.
     */
    private Activity activity;
    private int position;
    private boolean isDeepLinkOpen;
    private boolean showSexChangeAfter;
    /**
     * Handed to PopSexChangeDialog when showSexChangeAfter is set.
     */
    private short sex;
    private PocketRestSource pocketRestSource;
    /**
     * The column of rows; upload and deleteClick cast each child to AddBabyItemView, so only rows
     * may be added to it.
     */
    LinearLayout add_baby_ll;

    /**
     * @param position handed back in AddBabyAfterResponse once the babies are saved
     */
    public AddBabyDialog(Activity activity, int position) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.position = position;
        // Built with the application context rather than the activity.
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView title = text("添加宝宝信息", 18, "#333333");
        root.addView(title);
        add_baby_ll = new LinearLayout(activity);
        add_baby_ll.setOrientation(LinearLayout.VERTICAL);
        root.addView(add_baby_ll);
        TextView add = text("+ 添加宝宝", 15, "#FF4C61");
        TextView ok = text("确定", 16, "#FF4C61");
        add.setPadding(0, padding, 0, padding);
        root.addView(add);
        root.addView(ok);
        // Content is set in the constructor, so add_baby_ll exists when addBabyData is called,
        // even before show.
        setContentView(root);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRow();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    public void setDeepLinkOpen(boolean isDeepLinkOpen) {
        this.isDeepLinkOpen = isDeepLinkOpen;
    }

    /**
     * When set, PopSexChangeDialog follows this dialog with the given sex.
     */
    public void setPopAgeSelectDialogAfter(boolean showSexChangeAfter, short sex) {
        this.showSexChangeAfter = showSexChangeAfter;
        this.sex = sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, when the dialog is first created, and unregistered in dismiss.
        BusProvider.getDataBusInstance().register(this);
        // Offered once: PopAgeSelectDialog does not open it again.
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
    }

    /**
     * Rows for the babies on the server, or one blank row without a delete button when there
     * are none (null or empty).
     */
    public void addBabyData(List<BabyDTO> babies) {
        // Clears earlier rows so repeated calls do not stack duplicates.
        add_baby_ll.removeAllViews();
        if (babies == null || babies.isEmpty()) {
            // The single blank row can't be deleted, so its delete button is hidden.
            addRow().setDeleteBtnVisible(View.INVISIBLE);
            return;
        }
        for (BabyDTO babyDTO : babies) {
            AddBabyItemView itemView = addRow();
            itemView.setBabyId(babyDTO.id);
            // The displayed text is formatted by DateUtil; the raw server value is passed
            // separately.
            itemView.setItemBirthday(DateUtil.getFormTxtDataMMdd(babyDTO.birthday));
            itemView.setBirthday(babyDTO.birthday);
            itemView.setBabySex(babyDTO.babySex);
        }
    }

    private AddBabyItemView addRow() {
        AddBabyItemView itemView = new AddBabyItemView(activity);
        itemView.setOnDeleteClick(this);
        // Rows are appended at the bottom in the order added.
        add_baby_ll.addView(itemView);
        return itemView;
    }

    /**
     * Sends the rows that have a birthday and no id yet; the answer comes in addBabyList.
     */
    private void upload() {
        List<BabyUploadDTO> data = new ArrayList<>();
        for (int i = 0; i < add_baby_ll.getChildCount(); i++) {
            AddBabyItemView itemView = (AddBabyItemView) add_baby_ll.getChildAt(i);
            // Rows with an id are already on the server and their edits were sent when made, so
            // only new rows with a chosen birthday are uploaded.
            if (!TextUtils.isEmpty(itemView.getItemBirthday()) && TextUtils.isEmpty(itemView.getBabyId())) {
                BabyUploadDTO babyUploadDTO = new BabyUploadDTO();
                // The birthday text gets a midnight time appended, so the server receives a
                // date-time.
                babyUploadDTO.birthday = itemView.getItemBirthday() + " 00:00:00";
                babyUploadDTO.babySex = itemView.getBabySex();
                data.add(babyUploadDTO);
            }
        }
        // With nothing new to send the dialog just closes, without posting AddBabyAfterResponse.
        if (data.isEmpty()) {
            dismiss();
            return;
        }
        // The list goes as one JSON array, and the dialog stays open until addBabyList receives
        // the answer.
        pocketRestSource.addBaby(new Gson().toJson(data));
    }

    /**
     * Any AddBabyResponse on the data bus while the dialog is registered closes it, whatever the
     * response holds.
     */
    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse addBabyResponse) {
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_baby", true);
        // position goes back to whoever opened the dialog, and the recommendation list is told to
        // reload.
        BusProvider.getUiBusInstance().post(new PocketRestResponse.AddBabyAfterResponse(position));
        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
        dismiss();
    }

    @Override
    public void deleteClick(AddBabyItemView v) {
        // With more rows the row is removed; the last row is instead cleared to an empty birthday
        // and sex 2 and its delete button hidden, so the dialog never has zero rows.
        if (add_baby_ll.getChildCount() > 1) {
            add_baby_ll.removeView(v);
        } else {
            v.setItemBirthday("");
            v.setBabySex(2);
            v.setDeleteBtnVisible(View.INVISIBLE);
        }
        // A saved baby is deleted on the server too, and its id cleared so a cleared last row
        // counts as new in upload.
        if (v.getBabyId() != null) {
            pocketRestSource.deleteBaby(v.getBabyId());
            v.setBabyId(null);
        }
    }

    @Override
    public void updateBirthday(String babyId, String chooseBirth) {
        // Sends the new birthday at once, as a midnight date-time.
        pocketRestSource.updateBaby(babyId, chooseBirth + " 00:00:00");
    }

    @Override
    public void updateSex(String babyId, String chooseBirth, int baby_sex) {
        // The birthday is sent again with the sex, as the same midnight date-time.
        pocketRestSource.updateBaby(babyId, chooseBirth + " 00:00:00", baby_sex);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistered after every dismiss, including the one from addBabyList.
        BusProvider.getDataBusInstance().unregister(this);
        // The follow-up dialog uses the same activity and opens only after this one closes.
        if (showSexChangeAfter) {
            new PopSexChangeDialog(activity, sex, true).show();
        }
        if (isDeepLinkOpen) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.DismissOpenSelectAgeSexActivityResponse());
        }
    }

    /**
     * Builds the centred text views used for the title and the two buttons.
     */
    private TextView text(String text, int size, String color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
