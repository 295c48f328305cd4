/*
 * Shows three ranked news sections, liked, hot and live, from one TopListBean that the view model
 * emits. The page refreshes when it opens and on pull to refresh. Each section is hidden when its
 * list is empty and otherwise gets a new adapter, whose item taps open the news detail screen for
 * that item. The toolbar starts transparent over the content and fades to a coloured bar with a
 * white title as the scroll view moves down. The menu opens a share sheet, and any other menu item
 * goes back.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.TopListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.data.bean.TopListBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.vm.OrchestraNewsTopViewModel;

import java.util.List;

public class OrchestraNewsTopListActivity extends BaseActivity<OrchestraNewsTopViewModel>
    implements NestedScrollView.OnScrollChangeListener {

  ImageView likedHeader;
  ImageView hotHeader;
  ImageView liveHeader;
  RecyclerView likedList;
  RecyclerView hotList;
  RecyclerView liveList;
  NestedScrollView scrollView;

  @Override public void initView() {
    // The background and title start transparent; onScrollChange later raises their alpha as the
    // page scrolls.
    toolbar.setBackgroundColor(Color.TRANSPARENT);
    toolbar.setNavigationIcon(R.drawable.ic_back_white);
    toolbar.setTitleTextColor(Color.TRANSPARENT);
    setSupportActionBar(toolbar);
    likedHeader = findViewById(R.id.best_like_title);
    hotHeader = findViewById(R.id.hot_top_title);
    liveHeader = findViewById(R.id.live_list_title);
    likedList = findViewById(R.id.best_like_list);
    hotList = findViewById(R.id.hot_top_list);
    liveList = findViewById(R.id.live_list);
    scrollView = findViewById(R.id.scroll_view);
    scrollView.setOnScrollChangeListener(this);
    // Pull to refresh asks the view model to reload, and the result comes back through the same
    // observer set in initData.
    refreshLayout.setOnRefreshListener(refreshEvent -> viewModel.refresh());
  }

  @Override public void initData() {
    // Refresh is started before the observer is added; a LiveData observer that becomes active
    // still gets the latest value, so an early result is not lost.
    viewModel.refresh();
    viewModel.data().observe(this, this::bindTopList);
  }

  /**
   * Each of the three lists in the bean must be non-null, because setupSection calls isEmpty on
   * it.
   */
  private void bindTopList(TopListBean topListBean) {
    // The numbers 1, 2 and 3 choose the header and list that setupSection updates, and they are
    // also passed to TopListAdapter as its type.
    setupSection(topListBean.getLikedData(), 1);
    setupSection(topListBean.getHotData(), 2);
    setupSection(topListBean.getLiveData(), 3);
  }

  // type: 1 liked, 2 hot, 3 live; empty sections are hidden
  private void setupSection(List<OrchestraNewsInfoBean> dataList, int type) {
    // Hidden sections are made visible again when a later refresh brings data for that section.
    if (dataList.isEmpty()) {
      switch (type) {
        case 1:
          likedHeader.setVisibility(View.GONE);
          likedList.setVisibility(View.GONE);
          break;
        case 2:
          hotHeader.setVisibility(View.GONE);
          hotList.setVisibility(View.GONE);
          break;
        case 3:
          liveHeader.setVisibility(View.GONE);
          liveList.setVisibility(View.GONE);
          break;
      }
    } else {
      // A new adapter is made on each bind and replaces any earlier adapter on that section's
      // list.
      TopListAdapter adapter = new TopListAdapter(type, dataList);
      adapter.setOnItemClickListener((adptr, view, position) -> {
        OrchestraNewsInfoBean orchestraNewsInfoBean = adapter.getItem(position);
        // As in the news lists, news type 4 opens the detail screen with live content and any
        // other type opens the plain detail screen.
        if (orchestraNewsInfoBean.getNewsType() == 4) {
          startActivity(new Intent(OrchestraNewsTopListActivity.this, OrchestraNewsInfoWithLiveActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
        } else {
          startActivity(new Intent(OrchestraNewsTopListActivity.this, OrchestraNewsInfoActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
        }
      });
      switch (type) {
        case 1:
          likedHeader.setVisibility(View.VISIBLE);
          likedList.setVisibility(View.VISIBLE);
          likedList.setAdapter(adapter);
          break;
        case 2:
          hotHeader.setVisibility(View.VISIBLE);
          hotList.setVisibility(View.VISIBLE);
          hotList.setAdapter(adapter);
          break;
        case 3:
          liveHeader.setVisibility(View.VISIBLE);
          liveList.setVisibility(View.VISIBLE);
          liveList.setAdapter(adapter);
          break;
      }
    }
  }

  @Override public OrchestraNewsTopViewModel createViewModel() {
    return new ViewModelProvider(this).get(OrchestraNewsTopViewModel.class);
  }

  @Override public void setupStatusBar() {
    StatusBarUtils.setTransparent(this);
    StatusBarUtils.setLightMode(this);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.news_top_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The share item opens the bottom sheet with the arguments 10 and null. Any other item calls
    // onBackPressed.
    if (item.getItemId() == R.id.share_menu_item) {
      ShareBottomSheet.newInstance(10, null)
          .show(getSupportFragmentManager(), "ShareBottomSheet");
    } else {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  // Fades the toolbar in over the first half of the distance to the first section
  @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // Calls that do not change the vertical position are skipped.
    if (scrollY == oldScrollY) return;
    // The alpha is scrollY divided by half of the liked header's top. For example, with the header
    // top at 600 px, a scroll of 150 gives 150 / 300 = 0.5, and any scroll of 300 or more is
    // clamped to 1.
    float offset = scrollY / (likedHeader.getTop() / 2f);
    if (offset > 1f) offset = 1f;
    toolbar.setTitleTextColor(ColorUtils2.withAlpha(Color.WHITE, offset));
    // The bar colour and the title fade together with the same alpha.
    toolbar.setBackgroundColor(ColorUtils2.withAlpha(getResources().getColor(R.color.tabIndicatorForward), offset));
  }

  public int getTitleRes() {
    return 0;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_orchestra_news_top_list;
  }
}
