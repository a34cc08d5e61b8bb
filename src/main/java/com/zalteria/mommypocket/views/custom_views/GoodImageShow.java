/*
 * A full-screen black overlay that starts GONE, holding a picture pager and a price line at the
 * bottom centre. initData fills pics and gives the pager an adapter that reads that list, so it
 * must run before show, which jumps the pager to a position in it. Each page change updates
 * currentPic and forwards the position to the listener. Tapping any picture hides the overlay and
 * calls dismiss.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen pictures of a good, over its details page. show(index, ...) opens them at a
 * picture; turning the pages tells the listener, and a tap closes them and tells it too. The
 * good's price and rebate are shown under the pictures.
 */
public class GoodImageShow extends FrameLayout {

    public interface GoodImageShowPageChangeListener {
        void dismiss();

        void onPageChange(int position);
    }

    private final GoodImageShowViewPager viewPager;
    private final TextView priceTv;
    /**
     * Shared by the adapter and the page listener, and refilled in place by initData.
     */
    private final List<String> pics = new ArrayList<>();
    private GoodImageShowPageChangeListener listener;
    private String currentPic;

    public GoodImageShow(Context context) {
        this(context, null);
    }

    public GoodImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        viewPager = new GoodImageShowViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        priceTv = new TextView(context);
        priceTv.setTextColor(Color.WHITE);
        priceTv.setTextSize(15);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        priceTv.setPadding(padding, padding, padding, padding);
        addView(priceTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position always comes from the pager, so it lies within pics.size().
                currentPic = pics.get(position);
                if (listener != null)
                    listener.onPageChange(position);
            }
        });
    }

    /**
     * The good's main picture and its small pictures, in the order of the details page's banner.
     */
    public void initData(GoodDTO goodDTO, long hostUserId) {
        pics.clear();
        // The main picture comes first when it is non-empty, so small pictures shift by one. A
        // main picture plus 3 small ones gives 4 pages, with small_pic_arr[0] on page 1.
        if (!TextUtils.isEmpty(goodDTO.pic))
            pics.add(goodDTO.pic);
        if (goodDTO.small_pic_arr != null)
            pics.addAll(goodDTO.small_pic_arr);
        // A fresh adapter makes the pager read the new count after pics changes.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built only when the pager asks for them, and destroyItem removes them
                // again. Fresco's SimpleDraweeView loads the address itself.
                SimpleDraweeView picture = new SimpleDraweeView(getContext());
                picture.setImageURI(Uri.parse(pics.get(position)));
                picture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void initPriceData(GoodDTO goodDTO, double tkPrice) {
        // The shown price is zk_final_price minus denominations, so 59.9 and 10 pass 49.9 to
        // moneyFormat2point. setText replaces the whole line, so initPriceExtType has to come
        // after this.
        priceTv.setText("券后¥" + StringFormatUtil.moneyFormat2point(goodDTO.zk_final_price - goodDTO.denominations)
                + "  返¥" + StringFormatUtil.moneyFormat2point(tkPrice));
    }

    /**
     * The good of the details page's last step: its sales text follows the price.
     */
    public void initPriceExtType(GoodDTO goodDTO) {
        if (!TextUtils.isEmpty(goodDTO.salesText))
            priceTv.append("  " + goodDTO.salesText);
    }

    public void setGoodImageShowPageChangeListener(GoodImageShowPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The picture now shown by the details page's banner.
     */
    public void setCurrentBitMap(String pic) {
        currentPic = pic;
    }

    public void show(int position, String pic, int scrollY) {
        // currentPic is set from the caller here rather than left to the page listener.
        currentPic = pic;
        setVisibility(VISIBLE);
        viewPager.setCurrentItem(position, false);
    }

    private void hide() {
        // Reached only from a picture tap.
        setVisibility(GONE);
        if (listener != null)
            listener.dismiss();
    }
}
