/*
 * Paged, multi-layout list of orchestra news in which each item's newsType picks the row layout,
 * and types 1 and 2 share one layout. Binding fills text per type and hides the like button on
 * every row except selectedPosition. It then loads a rounded cover whose placeholder handling also
 * depends on the type. listType and selectedPosition are only read at bind time, so a change to
 * either shows up only on rows bound afterwards.
 */
package com.milara.bmfclubapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.utils.ImageLoader;

import app.glide.AppRequestBuilder;
import app.glide.GlideRequests;
import delegate.MultiTypeDelegate;

public class OrchestraNewsListAdapter extends BasePagingAdapter<OrchestraNewsInfoBean> {
    private int listType;
    /**
     * -1 matches no row, so every like button stays hidden until a position is set.
     */
    private int selectedPosition = -1;

    public OrchestraNewsListAdapter() {
        super(new MultiTypeDelegate<OrchestraNewsInfoBean>() {
            @Override
            public int getItemType(OrchestraNewsInfoBean item) {
                // newsType becomes the view type and must be one of the four types registered
                // below.
                return item.getNewsType();
            }
        }, new DiffUtil.ItemCallback<OrchestraNewsInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull OrchestraNewsInfoBean oldItem, @NonNull OrchestraNewsInfoBean newItem) {
                // Both callbacks return false, so DiffUtil treats every old and new item as
                // different and rebinds every row on each update.
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull OrchestraNewsInfoBean oldItem, @NonNull OrchestraNewsInfoBean newItem) {
                return false;
            }
        });
        // Types 1 and 2 share item_orc_n_o, type 3 uses item_orc_n_a and type 4 uses item_orc_n_l.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_orc_n_o)
                .addItemType(2, R.layout.item_orc_n_o)
                .addItemType(3, R.layout.item_orc_n_a)
                .addItemType(4, R.layout.item_orc_n_l);
        // The orchestra name row and the ranking entry get their own click callbacks.
        addChildClickViewIds(R.id.constOrcName, R.id.btn_more);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        OrchestraNewsInfoBean item = getItemAt(position);
        // setGone with true hides the view, so only the row at selectedPosition keeps a visible
        // like button.
        holder.setGone(R.id.btn_like, selectedPosition != position);
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
                // The hot number and like count are turned into strings by appending "".
                holder.setText(R.id.tv_title, item.getNewsName())
                        .setText(R.id.tv_group, item.getGroupName())
                        .setText(R.id.tv_rank_index, item.getHotNum() + "")
                        .setText(R.id.tv_like_num, item.getLikedNum() + "");
                break;
            case 3:
                holder.setText(R.id.tv_title, item.getNewsName())
                        .setText(R.id.tv_group, item.getGroupName())
                        .setText(R.id.tv_rank_index, item.getHotNum() + "")
                        .setText(R.id.tv_like_num, item.getLikedNum() + "");
                break;
            case 4:
                TextView liveStateTv = holder.getView(R.id.tv_live_state);
                // liveState 0 is the preview state and 1 is live. Any other value falls through to
                // the replay text and background.
                liveStateTv.setText(item.getLiveState() == 0 ? "预告" : item.getLiveState() == 1 ? "直播中" : "回放");
                liveStateTv.setBackgroundResource(item.getLiveState() == 0 ? R.drawable.shape_txt_bg_burnt_yellow : item.getLiveState() == 1 ? R.drawable.shape_txt_bg_white : R.drawable.shape_txt_bg_transparent_black);
                // In the live layout, title, group and hot number are shown only when listType is
                // 2 and hidden for every other list type.
                holder.setText(R.id.tv_title, item.getNewsName())
                        .setText(R.id.tv_group, item.getGroupName())
                        .setText(R.id.tv_rank_index, item.getHotNum() + "")
                        .setGone(R.id.tv_title, listType != 2)
                        .setGone(R.id.tv_group, listType != 2)
                        .setGone(R.id.tv_rank_index, listType != 2);
                break;
        }

        // The builder is created once and configured per type before into(), because the
        // default-image handling differs by type.
        AppRequestBuilder<Drawable> requestBuilder = GlideRequests.withView(holder.itemView)
                .load(item.getCoverImg())
                .roundedCenterCrop(holder.itemView.getContext());
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
                // Types 1 and 2 get a static placeholder. Every other type instead passes
                // ImageLoader's result for the default cover drawable with 8 to transition.
                requestBuilder.placeholder(R.drawable.ic_cover_default_228);
                break;
            default:
                requestBuilder.transition(ImageLoader.loadResourceDrawable(holder.itemView.getContext(), R.drawable.ic_cover_default_520, 8));
                break;
        }
        requestBuilder.into((ImageView) holder.getView(R.id.iv_cover));
    }

    public void setListType(int type) {
        listType = type;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index; no notify call is made, so the caller must refresh the affected
        // rows.
        this.selectedPosition = position;
    }
}
