/*
 * Shows a purchase sheet for the course that CourseCollectManager publishes as current, and lets
 * the user apply two optional discounts before buying. initData subscribes to that course; each
 * non-null value goes through bindCourse, which fills the cover, title, price and balance texts,
 * wires the buy button and recomputes the total. The two selection flags are state shared by the
 * toggles and refreshPrices: a click flips a flag, tints its icon and recomputes, re-reading the
 * cached user each time. Buying dismisses the sheet and hands the course id and both flags to the
 * activity-scoped CommentViewModel.
 */
package com.milara.bmfclubapp.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.glide.GlideRequests;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CommentViewModel;

import cache.UserCache;
import playback.CourseCollectManager;

public class PlayerBuyBottomSheet extends BaseBottomSheetDialogFragment {

    ImageView coverImage;
    TextView titleText;
    TextView priceText;
    TextView deductText;
    TextView giveCoinText;
    TextView giveCoinToggle;
    TextView musicCoinBalanceText;
    TextView musicCoinToggle;
    TextView totalPriceText;

    CommentViewModel commentViewModel;

    private CourseInfoBean courseInfo;
    /**
     * Both flags start false and are not reset in bindCourse, so a selection carries over when a
     * new course is emitted.
     */
    private boolean giveCoinSelected;
    private boolean musicCoinSelected;

    @Override
    protected void initView(View view) {
        coverImage = view.findViewById(R.id.player_cover);
        titleText = view.findViewById(R.id.player_title);
        priceText = view.findViewById(R.id.buyPrice);
        deductText = view.findViewById(R.id.deduct);

        giveCoinText = view.findViewById(R.id.giveCoinCount);
        giveCoinToggle = view.findViewById(R.id.to_deduct);
        giveCoinToggle.setOnClickListener(this::onDeductClick);

        musicCoinBalanceText = view.findViewById(R.id.musicCoinCount);
        musicCoinToggle = view.findViewById(R.id.music_coin_to_deduct);
        musicCoinToggle.setOnClickListener(this::onMusicCoinClick);

        totalPriceText = view.findViewById(R.id.price);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void initData() {
        // Taken from the activity's provider, so the instance is shared with the activity and
        // outlives this sheet.
        commentViewModel = new ViewModelProvider(requireActivity()).get(CommentViewModel.class);

        // Uses this fragment as lifecycle owner; each later course emission rebinds the sheet.
        CourseCollectManager.getInstance().getCurrentCourse().observe(this, this::bindCourse);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_buy_player;
    }

    @Override
    public int getHalfScreenHeight() {
        return 0;
    }

    private void onDeductClick(View view) {
        if (courseInfo == null) {
            return;
        }
        // Toggling needs isDeduct == 1 on the course and at least 100 coins on the cached user;
        // with no cached user the click does nothing, otherwise a toast explains the refusal.
        if (courseInfo.getIsDeduct() == 1) { // 可抵扣
            UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
            if (userInfo != null) {
                if (userInfo.getGiveCoin() >= 100) {
                    toggleGiveCoin();
                } else {
                    ToastUtils.show(context, "奖学金需大于等于100才可抵扣，去做任务吧~");
                }
            }
        } else {
            ToastUtils.show(context, "不可抵扣~");
        }
    }

    private void toggleGiveCoin() {
        giveCoinSelected = !giveCoinSelected;
        // Index 2 of getCompoundDrawables is the right-hand drawable; mutate gives it its own
        // state so the tint does not spread to other views sharing that drawable.
        Drawable right = giveCoinToggle.getCompoundDrawables()[2].mutate();
        if (right != null) {
            right.setTint(Color.parseColor(giveCoinSelected ? "#FF7D00" : "#DADADA"));
        }
        refreshPrices();
    }

    private void onMusicCoinClick(View view) {
        // Unlike the scholarship toggle, this one has no course or balance check.
        toggleMusicCoin();
    }

    private void toggleMusicCoin() {
        musicCoinSelected = !musicCoinSelected;
        Drawable right = musicCoinToggle.getCompoundDrawables()[2].mutate();
        if (right != null) {
            right.setTint(Color.parseColor(musicCoinSelected ? "#F33C46" : "#DADADA"));
        }
        refreshPrices();
    }

    /**
     * Starts from the course price on every call, so repeated toggling never compounds.
     * Scholarship coins convert at 100 per yuan, capped at getDeductCount() yuan: with a cap of 5,
     * 350 coins give 350 / 100 = 3 yuan off, 800 coins hit the cap and show 500 coins for 5 yuan.
     * Integer division drops remainders, so 150 coins give 1 yuan.
     */
    @SuppressLint("DefaultLocale")
    private void refreshPrices() {
        if (courseInfo == null) {
            return;
        }
        int price = courseInfo.getPrice();
        if (giveCoinSelected) {
            UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
            if (userInfo != null) {
                int giveCoinCount = userInfo.getGiveCoin();

                if (giveCoinCount > 0 && giveCoinCount < courseInfo.getDeductCount() * 100) {
                    int deductPrice = giveCoinCount / 100;
                    giveCoinToggle.setText(String.format("可抵扣-%d(%d元)", giveCoinCount, deductPrice));
                    price -= deductPrice;
                } else if (giveCoinCount < courseInfo.getDeductCount() * 100) {
                    giveCoinToggle.setText("");
                } else {
                    giveCoinToggle.setText(String.format("可抵扣-%d(%d元)", courseInfo.getDeductCount() * 100, courseInfo.getDeductCount()));
                    price -= courseInfo.getDeductCount();
                }
            }
        } else {
            giveCoinToggle.setText("");
        }

        // Music coins are applied after the scholarship, one coin per yuan, against what remains:
        // price 7 with 3 coins leaves 4; with 10 coins only 7 are shown as used and the total
        // becomes 0.
        if (musicCoinSelected) {
            UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
            if (userInfo != null) {
                int music = userInfo.getMusicCoin();
                if (music > 0 && music < price) {
                    musicCoinToggle.setText(String.format("-%d乐币(%d元)", music, music));
                    price -= music;
                } else if (music >= price) {
                    musicCoinToggle.setText(String.format("-%d乐币(%d元)", price, price));
                    price = 0;
                } else {
                    musicCoinToggle.setText("");
                }
            }
        } else {
            musicCoinToggle.setText("");
        }

        totalPriceText.setText(String.format("%d", price));
    }

    private void bindCourse(CourseInfoBean courseInfo) {
        if (courseInfo == null) {
            return;
        }
        this.courseInfo = courseInfo;
        GlideRequests.withContext(context).load(this.courseInfo.getCoverImgUrl()).roundedCenterCrop(context).into(coverImage);
        titleText.setText(this.courseInfo.getCourseTitle());
        priceText.setText(this.courseInfo.getPrice()+"元");
        // A zero cap hides the maximum-deduction line; any other cap is shown in yuan.
        if (this.courseInfo.getDeductCount() == 0){
            deductText.setVisibility(View.GONE);
        } else{
            deductText.setText(String.format("最高抵扣%d元", this.courseInfo.getDeductCount()));
        }

        UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
        // Without a cached user both balance lines show empty defaults and are disabled.
        if(userInfo == null) {
            giveCoinText.setText("没有奖学金，快去做任务吧~");
            giveCoinText.setEnabled(false);
            musicCoinBalanceText.setText("当前：0乐币");
            musicCoinBalanceText.setEnabled(false);
        } else {
            if (userInfo.getGiveCoin() == 0){
                giveCoinText.setText("没有奖学金，快去做任务吧~");
            } else {
                giveCoinText.setText("当前共" + userInfo.getGiveCoin());
            }

            giveCoinText.setEnabled(true);
            musicCoinBalanceText.setText("当前：" + userInfo.getMusicCoin() + "乐币");
            musicCoinBalanceText.setEnabled(true);
        }

        // Wired here rather than in initView, so the button only responds after a course has been
        // bound; getView() has to be non-null when the course emits.
        getView().findViewById(R.id.buy_btn).setOnClickListener(this::onBuyClick);
        // Recomputes for the new course while keeping whichever toggles were already on.
        refreshPrices();
    }

    private void onBuyClick(View view) {
        dismiss();
        // Only the course id and the two flags are sent; the total shown in the sheet is not
        // passed.
        commentViewModel.buy(courseInfo.getCourseId(), giveCoinSelected, musicCoinSelected);
    }

}
