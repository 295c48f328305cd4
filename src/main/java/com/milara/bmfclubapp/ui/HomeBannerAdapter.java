/*
 * Binds each focus banner item's image into the home banner, loading it with a rounded center crop
 * through the owning fragment's context.
 */
package com.milara.bmfclubapp.ui;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.glide.GlideRequests;

class HomeBannerAdapter extends BannerImageAdapter<FocusBean> {
    final HomeFragment homeFragment;

    HomeBannerAdapter(HomeFragment homeFragment, List<FocusBean> focusBeanList) {
        super(focusBeanList);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onBindView(BannerImageHolder holder, FocusBean data, int position, int size) {
        // The logo background sits behind the image view's content, so it shows until Glide places
        // the loaded image over it.
        holder.imageView.setBackgroundResource(R.mipmap.member_logo);

        GlideRequests.withContext(homeFragment.context)
                .load(data.getImageUrl())
                .roundedCenterCrop(homeFragment.context)
                .into(holder.imageView);
    }
}
