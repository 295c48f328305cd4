/*
 * Binds paged activity records into list rows. The constructor passes the row layout and a diff
 * callback to BasePagingAdapter: rows are matched by activity id and rebound when a shown field
 * changes. onBindViewHolder then fills the booking button, name, start time, venue, price, first
 * category tag and rounded cover for each position.
 */
package com.milara.bmfclubapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.widget.OrdainButton;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityAdapter extends BasePagingAdapter<ActivityBean> {
    public ActivityAdapter() {
        // Rows are matched by actId, so the same activity keeps its row when a page reloads.
        // Content counts as changed only when the name, place id, start time, pay flag, minimum
        // price or cover URL differs.
        super(R.layout.item_activity, new DiffUtil.ItemCallback<ActivityBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ActivityBean oldItem, @NonNull ActivityBean newItem) {
                return oldItem.getActId() == newItem.getActId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ActivityBean oldItem, @NonNull ActivityBean newItem) {
                // TextUtils.equals treats two null strings as equal, so an activity with no name
                // or cover on both sides is not rebound.
                return TextUtils.equals(oldItem.getActName(), newItem.getActName()) &&
                        oldItem.getPlaceId() == newItem.getPlaceId() &&
                        oldItem.getStartTime() == newItem.getStartTime() &&
                        oldItem.getIsPay() == newItem.getIsPay() &&
                        oldItem.getMinPrice() == newItem.getMinPrice() &&
                        TextUtils.equals(oldItem.getCoverImage(), newItem.getCoverImage());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        Context context = helper.itemView.getContext();
        ActivityBean item = getItem(position);
        // When no item is available the method returns before touching any view, so the row keeps
        // whatever it showed when last bound.
        if (item == null) {
            return;
        }

        OrdainButton oBtn = helper.getView(R.id.o_btn_activity_item_am);
        // The button gets the whole bean and works out its own state from it; the adapter sets
        // nothing else on it.
        oBtn.setState(item);

        // Start time arrives in seconds and is multiplied by 1000 for milliseconds, e.g.
        // 1600000000 becomes 1600000000000. A paid item with minPrice 50 shows "¥50", an unpaid
        // one "免费". The suffix appears only when priceNum is above 1. getPlaceInfo() must not be
        // null here.
        helper.setText(R.id.tv_activity_item_name, item.getActName())
                .setText(R.id.tv_activity_item_time,
                        DateUtils.formatDate(item.getStartTime() * 1000L,
                                DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.tv_activity_item_place, item.getPlaceInfo().getPlaceName())
                .setText(R.id.tv_activity_item_price, item.getIsPay() == 1 ? "¥" + item.getMinPrice() : "免费")
                .setVisible(R.id.tv_activity_item_price_suffix, item.getPriceNum() > 1);

        TextView tvTag = helper.getView(R.id.tv_activity_item_tag);
        List<CateBean> cateBeans = item.getModuleCateList();
        // Only the first category is shown; a null or empty list removes the tag with GONE so it
        // takes no space.
        if (cateBeans != null && cateBeans.size() > 0) {
            tvTag.setText(cateBeans.get(0).getCateName());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // The cover is centre-cropped first and then given 8dp rounded corners (converted to
        // pixels), so the corners are cut on the cropped image.
        Glide.with(helper.itemView)
                .load(item.getCoverImage())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dp2px(context, 8)))
                )
                .into((ImageView) helper.getView(R.id.iv_activity_item_cover));
    }
}
