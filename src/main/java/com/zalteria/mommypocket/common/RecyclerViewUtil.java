/*
 * Reports a RecyclerView's first and last visible adapter positions as {first, last} for linear,
 * grid and two-span staggered layouts. A null view or any other layout manager yields {0, 0}.
 */
package com.zalteria.mommypocket.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewUtil {
    /**
     * 根据布局的类型，返回最前最后可见item的position
     */
    public static int[] getFirstAndLastPostion(RecyclerView mRecyclerView){
        // A null view gives {0, 0}, the same result as a layout manager that none of the checks
        // below matches.
        if (mRecyclerView == null){
            return new int[]{0,0};
        }

        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        int lastPosition = 0;
        int firstPosition = 0;

        if(lm instanceof LinearLayoutManager){
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            lastPosition = llm.findLastVisibleItemPosition();
            firstPosition = llm.findFirstVisibleItemPosition();
        }

        // GridLayoutManager extends LinearLayoutManager, so this repeats the block above and gives
        // the same values.
        if(lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            lastPosition = glm.findLastVisibleItemPosition();
            firstPosition = glm.findFirstVisibleItemPosition();
        }

        if(lm instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            // Sized for two spans. The same array is reused for the first-position query after the
            // last values are read.
            int[] pArray = new int[2];
            slm.findLastVisibleItemPositions(pArray);
            // Takes the larger last position and the smaller first position across the two spans.
            // Example: last [7, 8] and first [0, 1] give {0, 8}.
            lastPosition = pArray[0] > pArray[1] ? pArray[0] : pArray[1];
            slm.findFirstVisibleItemPositions(pArray);
            firstPosition = pArray[0] < pArray[1] ? pArray[0] : pArray[1];
        }
        return new int[]{firstPosition,lastPosition};
    }
}
