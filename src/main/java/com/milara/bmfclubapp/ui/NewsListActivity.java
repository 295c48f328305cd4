/*
 * Shows a row of image news items above a paged news list, and any tap on either opens
 * NewsInfoActivity with that item's news id. NewsViewModel supplies the image items through
 * listData and the list pages through getPaging. initData starts the first load, and
 * pull-to-refresh reloads both sources.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.NewsImageAdapter;
import com.milara.bmfclubapp.adapter.NewsListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.NewsBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.NewsViewModel;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class NewsListActivity extends BaseActivity<NewsViewModel> {
    RecyclerView imageRecyclerView;
    RecyclerView listRecyclerView;

    NewsImageAdapter imageAdapter;
    NewsListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initView() {
        // 设置顶部图片列表
        imageRecyclerView = findViewById(R.id.recyclerView_image);
        // Spacing passed to the decoration: 8dp in pixels, 0, and 16dp in pixels.
        imageRecyclerView.addItemDecoration(new LineSpacesItemDecoration(
                DensityUtils.dp2px(this, 8), 0, DensityUtils.dp2px(this, 16)));
        imageAdapter = new NewsImageAdapter();
        imageAdapter.setOnItemClickListener(this::onImageItemClick);
        imageRecyclerView.setAdapter(imageAdapter);

        // 设置新闻列表
        listRecyclerView = findViewById(R.id.recyclerView_list);
        listRecyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 8)));
        listAdapter = new NewsListAdapter();
        listAdapter.setOnItemClickListener(this::onListItemClick);
        listRecyclerView.setAdapter(listAdapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initData() {
        viewModel.refresh();
        viewModel.listData().observe(this, this::onImageListChanged);
        viewModel.getPaging().observe(this, this::submitPagingData);
    }

    @Override
    public NewsViewModel createViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    /**
     * 跳转到新闻详情
     */
    private void openNewsInfo(NewsBean bean) {
        startActivity(new Intent(this, NewsInfoActivity.class)
                .putExtra("news_id", bean.getNewsId()));
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        openNewsInfo(imageAdapter.getItem(position));
    }

    /**
     * The paged list resolves its item through getItemAt on the paging adapter, not through the
     * image adapter.
     */
    private void onListItemClick(int position) {
        openNewsInfo(listAdapter.getItemAt(position));
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // Both sources must reload: the view model refresh feeds the image row, and the adapter
        // refresh reloads the paged list.
        viewModel.refresh();
        listAdapter.refresh();
    }

    private void onImageListChanged(List list) {
        imageAdapter.setList(list);
    }

    private void submitPagingData(PagingData<NewsBean> data) {
        // Submitting with the activity lifecycle ties the paging work to this screen's lifecycle.
        listAdapter.submitData(getLifecycle(), data);
    }
}
