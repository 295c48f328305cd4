/*
 * Binds notice rows into a paged list built on BasePagingAdapter, which receives the row layout
 * and a diff callback that decides when two rows are the same notice and when a row needs
 * rebinding. Each bind reads the item at the position and fills in the title, file name, content
 * and a formatted time. The list type given at construction decides only whether the file name is
 * shown.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

public class SubNoticeListAdapter extends BasePagingAdapter<NoticeInfoBean> {

  /**
   * Only the value 2 shows the file name row; any other value hides it.
   */
  private final int listType;

  public SubNoticeListAdapter(int listType) {
    super(R.layout.item_sub_notice_list, new DiffUtil.ItemCallback<NoticeInfoBean>() {
      @Override
      public boolean areItemsTheSame(@NonNull NoticeInfoBean oldItem,
          @NonNull NoticeInfoBean newItem) {
        // Items match by course id, file name and time, so separate notices of one course stay
        // separate rows.
        return oldItem.getCourseId() == newItem.getCourseId()
            && TextUtils.equals(oldItem.getFileName(), newItem.getFileName())
            && oldItem.getCreateTime() == newItem.getCreateTime();
      }

      @Override
      public boolean areContentsTheSame(@NonNull NoticeInfoBean oldItem,
          @NonNull NoticeInfoBean newItem) {
        // Title, file name, content and time are compared, so a change to any of them rebinds
        // the row.
        return TextUtils.equals(oldItem.getCourseTitle(), newItem.getCourseTitle())
            && TextUtils.equals(oldItem.getFileName(), newItem.getFileName())
            && TextUtils.equals(oldItem.getFixContent(), newItem.getFixContent())
            && oldItem.getCreateTime() == newItem.getCreateTime();
      }
    });
    this.listType = listType;
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    NoticeInfoBean item = getItemAt(position);
    // createTime holds seconds and is scaled to milliseconds before formatting as month, day and
    // 24-hour time, so a value of 90 becomes 90000 ms.
    holder.setText(R.id.orchestra_title, item.getCourseTitle())
        .setText(R.id.file_title, item.getFileName())
        .setGone(R.id.file_title, listType != 2)
        .setText(R.id.file_content, item.getFixContent())
        .setText(R.id.file_update_time,
            DateUtils.formatDate(item.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM月dd日  HH:mm")));
  }
}
