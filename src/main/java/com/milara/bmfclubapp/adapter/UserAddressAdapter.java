/*
 * Lists a user's saved addresses in a paged list, each row showing the recipient, the mobile
 * number and a full address line.
 */
package com.milara.bmfclubapp.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.UserAddressBean;

public class UserAddressAdapter extends BasePagingAdapter<UserAddressBean> {

  public UserAddressAdapter() {
    super(R.layout.layout_user_address_item, new DiffUtil.ItemCallback<UserAddressBean>() {
      @Override public boolean areItemsTheSame(@NonNull UserAddressBean oldItem,
          @NonNull UserAddressBean newItem) {
        // Identity is the numeric address id, compared after unboxing.
        return oldItem.getAddressId().intValue() == newItem.getAddressId().intValue();
      }

      @Override public boolean areContentsTheSame(@NonNull UserAddressBean oldItem,
          @NonNull UserAddressBean newItem) {
        // Only mobile and detail take part, so editing just the recipient or region keeps the old
        // row text.
        return (oldItem.getMobile() + oldItem.getDetail()).equals(
            newItem.getMobile() + newItem.getDetail());
      }
    });
  }

  @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    UserAddressBean bean = getItemAt(position);
    // The address line joins province, city, area and detail with single spaces.
    holder.setText(R.id.address_recipient, bean.getConsignee().toString())
        .setText(R.id.address_mobile, bean.getMobile().toString())
        .setText(R.id.address_detail,
            bean.getProvinceName()
                + " "
                + bean.getCityName()
                + " "
                + bean.getAreaName()
                + " "
                + bean.getDetail());
  }
}
