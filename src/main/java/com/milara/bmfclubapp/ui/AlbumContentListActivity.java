/*
 * Lists every course of an album handed over in the launching intent, with no paging, and opens a
 * tapped course through CourseNavigator. initView sets up the list's layout and spacing before
 * initData binds the adapter.
 */
package com.milara.bmfclubapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.AlbumContentAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

public class AlbumContentListActivity extends BaseActivity {
    RecyclerView rvContent;

    @Override
    public BaseViewModel createViewModel() {
        // No view model is created; everything this screen shows comes from the intent extra.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_content_list;
    }

    @Override
    public void initData() {
        // A missing or null "args_data" extra returns here with no adapter set, so the list stays
        // empty. AlbumActivity can send null if its course has not loaded yet.
        CourseInfoBean courseInfo = getIntent().getParcelableExtra("args_data");
        if (courseInfo == null) {
            return;
        }

        // 数据绑定
        AlbumContentAdapter contentAdapter = new AlbumContentAdapter(courseInfo.getPackCourseList(), true);
        contentAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(contentAdapter, adapter, view, position));
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    public void initView() {
        int leftRightSpace = DensityUtils.dp2px(this, 16);
        rvContent = findViewById(R.id.recycler_view);
        // Adds 16 dp of padding on the left, right and bottom and none on top. The decoration adds
        // 16 dp gaps between rows.
        rvContent.setPadding(leftRightSpace, 0, leftRightSpace, leftRightSpace);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 16), LinearLayout.VERTICAL));
    }

    private void onItemClick(AlbumContentAdapter contentAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is taken from the typed adapter at the clicked position. isPack 1 is passed to
        // navigation as true.
        CourseInfoBean item = contentAdapter.getItem(position);
        openCourse(item);
    }

    private void openCourse(CourseInfoBean item) {
        CourseNavigator.navigate(this, item.getCourseType(), item.getCourseId(), item.getIsPack() == 1);
    }

}
