/*
 * Binds course beans into a list whose row layout the caller chooses, filling in the title, hot
 * count, a badge and a rounded cover image. The first module category, if there is one, becomes a
 * visible label. The stored layout id decides whether the extra subtitle and shape views get
 * filled. So one adapter serves both the module-list layout and any other layout that holds the
 * shared views.
 */
package com.milara.bmfclubapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import app.glide.GlideRequests;

import java.util.List;

public class CourseRecommendAdapter extends BaseQuickAdapter<CourseInfoBean, BaseViewHolder> {

    /**
     * Kept because the base adapter takes the layout id only through its constructor, and convert
     * compares this copy against item_module_list.
     */
    final int layoutResId;

    public CourseRecommendAdapter(int layoutResId, @Nullable List<CourseInfoBean> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseInfoBean item) {
        // Only the first category is shown; a null or empty list leaves cateBean null, and the
        // label is then hidden.
        CateBean cateBean = null;
        List<CateBean> cateBeanList = item.getModuleCateList();
        if (cateBeanList != null && cateBeanList.size() > 0) {
            cateBean = cateBeanList.get(0);
        }

        // Stays NO_ID unless the label was shown, so the module list layout's item_shape can follow the
        // label's visibility.
        int id = View.NO_ID;
        if (cateBean != null) {
            holder.setText(R.id.item_label, cateBean.getCateName())
                    .setGone(R.id.item_label, false);
            id = R.id.item_label;
        }else{
            holder.setGone(R.id.item_label, true);
        }
        // Badge rule: isPack 1 wins with bt_all; otherwise courseType 1 gives bt_gk and any other
        // type gives bt_mr, so isPack 0 with courseType 2 gives bt_mr. The hot count is joined
        // with an empty string so setText takes it as text, not as a string resource id.
        holder.setText(R.id.item_course_title, item.getCourseTitle())
                .setText(R.id.item_view, item.getHotNum() + "")
                .setImageResource(R.id.item_label2, item.getIsPack() == 1 ? R.drawable.bt_all : (item.getCourseType() == 1 ? R.drawable.bt_gk : R.drawable.bt_mr));
        // item_title2 and item_shape are set only here, so only the module list layout needs to contain
        // those views.
        if(layoutResId == R.layout.item_module_list){
            holder.setText(R.id.item_title2, item.getCourseTitleSub())
                    .setVisible(R.id.item_shape, id != View.NO_ID);
        }
        // The cover goes through the app's Glide request wrapper for the row view and is
        // center-cropped with rounded corners before it lands in item_course_image.
        GlideRequests.withView(holder.itemView)
            .load(item.getCoverImgUrl())
            .roundedCenterCrop(holder.itemView.getContext())
            .into((ImageView) holder.getView(R.id.item_course_image));
    }
}
