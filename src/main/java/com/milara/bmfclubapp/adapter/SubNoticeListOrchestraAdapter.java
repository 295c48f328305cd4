/*
 * Binds notice rows for orchestra groups into a paged list, each showing the course title, group
 * name, push time and the group's image cropped to a circle. Row identity comes from the course id
 * plus the creation time, while only the title decides whether a row is rebound.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

import app.glide.GlideRequests;

public class SubNoticeListOrchestraAdapter extends BasePagingAdapter<NoticeInfoBean> {

  public SubNoticeListOrchestraAdapter() {
    super(R.layout.item_sub_notice_list_orchestra, new DiffUtil.ItemCallback<NoticeInfoBean>() {
      @Override public boolean areItemsTheSame(@NonNull NoticeInfoBean oldItem,
          @NonNull NoticeInfoBean newItem) {
        // Rows match by course id and time, so separate notices of one course stay separate rows.
        return oldItem.getCourseId() == newItem.getCourseId()
            && oldItem.getCreateTime() == newItem.getCreateTime();
      }

      // Group name and image are not compared, so a change to only those keeps the old row content
      // on screen.
      @Override public boolean areContentsTheSame(@NonNull NoticeInfoBean oldItem,
          @NonNull NoticeInfoBean newItem) {
        return TextUtils.equals(oldItem.getCourseTitle(), newItem.getCourseTitle());
      }
    });
  }

  @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    NoticeInfoBean model = getItemAt(position);
    // createTime holds seconds, hence the multiplication by 1000 to milliseconds before
    // formatting.
    holder.setText(R.id.content_title, model.getCourseTitle())
        .setText(R.id.content_tag, model.getGroupName())
        .setText(R.id.push_time, DateUtils.formatDate(model.getCreateTime() * 1000L, DateUtils.getThreadFormat(
            "MM月dd日  HH:mm")));
    // The image load starts from the row's own view; default_img shows while loading and the
    // result is cropped to a circle.
    ImageView image = holder.getView(R.id.group_img);
    GlideRequests.withView(holder.itemView)
        .load(model.getGroupImg())
        .circleCrop()
        .placeholder(R.drawable.default_img)
        .into(image);
  }
}
