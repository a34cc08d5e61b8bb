/*
 * Draws section-title bands over a RecyclerView laid out in a list, whose rows line up one-to-one
 * with BindData's right-side list. getItemOffsets reserves mTitleHeight pixels above position 0
 * and above each row whose tag string differs from the row before it. onDraw then fills that band
 * with the background colour and draws the row's tag in bold. Group starts are found by comparing
 * tagStr() of neighbouring ScrollRecyclerBaseBean entries. The dp and sp sizes are turned into
 * pixels once, in the constructor.
 */
package com.zalteria.mommypocket.views.custom_views.scroll_recycler_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollRecyclerItem extends RecyclerView.ItemDecoration {

    /**
     * Stored in pixels after dip2px, and used both for the reserved offset and for the drawn band.
     */
    private int mTitleHeight;//Title的高
    private Paint mPaint;
    private BindData data;
    private int backgroundColor;
    private int textColor;
    /**
     * Stored in pixels after sp2px.
     */
    private int textSize;
    /**
     * Reused for every text measurement, so drawing allocates no new Rect.
     */
    private Rect mBounds;

    /**
     * @param context
     * @param mTitleHeight 布局高度
     * @param backgroundColor 布局背景色
     * @param textColor 分类textview颜色
     * @param textSize textview文字大小
     */
    public ScrollRecyclerItem(Context context, int mTitleHeight, BindData data, int backgroundColor, int textColor, int textSize) {
        // For example, 30 dp at density 2.625 gives 78.75 + 0.5, truncated to 79 px.
        this.mTitleHeight = dip2px(context, mTitleHeight);
        this.data = data;
        mPaint = new Paint();
        mBounds = new Rect();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = sp2px(context,textSize);
    }

    public ScrollRecyclerItem(Context context, BindData data) {
        // Defaults are a 30 dp band, a white background, dark grey text and 22 sp type.
        this(context, 30, data,Color.parseColor("#FFFFFF"), Color.parseColor("#4A4A4A"), 22);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Only a LinearLayoutManager can report the first visible position, so any other layout
        // manager gets no overlay pass.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            //获取可视范围内第一个View
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // An empty list reports NO_POSITION, so there is nothing to process.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            int saveCount = c.getSaveCount();
            //如果该View是其所在组的最后一个的话，那么该View就需要重点处理，因此要对它进行位置的调整
            if (position + 1 < data.getRightData().size()
                    && !isTopNotEqualsNext(position)
                    && view.getTop() + view.getHeight() < mTitleHeight) {
                c.save();//保存画布当前的状态
                // Runs only when the first visible row is the last row of its group and its bottom
                // is above the band height. For example, top -50, height 70 and band 60 give a
                // bottom of 20 and shift the canvas by -40.
                float top = view.getTop() + view.getHeight() - mTitleHeight;
                c.translate(0, top);//位移画布
            }
            mPaint.setColor(backgroundColor);
            mPaint.setTextSize(textSize);
            mPaint.setColor(textColor);
            mPaint.getTextBounds(getPositionText(position), 0, getPositionText(position).length(), mBounds);
            // Undoes any save and translate above, whether or not they ran.
            c.restoreToCount(saveCount);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //获取每个Item的左右坐标
        final int left = parent.getPaddingLeft();
        final int right = parent.getRight() - parent.getPaddingRight();
        // 遍历所有的组中的条目数
        final int childCount = parent.getChildCount();
        // Only rows currently attached to the RecyclerView are visited, so only on-screen titles
        // are drawn.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            //获取布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            //获取位置
            final int position = params.getViewLayoutPosition();
            //该item是其所在组的第一个，那么需要绘制标题
            if (position == 0){//顶部
                //绘制背景颜色
                mPaint.setColor(backgroundColor);
                // Fills the band that getItemOffsets reserved directly above the row, minus its
                // top margin.
                c.drawRect(left, (view.getTop() - params.topMargin - mTitleHeight), right, (view.getTop() - params.topMargin), mPaint);
                //在一块矩形上绘制此标题数据
                mPaint.setColor(textColor);
                mPaint.setTextSize(textSize);
                mPaint.getTextBounds(getPositionText(position), 0, getPositionText(position).length(), mBounds);
                // Bold and anti-alias stay set on the shared paint for every later draw.
                mPaint.setFakeBoldText(true);
                mPaint.setAntiAlias(true);
                // Centres the text vertically in the band. With top 200, margin 0, band 60 and
                // text height 20, the baseline is 200 - (30 - 10) = 180.
                c.drawText(getPositionText(position), view.getPaddingLeft(), (view.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2)), mPaint);

            }else if(!isTopNotEqualsBefore(position)){
                //绘制背景颜色
                mPaint.setColor(backgroundColor);
                c.drawRect(left, (view.getTop() - params.topMargin - mTitleHeight), right, (view.getTop() - params.topMargin), mPaint);
                //在一块矩形上绘制此标题数据
                mPaint.setColor(textColor);
                mPaint.setTextSize(textSize);
                mPaint.getTextBounds(getPositionText(position), 0, getPositionText(position).length(), mBounds);
                mPaint.setFakeBoldText(true);
                mPaint.setAntiAlias(true);
                c.drawText(getPositionText(position), view.getPaddingLeft(), (view.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2)), mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position is used so offsets follow where the row is placed, matching the
        // positions onDraw uses.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position == 0) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            // A row whose tag matches the previous row, or whose neighbour is not a
            // ScrollRecyclerBaseBean, gets no band.
            if(!isTopNotEqualsBefore(position)){
                outRect.set(0, mTitleHeight, 0, 0);
            }else{
                outRect.set(0, 0, 0, 0);
            }
        }
    }


    public String getPositionText(int position) {
        // Prefixes two spaces as left padding; entries that are not a ScrollRecyclerBaseBean get
        // an empty title.
        return (data.getRightData().get(position) instanceof ScrollRecyclerBaseBean) ? "  " + ((ScrollRecyclerBaseBean) data.getRightData().get(position)).tagStr() : "";
    }

    public boolean isTopNotEqualsBefore(int position){
        // Returns true when the tags are equal, or when either item is not a
        // ScrollRecyclerBaseBean. Position must be at least 1.
        return (data.getRightData().get(position) instanceof ScrollRecyclerBaseBean) && (data.getRightData().get(position-1) instanceof  ScrollRecyclerBaseBean) ? ((ScrollRecyclerBaseBean) data.getRightData().get(position)).tagStr().equals(((ScrollRecyclerBaseBean) data.getRightData().get(position-1)).tagStr()) : true;
    }

    public boolean isTopNotEqualsNext(int position){
        // Same rule against the next item; position + 1 must be in range, which onDrawOver checks
        // before calling.
        return (data.getRightData().get(position) instanceof ScrollRecyclerBaseBean) && (data.getRightData().get(position+1) instanceof  ScrollRecyclerBaseBean) ? ((ScrollRecyclerBaseBean) data.getRightData().get(position)).tagStr().equals(((ScrollRecyclerBaseBean) data.getRightData().get(position+1)).tagStr()) : true;
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity also carries the user's font-size setting, so text follows it while the
        // band height does not.
        return (int) (spValue * scale + 0.5f);
    }

}
