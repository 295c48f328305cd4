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

/**
 * Binds each FocusBean's image URL into the banner's image view, with centre crop and 8dp rounded
 * corners.
 */
class CourseListBannerAdapter extends BannerImageAdapter<FocusBean> {

    final CourseListActivity activity;

    CourseListBannerAdapter(CourseListActivity activity, List<FocusBean> datas) {
        super(datas);

        this.activity = activity;
    }

    @Override
    public void onBindView(BannerImageHolder holder, FocusBean data, int position, int size) {
        // The shape background shows behind the image until Glide finishes loading, or if the load
        // fails.
        holder.imageView.setBackgroundResource(R.drawable.shape_rect_bg_1);

        Glide.with(activity)
                .load(data.getImageUrl())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(activity, 8))))
                .into(holder.imageView);
    }
}
