/*
 * Shows the user's settlement records as a paged list with pull-to-refresh: the view model's
 * paging stream feeds the adapter, the refresh load state chooses between the base screen's
 * loading, empty and content views, and a pull restarts loading. initView must run before
 * initData, which sets the adapter on the list that initView finds.
 */
package com.milara.bmfclubapp.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.SubAccountBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.vm.SubAccountDetailsViewModel;

import java.util.Objects;

/**
 * Paged sub-account (distribution) records of the user: each order, its settlement amount and
 * whether it is settled.
 */
public class SubAccountDetailsActivity extends BaseActivity<SubAccountDetailsViewModel> {

    RecyclerView recyclerView;

    @Override
    public SubAccountDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubAccountDetailsViewModel.class);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        SubAccountAdapter adapter = new SubAccountAdapter();
        recyclerView.setAdapter(adapter);
        // Each new PagingData is submitted against the activity lifecycle, so its loading stops
        // with the activity.
        viewModel.getPaging().observe(this, pagingData -> adapter.submitData(getLifecycle(), pagingData));

        adapter.addLoadStateListener(loadStates -> {
            LoadState refreshState = loadStates.getRefresh();
            // Only the refresh state counts, so loading later pages does not by itself show the
            // loading view; a finished or failed refresh with no rows shows the empty message.
            if (refreshState instanceof LoadState.Loading) {
                showLoading();
            } else if (adapter.getItemCount() == 0) {
                onLoadError("暂无明细～");
            } else {
                onLoadSuccess();
            }
            return null;
        });
        // A pull asks the adapter to reload from the first page.
        refreshLayout.setOnRefreshListener(layout -> adapter.refresh());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_and_refresh;
    }

    static class SubAccountAdapter extends BasePagingAdapter<SubAccountBean> {

        SubAccountAdapter() {
            super(R.layout.item_inout, new DiffUtil.ItemCallback<SubAccountBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull SubAccountBean oldItem, @NonNull SubAccountBean newItem) {
                    // Rows match by order id, so an order keeps its row when the list is
                    // refreshed.
                    return oldItem.getOrderId() == newItem.getOrderId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull SubAccountBean oldItem, @NonNull SubAccountBean newItem) {
                    // Compares the four fields the row shows; the title goes through
                    // Objects.equals so a null title causes no exception.
                    return Objects.equals(oldItem.getOrderTitle(), newItem.getOrderTitle())
                            && oldItem.getSettleMoney() == newItem.getSettleMoney()
                            && oldItem.getIsSettle() == newItem.getIsSettle()
                            && oldItem.getOrderTime() == newItem.getOrderTime();
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            SubAccountBean item = getItemAt(position);
            // An isSettle of 1 shows as settled and any other value as pending. orderTime is in
            // seconds: the long multiply turns 90 into 90000 ms without int overflow.
            holder.setText(R.id.item_title, item.getOrderTitle())
                    .setText(R.id.item_price, "¥" + item.getSettleMoney())
                    .setText(R.id.item_type, item.getIsSettle() == 1 ? "已结算" : "待结算")
                    .setText(R.id.item_time, DateUtils.formatDate(item.getOrderTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
        }
    }
}
