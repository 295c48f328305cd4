/*
 * Shows the user's course orders as a paged list that refreshes by pull-down. The refresh load
 * state drives the base screen states: loading, empty message, error message or content. The
 * append state is only logged. Tapping an order opens the album, audio or video screen for its
 * course id, by the same rules as the course list.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CourseOrderListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrderBean;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.vm.OrderListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

public class CourseOrderActivity extends BaseActivity<OrderListViewModel> {

    RecyclerView orderRecycler;

    @Override
    public OrderListViewModel createViewModel() {
        // The ViewModel is built with the int 1 through the shared int factory.
        ViewModelProvider.Factory factory = new ViewModelIntFactory(1);
        return new ViewModelProvider(this, factory).get(OrderListViewModel.class);
    }

    @Override
    public void initData() {

        final CourseOrderListAdapter adapter = new CourseOrderListAdapter();
        adapter.setOnItemClickListener(adapter1 -> {
            OrderBean orderBean = adapter.getItemAt(adapter1);

            openOrderCourse(orderBean);
        });

        orderRecycler.setAdapter(adapter);

        viewModel.getPaging()
                .observe(this, data -> {
                    adapter.submitData(getLifecycle(), data);
                });

        // Reacts only to the refresh state. Loading shows the loading view. NotLoading with zero
        // items shows the empty message, and with items shows the content. An Error with the
        // message "throwable_msg" is also shown as the empty message; any other error message is
        // shown as is.
        adapter.addLoadStateListener(loadStates -> {
            LoadState refresh = loadStates.getRefresh();
            LoadState append = loadStates.getAppend();
            LogUtils.logInfo("refresh - LoadState:" + refresh.toString());
            LogUtils.logInfo("append - LoadState:" + append.toString());

            if (refresh instanceof LoadState.Loading){
                showLoading();
            } else if (refresh instanceof LoadState.NotLoading) {
                int count = adapter.getItemCount();
                if (count == 0) {
                    onLoadError("暂无内容订单～");
                } else {
                    onLoadSuccess();
                }
            } else if (refresh instanceof LoadState.Error){
                String errMsg = ((LoadState.Error) refresh).getError().getMessage();
                if (TextUtils.equals(errMsg, "throwable_msg")){
                    onLoadError("暂无内容订单～");
                } else {
                    onLoadError(errMsg);
                }
            }

            // The listener is a Kotlin function that returns Unit, so the Java lambda has to
            // return null.
            return null;
        });

        refreshLayout
                .setOnRefreshListener(data -> adapter.refresh());
    }

    @Override
    public void initView() {
        orderRecycler = findViewById(R.id.order_recycler);
        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * An isPack of 1 opens AlbumActivity. Otherwise a courseType of 1 opens CourseInfoActivity,
     * and anything else opens VideoActivity, each with the course id.
     */
    private void openOrderCourse(OrderBean bean){
        //是否为专辑
        if (bean.getIsPack() == 1) {
            Intent intent = new Intent(this, AlbumActivity.class)
                    .putExtra("course_id", bean.getCourseId());
            startActivity(intent);
        }
        //普通课程
        else {
            if (bean.getCourseType() == 1){//音频
                Intent intent = new Intent(this, CourseInfoActivity.class)
                        .putExtra("course_id", bean.getCourseId());
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, VideoActivity.class)
                        .putExtra("course_id", bean.getCourseId());
                startActivity(intent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
