/*
 * Builds a PersonalMarkListAdapter in its collected-goods mode under Robolectric, fills its mark
 * list directly, and binds it through a real RecyclerView so the row views exist. The marks must
 * be added before the adapter is attached, and the list must be measured and laid out, because
 * only layout creates and binds the view holders the test reads. After that it checks one bound
 * price and the batch-selection flags.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.model.database.bean.Mark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The local goods list (GoodMarkListActivity) holds stored marks: each row shows the good's price
 * after coupon and rebate, and batch mode starts with every row unchosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalMarkListAdapterTest {

    @Test
    public void localListShowsStoredMarksAndStartsBatchUnchosen() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalMarkListAdapter<Mark> adapter = new PersonalMarkListAdapter<>(activity, PersonalMarkListAdapter.COLLECT_GOOD_LIST);
        // Each mark gets a coupon of 20 and a rebate of 5, so the second row's expected 25元 is 50
        // minus 20 minus 5.
        for (double price : new double[]{100, 50}) {
            Mark mark = new Mark();
            // Concatenating a double gives ids such as m100.0 and m50.0, one per mark.
            mark.setMarkid("m" + price);
            mark.setType((short) 21);
            mark.setZk_final_price(price);
            mark.setDenominations(20.0);
            mark.setTkPrice(5.0);
            // Added straight into the field before setAdapter, so no change notification is
            // needed.
            adapter.markList.add(mark);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 1080 by 4000 size leaves room for both rows; without measure and layout no
        // holder exists and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        PersonalMarkListAdapter.RecyclerViewHolder second =
                (PersonalMarkListAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("25元", second.personal_good_list_item_price.getText().toString());

        // Expected to reset the flags to one false per stored mark.
        adapter.initStatus();
        assertEquals(Arrays.asList(false, false), adapter.status);
    }
}
