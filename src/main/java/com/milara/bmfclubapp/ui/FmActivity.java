/*
 * createViewModel keys FmViewModel on the module id of the current course. initData then wires
 * three observations. Course changes feed the like state into the view model. The view model's
 * isCollected is copied into CourseCollectManager. The loaded course list fills the banner. A like
 * tap goes from collectCourse to viewModel.collect, then back through isCollected to the manager.
 */
package com.milara.bmfclubapp.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.MusicBannerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.dialog.CourseInfoBottomSheet;
import com.milara.bmfclubapp.dialog.PlayListBottomSheet;
import com.milara.bmfclubapp.dialog.TimedOffBottomSheet;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.vm.FmViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.MusicBannerTransformer;
import com.milara.bmfclubapp.widget.MusicPlayView;

import java.util.List;

import playback.CourseCollectManager;

/**
 * FM player, opened from the mini player in player mode 2: the courses of the playing course's
 * module as a banner (a tap plays that course in mode 2) over the playback view; like collects the
 * playing course. The course must be set in CourseCollectManager before this activity starts.
 */
public class FmActivity extends BaseActivity<FmViewModel> {
    ViewPager viewPager;
    MusicPlayView musicPlayView;

    private void showCourses(List<CourseInfoBean> courses) {
        MusicBannerAdapter adapter = new MusicBannerAdapter(courses);
        // The banner's positions can run past the list, so they wrap. For example, position 7 with
        // 5 courses plays course 2 from its first item.
        adapter.setOnItemClickListener(position -> PlayerController.startCourse(0, courses.get(position % courses.size()), 2));
        viewPager.setAdapter(adapter);
    }

    private void onCourseChanged(CourseInfoBean course) {
        // The course counts as collected only when isCollect is exactly 1.
        viewModel.seCollectState(course.getIsCollect() == 1);
    }

    private void collectCourse() {
        // Reads the course at tap time, so a course that changed since the page opened is the one
        // collected.
        viewModel.collect(CourseCollectManager.getInstance().getCurrentCourse().getValue().getCourseId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fm;
    }

    @Override
    public FmViewModel createViewModel() {
        CourseInfoBean course = CourseCollectManager.getInstance().getCurrentCourse().getValue();
        // The course must already be set, because getValue() is used without a null check.
        return new ViewModelProvider(this, new ViewModelIntFactory(course.getModuleId())).get(FmViewModel.class);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_fm);
        // false keeps the pages' normal drawing order.
        viewPager.setPageTransformer(false, new MusicBannerTransformer());
        musicPlayView = findViewById(R.id.music_play_view);
        musicPlayView.setOnListClickListener(v -> PlayListBottomSheet.newInstance(false).show(getSupportFragmentManager(), "PlayListBottomSheet"));
        musicPlayView.setOnInfoClickListener(v -> new CourseInfoBottomSheet().show(getSupportFragmentManager(), "CourseInfoBottomSheet"));
        musicPlayView.setOnTimeClickListener(v -> new TimedOffBottomSheet().show(getSupportFragmentManager(), "TimedOffBottomSheet"));
        musicPlayView.setOnLikeClickListener(v -> collectCourse());
    }

    @Override
    public void initData() {
        CourseCollectManager.getInstance().getCurrentCourse().observe(this, this::onCourseChanged);
        // Keeps the manager's copy of the collect state in line with what the server answered.
        viewModel.isCollected.observe(this, CourseCollectManager.getInstance()::setCollectState);
        viewModel.listData().observe(this, this::showCourses);
        // Runs after the observers are attached, so the first list reaches showCourses.
        viewModel.refresh();
    }
}
