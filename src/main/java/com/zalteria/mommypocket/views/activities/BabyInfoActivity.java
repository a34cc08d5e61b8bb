/*
 * Shows the user's babies as editable rows, loads them from the server on start and sends
 * additions, edits and deletions back. onCreate binds views, registers on the data bus and calls
 * listBaby, which fetches off the main thread and rebuilds the rows on the UI thread. Row
 * callbacks send changes for rows that already have a server id at once. New rows go up only when
 * the confirm button is pressed. When an AddBabyResponse arrives on the data bus, addBabyList
 * records a flag, notifies other screens and closes.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BabyUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.AddBabyItemView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BabyInfoActivity extends BaseActivity implements AddBabyItemView.OnDeleteClick {
    TextView common_title_tv;

    LinearLayout add_baby_ll;

    private PocketRestSource pocketRestSource;

    /**
     * Taken from the caller's "position" extra, 0 if absent, and echoed back in
     * AddBabyAfterResponse.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so addBabyList can receive responses for
        // the whole life of the activity.
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        position = getIntent().getIntExtra("position", 0);
        common_title_tv.setText("宝宝信息");
        listBaby();

    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.add_baby_click_ll:
                // Adds an empty row for a new baby; it has no baby id, so the confirm button will
                // upload it.
                AddBabyItemView addBabyItemView = new AddBabyItemView(this);
                addBabyItemView.setOnDeleteClick(this);
                add_baby_ll.addView(addBabyItemView);
                break;
            case R.id.baby_info_add_ok:
                List<BabyUploadDTO> listDTO = new ArrayList<>();
                // Every child of add_baby_ll is cast to AddBabyItemView, so the container must
                // hold only those rows. Rows with an empty birthday are skipped; for a row with
                // date text D, birthday becomes D followed by " 00:00:00".
                for (int i = 0; i < add_baby_ll.getChildCount(); i++) {
                    AddBabyItemView addBabyItemView2 = (AddBabyItemView) add_baby_ll.getChildAt(i);
                    BabyUploadDTO babyUploadDTO = new BabyUploadDTO();
                    babyUploadDTO.birthday = addBabyItemView2.getItemBirthday() + " 00:00:00";
                    babyUploadDTO.babySex = addBabyItemView2.getBabySex();
                    babyUploadDTO.babyId = addBabyItemView2.getBabyId();
                    if (!TextUtils.isEmpty(addBabyItemView2.getItemBirthday())) {
                        listDTO.add(babyUploadDTO);
                    }
                }
                // only babies not yet on the server are uploaded
                List<BabyUploadDTO> data = new ArrayList<>();
                for (int i = 0; i < listDTO.size(); i++) {
                    BabyUploadDTO babyUploadDTO = listDTO.get(i);
                    if (TextUtils.isEmpty(babyUploadDTO.babyId)) {
                        data.add(babyUploadDTO);
                    }
                }
                // Only the filtered new babies are serialized. If none qualify, the JSON is an
                // empty array and addBaby is still called.
                String myJson = new Gson().toJson(data);
                pocketRestSource.addBaby(myJson);
                break;
        }

    }

    private void listBaby() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread because the call is synchronous. When the code is not
                // 200 or data is null, the current rows stay unchanged.
                PocketRestResponse.ListBabyResponse listBabyResponse = pocketRestSource.listBabySync();
                if (listBabyResponse.code == 200) {
                    final List<BabyDTO> data = listBabyResponse.data;
                    if (data != null) {
                        BabyInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rebuilds from scratch so repeated loads do not duplicate rows.
                                // Each server baby keeps its id, so later edits go through
                                // updateBaby rather than a new upload.
                                add_baby_ll.removeAllViews();
                                if(data.size()>0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        BabyDTO babyDTO = data.get(i);
                                        AddBabyItemView addBabyItemView = new AddBabyItemView(BabyInfoActivity.this);
                                        addBabyItemView.setBabyId(babyDTO.id);
                                        addBabyItemView.setItemBirthday(DateUtil.getFormTxtDataMMdd(babyDTO.birthday));
                                        addBabyItemView.setBirthday(babyDTO.birthday);
                                        addBabyItemView.setBabySex(babyDTO.babySex);
                                        addBabyItemView.setOnDeleteClick(BabyInfoActivity.this);
                                        add_baby_ll.addView(addBabyItemView);
                                    }
                                } else{
                                    // With no babies on the server, a single blank row is shown
                                    // with its delete button hidden, so the list is never empty.
                                    AddBabyItemView addBabyItemView = new AddBabyItemView(BabyInfoActivity.this);
                                    addBabyItemView.setDeleteBtnVisible(View.INVISIBLE);
                                    addBabyItemView.setOnDeleteClick(BabyInfoActivity.this);
                                    add_baby_ll.addView(addBabyItemView);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void deleteClick(AddBabyItemView v) {
        // At least one row always remains: the last row is reset to an empty birthday, sex value 2
        // and a hidden delete button instead of being removed.
        if (add_baby_ll.getChildCount() > 1) {
            add_baby_ll.removeView(v);
        } else {
            v.setItemBirthday("");
            v.setBabySex(2);
            v.setDeleteBtnVisible(View.INVISIBLE);
        }
        // A row that came from the server is deleted there too. Its id is then cleared, so a
        // second delete skips the server and a refilled row is uploaded as new.
        if (v.getBabyId() != null) {
            pocketRestSource.deleteBaby(v.getBabyId());
            v.setBabyId(null);
        }
    }

    @Override
    public void updateBirthday(String babyId, String chooseBirth) {
        // Uses the same " 00:00:00" time suffix that is added when uploading new babies.
        pocketRestSource.updateBaby(babyId, chooseBirth + " 00:00:00");

    }

    @Override
    public void updateSex(String babyId, String chooseBirth, int baby_sex) {
        pocketRestSource.updateBaby(babyId, chooseBirth + " 00:00:00", baby_sex);
    }

    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse addBabyResponse) {
        // Marks that the user has a baby and tells listeners the addition is done for the position
        // passed in. It then asks for the recommendation list to refresh and closes the screen.
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_baby", true);
        BusProvider.getUiBusInstance().post(new PocketRestResponse.AddBabyAfterResponse(position));
        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
        finish();
    }
}
