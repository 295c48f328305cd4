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
     * The page scale runs from 0.75 to 1. The pivot sits at the cover's bottom-left, so that
     * corner stays fixed while the page shrinks.
     */
    private void applyPageAnimation(View view, float scale) {
        ImageView imageView = view.findViewById(R.id.iv_course_cover);
        TextView textView = view.findViewById(R.id.tv_name);
        view.setPivotX(imageView.getLeft());
        view.setPivotY(imageView.getBottom());
        view.setScaleX(scale);
        view.setScaleY(scale);
        textView.setPivotY(0.0f);
        // This maps scale 0.75 to 1 onto 0 to 1, so the subtitle fades and collapses from its top
        // edge. For example, a scale of 0.875 gives 0.5.
        float fade = (scale - 0.75f) / 0.25f;
        textView.setAlpha(fade);
        textView.setScaleY(fade);
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages beyond one step to the left stay at minimum scale with a full offset.
        if (position < -1.0f) {
            applyPageAnimation(view, 0.75f);
            view.setTranslationX(this.offsetPx);
        } else if (position <= 1.0f) {
            if (position < 0.0f) {
                // Leaving to the left: position = -0.5 gives shrink = 0.125, a scale of 0.875 and a
                // translation of 0.5 * offsetPx, reaching the full offset at position = -1.
                float shrink = (-position) * 0.25f;
                applyPageAnimation(view, 1.0f - shrink);
                view.setTranslationX((this.offsetPx * shrink) / 0.25f);
                return;
            }
            // Entering from the right: position = 0.5 gives a scale of 0.875 with no translation. Full
            // size is reached only at position = 0.
            applyPageAnimation(view, 0.75f + ((1.0f - position) * 0.25f));
            view.setTranslationX(0.0f);
        } else {
            applyPageAnimation(view, 0.75f);
            // Pages beyond one step to the right are pulled left by offsetPx for each extra step.
            view.setTranslationX((-this.offsetPx) * (position - 1.0f));
        }
    }
}
