/*
 * Shows marks related to a mark's content, titled 相关推荐, with clicks handled as in the public
 * lists. The view is returned at once while one request, made from the "markId", "articleId" and
 * "type" arguments, runs on a ThreadManager worker. A good answer is converted to a
 * DailyMarkListDTO and added to the adapter on the UI thread, and the view is made visible only
 * when that list is not empty; any failed or empty answer leaves the view as inflated.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;

/**
 * 相关推荐 under a mark's content: marks like it, each opening as in the lists.
 */
public class RecommendMarkFragment extends BaseFragment {

    /**
     * Packs the three values the request needs into the arguments, so they survive the fragment
     * being recreated.
     */
    public static RecommendMarkFragment newInstance(String markId, int type, String articleId) {
        RecommendMarkFragment fragment = new RecommendMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markId", markId);
        bundle.putInt("type", type);
        bundle.putString("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_content_recommend, container, false);
        ((TextView) v.findViewById(R.id.content_recommend_title_tv)).setText("相关推荐");
        // The 2 and the 17 on the next line are passed as-is to adapter and listener.
        final PublicMarkListAdapter adapter = new PublicMarkListAdapter(getActivity(), 2);
        adapter.setOnItemClickListener(new PublicMarkListItemClickListener(getActivity(), null, adapter, 17));
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.content_recommend_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Captured on the UI thread for the worker below; the fragment must have been made with
        // arguments.
        final Bundle args = getArguments();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.RecommendMarkResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                        .recommendlistByArticleSync(args.getString("markId"), args.getString("articleId"), args.getInt("type"));
                // code is tested for null before the comparison, which would otherwise unbox null
                // and throw; no activity means the fragment is detached and nothing is shown.
                if (response.code == null || response.code != 200 || response.data == null || getActivity() == null) {
                    return;
                }
                // Serialised to JSON and parsed again to get a typed DailyMarkListDTO from the
                // untyped answer.
                final DailyMarkListDTO marks = JsonUtil.getGSON().fromJson(JsonUtil.getGSON().toJson(response.data), DailyMarkListDTO.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is shown for a null or empty list.
                        if (marks.list != null && !marks.list.isEmpty()) {
                            adapter.markList.addAll(marks.list);
                            // The adapter held no items before, so a full redraw is used.
                            adapter.notifyDataSetChanged();
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        return v;
    }
}
