/*
 * Bottom sheet listing the media held by the CourseCollectManager singleton, with an order toggle
 * shown for course media. initData builds a PlayListAdapter on that list and observes two values
 * from the manager: the playing item, to mark the current file, and the reverse-order flag, to
 * refresh the rows and relabel the toggle. Tapping a row plays it through PlayerController and
 * dismisses the sheet. Tapping the toggle only flips the manager's order, and the visible change
 * arrives through the observer.
 */
package com.milara.bmfclubapp.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.PlayListAdapter;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.player.PlayerController;

import playback.CourseCollectManager;

/**
 * 播放列表
 */
public class PlayListBottomSheet extends BaseBottomSheetDialogFragment {

    private RecyclerView recyclerView;
    TextView orderToggle;


    public static PlayListBottomSheet newInstance(boolean isCourseMedia) {
        PlayListBottomSheet fragment = new PlayListBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean("args_data", isCourseMedia);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_list;
    }

    @Override
    protected void initData() {
        // Relies on initView having already assigned recyclerView and orderToggle.
        PlayListAdapter adapter = new PlayListAdapter(CourseCollectManager.getInstance().getMediaList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // 视频切换的时候回改变列表状态
        CourseCollectManager.getInstance().playingMediaLive().observe(this, mediaBean -> updateCurrent(adapter, mediaBean));
        CourseCollectManager.getInstance().reverseOrderLive().observe(this, isReverse -> updateOrder(adapter, isReverse));
    }


    @Override
    protected void initView(View view) {
        orderToggle = view.findViewById(R.id.order_toggle);
        // When the argument is absent, the sheet is treated as course media and the toggle is
        // shown.
        boolean isCourseMedia = getArguments().getBoolean("args_data", true);
        if (isCourseMedia) {
            orderToggle.setVisibility(View.VISIBLE);
            orderToggle.setOnClickListener(PlayListBottomSheet::toggleOrder);
        } else {
            orderToggle.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Captured before playAt so that both the previously current row and the tapped row are
        // rebound.
        int oldCurrent = CourseCollectManager.getInstance().getCurrentIndex();
        PlayerController.playAt(position);
        adapter.notifyItemChanged(oldCurrent);
        adapter.notifyItemChanged(position);
        dismiss();
    }

    /**
     * 更新当前播放数据
     *
     * @param mediaBean MediaBean
     */
    private static void updateCurrent(PlayListAdapter adapter, MediaBean mediaBean) {
        // A null playing item leaves the current marker unchanged.
        if (mediaBean != null) {
            adapter.setCurrentFileId(mediaBean.getFileId());
        }
    }


    private void updateOrder(PlayListAdapter adapter, Boolean isDesc) {
        // A full refresh, because reversing the order affects every row; true shows the descending
        // label and icon, false the ascending ones.
        adapter.notifyDataSetChanged();
        orderToggle.setText(isDesc ? "倒序" : "正序");
        orderToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(isDesc ? R.drawable.ic_desc : R.drawable.ic_asc, 0, 0, 0);
    }

    private static void toggleOrder(View view) {
        CourseCollectManager.getInstance().toggleOrder();
    }

}
