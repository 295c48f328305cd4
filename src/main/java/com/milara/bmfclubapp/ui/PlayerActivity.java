/*
 * Drives the player screen for the course that CourseCollectManager currently holds, and shows
 * that course's artist, purchase state, palette background and first page of comments.
 * createViewModel builds the CommentViewModel from the current course's id and type. initData then
 * subscribes to the course, collect flag, order, load-state, like and comment-page LiveData. Each
 * callback redraws one region or triggers a refetch. courseInfo is filled by the first non-null
 * course emission, and the comment, artist and publish actions read it afterwards. onResume
 * reloads the comment list each time the screen returns to the foreground.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CommentAdapterWithoutPaging;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.ArtistListBottomSheet;
import com.milara.bmfclubapp.dialog.CommentInfoDialogFragment;
import com.milara.bmfclubapp.dialog.CommentPublishDialog;
import com.milara.bmfclubapp.dialog.CourseInfoBottomSheet;
import com.milara.bmfclubapp.dialog.PlayListBottomSheet;
import com.milara.bmfclubapp.dialog.PlayerBuyBottomSheet;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.dialog.TimedOffBottomSheet;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.AnimationHelper;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;
import com.milara.bmfclubapp.widget.MusicPlayView;

import app.glide.GlideRequests;

import cache.UserCache;

import playback.CourseCollectManager;

import java.util.List;

public class PlayerActivity extends BaseActivity<CommentViewModel> implements View.OnClickListener {
    MusicPlayView musicPlayView;
    RecyclerView recyclerComment;
    private TextView tvOriginalPrice, tvDiscountPrice, tvBuy, tvPrice, tvComment, tvShare, tvSendComment, tvArtistName;
    private LinearLayout llBuy, llPayPro, llPayDiscount, llHasPay, llPlayerBg, llCategory;
    private ConstraintLayout clArtist;
    private ImageView ivArtist;
    private ImageButton ibShare;

    /**
     * Stays null until onCourseChanged runs with a non-null course, and onCourseChanged relies on
     * that null to fetch the course details only once. Only the share branch of onClick checks it
     * for null.
     */
    private CourseInfoBean courseInfo;
    private CommentAdapterWithoutPaging commentAdapter;

    /**
     * Appends one tag view to llCategory; showArtist calls it once per category after clearing the
     * row.
     */
    private void addCategoryView(String category) {
        // 标签
        int padding = DensityUtils.dp2px(this, 8);
        TextView categoryView = new TextView(this);
        categoryView.setTextColor(getResources().getColor(2131099711));
        categoryView.setBackgroundResource(2131231178);
        categoryView.setPadding(padding, 2, padding, 2);
        categoryView.setText(category);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The start margin is added only when a tag is already present, so the first tag sits
        // flush with the row's start. Three tags get margins of 0, 8dp and 8dp.
        if (llCategory.getChildCount() > 0) {
            layoutParams.setMarginStart(DensityUtils.dp2px(this, 8));
        }
        llCategory.addView(categoryView, layoutParams);
    }

    /**
     * Built once in initData as a footer for the comment list; onCommentPage removes it once a
     * page arrives with at least one comment.
     */
    private View createEmptyView() {
        int paddingTopBottom = DensityUtils.dp2px(this, 24);
        TextView textView = new TextView(this);
        textView.setPadding(0,paddingTopBottom,0,paddingTopBottom);
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂时还没有评论，快来抢沙发吧~");
        textView.setTextColor(getResources().getColor(2131099907));
        return textView;
    }

    /**
     * Footer that opens the full comment list; onCommentPage adds it only when the total comment
     * count exceeds three.
     */
    private View createMoreCommentView() {
        int paddingTopBottom = DensityUtils.dp2px(this, 24);
        // 添加底部内容
        TextView textView = new TextView(this);
        textView.setPadding(0,paddingTopBottom,0,paddingTopBottom);
        textView.setGravity(Gravity.CENTER);
        textView.setText("查看更多评论");
        textView.setTextColor(getResources().getColor(2131099902));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230865, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Opens the detail dialog for the tapped comment with its adapter position and the current
     * course id and type, so it needs courseInfo to be set.
     */
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 评论
        CommentInfoDialogFragment infoDialogFragment = CommentInfoDialogFragment.newInstance(
                position,
                commentAdapter.getItem(position),
                courseInfo.getCourseId(),
                courseInfo.getCourseType()
        );
        infoDialogFragment.show(getSupportFragmentManager(), "CommentInfoDialogFragment");
    }

    private void onCommentItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentInfoBean item = commentAdapter.getItem(position);
        int viewId = view.getId();
        // Only the like child view reacts. The adapter position travels with the request so the
        // reply can be mapped back to the same row.
        if (viewId == R.id.tv_comment_item_like) {
            // 点赞
            viewModel.likeComment(item.getCommentId(), position);
        }
    }

    /**
     * The LikeBean carries the position sent by likeComment, so the matching adapter item is
     * updated in place and only that one row is rebound.
     */
    private void onCommentLiked(LikeBean data) {
        CommentInfoBean item = commentAdapter.getItem(data.getPosition());
        item.setLikedStatus(data.getLikedStatus());
        item.setLikedNum(data.getLikedNum());
        commentAdapter.notifyItemChanged(data.getPosition());
    }

    private void openComments(Intent commentIntent, View it) {
        startActivity(commentIntent);
    }

    /**
     * Handles every comment page result, including the refresh from onResume and the reload after
     * a publish.
     */
    private void onCommentPage(BaseApiPageBean data) {
        if (data.getCount() > 0){
            // Clearing all footers before setting the list drops both the empty-state view and any
            // earlier "more" footer. Repeated refreshes therefore end up with at most one footer
            // of that kind. When the count is 0 nothing is removed, and the empty view stays.
            commentAdapter.removeAllFooterView();
            commentAdapter.setList(data.getData());
        }

        // A total of 5 adds the "more" footer, while a total of 3 or fewer adds none, because the
        // short list then already holds every comment.
        if (data.getTotalCount() > 3){
            // 添加评论更多
            View bottomView = createMoreCommentView();
            // The intent is built once per page, with the course id and type as they are at that
            // moment, and reused by each tap on the footer.
            Intent commentIntent = new Intent(this, CommentActivity.class);
            commentIntent.putExtra("course_type",courseInfo.getCourseType());
            commentIntent.putExtra("course_id", courseInfo.getCourseId());
            bottomView.setOnClickListener(it -> openComments(commentIntent, it));
            commentAdapter.addFooterView(bottomView);
        }
    }

    /**
     * Runs for every emission of the current course, including changes made elsewhere through
     * CourseCollectManager, and redraws the artist, buy bar, background and collect flag.
     */
    private void onCourseChanged(CourseInfoBean courseData) {
        if (courseData == null) return;

        showArtist(courseData);
        showBuyState(courseData);

        // 背景颜色
        if (PlayerController.sleepMode == 0) {
            ImageLoader.loadDrawableDefaultPalette(this, courseData.getCoverImgUrl(), null, llPlayerBg::setBackgroundColor);
        }

        // 赋值收藏
        viewModel.isCollected.setValue(courseData.getIsCollect() == 1);

        // The check runs before courseInfo is assigned, so course details are fetched only on the
        // first non-null emission, and only when it has no file list. The id comes from the
        // "file_id" intent extra, which defaults to 0.
        if (courseInfo == null && courseData.getFileList() == null){
            // 没有音频列表时获取课程信息
            viewModel.getCourseInfo(getIntent().getIntExtra("file_id", 0));
        }

        courseInfo = courseData;
    }

    /**
     * Static because it touches only the CourseCollectManager singleton and no activity state.
     */
    private static void onCollectedChanged(Boolean flag) {
        CourseCollectManager.getInstance().setCollectState(flag);
    }

    /**
     * Any emitted order id opens the pay result screen with pay code 0; the id value itself is not
     * passed on.
     */
    private void onOrderCreated(Integer data) {
        // 支付结果
        startActivity(new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "course_pay")
                .putExtra("args_pay_code", 0));
    }

    /**
     * Load-state events are told apart by key; states without a case for a given key are ignored,
     * such as LOADING on publish.
     */
    private void onLoadState(LoadStateData data) {
        if (data.getKey() == CommentViewModel.FUN_KEY_BUY) {
            switch (data.getState()) {
                case LOADING:
                    showProgressDialog();
                    break;
                case SUCCEED:
                    dismissProgressDialog();
                    // After a successful purchase the course details are fetched again with id 0.
                    viewModel.getCourseInfo(0);
                    break;
                case ERROR:
                    dismissProgressDialog();
                    ToastUtils.show(this, data.getMsg());
                    break;
            }
        } else if (data.getKey() == CommentViewModel.FUN_KEY_PUBLISH){
            switch (data.getState()){
                case SUCCEED:
                    // A successful publish reloads the comment list, and the result arrives
                    // through onCommentPage.
                    viewModel.getCommentList();
                    break;
                case ERROR:
                    ToastUtils.show(this, data.getMsg());
                    break;
            }
        }
    }

    private void animateShareIcon() {
        AnimationHelper.pulseView(ibShare);
    }

    private void applyToolbarPadding() {
        // Called from a post in initView so that the toolbar has been laid out and getHeight
        // returns its measured height rather than 0.
        musicPlayView.setPaddingTop(toolbar.getHeight());
    }

    private void showPlayList(View it) {
        PlayListBottomSheet.newInstance(true).show(getSupportFragmentManager(), "PlayListBottomSheet");
    }

    private void showCourseInfo(View it) {
        new CourseInfoBottomSheet().show(getSupportFragmentManager(), "CourseInfoBottomSheet");
    }

    private void showTimedOff(View it) {
        new TimedOffBottomSheet().show(getSupportFragmentManager(), "TimedOffBottomSheet");
    }

    private void collectCourse(View it) {
        viewModel.collect();
    }

    private void showArtist(CourseInfoBean courseData) {
        if (courseData == null) return;

        // 老师信息
        List<OwnerBean> ownerList = courseData.getOwnerList();
        if (ownerList != null && !ownerList.isEmpty()) {
            clArtist.setVisibility(View.VISIBLE);
            // Only the first owner is shown in the header; onClick opens the list sheet when there
            // are more.
            OwnerBean owner = ownerList.get(0);
            // Tags are cleared before appending, so a course change shows only its own categories.
            llCategory.removeAllViews();
            for (String category : owner.getSecCateIds()) {
                addCategoryView(category);
            }
            GlideRequests.withActivity(this).load(owner.getHeadimgurl()).circleCrop().placeholder(2131230981).into(ivArtist);
            tvArtistName.setText(owner.getDistrName());
        } else {
            clArtist.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three states. A buy flag of 1 shows the purchased bar. A positive price shows
     * the buy bar with either the full or the discounted price. Otherwise the course is treated
     * like a purchased one.
     */
    private void showBuyState(CourseInfoBean courseData) {
        // 购买状态
        if (courseData.getBuyFlag() == 1) {
            llBuy.setVisibility(View.GONE);
            llHasPay.setVisibility(View.VISIBLE);
        } else if (courseData.getPrice() > 0) {
            llHasPay.setVisibility(View.GONE);
            if (courseData.getIsDeduct() == 1) {
                llPayPro.setVisibility(View.GONE);
                llPayDiscount.setVisibility(View.VISIBLE);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                // The discounted price is the price minus the deduction count: a price of 30 with
                // a deduction of 10 shows "20", with "原价30" struck through next to it.
                tvDiscountPrice.setText("" + (courseData.getPrice() - courseData.getDeductCount()));
                tvOriginalPrice.setText("原价" + courseData.getPrice());
            } else {
                llPayDiscount.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
                llPayPro.setVisibility(View.VISIBLE);
                tvPrice.setText("" + courseData.getPrice());
            }
            llBuy.setVisibility(View.VISIBLE);
        } else {
            llBuy.setVisibility(View.GONE);
            llHasPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setTransparent(this);

        ibShare = findViewById(R.id.icon_share);
        ibShare.setOnClickListener(this);
        // Posting defers the pulse animation until the button has been attached and laid out.
        ibShare.post(() -> {
            animateShareIcon();
        });

        llPlayerBg = findViewById(R.id.player_bg);
        musicPlayView = findViewById(R.id.music_play_view);
        toolbar.setBackgroundResource(2131099916);
        toolbar.setNavigationIcon(2131230860);
        toolbar.setTitle("");

        toolbar.post(() -> {
            applyToolbarPadding();
        });

        recyclerComment = findViewById(R.id.recycler_comment);

        musicPlayView.setOnListClickListener(this::showPlayList);
        musicPlayView.setOnInfoClickListener(this::showCourseInfo);
        musicPlayView.setOnTimeClickListener(this::showTimedOff);
        musicPlayView.setOnLikeClickListener(this::collectCourse);

        tvOriginalPrice = findViewById(R.id.tv_original);
        // The strike-through flag is set once here, so each later original-price text from
        // showBuyState is drawn crossed out.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvDiscountPrice = findViewById(R.id.tv_pay_price_discount);

        tvBuy = findViewById(R.id.tv_buy_it);
        tvBuy.setOnClickListener(this);
        llBuy = findViewById(R.id.ll_buy);
        llPayPro = findViewById(R.id.ll_pay_pro);
        llPayDiscount = findViewById(R.id.ll_pay_discount);
        tvPrice = findViewById(R.id.tv_pay_price);
        llHasPay = findViewById(R.id.ll_has_pay);

        tvComment = findViewById(R.id.tv_comment);
        tvComment.setOnClickListener(this);

        tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
        tvSendComment = findViewById(R.id.tv_send_comment);
        tvSendComment.setOnClickListener(this);

        clArtist = findViewById(R.id.cl_artist);
        clArtist.setOnClickListener(this);
        ivArtist = findViewById(R.id.iv_artist);
        tvArtistName = findViewById(R.id.tv_artist_name);

        llCategory = findViewById(R.id.ll_category);
    }

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    public CommentViewModel createViewModel() {
        // Reads the current course synchronously; the LiveData must already hold a course, since
        // its id and type are passed to the view model factory together with 0.
        CourseInfoBean curCourseBean = CourseCollectManager.getInstance().getCurrentCourse().getValue();
        return new ViewModelProvider(this,
                new ViewModelIntsFactory(
                                curCourseBean.getCourseId(),
                                curCourseBean.getCourseType(), 0)
        ).get(CommentViewModel.class);
    }

    @Override
    public void initData() {
        // 初始数据
        CourseCollectManager.getInstance().getCurrentCourse().observe(this, this::onCourseChanged);
        viewModel.isCollected.observe(this, PlayerActivity::onCollectedChanged);
        // 支付结果
        viewModel.orderId.observe(this, this::onOrderCreated);
        // 加载状态
        viewModel.loadState().observe(this, this::onLoadState);

        // 获取到内容
        commentAdapter = new CommentAdapterWithoutPaging();
        commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        recyclerComment.setAdapter(commentAdapter);
        // The adapter starts with the empty-state footer, so the list shows the prompt until a
        // page with comments replaces it.
        commentAdapter.addFooterView(createEmptyView());

        commentAdapter.setOnItemChildClickListener(this::onCommentItemChildClick);
        // 喜欢的评论
        viewModel.likeComment.observe(this, this::onCommentLiked);

        // 获取评论
        viewModel.getCommentList();
        viewModel.getApiPageLiveData().observe(this, this::onCommentPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comment) {
            // 全部评论
            Intent commentIntent = new Intent(PlayerActivity.this, CommentActivity.class);
            commentIntent.putExtra("course_type",courseInfo.getCourseType());
            commentIntent.putExtra("course_id", courseInfo.getCourseId());
            startActivity(commentIntent);
        } else if (id == R.id.tv_buy_it) {
            // Buying needs a cached user_info and a bound mobile number; each missing step ends
            // the branch with a toast before the buy sheet is shown.
            UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
            if (userInfoBean == null){
                showToast("请先登录");
                return;
            }

            // 需要确认是否已绑定手机号
            if (TextUtils.isEmpty(userInfoBean.getMobile())){
                showToast("购买前请先绑定手机号码");
                Intent mobileBindIntent = new Intent(this, MobileBindActivity.class);
                // The "nav_back_is_back" flag is passed to the bind screen, and returning here
                // then lets the user tap buy again.
                mobileBindIntent.putExtra("nav_back_is_back", true);
                startActivity(mobileBindIntent);
                return;
            }

            // 跳转购买页面
            new PlayerBuyBottomSheet().show(getSupportFragmentManager(), "PlayerBuyBottomSheet");
        } else if (v.getId() == R.id.tv_send_comment) {
            // 判断是否有登录
            if (UserCache.getUserId() == 0){
                ToastUtils.show(this, "请先登录");
                return;
            }

            // 发表评论
            CommentPublishDialog.newInstance(
                    courseInfo.getCourseId(),
                    courseInfo.getCourseType(), 0,
                    0, 0
            ).show(getSupportFragmentManager(), "CommentPublishDialog");
        } else if (id == R.id.tv_share || id == R.id.icon_share) {
            // 分享
            if (courseInfo == null){
                ToastUtils.show(this, "数据加载中~");
                return;
            }
            ShareBottomSheet.newInstance(1, courseInfo).show(getSupportFragmentManager(), "ShareBottomSheet");
        } else if (id == R.id.cl_artist) {
            // 老师信息 可能有多个老师
            List<OwnerBean> ownerList = courseInfo.getOwnerList();
            // clArtist is visible only when the owner list is non-empty, so the single-owner path
            // has an element at index 0.
            if (ownerList.size() > 1){
                ArtistListBottomSheet.newInstance(ownerList).show(getSupportFragmentManager(), "ArtistListBottomSheet");
            } else {
                startActivity(new Intent(this, ArtistInfoActivity.class)
                        .putExtra("args_data", ownerList.get(0)));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the refresh while no view model has been assigned; otherwise each return
        // to the screen, for example from CommentActivity, reloads the comments.
        if (viewModel != null){
            viewModel.getCommentList();
        }
    }
}
