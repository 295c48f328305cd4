/*
 * Lists the courses of one module, whose id comes from the intent. A banner of FocusBean items
 * sits above a paged course list. Banner taps go to CourseNavigator, and course taps open the
 * album, audio or video screen depending on the bean's flags. Pull-to-refresh reloads both the
 * paged list and the ViewModel's banner data.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CourseListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.CourseListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;

public class CourseListActivity extends BaseActivity<CourseListViewModel>{

    Banner<FocusBean, BannerImageAdapter<FocusBean>> banner;
    RecyclerView courseRecycler;

    @Override
    public CourseListViewModel createViewModel() {
        Intent i = getIntent();
        // A missing module_id gives 0, which is passed unchanged to CourseListViewModel through
        // the factory.
        int id = i.getIntExtra("module_id", 0);
        ViewModelProvider.Factory factory = new ViewModelIntFactory(id);
        return new ViewModelProvider(this, factory).get(CourseListViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.refresh();

        viewModel.listData().observe(this, data -> {
            // Each listData emission builds a new banner adapter. The click listener indexes into
            // the same list, so a position always maps to the bean that was shown.
            banner.setAdapter(new CourseListBannerAdapter(this, data))
                    .setIndicator(new CircleIndicator(this))
                    .setOnBannerListener((adapter1, position) -> {
                        FocusBean bean = data.get(position);
                        CourseNavigator.navigate(this, bean.getLinkType(), bean.getLinkUrl());
                    });
        });

        CourseListAdapter adapter = new CourseListAdapter();

        courseRecycler.setAdapter(adapter);

        viewModel.getPaging()
                .observe(this, data -> {
                    // Handing in the activity lifecycle lets the paging adapter tie its page
                    // collection to this screen.
                    adapter.submitData(getLifecycle(), data);
                });

        adapter.setOnItemClickListener(adapter1 -> {
            // The lambda argument is the clicked position, which is used to fetch the bean.
            CourseInfoBean courseInfoBean = adapter.getItemAt(adapter1);
            openCourse(courseInfoBean);
        });

        refreshLayout
                .setOnRefreshListener(data -> {
                    // Refreshing the adapter reloads the pages. viewModel.refresh() reloads the
                    // data behind the banner.
                    adapter.refresh();
                    viewModel.refresh();
                });
    }

    /**
     * An isPack of 1 opens AlbumActivity. Otherwise a courseType of 1 opens the audio detail page,
     * and any other value opens VideoActivity. The course id is the only extra in every case.
     */
    private void openCourse(CourseInfoBean bean){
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
            }else{//视频
                Intent intent = new Intent(this, VideoActivity.class)
                        .putExtra("course_id", bean.getCourseId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void initView() {
        // The module name from the intent becomes the title; a missing extra gives a null title.
        toolbar.setTitle(getIntent().getStringExtra("module_name"));

        banner = findViewById(R.id.banner);
        courseRecycler = findViewById(R.id.course_recycler);
        courseRecycler.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this,24),1, 0,DensityUtils.dp2px(this,24)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }
}
