/*
 * Playlist rows showing an index number or a playing indicator, the file name, and a tag for
 * preview or chorus items. setCurrentFileId marks the playing file and redraws every row.
 */
package com.milara.bmfclubapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MediaBean;

import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    /**
     * Starts at 0, so until it is set, any item whose fileId is 0 is shown as current.
     */
    private int currentFileId;

    public PlayListAdapter(List<MediaBean> data) {
        super(R.layout.item_play_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaBean item) {
        // The index shows position plus one, so position 0 shows "1". The row whose fileId equals
        // currentFileId hides its index and shows the indicator; every other row does the
        // opposite.
        helper.setText(R.id.tv_index, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_play_name, item.getFileName())
                .setGone(R.id.tv_index, item.getFileId() == currentFileId)
                .setGone(R.id.iv_indicator, item.getFileId() != currentFileId);

        TextView tagTv = helper.getView(R.id.tv_tag);
        // Preview takes priority over chorus when both flags are 1; with neither flag the tag is
        // hidden.
        if (item.getPreview() == 1) {
            tagTv.setText("试听");
            tagTv.setVisibility(View.VISIBLE);
        } else if (item.getChorus() == 1) {
            tagTv.setText("附曲");
            tagTv.setVisibility(View.VISIBLE);
        } else {
            tagTv.setVisibility(View.GONE);
        }
    }

    public void setCurrentFileId(int currentFileId) {
        this.currentFileId = currentFileId;
        // A full refresh is used because both the previously current row and the new one have to
        // change.
        notifyDataSetChanged();
    }
}
