/*
 * Runs the membership home page: a profile header, points, rank and growth progress, plus lists of
 * rights, activities and gifts. initView binds the views and click targets. initData fills the
 * header from the cached user with non-member placeholders, then wires each adapter to a
 * view-model LiveData so every emission replaces that list. onResume and pull-to-refresh both call
 * viewModel.refresh, so the page reloads whenever it comes back to the front. The shared fields
 * info and userInfo decide what the points-rule button does and which first-buy flag it passes on.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.MVipActivityAdapter;
import com.milara.bmfclubapp.adapter.MVipGiftAdapter;
import com.milara.bmfclubapp.adapter.MVipRightsAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.MVipInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.MVipDialogFragment;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.MVipInfoViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import cache.UserCache;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MVipInfoActivity extends BaseActivity<MVipInfoViewModel> implements
        View.OnClickListener {

    MaterialButton pointsRuleButton;
    MaterialButton vipButton;
    TextView welfareText;
    TextView rightsText;
    ImageView avatarView;
    TextView nickNameText;
    TextView pointsText;
    TextView rankText;
    TextView nextRankText;
    TextView growthText;
    RecyclerView rightsRecycler;
    RecyclerView activityRecycler;
    RecyclerView giftRecycler;
    ProgressBar growthProgress;
    TextView upgradeTipText;
    /**
     * Stays null until the view model first emits, and onClick then falls back to a first-buy flag
     * of 0.
     */
    private MVipInfoBean info;
    /**
     * Read from the cache in initData and replaced by the cache observer, so membership checks in
     * onClick use the latest cached user.
     */
    private UserInfoBean userInfo;

    @Override
    public MVipInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(MVipInfoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvip_info;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void initData() {
        // If no user is cached, the header is left at its layout defaults.
        userInfo = UserCache.get("user_info", UserInfoBean.class);
        if (userInfo != null) {
            GlideRequests.withActivity(this)
                    .load(userInfo.getHeadimgurl())
                    .circleCrop()
                    .placeholder(R.drawable.shape_default_head)
                    .into(avatarView);
            nickNameText.setText(userInfo.getNickName());
            // Any musicVip value other than 1 counts as non-member and gets placeholder texts with
            // a V1 to V2 rank; refreshInfoViews overwrites these once info arrives.
            if (userInfo.getMusicVip() != 1) {
                pointsText.setText("未开通");
                pointsRuleButton.setText("开通会员");
                rankText.setText("V1");
                nextRankText.setText("V2");
                growthText.setText("成长值:0");
            }
        }
        // Each emission stores the bean and redraws the points, rank and progress views.
        viewModel.info.observe(this, this::onInfoLoaded);
        // Cache updates only replace userInfo; the avatar and nickname are not redrawn here.
        UserCache.observe("user_info", UserInfoBean.class, this,
                this::onUserInfoChanged);
        final MVipRightsAdapter rightsAdapter = new MVipRightsAdapter();
        rightsAdapter.setOnItemClickListener(this::onRightsItemClick);
        rightsRecycler.setAdapter(rightsAdapter);
        // spread four 63dp items evenly over the screen width
        int margin = (DensityUtils.getScreenWidth(this) -
                DensityUtils.dp2px(this, 63) * 4) / 5;
        // Example: a 1080px screen at density 3 makes 63dp equal 189px, so margin = (1080 − 4 ×
        // 189) / 5 = 324 / 5 = 64 after integer truncation.
        rightsRecycler.addItemDecoration(new LineSpacesItemDecoration(margin, 0, margin));
        // setList replaces the whole list on every emission rather than appending to it.
        viewModel.rights.observe(this, rightsAdapter::setList);

        MVipActivityAdapter activityAdapter = new MVipActivityAdapter();
        // The lambda captures the typed adapter so that the item can be read as an activity bean.
        activityAdapter.setOnItemClickListener(
                (adapter, view, position) -> onActivityItemClick(activityAdapter, adapter, view, position));
        activityRecycler.setAdapter(activityAdapter);
        int space = DensityUtils.dp2px(this, 16);
        activityRecycler.addItemDecoration(new LineSpacesItemDecoration(space, 0, space));
        viewModel.activities.observe(this, activityAdapter::setList);

        MVipGiftAdapter giftAdapter = new MVipGiftAdapter();
        giftAdapter.setOnItemClickListener((adapter, view, pos) -> onGiftItemClick(giftAdapter, adapter, view, pos));
        giftRecycler.setAdapter(giftAdapter);
        giftRecycler.addItemDecoration(new GridSpacesItemDecoration(space, space, 2));
        viewModel.gifts.observe(this, giftAdapter::setList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The rights link opens the rights page with page value 2, while a rights item passes its
        // own position.
        if (id == R.id.rights) {
            openRights(2);
        } else if (id == R.id.welfare) {
            startActivity(new Intent(this, MVipWelfareListActivity.class));
        } else if (id == R.id.points_rule) {
            // With no cached user, or a non-member, a membership dialog is shown instead of the
            // rules page.
            if (userInfo == null || userInfo.getMusicVip() != 1) {
                new MVipDialogFragment().show(getSupportFragmentManager(), "MVipDialogFragment");
                return;
            }
            // MVipPointsRuleActivity treats a value of 1 as already exchanged and greys out its
            // button.
            startActivity(new Intent(this, MVipPointsRuleActivity.class)
                    .putExtra("args_data", info == null ? 0 : info.getUserinfo().getFirBuyAct()));
        } else if (id == R.id.vip_button) {
            // MVipRegisterActivity reads this tag on success: 10002 reloads the user info, and any
            // other value, 10001 included, opens this page.
            UserCache.put("router_tag", Integer.class, 10001);
            startActivity(new Intent(this, MVipIntroductionActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mvip_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.share) {
            ShareBottomSheet.newInstance(12, null)
                    .show(getSupportFragmentManager(), "ShareBottomSheet");
        } else {
            // Every menu item other than share is handled as a back press.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so data changed on pages opened from here shows up on return.
        viewModel.refresh();
    }

    @Override
    public void initView() {
        // toolbar and refreshLayout are not declared here and come from BaseActivity.
        setSupportActionBar(toolbar);
        pointsRuleButton = findViewById(R.id.points_rule);
        pointsRuleButton.setOnClickListener(this);
        vipButton = findViewById(R.id.vip_button);
        vipButton.setOnClickListener(this);
        welfareText = findViewById(R.id.welfare);
        welfareText.setOnClickListener(this);
        rightsText = findViewById(R.id.rights);
        rightsText.setOnClickListener(this);
        // A pull gesture triggers the same refresh as onResume.
        refreshLayout.setOnRefreshListener(this::onRefreshEvent);
        avatarView = findViewById(R.id.head_image_view);
        nickNameText = findViewById(R.id.nick_name_tv);
        pointsText = findViewById(R.id.points_tv);
        rankText = findViewById(R.id.rank_text_view);
        nextRankText = findViewById(R.id.next_rank_text_view);
        growthText = findViewById(R.id.growth_value_text_view);
        rightsRecycler = findViewById(R.id.rights_recycler_view);
        activityRecycler = findViewById(R.id.activity_recycler_view);
        giftRecycler = findViewById(R.id.gift_recycler_view);
        growthProgress = findViewById(R.id.progress_bar);
        upgradeTipText = findViewById(R.id.upgrade_tip_text_view);
    }

    /**
     * The page number travels as the "args_data" extra.
     */
    private void openRights(int page) {
        Intent intent = new Intent(this, MVipRightsActivity.class);
        intent.putExtra("args_data", page);
        startActivity(intent);
    }

    private void onInfoLoaded(MVipInfoBean bean) {
        this.info = bean;
        refreshInfoViews();
    }

    private void onUserInfoChanged(UserInfoBean bean) {
        userInfo = bean;
    }

    private void onRightsItemClick(BaseQuickAdapter a, View v, int pos) {
        // The tapped position is used directly as the rights page number.
        openRights(pos);
    }

    private void onActivityItemClick(MVipActivityAdapter adapter,
                                     BaseQuickAdapter a, View v, int pos) {
        // Opens the activity detail page for the tapped item, keyed by its act id.
        startActivity(new Intent(this, ActivityInfoActivity.class)
                .putExtra("activity_id", adapter.getItem(pos).getActId()));
    }

    private void onGiftItemClick(MVipGiftAdapter adapter,
                                 BaseQuickAdapter a, View v, int pos) {
        startActivity(new Intent(this, MVipWelfareInfoActivity.class).
                putExtra("args_data", adapter.getItem(pos).getWelfareId()));
    }

    private void onRefreshEvent(RefreshLayout event) {
        viewModel.refresh();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void refreshInfoViews() {
        // Nothing is drawn before the first load, so the placeholders from initData stay in place.
        if (info == null) return;
        // Replaces the join-membership label that initData sets for non-members.
        pointsRuleButton.setText("积分规则");
        growthText.setText("成长值:" + info.getUserinfo().getGrowthValue());
        pointsText.setText("剩余积分：" + info.getUserinfo().getMusicPoints());
        rankText.setText("V" + info.getUserinfo().getRankId());
        nextRankText.setText("V" + info.getNextvipinfo().getVipRank());
        // The bar spans 0 to the next rank's minimum points and is filled to the current growth
        // value.
        growthProgress.setMax(info.getNextvipinfo().getMinPoints());
        growthProgress.setProgress(info.getUserinfo().getGrowthValue());
        // Example: minPoints 500, growth 320 and next rank 3 give a tip that 180 more growth
        // points reach V3.
        upgradeTipText.setText(String.format("还需%d点成长值可升级至V%d",
                info.getNextvipinfo().getMinPoints() - info.getUserinfo().getGrowthValue(),
                info.getNextvipinfo().getVipRank()));
    }
}
