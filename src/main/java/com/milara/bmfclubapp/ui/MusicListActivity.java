/*
 * Shows a grid of course items passed in by the launching Intent and opens the tapped course. The
 * title comes from the "args_title" extra and the list from the "args_list" Parcelable array list
 * extra. No view model is needed, so createViewModel returns null.
 */
package com.milara.bmfclubapp.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CourseRecommendAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

public class MusicListActivity extends BaseActivity {
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView_grid);

        toolbar.setTitle(getIntent().getStringExtra("args_title"));
    }

    @Override
    public void initData() {

        CourseRecommendAdapter adapter = new CourseRecommendAdapter(R.layout.item_course_recommend,
                getIntent().getParcelableArrayListExtra("args_list"));
        recyclerView.setAdapter(adapter);
        // Each click looks up its item by position and passes the item's course type, course id
        // and a pack flag to CourseNavigator; only an isPack of exactly 1 counts as a pack.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(adapter.getItem(position)));

        // 16dp and 8dp are converted to pixels for the device density and passed to the grid
        // decoration together with 3.
        GridSpacesItemDecoration space = new GridSpacesItemDecoration(DensityUtils.dp2px(this, 16),
                DensityUtils.dp2px(this, 8), 3);
        recyclerView.addItemDecoration(space);

    }

    private void onItemClick(CourseInfoBean bean) {
        CourseNavigator.navigate(this, bean.getCourseType(), bean.getCourseId(), bean.getIsPack() == 1);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }
}
