/*
 * Lists the user's saved addresses in a paging adapter. Tapping an item returns it to the caller
 * under "SEAT_USER_ADDRESS_INFO" with RESULT_OK and finishes. A long press asks for confirmation
 * before deleting through the view model. PagingData from getPaging is submitted to the adapter,
 * whose combined load states switch between the loading, empty and content views. Pull-to-refresh,
 * a successful delete and a successful add all call adapter.refresh. The add button opens
 * UserAddressAddActivity for a result.
 */
package com.milara.bmfclubapp.ui.address;

import kotlin.Unit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.UserAddressAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.UserAddressBean;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.UserAddressListViewModel;
import com.milara.bmfclubapp.widget.recycler.TabDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UserAddressListActivity extends BaseActivity<UserAddressListViewModel> implements View.OnClickListener {

    RecyclerView recyclerView;
    UserAddressAdapter adapter;
    TextView addButton;

    @Override
    public UserAddressListViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserAddressListViewModel.class);
    }

    @Override
    public void initData() {
        adapter = new UserAddressAdapter();
        // The launching intent is reused as the result intent, so any extras the caller sent come
        // back along with the chosen address.
        adapter.setOnItemClickListener(position -> {
            UserAddressBean userAddressBean = adapter.getItemAt(position);
            Intent intent = getIntent();
            intent.putExtra("SEAT_USER_ADDRESS_INFO",userAddressBean);
            setResult(RESULT_OK, intent);
            finish();
        });
        adapter.setOnItemLongClickListener(new BasePagingAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                UserAddressBean userAddressBean = adapter.getItemAt(position);
                // The confirmation message names the consignee and mobile number so the user can
                // see which entry will be removed.
                CustomDialogFragment customDialogFragment = new CustomDialogFragment.Builder()
                        .setMessage("确定删除 " + userAddressBean.getConsignee() + " " + userAddressBean.getMobile() + " 的地址？")
                        .setTitle("提示")
                        .setPositiveText("删除")
                        .setPositiveListener(view -> deleteAddress(userAddressBean, view))
                        .build();
                customDialogFragment.show(getSupportFragmentManager(), "LocationDialog");
                // Consumed, so the item click does not also return the address.
                return true;
            }

            private void deleteAddress(UserAddressBean userAddressBean, View view) {
                // The view model takes the address id as a string, so the id is converted with
                // toString.
                viewModel.delUserAddress(userAddressBean.getAddressId().toString());
            }
        });
        // The adapter is attached before the paging observer starts, so the first PagingData has a
        // list to fill.
        recyclerView.setAdapter(adapter);

        viewModel.getPaging().observe(this, pagingData -> {
            onPagingSubmitted(pagingData);
        });

        viewModel.loadState().observe(this, state -> {
            onLoadState(state);
        });

        adapter.addLoadStateListener(combinedLoadStates -> {
            return onLoadStatesChanged(combinedLoadStates);
        });

        refreshLayout.setOnRefreshListener(refreshEvent -> {
            onRefreshSignal(refreshEvent);
        });
    }

    private void onPagingSubmitted(PagingData<UserAddressBean> pagingData) {
        // Passing the activity lifecycle ties the adapter's data collection to this screen's
        // lifetime.
        adapter.submitData(getLifecycle(), pagingData);
    }

    private void onLoadState(LoadStateData state) {
        // Only delete requests are handled; page loads report through the adapter's load states
        // instead.
        if (state.getKey() == UserAddressListViewModel.KEY_DEL_ADDRESS) {
            switch (state.getState()) {
                case ERROR:
                    showToast(state.getMsg());
                    dismissProgressDialog();
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case SUCCEED:
                    dismissProgressDialog();
                    // A successful delete refreshes the paging source to pick up the change.
                    refreshPaging();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The listener is a Kotlin function returning Unit, so returning null from Java meets that
     * signature.
     */
    private Unit onLoadStatesChanged(CombinedLoadStates combinedLoadStates) {
        LoadState refresh = combinedLoadStates.getRefresh();
        LoadState append = combinedLoadStates.getAppend();

        // Only the refresh state is checked. For example, a NotLoading refresh with zero items
        // shows the empty page with "暂无数据", the same as an Error refresh.
        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                // 缺省页状态
                onLoadError("暂无数据");
            } else {
                // 列表状态
                onLoadSuccess();
            }
        } else if (refresh instanceof LoadState.Error) {
            // 缺省页状态
            onLoadError("暂无数据");
        }
        return null;
    }

    private void onRefreshSignal(RefreshLayout refreshEvent) {
        // A pull-to-refresh reloads the list from a new paging source through the same adapter.
        adapter.refresh();
    }

    /**
     * Each call asks the adapter to reload its data from a fresh paging source, reusing the
     * observer registered in initData.
     */
    void refreshPaging() {
        adapter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed save from the add screen refreshes the list; a cancelled add leaves it
        // unchanged.
        if (REQ_CODE_ADD_ADDRESS == requestCode && RESULT_OK == resultCode) {
            refreshPaging();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == addButton.getId()) {
            Intent intent = new Intent(this, UserAddressAddActivity.class);
            // The request code lets onActivityResult recognise the add screen's answer.
            startActivityForResult(intent, REQ_CODE_ADD_ADDRESS);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.af_address_list);
        recyclerView.addItemDecoration(new TabDecoration(this));

        addButton = findViewById(R.id.af_address_add_btn);
        addButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address_list;
    }

    /**
     * This value only tags the add-address request and is compared in onActivityResult.
     */
    private final static int REQ_CODE_ADD_ADDRESS = 0x190;
}
