/*
 * Produces a count-up effect for a number in a TextView. splitnum builds the sequence: it starts
 * at half the target, climbs in random steps, lingers on the four values just below the target,
 * and ends on the target. Counter reposts itself on the view and shows one array entry per tick.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.concurrent.ThreadLocalRandom;

public class NumAnim {

    static class Counter implements Runnable {

        private final TextView view;
        private Integer[] nums;
        private int index = 0;
        private long pertime;

        Counter(TextView view, Integer[] nums, long total) {
            this.view = view;
            this.nums = nums;
            // Integer division spreads total evenly, e.g. 3000 over 46 entries gives 65 per step;
            // an empty array makes this division throw.
            pertime = total / nums.length;
        }

        @Override
        public void run() {
            if (index > nums.length - 1) {
                view.removeCallbacks(this);
                return;
            }
            view.setText(nums[index++] + "");
            // Dropping any pending copy first keeps only one scheduled run, even if run was posted
            // twice.
            view.removeCallbacks(this);
            view.postDelayed(this, pertime);
        }

    }

    private static Integer[] splitnum(int num, int length) {
        ThreadLocalRandom rand = ThreadLocalRandom.current();
        int begin = num / 2;
        LinkedList<Integer> queue = new LinkedList<Integer>();
        queue.add(begin);
        // climb from half the target in random steps until close to it
        while (true) {
            int range;
            range = num / 10;
            if (range <= 1) {
                range = 2;
            }
            // The upper bound is exclusive, so for num below 20 the range is 2 and every step is
            // 1.
            int next = rand.nextInt(1, range);
            System.out.println("next:" + next);

            if (num - begin <= 5) {
                break;
            }
            // Capping the step lands exactly on num - 5, e.g. for 100 it climbs from 50 by 1 to 9
            // and stops at 95.
            begin += Math.min(next, num - 5 - begin);
            queue.add(begin);
        }

        // hold on each of the last values before the target
        int offset = 1;
        int count = 0;
        // These four loops add num-4 through num-1 ten times each, so 100 shows 96, 97, 98 and 99
        // ten times each before 100.
        while (count < 10) {
            queue.add(num - 5 + offset);
            count++;
        }

        offset = 2;
        count = 0;
        while (count < 10) {
            queue.add(num - 5 + offset);
            count++;
        }
        offset = 3;
        count = 0;
        while (count < 10) {
            queue.add(num - 5 + offset);
            count++;
        }

        offset = 4;
        count = 0;
        while (count < 10) {
            queue.add(num - 5 + offset);
            count++;
        }
        queue.add(num );
        return queue.toArray(new Integer[0]);
    }

    public static Typeface getTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
