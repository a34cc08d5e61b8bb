/*
 * Binds a list of module entries to rows, each with an icon, a title, an optional bubble label and
 * an optional pulsing animation. The constructor copies the given list into the adapter's own
 * list. onBindViewHolder loads the icon through Fresco only when its URL differs from the one
 * tagged on the view, and it shows or hides the bubble. It also stops or restarts the per-holder
 * scale animation kept in shakeAnim and installs a click that passes the bound entry to the
 * listener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class Template324Adapter extends RecyclerView.Adapter<Template324Adapter.RecyclerViewHolder> {
    public List<MoKuaiDataDTO.MokuaiListBean> mokuaiListBeans = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public Activity mContext;
    public Template324Adapter(Activity mContext, List<MoKuaiDataDTO.MokuaiListBean> mokuaiListBeans) {
        this.mContext = mContext;
        // A null list leaves the adapter empty. Otherwise the elements are copied, so later
        // changes to the caller's list are not seen.
        if (mokuaiListBeans != null){
            this.mokuaiListBeans.clear();
            this.mokuaiListBeans.addAll(mokuaiListBeans);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mokuaiListBeans.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_324_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder myViewHolder, int position) {
        try {
            final MoKuaiDataDTO.MokuaiListBean mokuaiListBean = mokuaiListBeans.get(position);
            if (mokuaiListBean != null) {
                String iconUrl = mokuaiListBean.pic;
                // img overrides pic when img is non-empty, so an entry with both shows img.
                if (!TextUtils.isEmpty(mokuaiListBean.img)) iconUrl = mokuaiListBean.img;
                // The view's tag holds the URL last loaded into it, so rebinding a holder that
                // already shows the same URL does not restart the load.
                if (myViewHolder.main_top_circle_item_sd.getTag() == null || !myViewHolder.main_top_circle_item_sd.getTag().toString().equals(iconUrl)) {
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconUrl))
                            .setProgressiveRenderingEnabled(true).build();
                    // The old controller is passed in so Fresco can reuse it. Autoplay starts
                    // animated images, and progressive rendering shows images while they are still
                    // loading.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(iconUrl))
                            .setImageRequest(request).setAutoPlayAnimations(true)
                            .setOldController(myViewHolder.main_top_circle_item_sd.getController()).build();
                    myViewHolder.main_top_circle_item_sd.setController(controller);
                    // The tag is set only after the new controller is in place, so the check above
                    // matches what the view shows.
                    myViewHolder.main_top_circle_item_sd.setTag(iconUrl);
                }
                myViewHolder.main_top_circle_item_title.setText(mokuaiListBean.title);
                // INVISIBLE rather than GONE keeps the bubble's space in the layout when an entry
                // has no bubble text.
                if (TextUtils.isEmpty(mokuaiListBean.bubble)) myViewHolder.main_top_circle_item_pop_ll.setVisibility(View.INVISIBLE);
                else {
                    myViewHolder.main_top_circle_item_pop_ll.setVisibility(View.VISIBLE);
                    myViewHolder.itemPop.setText(mokuaiListBean.bubble);
                }
                // A recycled holder may still be running the previous entry's animation. It is
                // cancelled and the scale reset to 1, so an entry that does not shake does not
                // stay enlarged or keep pulsing.
                if (myViewHolder.shakeAnim != null) {
                    myViewHolder.shakeAnim.cancel();
                    myViewHolder.shakeAnim = null;
                    myViewHolder.main_top_circle_item_sd.setScaleX(1.0f);
                    myViewHolder.main_top_circle_item_sd.setScaleY(1.0f);
                }
                // When shake equals 1, both axes scale from 1.0 to 1.2 and back over 1200 ms and
                // repeat without end until the next bind cancels them. Any other value leaves the
                // icon still.
                if (mokuaiListBean.shake == 1) {
                    AnimatorSet animatorSet =new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(myViewHolder.main_top_circle_item_sd,"scaleX",1.0f, 1.2f,1.0f);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(myViewHolder.main_top_circle_item_sd,"scaleY",1.0f, 1.2f,1.0f);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorSet.playTogether(scaleX,scaleY);
                    animatorSet.setDuration(1200);
                    animatorSet.start();
                    myViewHolder.shakeAnim = animatorSet;
                }
            }
            // The click is installed even when the entry is null, in which case the listener
            // receives null.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onClickMoKuai(mokuaiListBean);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView main_top_circle_item_sd;
        TextView main_top_circle_item_title;
        TextView itemPop;
        LinearLayout main_top_circle_item_pop_ll;
        LinearLayout main_top_circle_item_ll;
        /**
         * Holds the animation started by the current bind, or null, so the next bind can cancel
         * it.
         */
        AnimatorSet shakeAnim;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Sets the icon by URI and skips a null view.
     */
    private void setImageURI(SimpleDraweeView simpleDraweeView, String iconUrl){
        if (simpleDraweeView != null){
            simpleDraweeView.setImageURI(iconUrl);
        }
    }
    public interface OnItemClickListener {
        void onClickMoKuai(MoKuaiDataDTO.MokuaiListBean mokuaiListBean);
    }
}
