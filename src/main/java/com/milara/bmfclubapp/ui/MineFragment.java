/*
 * Shows the user's profile header (avatar, nickname, two coin counts, sub-account entry) above a
 * grid of service entries, and routes taps to other screens. initData first reads user info from
 * UserCache under the "user_info" key. It asks MineViewModel to refresh only when nothing usable
 * is cached. View model results pass through saveUserInfo, which writes them back to the cache,
 * and a cache observer feeds onUserInfoUpdated, so both paths end in refreshUserView. The userInfo
 * field is the shared state the click handlers read, while most header taps check
 * UserCache.getUserId() against 0 instead.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.RecommendServiceAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.MineViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

import cache.UserCache;
import app.glide.GlideRequests;

public class MineFragment extends BaseFragment<MineViewModel> implements View.OnClickListener {
    RecyclerView serviceRecyclerView;
    ImageView avatarView;
    TextView nicknameView;
    TextView musicCoinView;
    TextView giveCoinView;
    TextView subAccountView;
    TextView aboutView;
    TextView settingsView;
    TextView giveCoinEntryView;
    TextView badgeView;
    TextView signInView;

    /**
     * Latest user info from the cache, the view model or the cache observer; null drives the
     * logged-out rendering and the login redirects in the service grid and the sub-account entry.
     */
    private UserInfoBean userInfo;

    @Override
    public MineViewModel createViewModel() {
        return new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View root) {
        // Top padding equal to the status bar height keeps the header content from sitting under
        // the status bar.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        serviceRecyclerView = root.findViewById(R.id.recyclerView);
        avatarView = root.findViewById(R.id.iv_avatar);
        nicknameView = root.findViewById(R.id.tv_nickname);

        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);

        giveCoinEntryView = root.findViewById(R.id.tv_redeem_study_coin);
        giveCoinEntryView.setOnClickListener(this);

        musicCoinView = root.findViewById(R.id.tv_music_coin);
        giveCoinView = root.findViewById(R.id.tv_give_coin);

        musicCoinView.setOnClickListener(this);
        giveCoinView.setOnClickListener(this);

        // These two views are looked up but get no click listener, so tapping them does nothing in
        // this fragment.
        TextView mIdentityVerificationView = root.findViewById(R.id.tv_identity_verification);
        TextView mInviteView = root.findViewById(R.id.tv_invite);

        subAccountView = root.findViewById(R.id.tv_sub_account);
        aboutView = root.findViewById(R.id.tv_about);
        settingsView = root.findViewById(R.id.tv_settings);
        signInView = root.findViewById(R.id.tv_sign_in);

        subAccountView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        signInView.setOnClickListener(this);

        badgeView = root.findViewById(R.id.tv_badge);
        // 取消角标显示
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The adapter is attached before any user data arrives; item clicks read userInfo at click
        // time, so they act on whatever has loaded by then.
        setupServiceList();
        // 先以当前状态刷新视图
        refreshUserView();
        // 先尝试获取缓存的用户信息
        userInfo = UserCache.get("user_info", UserInfoBean.class);
        // 缓存不存在或积分为0时刷新数据
        if (userInfo == null || userInfo.getMusicPoints() == 0) {
            // 请求数据然后更新到本地
            viewModel.refresh();
        } else {
            // 使用已经缓存的用户信息
            refreshUserView();
        }
        // 接收请求到的用户信息
        viewModel.data().observe(this, this::saveUserInfo);
        // 监听用户信息变化,并更新视图
        UserCache.observe("user_info", UserInfoBean.class,
                MineFragment.this, this::onUserInfoUpdated);
    }

    /**
     * 为RecyclerView配置适配器/分割线
     */
    private void setupServiceList() {
        // Item clicks forward the adapter position to onServiceItemClick, which maps positions 0
        // to 7 to fixed screens.
        BaseQuickAdapter adapter = new RecommendServiceAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> MineFragment.this.onServiceItemClick(adapter1, view, position));
        serviceRecyclerView.setAdapter(adapter);

        // Spacing is given in dp and converted to pixels for the device density; the decoration
        // receives 24dp in pixels, 0 and 4.
        GridSpacesItemDecoration space = new GridSpacesItemDecoration(DensityUtils.dp2px(context, 24), 0, 4);
        serviceRecyclerView.addItemDecoration(space);
    }

    /**
     * 更新显示的用户信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserView() {
        // With data, the avatar loads through Glide with a circular crop and the ic_avatar
        // placeholder, and coin counts become text by string concatenation, e.g. 12 gives "12";
        // the sub-account row shows only when distrInfo is non-null and non-empty.
        if (userInfo != null) {
            GlideRequests.withContext(context)
                    .load(userInfo.getHeadimgurl())
                    .placeholder(R.drawable.ic_avatar)
                    .circleCrop()
                    .into(avatarView);

            nicknameView.setText(userInfo.getNickName());
            musicCoinView.setText(userInfo.getMusicCoin() + "");
            giveCoinView.setText(userInfo.getGiveCoin() + "");

            if (userInfo.getDistrInfo() != null && !userInfo.getDistrInfo().isEmpty()) {
                subAccountView.setVisibility(View.VISIBLE);
            } else {
                subAccountView.setVisibility(View.GONE);
            }
        } else {
            // Logged-out defaults: placeholder avatar, the "登录" prompt in place of a nickname, "0"
            // for both coins and a hidden sub-account row.
            avatarView.setImageResource(R.drawable.ic_avatar);
            nicknameView.setText("登录");
            musicCoinView.setText("0");
            giveCoinView.setText("0");
            subAccountView.setVisibility(View.GONE);
        }
    }

    /**
     * 保存用户信息到本地
     */
    private void saveUserInfo(UserInfoBean userInfo) {
        // The field is updated before the cache write and the redraw so refreshUserView draws the
        // new data; the cached copy lets a later initData skip the request when its music points
        // are non-zero.
        this.userInfo = userInfo;
        UserCache.put("user_info", UserInfoBean.class, userInfo);
        refreshUserView();
    }

    /**
     * 用户信息发生变化
     */
    private void onUserInfoUpdated(UserInfoBean data) {
        // Takes whatever the cache observer delivers, so a null here switches the header back to
        // the logged-out defaults.
        userInfo = data;
        refreshUserView();
    }

    /**
     * 服务项点击事件
     */
    private void onServiceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without loaded user info, every service tap opens login, whatever the position.
        if (userInfo == null) {
            startActivity(new Intent(context, WeChatLoginActivity.class));
            return;
        }

        // Positions 0 (CoinActivity) and 7 (ExchangeActivity) need a bound mobile number: a null
        // or empty number shows a toast and opens MobileBindActivity with "nav_back_is_back" set
        // to true. Positions 1 to 6 open their screens directly, and positions above 7 do nothing.
        switch (position) {
            case 0:
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    ToastUtils.show(context, "请先绑定手机号码");
                    Intent intent = new Intent(context, MobileBindActivity.class);
                    intent.putExtra("nav_back_is_back", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, CoinActivity.class));
                }
                break;
            case 1:
                startActivity(new Intent(context, CourseOrderActivity.class));
                break;
            case 2:
                startActivity(new Intent(context, ActivityOrderActivity.class));
                break;
            case 3:
                startActivity(new Intent(context, GiveCoinActivity.class));
                break;
            case 4:
                startActivity(new Intent(context, CollectActivity.class));
                break;
            case 5:
                startActivity(new Intent(context, PlayHistoryActivity.class));
                break;
            case 6:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case 7:
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    ToastUtils.show(context, "请先绑定手机号码");
                    Intent intent = new Intent(context, MobileBindActivity.class);
                    intent.putExtra("nav_back_is_back", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, ExchangeActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar and nickname taps open login only when the user id is 0; once logged in they do
        // nothing.
        if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_nickname) {
            if (UserCache.getUserId() == 0) {
                startActivity(new Intent(context, WeChatLoginActivity.class));
            }
        } else if (v.getId() == R.id.tv_music_coin) {
            //跳转到音乐币中心
            if (UserCache.getUserId() == 0) {
                startActivity(new Intent(context, WeChatLoginActivity.class));
            } else if (userInfo == null) {
                // With a non-zero user id but no loaded info yet, CoinActivity opens without the
                // "coin" extra.
                startActivity(new Intent(context, CoinActivity.class));
            } else {
                // The coin count is passed along only once user info has been loaded.
                startActivity(new Intent(context, CoinActivity.class).putExtra("coin", userInfo.getMusicCoin()));
            }
        } else if (v.getId() == R.id.tv_give_coin || v.getId() == R.id.tv_redeem_study_coin) {
            // 跳转到赠音币页面
            if (UserCache.getUserId() == 0) {
                // The give-coin count and the redeem-coin entry share this branch, so both lead to
                // GiveCoinActivity.
                startActivity(new Intent(context, WeChatLoginActivity.class));
            } else {
                startActivity(new Intent(context, GiveCoinActivity.class));
            }
        } else if (v.getId() == R.id.tv_settings) {
            // 跳转到设置页面
            if (UserCache.getUserId() == 0) {
                startActivity(new Intent(context, WeChatLoginActivity.class));
            } else {
                startActivity(new Intent(context, SettingsActivity.class));
            }
        } else if (v.getId() == R.id.tv_sub_account) {
            // Unlike the other entries, this one checks for loaded userInfo rather than a non-zero
            // user id.
            if (userInfo == null) {
                startActivity(new Intent(context, WeChatLoginActivity.class));
            } else {
                // 跳转到分销商明细
                startActivity(new Intent(context, SubAccountDetailsActivity.class));
            }
        } else if (v.getId() == R.id.tv_about) {
            // 跳转到关于我们
            startActivity(new Intent(context, AboutActivity.class));
        } else if (v.getId() == R.id.tv_sign_in) {
            // 跳转到我的签到
            if (UserCache.getUserId() == 0) {
                startActivity(new Intent(context, WeChatLoginActivity.class));
            } else {
                // The sign-in page address carries the current user id as its uid query parameter
                // and is handed to WebActivity through the "args_url" extra.
                String signInUrl = "http://portal.example/signInfoList?uid=" + UserCache.getUserId();
                startActivity(new Intent(context, WebActivity.class).putExtra("args_url", signInUrl));
            }
        }
    }
}
