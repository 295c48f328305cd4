/*
 * Runs a scheduled cinema screen: CinemaViewModel supplies the current show and the show list, and
 * applyShowData turns each new emission into player, title, list and comment updates. updatePlayer
 * plays the file at the right moment. It either waits on a countdown until the start, plays from
 * the start, or seeks into a show that is already running. A per-show CommentViewModel feeds the
 * comment preview list, likes and publish results. A long-running refresh timer keeps polling the
 * view model until onDestroy cancels it. The sensor listener is registered in onResume and removed
 * in onPause.
 */
package com.milara.bmfclubapp.ui;

import cn.jzvd.JZUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideRequests;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CommentAdapterWithoutPaging;
import com.milara.bmfclubapp.adapter.MovieAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CinemaApiPageBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.InsertLastIdBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.CommentInfoDialogFragment;
import com.milara.bmfclubapp.dialog.CommentPublishDialog;
import com.milara.bmfclubapp.dialog.MovieInfoDialog;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.CinemaVideoView;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.AnimationHelper;
import com.milara.bmfclubapp.utils.CountdownTimer;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CinemaViewModel;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import cache.UserCache;

import java.util.List;

/**
 * Needs initView before initData, because initData's steps use the views and adapters found there.
 */
public class CinemaActivity extends BaseActivity<CinemaViewModel>
        implements View.OnClickListener {

    CinemaVideoView videoView;
    TextView drawerToggle;
    TextView titleText;
    TextView timeText;
    TextView movieInfoButton;
    TextView publishButton;
    TextView commentButton;
    TextView shareButton;
    RecyclerView movieList;
    RecyclerView commentList;
    DrawerLayout drawerLayout;
    TextView purchaseButton;

    private MovieAdapter movieAdapter;
    private CommentAdapterWithoutPaging commentAdapter;
    /**
     * Stays null until the first data emission reaches applyShowData. Click handlers use null here
     * to mean no show is available.
     */
    private MovieInfoBean currentShow;
    /**
     * Null until the first show arrives. The publish click uses that null as its own "no show"
     * check.
     */
    private CommentViewModel commentViewModel;
    /**
     * Read from the launching intent in getLayoutId and used only by the purchase click. It can
     * stay null.
     */
    CourseInfoBean courseInfo;
    private SensorManager sensorManager;
    private Jzvd.JZAutoFullscreenListener orientationListener;
    /**
     * Counts down to the current show's start and then starts playback. It is replaced each time
     * updatePlayer sees a show that has not begun yet.
     */
    private CountdownTimer startTimer;
    /**
     * Created once by startRefreshTimer. cancelTimers cancels it and clears it.
     */
    private CountdownTimer refreshTimer;

    private View createEmptyView(String message) {
        int paddingVertical = DensityUtils.dp2px(this, 40);
        TextView emptyView = new TextView(this);
        emptyView.setPadding(0, paddingVertical, 0, paddingVertical);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(message);
        emptyView.setTextColor(getResources().getColor(R.color.text_sub));
        return emptyView;
    }

    private View createMoreCommentsView() {
        int padding = DensityUtils.dp2px(this, 24);
        TextView moreComments = new TextView(this);
        moreComments.setPadding(0, padding, 0, padding);
        moreComments.setGravity(Gravity.CENTER);
        moreComments.setText("查看更多评论");
        moreComments.setTextColor(getResources().getColor(R.color.text_limitTime));
        moreComments.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_sub, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        moreComments.setLayoutParams(layoutParams);
        return moreComments;
    }

    /**
     * Takes one view-model emission. When the player must change, it stores the new current show
     * and pushes it into the player, the header and the comments, in that order. updateShowInfo
     * and initCommentViewModel both read currentShow, so it must be set first.
     */
    private void applyShowData(CinemaApiPageBean data) {
        List<MovieInfoBean> shows = data.getData();
        // Keep the running player untouched when the same show is still active and unchanged
        if (currentShow != null && currentShow.getShowId() == data.getCurShow().getShowId()) {
            // The early return below happens only when the player state is between 1 and 5
            // inclusive. In any other state the same show is reapplied and playback is restarted.
            int level = videoView.state;
            if (level >= 1 && level <= 5) {
                MovieInfoBean cinemaShow = data.getCurShow();
                if (cinemaShow.getStartTime() == currentShow.getStartTime()
                        && cinemaShow.getEndTime() == currentShow.getEndTime()
                        && currentShow.getFileUrl().equals(cinemaShow.getFileUrl())) {
                    return;
                }
            }
        }
        currentShow = data.getCurShow();
        // An empty or null list keeps the previous list on screen instead of clearing it.
        if (shows != null && shows.size() > 0) {
            movieAdapter.setList(shows);
        }
        updatePlayer();
        updateShowInfo();
        initCommentViewModel();
    }

    private void onCommentItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Opens the detail dialog for the tapped comment with its position, item, show id and type
        // 3. The position lets that dialog refer back to the same row.
        CommentInfoDialogFragment.newInstance(pos, commentAdapter.getItem(pos),
                currentShow.getShowId(), 3)
                .show(getSupportFragmentManager(), "CommentInfoDialogFragment");
    }

    private void onCommentChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        CommentInfoBean commentInfoBean = commentAdapter.getItem(pos);
        if (view.getId() == R.id.tv_comment_item_like) {
            // Sends the row position along with the request. It comes back in LikeBean, so
            // onLikeUpdated can patch that row without reloading the list.
            commentViewModel.likeComment(commentInfoBean.getCommentId(), pos);
        }
    }

    private void onLikeUpdated(LikeBean likeBean) {
        // Updates the row in place and redraws only that item. This keeps the scroll position and
        // the other rows.
        CommentInfoBean commentInfoBean = commentAdapter.getItem(likeBean.getPosition());
        commentInfoBean.setLikedStatus(likeBean.getLikedStatus());
        commentInfoBean.setLikedNum(likeBean.getLikedNum());
        commentAdapter.notifyItemChanged(likeBean.getPosition());
    }

    /**
     * The list and its footers are replaced only when the page has items. With a count of 0, the
     * previous rows stay and the empty view set in initCommentList stays in charge.
     */
    private void showComments(BaseApiPageBean pageBean) {
        if (pageBean.getCount() > 0) {
            commentAdapter.removeAllFooterView();
            commentAdapter.setList(pageBean.getData());
        }
        // Adds a clickable "more" footer only when the total is over the preview size of 3. For
        // example, a total of 5 adds it and a total of 3 does not. The intent carries the show id
        // and type 3, the same values CommentActivity gets from the "more" button.
        if (pageBean.getTotalCount() > 3) {
            View moreCommentsView = createMoreCommentsView();
            Intent commentIntent = new Intent(CinemaActivity.this, CommentActivity.class);
            commentIntent.putExtra("course_id", currentShow.getShowId());
            commentIntent.putExtra("course_type", 3);
            moreCommentsView.setOnClickListener(v -> openIntent(commentIntent, v));
            commentAdapter.addFooterView(moreCommentsView);
        }
    }

    private void openIntent(Intent intent, View view) {
        startActivity(intent);
    }

    private void onCommentLoadState(LoadStateData loadStateData) {
        // Reacts only to publish results. After a successful publish it reloads the preview list
        // so the new comment shows up, and on error it shows the server message.
        if (loadStateData.getKey() == CommentViewModel.FUN_KEY_PUBLISH) {
            switch (loadStateData.getState()) {
                case SUCCEED:
                    commentViewModel.getCommentList();
                    break;
                case ERROR:
                    ToastUtils.show(CinemaActivity.this, loadStateData.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    private void onMovieChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Passes the current order state and the row index. The view model can send the request in
        // the right direction and report back which row to flip.
        if (view.getId() == R.id.tv_preorder) {
            viewModel.book(movieAdapter.getItem(pos).getShowId(),
                    movieAdapter.getItem(pos).getOrderState(), pos);
        }
    }

    private void onBookUpdated(InsertLastIdBean insertLastIdBean) {
        int index = insertLastIdBean.getIndex();
        MovieInfoBean movieItem = movieAdapter.getItem(index);
        // Flips the stored state locally instead of reloading. 1 becomes 0, and any other value,
        // such as 0, becomes 1.
        movieItem.setOrderState(movieItem.getOrderState() == 1 ? 0 : 1);
        movieAdapter.notifyItemChanged(index);
    }

    private void onBookLoadState(LoadStateData loadStateData) {
        if (loadStateData.getKey() == CinemaViewModel.FUN_KEY_BOOK) {
            switch (loadStateData.getState()) {
                case ERROR:
                    showToast(loadStateData.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A single timer drives polling for the life of the screen, which keeps the show list and the
     * current show up to date. applyShowData then ignores polls that do not change the running
     * show.
     */
    private void startRefreshTimer() {
        refreshTimer = new CountdownTimer();
        // Refresh the cinema data every fifth tick
        refreshTimer.start(31536000L, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Refreshes only when the remaining value is a multiple of 5. For example, a tick
                // reporting 31535995 triggers a refresh and one reporting 31535994 does not.
                if (millisUntilFinished % 5 == 0) {
                    viewModel.refresh();
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Must run before the first data emission, because initCommentViewModel and showComments use
     * commentAdapter. The footer added here has no click handler. showComments removes it once a
     * non-empty page arrives.
     */
    private void initCommentList() {
        commentAdapter = new CommentAdapterWithoutPaging();
        commentAdapter.setEmptyView(createEmptyView("暂时还没有评论，快来抢沙发吧~"));
        commentList.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        commentAdapter.addFooterView(createMoreCommentsView());
    }

    /**
     * Builds a view model keyed by the current show id, type 3 and 0. Called on every show change;
     * observers are added only when it differs from the previous one. Those of the previous one
     * stay, as the comment dialogs still report on the first.
     */
    private void initCommentViewModel() {
        ViewModelProvider provider = new ViewModelProvider(CinemaActivity.this,
                new ViewModelIntsFactory(currentShow.getShowId(), 3, 0));
        // The first one is the activity's default, which the comment dialogs share; a later show
        // gets its own, so the comments follow the show.
        CommentViewModel previous = commentViewModel;
        commentViewModel = commentViewModel == null ? provider.get(CommentViewModel.class)
                : provider.get("show_" + currentShow.getShowId(), CommentViewModel.class);
        commentViewModel.getCommentList();
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        if (previous != commentViewModel) {
            commentViewModel.likeComment.observe(this, this::onLikeUpdated);
            commentViewModel.getApiPageLiveData().observe(CinemaActivity.this, this::showComments);
            commentViewModel.loadState().observe(CinemaActivity.this, this::onCommentLoadState);
        }
    }

    /**
     * Shows the show name and its time range. The stored start and end values are in seconds, as
     * updatePlayer compares them to now / 1000, so they are multiplied by 1000 for DateUtils.
     */
    @SuppressLint("SetTextI18n")
    private void updateShowInfo() {
        titleText.setText(currentShow.getShowName());
        boolean isSameDay = DateUtils.isSameDay(currentShow.getStartTime() * 1000L,
                currentShow.getEndTime() * 1000L);
        // When start and end fall on the same day, the end shows only the hour and minute.
        // Otherwise both ends carry the month and day.
        if (isSameDay) {
            timeText.setText("开播时间："
                    + DateUtils.formatDate(currentShow.getStartTime() * 1000L,
                    DateUtils.getThreadFormat("MM月dd日 HH:mm")) + "-" +
                    DateUtils.formatDate(currentShow.getEndTime() * 1000L,
                            DateUtils.getThreadFormat("HH:mm")));
        } else {
            timeText.setText("开播时间："
                    + DateUtils.formatDate(currentShow.getStartTime() * 1000L,
                    DateUtils.getThreadFormat("MM月dd日 HH:mm")) + "-" +
                    DateUtils.formatDate(currentShow.getEndTime() * 1000L,
                            DateUtils.getThreadFormat("MM月dd日 HH:mm")));
        }
    }

    /**
     * Must run before the data observer is attached, because applyShowData writes into
     * movieAdapter. The book observers are attached here once for the activity's lifetime.
     */
    private void initMovieList() {
        movieAdapter = new MovieAdapter();
        movieAdapter.setEmptyView(createEmptyView("暂无影片~"));
        movieList.setAdapter(movieAdapter);
        movieAdapter.setOnItemChildClickListener(this::onMovieChildClick);
        viewModel.bookData.observe(this, this::onBookUpdated);
        viewModel.loadState().observe(this, this::onBookLoadState);
    }

    /**
     * Picks one of three cases by comparing the current time in seconds with the show's start and
     * end. Before the start, it arms startTimer. During the show, it plays at once. After the end,
     * it plays nothing and leaves only the cover set.
     */
    private void updatePlayer() {
        if (currentShow != null) {
            GlideRequests.withActivity(this).load(currentShow.getCoverImgUrl())
                    .centerCrop().placeholder(R.drawable.icon_smart_defalt_bg).into(videoView.coverView);
            long now = DateUtils.now() / 1000L;
            if (now < currentShow.getStartTime()) {
                // Cancels any earlier countdown so two timers cannot both start playback when a
                // new or rescheduled show arrives.
                if (startTimer != null) {
                    startTimer.cancel();
                    startTimer = null;
                }
                startTimer = new CountdownTimer();
                // The countdown length is the seconds left until the start. For example, a start
                // of 1000 with now at 940 waits 60.
                startTimer.start(currentShow.getStartTime() - DateUtils.now() / 1000L,
                        new CountdownTimer.CountdownListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onComplete() {
                                videoView.playUrl(currentShow.getShowName(), currentShow.getFileUrl());
                            }
                        });
            } else if (now >= currentShow.getStartTime() && now < currentShow.getEndTime()) {
                // Only live type 2 seeks to the elapsed time. For example, a start of 1000 with
                // now at 1090 begins 90 seconds in. Other types start playback from the beginning.
                if (currentShow.getLiveType() == 2) {
                    long seekTime = now - currentShow.getStartTime();
                    // The elapsed time is 0 when the current second equals the start. That case
                    // plays normally instead of seeking to position 0.
                    if (seekTime > 0) {
                        videoView.playUrlFromPosition(currentShow.getShowName(), currentShow.getFileUrl(), seekTime);
                    } else {
                        videoView.playUrl(currentShow.getShowName(), currentShow.getFileUrl());
                    }
                } else {
                    videoView.playUrl(currentShow.getShowName(), currentShow.getFileUrl());
                }
            }
        } else {
            // Reached only while no show has arrived, as initData calls this before any data
            // exists.
            videoView.coverView.setImageResource(R.drawable.icon_smart_no_cinema);
        }
    }

    /**
     * Stops both countdowns so neither one can start playback or trigger a refresh after the
     * activity is gone.
     */
    private void cancelTimers() {
        if (startTimer != null) {
            startTimer.cancel();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtils.setTransparent(CinemaActivity.this);
    }

    /**
     * Chooses the layout from the "TAG_STYLE" extra, where 1 selects the horizontal layout and a
     * missing extra or any other value selects the default. It also stores courseInfo from the
     * same intent for the purchase button.
     */
    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        int screenStyle = 0;
        if (intent.hasExtra("TAG_STYLE"))
            screenStyle = intent.getIntExtra("TAG_STYLE", 0);
        if (intent.hasExtra("TAG_COURSE_INFO"))
            courseInfo = intent.getParcelableExtra("TAG_COURSE_INFO");
        return screenStyle == 1 ? R.layout.activity_cinema_horizontal : R.layout.activity_cinema;
    }

    @Override
    public void initView() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new Jzvd.JZAutoFullscreenListener();
        toolbar.setTitle("");
        videoView = findViewById(R.id.cinema);
        drawerToggle = findViewById(R.id.drawer_toggle);
        drawerToggle.setOnClickListener(this);
        titleText = findViewById(R.id.cinema_title);
        timeText = findViewById(R.id.tv_time);
        movieInfoButton = findViewById(R.id.tv_introduce);
        movieInfoButton.setOnClickListener(this);
        publishButton = findViewById(R.id.tv_comment);
        publishButton.setOnClickListener(this);
        commentButton = findViewById(R.id.tv_more);
        commentButton.setOnClickListener(this);
        shareButton = findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        AnimationHelper.animateCompoundDrawable(shareButton, 1, 0.5f, 1.0f, 1000L);
        movieList = findViewById(R.id.rv_movie);
        movieList.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 10), 0,
                DensityUtils.dp2px(this, 16)));
        commentList = findViewById(R.id.rv_comment);
        drawerLayout = findViewById(R.id.dl_cinema);
        purchaseButton = findViewById(R.id.tv_purchase);
        // Only some layouts contain the purchase button, so it can be missing and is checked
        // before use.
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(this);
        }
    }

    @Override
    public CinemaViewModel createViewModel() {
        return new ViewModelProvider(this).get(CinemaViewModel.class);
    }

    /**
     * Calls updatePlayer first to show the empty-cinema cover while currentShow is still null. It
     * then sets up both lists before observing data, because applyShowData needs both adapters.
     */
    @Override
    public void initData() {
        updatePlayer();
        initMovieList();
        initCommentList();
        viewModel.refresh();
        viewModel.data().observe(this, this::applyShowData);
        startRefreshTimer();
    }

    @Override
    public void onBackPressed() {
        // Lets the player leave fullscreen first. The activity only closes when the player does
        // not handle the back press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the orientation listener only receives
        // accelerometer events while the screen is in the foreground.
        sensorManager.unregisterListener(orientationListener);
        JZUtils.clearSavedProgress(CinemaActivity.this, null);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerController.stopPlayback();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // The timers are cancelled before the base teardown and the player release. This keeps
        // countdown callbacks from reaching the player during destruction.
        cancelTimers();
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // A user id of 0 counts as not logged in.
                boolean isLoggedIn = UserCache.getUserId() != 0;
                if (!isLoggedIn) {
                    ToastUtils.show(CinemaActivity.this, "请先登录");
                    return;
                }
                // commentViewModel is created only when the first show arrives, so a null value
                // here means there is no show to comment on.
                if (commentViewModel == null) {
                    ToastUtils.show(CinemaActivity.this, "暂无直播~");
                    return;
                }
                CommentPublishDialog.newInstance(currentShow.getShowId(),
                        3, 0, 0, 0)
                        .show(getSupportFragmentManager(), "CommentPublishDialog");
                break;
            case R.id.tv_more:
                if (currentShow == null) {
                    ToastUtils.show(CinemaActivity.this, "暂无直播~");
                    return;
                }
                Intent intent = new Intent(CinemaActivity.this, CommentActivity.class);
                intent.putExtra("course_type", 3);
                intent.putExtra("course_id", currentShow.getShowId());
                startActivity(intent);
                break;
            case R.id.tv_share:
                if (currentShow == null) {
                    ToastUtils.show(CinemaActivity.this, "暂无直播~");
                    return;
                }
                ShareBottomSheet.newInstance(6, currentShow).show(getSupportFragmentManager(), "ShareBottomSheet");
                break;
            case R.id.drawer_toggle:
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_introduce:
                if (currentShow == null) {
                    ToastUtils.show(CinemaActivity.this, "暂无直播~");
                    return;
                }
                MovieInfoDialog.newInstance(currentShow.getShowId(),
                        videoView.getBottom())
                        .show(getSupportFragmentManager(), "MovieInfoDialog");
                break;
            case R.id.tv_purchase:
                // Requires a cached user with a non-zero uid, and otherwise opens the WeChat login
                // screen. A logged-in user without a mobile number is sent to bind one first. A
                // number containing "+" is refused with a region message. Only then, and only if
                // courseInfo came with the intent, does it open the course, treating isPack 1 as a
                // pack.
                UserInfoBean userInfoBean = UserCache.get("user_info",
                        UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getUid() != 0) {
                    if (TextUtils.isEmpty(userInfoBean.getMobile())) {
                        Intent mobileIntent = new Intent(CinemaActivity.this, MobileBindActivity.class);
                        mobileIntent.putExtra("nav_back_is_back", true);
                        startActivity(mobileIntent);
                    } else if (userInfoBean.getMobile().contains("+")) {
                        ToastUtils.show(CinemaActivity.this,
                                "因版权限制您所在区域无法收听");
                    } else {
                        if (courseInfo != null) {
                            CourseNavigator.navigate(CinemaActivity.this,
                                    courseInfo.getCourseType(),
                                    courseInfo.getCourseId(),
                                    courseInfo.getIsPack() == 1);
                        }
                    }
                } else {
                    startActivity(new Intent(CinemaActivity.this, WeChatLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
