/*
 * Holds the state shared by the presenters for another person's page: REST sources, the page
 * manager, the date cursor and the two views. Subclass constructors fill these fields in. It also
 * records which marks were visible in a RecyclerView: the visible slice is worked out on the
 * calling thread and stored to the mark-record database on a worker thread.
 */
package com.zalteria.mommypocket.presenters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.RecyclerViewUtil;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public class OtherPersonPageBasePresenter extends Presenter {
    protected FollowRestSource followRestSource;
    protected UserRestSource userRestSource;
    /**
     * Must be supplied through setManager before any list fetch, since subclasses dereference it.
     */
    protected PageManager manager;
    /**
     * Cursor of seconds sent with each list request and replaced by the value the server returns.
     */
    protected String lastUpDate;
    protected PublicMarkListView mainFragmentView;
    protected OtherPersonView otherPersonView;

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * 公开自己的收藏
     */
    public void publicMyCollect() {
        // Only isOpen is set, so the request changes just that field. When a subclass never
        // assigns userRestSource, as the category list presenter does not, this does nothing.
        UserDTO userDTO = new UserDTO();
        userDTO.isOpen = (short) 1;
        if (userRestSource != null) {
            userRestSource.alterInfo(userDTO);
        }
    }

    public void saveMarkRecord(RecyclerView recyclerView, List<DayMarkDTO> markList, int type) {
        try {
            // Records are kept only when the application reports a non-empty user id.
            if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                int[] firstAndLastPostion = RecyclerViewUtil.getFirstAndLastPostion(recyclerView);
                int firstPosition = firstAndLastPostion[0];
                int lastPosition = firstAndLastPostion[1];

                // Both ends must lie inside markList. For example, first 2 and last 5 with 10
                // items keep items 2 to 5, four in all. A last position of 10 keeps nothing.
                if (lastPosition < markList.size() && firstPosition < markList.size()) {
                    // subList is a view backed by markList, not a copy, and the worker reads it
                    // later. So markList must not be structurally changed before the store runs.
                    List<DayMarkDTO> resultList = markList.subList(firstPosition, lastPosition + 1);
                    storeMarkRecords(resultList, type);
                }
            }
        } catch (Exception e) {
            // Any exception, such as subList rejecting a first position greater than last plus
            // one, is printed and the record is skipped.
            e.printStackTrace();
        }
    }

    private void storeMarkRecords(final List<DayMarkDTO> markList, final int type) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The shared static sync list is created on first use, then passed to the database
                // source along with the records.
                if (ZalteriaApplication.otherPersonaRecordSyncList == null) {
                    ZalteriaApplication.otherPersonaRecordSyncList = new ArrayList<>();
                }
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).
                        storeOrtherPersonalMarkDTORecords(markList, type, ZalteriaApplication.otherPersonaRecordSyncList);
            }
        });
    }

}
