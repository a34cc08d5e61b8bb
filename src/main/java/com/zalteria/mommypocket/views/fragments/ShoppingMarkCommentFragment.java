/*
 * Shows the first comment of a product handed in through arguments. newInstance serializes the
 * GoodDTO into the bundle, and onCreate reads it back along with the comment total and the comment
 * list. onCreateView inflates the layout, binds the views and calls initView, which fills the
 * count, the avatar, the name, the folding text and a horizontal strip of images. Tapping the
 * avatar, name or text opens the product through OpenTaoBaoJingDongAppUtils, while the "all" view
 * asks for login first. onResume tells an optional listener that the page is visible.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.model.rest.bean.GoodCommentDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.adapters.ShoopingMarkCommentImageAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.flodtextview.SpannableFoldTextView;

import java.util.List;

/*
* 淘宝商品详情,评论.
* */
public class ShoppingMarkCommentFragment extends BaseFragment {
    /**
     * Only the first element of this list is ever displayed.
     */
    private List<GoodCommentDTO> commentDTOS;
    private int commenttotal;
    /**
     * The host activity, captured in onCreate and used for the adapter, the layout manager and
     * opening the store.
     */
    private Activity context;
    @Bind(R.id.shopping_mark_comment_item_rv)
    RecyclerView recyclerView;
    @Bind(R.id.shopping_mark_comment_num)
    TextView commentNum;
    @Bind(R.id.shopping_mark_comment_item_head)
    SimpleDraweeView headView;
    @Bind(R.id.shopping_mark_comment_item_name)
    TextView nameTv;
    @Bind(R.id.shopping_mark_comment_item_title)
    SpannableFoldTextView titleTv;
    /**
     * Set in onCreate from the arguments, so the fragment has to be created through newInstance or
     * the reads that follow dereference null.
     */
    GoodDTO goodItem;
    private ShoopingMarkCommentImageAdapter adapter;
    private OnVisibleListener listener;

    /**
     * The key "goodDTO" must match the one onCreate reads back.
     */
    public static ShoppingMarkCommentFragment newInstance(GoodDTO param) {
        ShoppingMarkCommentFragment fragment = new ShoppingMarkCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("goodDTO", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        goodItem = (GoodDTO) getArguments().getSerializable("goodDTO");
        commenttotal = goodItem.commenttotal;
        commentDTOS = goodItem.comment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_mark_comment, null);
        // Binding has to come before initView, because initView writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // With commenttotal = 12 this shows "评论(12)", and the count is shown even when the list is
        // empty.
        commentNum.setText("评论(" + commenttotal + ")");
        adapter = new ShoopingMarkCommentImageAdapter(context);
        // On a null or empty list the avatar, name and text keep their layout defaults and the
        // image strip stays empty.
        if (commentDTOS != null && commentDTOS.size() > 0) {
            GoodCommentDTO goodCommentDTO = commentDTOS.get(0);
            // A missing avatar becomes an empty Uri instead of a null string passed to Uri.parse.
            Uri uri = Uri.parse(TextUtils.isEmpty(goodCommentDTO.headPic) ? "" : goodCommentDTO.headPic);
            headView.setImageURI(uri);
            nameTv.setText(goodCommentDTO.userName);
            titleTv.setText(goodCommentDTO.content);
            // Null images leave the adapter's own initial list in place.
            if (goodCommentDTO.images != null) {
                adapter.setList(goodCommentDTO.images);
            }
        }
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the comment images out in a single scrolling row.
        provinceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(provinceLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener fires on every resume, not just the first one.
        if (listener != null)
            listener.visibleListener();
    }

    @OnClick({R.id.shopping_mark_comment_item_head, R.id.shopping_mark_comment_item_name, R.id.shopping_mark_comment_item_title,
            R.id.shopping_mark_comment_all_text})
    public void onClick(View v) {
        // The avatar, name and text all open the product directly, and only the "all" view checks
        // the login state.
        switch (v.getId()) {
            case R.id.shopping_mark_comment_item_head:
            case R.id.shopping_mark_comment_item_name:
            case R.id.shopping_mark_comment_item_title:
                // Passes the product's platform, links, sign and type along with the shared ad
                // zone, a mark id built from the current user id, and that user id.
                OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, context, goodItem.click_url, goodItem.item_url,
                        ShoppingMarkContentPresenter.taobaoAdzone, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                        ZalteriaApplication.getUserId_2(), goodItem.goodsSign, goodItem.extType);
                break;
            case R.id.shopping_mark_comment_all_text:
                // A logged-out user is sent to the login screen and the product is not opened, so
                // they must tap again after logging in.
                if (!ZalteriaApplication.checkLogin()) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                } else {
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, context, goodItem.click_url, goodItem.item_url,
                            ShoppingMarkContentPresenter.taobaoAdzone, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                            ZalteriaApplication.getUserId_2(), goodItem.goodsSign, goodItem.extType);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any earlier listener, and passing null stops the onResume callback.
     */
    public void setListener(OnVisibleListener listener) {
        this.listener = listener;
    }

    /**
     * Callback invoked from onResume whenever this fragment comes back on screen.
     */
    public interface OnVisibleListener {
        void visibleListener();
    }
}
