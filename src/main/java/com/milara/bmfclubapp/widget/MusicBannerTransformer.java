package com.milara.bmfclubapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.utils.DensityUtils;

public class MusicBannerTransformer implements ViewPager.PageTransformer {
    private final int offsetPx;

    public MusicBannerTransformer() {
        this.offsetPx = DensityUtils.dp2px(BaseApplication.getInstance(), 40);
    }

    /**
     * f is the page scale, from 0.75 to 1. The pivot sits at the cover's bottom-left, so that
     * corner stays fixed while the page shrinks.
     */
    private void applyPageAnimation(View view, float f) {
        ImageView imageView = view.findViewById(R.id.iv_course_cover);
        TextView textView = view.findViewById(R.id.tv_name);
        view.setPivotX(imageView.getLeft());
        view.setPivotY(imageView.getBottom());
        view.setScaleX(f);
        view.setScaleY(f);
        textView.setPivotY(0.0f);
        // This maps scale 0.75 to 1 onto 0 to 1, so the subtitle fades and collapses from its top
        // edge. For example, a scale of 0.875 gives 0.5.
        float f2 = (f - 0.75f) / 0.25f;
        textView.setAlpha(f2);
        textView.setScaleY(f2);
    }

    @Override
    public void transformPage(@NonNull View view, float f) {
        // Pages beyond one step to the left stay at minimum scale with a full offset.
        if (f < -1.0f) {
            applyPageAnimation(view, 0.75f);
            view.setTranslationX(this.offsetPx);
        } else if (f <= 1.0f) {
            if (f < 0.0f) {
                // Leaving to the left: f = -0.5 gives f2 = 0.125, a scale of 0.875 and a
                // translation of 0.5 * offsetPx, reaching the full offset at f = -1.
                float f2 = (-f) * 0.25f;
                applyPageAnimation(view, 1.0f - f2);
                view.setTranslationX((this.offsetPx * f2) / 0.25f);
                return;
            }
            // Entering from the right: f = 0.5 gives a scale of 0.875 with no translation. Full
            // size is reached only at f = 0.
            applyPageAnimation(view, 0.75f + ((1.0f - f) * 0.25f));
            view.setTranslationX(0.0f);
        } else {
            applyPageAnimation(view, 0.75f);
            // Pages beyond one step to the right are pulled left by offsetPx for each extra step.
            view.setTranslationX((-this.offsetPx) * (f - 1.0f));
        }
    }
}
