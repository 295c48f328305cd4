/*
 * Lists artists with a round avatar, name and a row of category tags. For each bound item the tag
 * container is emptied and refilled, one TextView per string from getSecCateIds(), built by
 * addCateTag.
 */
package com.milara.bmfclubapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.utils.DensityUtils;

import java.util.List;

/**
 * 艺人列表
 */
public class ArtistListAdapter extends BaseQuickAdapter<OwnerBean, BaseViewHolder> {

    public ArtistListAdapter(List<OwnerBean> data) {
        super(R.layout.item_artist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerBean item) {
        // The avatar is circle-cropped, and the default head image shows while it loads or when it
        // fails.
        GlideRequests.withView(helper.itemView).load(item.getHeadimgurl()).circleCrop()
                .placeholder(R.drawable.user_head_default)
                .into((ImageView) helper.getView(R.id.iv_artist_item_avatar));
        helper.setText(R.id.tv_artist_item_name, item.getDistrName());
        ((LinearLayout) helper.getView(R.id.lll_artist_item_tag)).removeAllViews();
        // getSecCateIds() must not be null. Each string becomes a tag's text as it stands.
        for (String s : item.getSecCateIds()) {
            addCateTag(helper.itemView.getContext(), s, helper.getView(R.id.lll_artist_item_tag));
        }
    }

    /**
     * Builds one tag view in code and adds it to the end of the container. Its spacing depends on
     * how many tags the container already holds.
     */
    private void addCateTag(Context context, String cateName, LinearLayout parent) {
        // 8dp converted to pixels serves both as the tag's side padding and as the gap between
        // tags.
        int margin = DensityUtils.dp2px(context, 8);

        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.greyC_7));
        textView.setBackgroundResource(R.drawable.shape_bg_tag);
        // The 2 for top and bottom padding is in raw pixels, not dp.
        textView.setPadding(margin, 2, margin, 2);
        textView.setText(cateName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only tags after the first get a start margin, so the first lines up with the container
        // edge. Three tags get margins of 0, 8dp and 8dp.
        if (parent.getChildCount() > 0) {
            layoutParams.setMarginStart(margin);
        }

        parent.addView(textView, layoutParams);
    }
}
