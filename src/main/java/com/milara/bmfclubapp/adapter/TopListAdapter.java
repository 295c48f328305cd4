/*
 * Shows a ranking of news entries capped at five rows. Each row gets its 1-based rank, title, a
 * popularity count labelled by rank type and a group image. The first three places also get a
 * highlighted rank colour and a medal icon.
 */
package com.milara.bmfclubapp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import java.util.List;

import app.glide.GlideRequests;

public class TopListAdapter extends BaseQuickAdapter<OrchestraNewsInfoBean, BaseViewHolder> {

  private final int rankType;

  public TopListAdapter(int rankType, List<OrchestraNewsInfoBean> list) {
    super(R.layout.item_top_list, list);
    this.rankType = rankType;
  }

  @Override protected void convert(BaseViewHolder holder, OrchestraNewsInfoBean item) {
    // index starts at zero: rows 0 to 2 get orange-red text and medal icons, later rows get white
    // text and resource 0, which clears the icon. With rankType 2 and a hot count of 42 the row
    // reads "42次查看".
    int index = holder.getLayoutPosition();
    // rankType 1 labels likes (the liked number), 2 views, any other value watches.
    holder.setText(R.id.rank_entry_title, item.getNewsName())
        .setText(R.id.rank_entry_index, String.valueOf(index + 1))
        .setTextColor(R.id.rank_entry_index, index < 3 ?
            holder.itemView.getContext().getResources().getColor(R.color.orange_red) :
            Color.WHITE)
        .setText(R.id.rank_entry_popularity,
            String.valueOf(rankType == 1 ? item.getLikedNum() : item.getHotNum()) + "次" + (rankType == 1 ? "点赞"
                : rankType == 2 ? "查看" : "观看"))
        .setImageResource(R.id.rank_entry_rank,
            index == 0 ? R.drawable.ic_rank_1st : index == 1 ? R.drawable.ic_rank_2nd
                : index == 2 ? R.drawable.ic_rank_3rd : 0);
    ImageView image = holder.getView(R.id.group_img);
    GlideRequests.withView(holder.itemView)
        .load(item.getGroupImg())
        .circleCrop()
        .placeholder(R.drawable.default_img)
        .into(image);
  }

  /**
   * Caps the rows at five however much data is held, so a list of 8 shows ranks 1 to 5 and an
   * empty list shows none.
   */
  @Override protected int getDefItemCount() {
    return Math.min(getData().size(), 5);
  }
}
