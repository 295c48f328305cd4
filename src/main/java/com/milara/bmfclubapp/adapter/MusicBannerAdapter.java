/*
 * Pager adapter for a looping course banner. It reports a near-unlimited page count and maps each
 * pager position onto the course list with a modulo, so swiping keeps cycling through the same
 * courses. Each page inflates item_music_banner, shows the course title and loads the cover
 * through ImageLoader, whose callback tints the title background. Clicks report the raw pager
 * position, not the list index.
 */
package com.milara.bmfclubapp.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.ImageLoader;

import java.util.List;

public class MusicBannerAdapter extends PagerAdapter {
    List<CourseInfoBean> items;
    OnItemClickListener itemClickListener;

    public MusicBannerAdapter(List<CourseInfoBean> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the pager appear endless. instantiateItem folds each
        // position back into the list range.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated View returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_music_banner, container, false);
        ImageView coverIv = view.findViewById(R.id.iv_course_cover);
        TextView titleTv = view.findViewById(R.id.tv_name);
        // The listener is read when a page is created, so pages built before
        // setOnItemClickListener is called stay unclickable.
        if (itemClickListener != null) {
            view.setOnClickListener(v -> dispatchItemClick(position, v));
        }

        // With 3 courses, pager position 7 maps to 7 % 3 = 1, the second course.
        CourseInfoBean item = items.get(position % items.size());
        titleTv.setText(item.getCourseTitle());

        Drawable titleBgDrawable = titleTv.getBackground();
        // The color that the loader passes to the callback tints the title's background drawable
        // in place.
        ImageLoader.loadPaletteImage(container.getContext(), item.getCoverImgUrl(), 8, coverIv, titleBgDrawable::setTint);

        // The page must be added to the container before it is returned; destroyItem later removes
        // this same view.
        container.addView(view);
        return view;
    }
}
