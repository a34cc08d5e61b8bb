/*
 * Fills the header row of another user's profile list and routes its clicks. setFollowPeopleDTO
 * draws the avatar, counts, shared-bookmark line and follow button from the user record.
 * setCatgoryList rebuilds the tag strip with a count label in front. set_userId supplies the id
 * used by tag clicks, the shared-bookmark screen, the follow screen and the matching of follow
 * results. A follow tap starts UserFollowedPopActivity and switches the button at once, and the
 * bus handler later settles both the stored state and the button. The record and the id are read
 * without null checks, so both must be set before clicks or results arrive.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OthersCatrgoryDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersHomePageCategoryActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageMeiWuActivity;
import com.zalteria.mommypocket.views.activities.SameMarkActivity;
import com.zalteria.mommypocket.views.activities.UserFollowedPopActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Header row of another user's home page. It shows profile counts, a strip of category tags and a
 * follow button. Each instance registers on the data bus while its row is attached, so that follow
 * results reach getUserFollowedResponse.
 */
public class OthersHomePageHeadViewHolder extends PublicMarkListStaggeredAdapter.RecyclerViewHolder {

    @Bind(R.id.header_head_iv)
    SimpleDraweeView headerHeadIv;
    @Bind(R.id.bookmark_num_tv)
    TextView bookmarkNumTv;
    @Bind(R.id.bookmark_ll)
    LinearLayout bookmarkLl;
    @Bind(R.id.fans_num_tv)
    TextView fansNumTv;
    @Bind(R.id.same_mark_count_tv)
    TextView same_mark_count_tv;
    @Bind(R.id.fans_ll)
    LinearLayout fansLl;
    @Bind(R.id.follow_num_tv)
    TextView follow_num_tv;
    @Bind(R.id.follow_ll)
    LinearLayout follow_ll;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    @Bind(R.id.others_homepage_same_mark_ll)
    LinearLayout others_homepage_same_mark_ll;
    @Bind(R.id.peronal_home_background_ll)
    public LinearLayout peronal_home_background_ll;

    /**
     * Holds the count label at index 0 followed by the categories passed to setCatgoryList, so tag
     * position n maps to the passed category at n-1. The getter hands out this live list, not a
     * copy.
     */
    List<OthersCatrgoryDTO> catgoryList;

    public List<OthersCatrgoryDTO> getCatrgoryList() {
        return catgoryList;
    }

    @Bind(R.id.others_homepage_follow_tv)
    TextView others_homepage_follow_tv;

    OtherUserDTO followPeopleDTO;

    Context context;
    /**
     * Null until set_userId runs. A null id matches only results whose followedUserId is also
     * null.
     */
    String _userId;

    public OthersHomePageHeadViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        catgoryList = new ArrayList();

        // Without this registration getUserFollowedResponse never fires. It lasts while the
        // header is on screen, so a closed page's header is let go.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BusProvider.getDataBusInstance().register(OthersHomePageHeadViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BusProvider.getDataBusInstance().unregister(OthersHomePageHeadViewHolder.this);
            }
        });
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    public void setCatgoryList(List<OthersCatrgoryDTO> list) {
        // The list is cleared first so repeated calls do not stack old tags. A null or empty list
        // hides the strip and leaves the list empty.
        catgoryList.clear();
        if(list != null && list.size()>0) {
            catgoryList.addAll(list);
            tag_flow_layout.setVisibility(View.VISIBLE);
            // leading header tag showing the tag count
            OthersCatrgoryDTO othersCatrgoryDTO = new OthersCatrgoryDTO();
            // For three categories the strip holds four tags: the label "3个标签：" at position 0 and
            // the categories at positions 1 to 3.
            othersCatrgoryDTO.categoryName = list.size()+ "个标签：";
            catgoryList.add(0,othersCatrgoryDTO);
            // A new adapter is built on every call. It wraps the shared catgoryList rather than a
            // copy.
            tag_flow_layout.setAdapter(new TagAdapter<OthersCatrgoryDTO>(catgoryList) {
                @Override
                public View getView(FlowLayout parent, int position, OthersCatrgoryDTO t) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.others_home_page_category_item_tv,
                            tag_flow_layout, false);
                    // Every tag first gets a # prefix. Any item with an empty categoryId, which
                    // the inserted label always has, is then redrawn without the prefix in dark
                    // gray bold text with 3dp vertical padding.
                    tv.setText("#" + t.categoryName);
                    if (TextUtils.isEmpty(t.categoryId)) {
                        tv.setText(t.categoryName);
                        tv.setTextColor(Color.parseColor("#4A4A4A"));
                        tv.setPadding(0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),3.0f), 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),3.0f));
                        tv.getPaint().setFakeBoldText(true);
                    }
                    return tv;
                }
            });
            tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Position 0 is the label and opens nothing. The other positions index
                    // catgoryList directly because of the inserted label.
                    if(position != 0) {
                        // isgoods equal to 1 opens the goods page, keyed by the category's own
                        // _userId under otherUserId. Any other value opens the category page with
                        // the holder's _userId plus the category's id, name and markCount.
                        if(catgoryList.get(position).isgoods == 1) {
                            Intent intent = new Intent(context, OthersHomePageMeiWuActivity.class);
                            intent.putExtra("otherUserId", catgoryList.get(position)._userId);
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, OthersHomePageCategoryActivity.class);
                            intent.putExtra("_userId", _userId);
                            intent.putExtra("_categoryId", catgoryList.get(position).categoryId);
                            intent.putExtra("_categoryName",catgoryList.get(position).categoryName);
                            intent.putExtra("_markNum", catgoryList.get(position).markCount);
                            context.startActivity(intent);
                        }
                    }
                    return true;
                }
            });
        }else {
            tag_flow_layout.setVisibility(View.GONE);
        }

        // This runs after the tag setup on every call, so a logged-out viewer sees the plain
        // follow style whatever the stored state. A later setFollowPeopleDTO call still redraws
        // the button from followed.
        if(!ZalteriaApplication.checkLogin()) {
            others_homepage_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_bg);
            others_homepage_follow_tv.setText("关注");
            others_homepage_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void setFollowPeopleDTO(OtherUserDTO followPeopleDTO) {
        this.followPeopleDTO = followPeopleDTO;
        // The letter image for the nickname is set as the placeholder before any picture. When
        // headPic is empty no URI is set, and the placeholder is what shows.
        headerHeadIv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(followPeopleDTO.nickname))));
        if(!TextUtils.isEmpty(followPeopleDTO.headPic))
        headerHeadIv.setImageURI(Uri.parse(followPeopleDTO.headPic));

        bookmarkNumTv.setText(String.valueOf(followPeopleDTO.markCount));
        fansNumTv.setText(String.valueOf(followPeopleDTO.fansCount));
        follow_num_tv.setText(String.valueOf(followPeopleDTO.followCount));

        // Zero hides the shared-bookmark row. For example, 5 shows the row with "5个" in red inside
        // the fixed sentence.
        if(followPeopleDTO.sameMarkCount == 0) {
            others_homepage_same_mark_ll.setVisibility(View.GONE);
        } else {
            others_homepage_same_mark_ll.setVisibility(View.VISIBLE);
            String sameMarkCount = followPeopleDTO.sameMarkCount + "个";
            same_mark_count_tv.setText(Html.fromHtml("和我有<font color=\"#FF7272\">" + sameMarkCount +"</font>共同书签"));
        }
        setFollowedBtn(followPeopleDTO.followed);
    }



    private void setFollowedBtn(short followState) {
        // Only 1 counts as followed and gets the gray style. 0 or any other value gets the follow
        // style.
        if(followState == 1) {
            others_homepage_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_gray_bg);
            others_homepage_follow_tv.setText("已关注");
            others_homepage_follow_tv.setTextColor(Color.parseColor("#C4C4C4"));
        } else {
            others_homepage_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_bg);
            others_homepage_follow_tv.setText("关注");
            others_homepage_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @OnClick({R.id.others_homepage_follow_tv, R.id.others_homepage_same_mark_ll,
                    R.id.fans_ll,
                    R.id.follow_ll,
                    R.id.bookmark_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.others_homepage_follow_tv:
                // A logged-out tap logs an analytics event tagged with its source and goes to
                // login instead of following.
                if(!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "个人主页关注点击");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                } else {
                    // The requested state is the opposite of the stored one: a stored 1 requests
                    // 0, and anything else requests 1.
                    short unFollowState = 0;
                    if(followPeopleDTO.followed == 1) {
                        unFollowState = 0;
                    } else {
                        unFollowState = 1;
                    }
                    unFollow(unFollowState);
                }
                break;
            case R.id.others_homepage_same_mark_ll:
                    // This reads followPeopleDTO, so setFollowPeopleDTO must have run before this
                    // row is tapped.
                    Intent intent = new Intent(context, SameMarkActivity.class);
                    intent.putExtra("_userId", _userId);
                    intent.putExtra("sameMarkCount", followPeopleDTO.sameMarkCount);
                    context.startActivity(intent);
                break;
            case R.id.bookmark_ll:

                break;
        }
    }

    /**
     * The stored followed value is not changed here. A second tap before the bus result therefore
     * computes the same requested state again.
     */
    private void unFollow(short unFollowState) {
        Intent intent = new Intent(context, UserFollowedPopActivity.class);
        intent.putExtra("_userId", _userId);
        intent.putExtra("followed", unFollowState);
        intent.putExtra("followedName", followPeopleDTO.nickname);
        intent.putExtra("followCode", 1);
        context.startActivity(intent);
        // The button switches to the requested state as soon as the screen is started, before any
        // server result.
        setFollowedBtn(unFollowState);
    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse) {
        // On 200 for this holder's user, the stored state and the button both take the server's
        // value, replacing the early switch; a result for another user is left alone. On 7029 the
        // server message is shown. Any other code leaves the button in the requested state.
        if (getUserFollowedResponse.code == 200 && TextUtils.equals(_userId, getUserFollowedResponse.data.followedUserId)) {
            // The && checks code before touching data, so data is only read on a 200 result.
            // followPeopleDTO must already be set when a matching result arrives.
            followPeopleDTO.followed = getUserFollowedResponse.data.followed;
            setFollowedBtn(getUserFollowedResponse.data.followed);
        } else if (getUserFollowedResponse.code == 7029) {
            ToastFactory.showNormalToast(getUserFollowedResponse.message);
        }
    }

}
