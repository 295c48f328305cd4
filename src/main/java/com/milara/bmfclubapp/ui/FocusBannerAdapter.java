/*
 * Binds each focus item's image into the banner, loading it with Glide through the owning
 * fragment's context, center-cropped and then rounded by 8dp converted to pixels.
 */
package com.milara.bmfclubapp.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

class FocusBannerAdapter extends BannerImageAdapter<FocusBean> {
    /**
     * Kept for its context, which the Glide request and the dp conversion use on each bind.
     */
    final ActivityFragment fragment;

    FocusBannerAdapter(ActivityFragment fragment, List list) {
        // The raw list goes straight to the banner base adapter, which passes each FocusBean to
        // onBindView.
        super(list);
        this.fragment = fragment;
    }

    @Override
    public void onBindView(BannerImageHolder holder, FocusBean data,
                           int position, int size) {
        // The shape background is set on the image view at each bind, before the Glide request
        // starts.
        holder.imageView.setBackgroundResource(R.drawable.shape_img_bg);
        Glide.with(fragment.context)
                .load(data.getImageUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(fragment.context, 8))))
                .into(holder.imageView);
    }
}
