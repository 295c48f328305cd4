/*
 * Shows a course's files in a list that highlights the playing file, reading data from the course
 * view model shared with the host activity. The "file_type" argument picks the mode. In type 1 the
 * list mirrors the global playing media from CourseCollectManager and opens the player screen on
 * tap. Other types only set the view model's playing media. Entries without a file URL show a
 * toast instead of playing, and without arguments nothing is bound.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.PlayListAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.CourseInfoViewModel;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import java.util.ArrayList;

import playback.CourseCollectManager;

public class PlayListFragment extends BaseFragment<CourseInfoViewModel> {

    /**
     * The value is stored as "file_type", which initData reads with a default of 1.
     */
    public static PlayListFragment newInstance(int activityType) {
        PlayListFragment fragment = new PlayListFragment();
        Bundle args = new Bundle();
        args.putInt("file_type", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public CourseInfoViewModel createViewModel() {
        // Scoped to the activity, so this fragment shares course data and playingMedia with every
        // other user of CourseInfoViewModel in that activity.
        return new ViewModelProvider(requireActivity()).get(CourseInfoViewModel.class);
    }

    @Override
    public void initView(View root) {
        // The layout's root view must itself be the RecyclerView, or this cast fails.
        recyclerView = (RecyclerView) root;
        recyclerView.addItemDecoration(new LineSpacesItemDecoration(
                DensityUtils.dp2px(getContext(), 8), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        final int courseType = getArguments().getInt("file_type", 1);
        final PlayListAdapter adapter = new PlayListAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty);

        // Each non-null playing media marks its file id as current in the adapter; a null one
        // leaves the previous mark.
        viewModel.playingMedia.observe(this, mediaBean -> {
            if (null != mediaBean) {
                adapter.setCurrentFileId(mediaBean.getFileId());
            }
        });

        viewModel.data().observe(this, courseInfoBean -> {
            // A null course, a null list or an empty list leaves the adapter untouched, so the
            // empty layout stays.
            if (null != courseInfoBean
                    && null != courseInfoBean.getFileList()
                    && !courseInfoBean.getFileList().isEmpty()) {
                if (courseType == 1) {
                    // In mode 1 the global playing media is copied into the view model, so the
                    // highlight follows the player.
                    CourseCollectManager.getInstance().playingMediaLive()
                            .observe(this, this::setPlayingMedia);
                    // Mode 1 gives the adapter its own copy of the list, while other modes hand
                    // over the course's list itself.
                    adapter.setList(new ArrayList<>(courseInfoBean.getFileList()));
                } else {
                    adapter.setList(courseInfoBean.getFileList());
                }
                adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    // An empty URL marks a file that cannot be played yet, so the tap only shows a
                    // toast and stops.
                    if (TextUtils.isEmpty(adapter.getItem(position).getFileUrl())) {
                        showToast("请先购买");
                        return;
                    }
                    if (courseType == 1) {
                        // The list shows the course's own order, the order startCourse plays in.
                        PlayerController.startCourse(
                                position,
                                courseInfoBean, 0);
                        startActivity(new Intent(getContext(), PlayerActivity.class));
                    } else {
                        // Other modes only update the shared playing media, which the observer
                        // above turns into the highlight.
                        viewModel.playingMedia.setValue(adapter.getItem(position));
                    }
                });
            }
        });
    }

    private void setPlayingMedia(MediaBean mediaBean) {
        viewModel.playingMedia.setValue(mediaBean);
    }

}
