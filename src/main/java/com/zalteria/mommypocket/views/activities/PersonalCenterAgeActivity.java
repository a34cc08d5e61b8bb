/*
 * Shows a fixed list of five age brackets, marks the one passed in the launching intent, and saves
 * the user's pick. onCreate builds AgeItem rows from the parallel ages and agesIds arrays and
 * hands them to AgeAdapter. Tapping a row calls updateUserSex, which stores the id in age and
 * sends it through userRestSource.alterInfo. When an AlterInfoResponse arrives on the data bus,
 * alertUserInfo posts the chosen age as an UpdatePersonalInfoResponse and closes the screen.
 * Registering in onCreate and unregistering in onDestroy bound the time in which that reply is
 * heard.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AgeItem;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterAgeActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Bind(R.id.age_recyclerView)
    RecyclerView age_recyclerView;

    /**
     * Labels and ids are parallel arrays: index i pairs ages[i] with agesIds[i], so both must keep
     * the same length and order.
     */
    private String[] ages = {"00后", "90后", "80后", "70后", "70前"};
    private short[] agesIds = {7, 6, 5, 4, 3};
    private List<AgeItem> ageItemList = new ArrayList<AgeItem>();
    AgeAdapter adapter;
    /**
     * Currently selected age id; it starts from the intent extra and is overwritten on each tap
     * before the request goes out.
     */
    short age;
    UserRestSource userRestSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_age);
        ButterKnife.bind(this);
        common_title_tv.setText("年龄");
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no id, so no row starts checked; an extra of 5
        // checks only the third row.
        age = intent.getShortExtra("age", (short)0);
        for (int i = 0; i < ages.length; i++) {
            AgeItem item = new AgeItem();
            item.id = agesIds[i];
            item.tag_name = ages[i];
            if (agesIds[i]==age) {
                item.isChecked = true;
            }
            ageItemList.add(item);
        }
        adapter = new AgeAdapter();
        age_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        age_recyclerView.setAdapter(adapter);
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick(R.id.common_title_return_imgBtn)
    void onClick(View view) {
        if (view.getId() == R.id.common_title_return_imgBtn) {
            finish();
        }
    }

    public void updateUserSex(short age) {
        this.age = age;
        UserDTO dto = new UserDTO();
        dto.age = age;
        userRestSource.alterInfo(dto);
    }

    /**
     * Runs on any AlterInfoResponse seen while registered, and reports the last tapped age held in
     * the field rather than data from the response.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        UserDTO dto = new UserDTO();
        dto.age = age;
        BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(3, dto));
        finish();
    }

    class AgeAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(PersonalCenterAgeActivity.this);
            View view = inflater.inflate(R.layout.personal_center_age_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final AgeItem ageItem = ageItemList.get(position);
            // The label comes from ages by position, which equals tag_name because ageItemList was
            // filled in the same order.
            holder.personal_center_sex_male_tv_item.setText(ages[position]);

            if (ageItem.isChecked) {
                holder.personal_center_sex_male_iv_item.setVisibility(View.VISIBLE);
            }
            else {
                holder.personal_center_sex_male_iv_item.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent before the check marks are redrawn; the screen then
                    // stays open until the bus reply arrives.
                    updateUserSex(ageItem.id);
                    // Exactly one row ends checked: the tapped item is set, every other item is
                    // cleared, and then the whole list is rebound.
                    for (int i = 0; i < ageItemList.size(); i++) {
                        if (i == position) {
                            ageItem.isChecked = true;
                        }
                        else {
                            ageItemList.get(i).isChecked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ageItemList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.personal_center_sex_male_tv_item)
        TextView personal_center_sex_male_tv_item;
        @Bind(R.id.personal_center_sex_male_iv_item)
        ImageView personal_center_sex_male_iv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
