/*
 * Bottom sheet for buying a course. It observes the activity-scoped CourseInfoViewModel and fills
 * the cover, title, price and coin balances from each course it receives and from the cached user
 * info. It recomputes the payable total whenever the deduction or music-coin option is toggled.
 * The two selection flags are the state shared across methods: the toggles flip them, refreshPrice
 * reads them to subtract from the price, and the buy button passes them on. The views looked up in
 * initView must exist before the first course arrives, because bindCourse and refreshPrice write
 * to them.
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
import com.milara.bmfclubapp.vm.CourseInfoViewModel;

import cache.UserCache;

public class CourseBuyBottomSheet extends BaseBottomSheetDialogFragment {

    @Override
    public int getHalfScreenHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_buy;
    }

    ImageView coverImage;
    TextView titleText;
    TextView priceText;
    TextView deductText;
    TextView coinTipText;
    TextView deductToggle;

    TextView balanceText;
    TextView musicCoinToggle;
    TextView totalPriceText;
    CourseInfoViewModel viewModel;
    /**
     * Latest course from the view model. It is null until the first value arrives, and while it is
     * null both refreshPrice and onDeductClick return without doing anything.
     */
    private CourseInfoBean courseInfo;
    /**
     * Both flags start false, so the first binding shows the full course price.
     */
    private boolean deductSelected;
    private boolean musicCoinSelected;

    /**
     * Flips the music-coin choice, tints the toggle's end-side drawable red when selected or grey
     * when not, then recomputes the total.
     */
    private void toggleMusicCoin() {
        musicCoinSelected = !musicCoinSelected;
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same drawable resource.
        Drawable d = musicCoinToggle.getCompoundDrawables()[2].mutate();
        if (d != null) {
            if (musicCoinSelected) {
                d.setTint(Color.parseColor("#F33C46"));
            } else {
                d.setTint(Color.parseColor("#DADADA"));
            }
        }
        refreshPrice();
    }

    /**
     * Same pattern as toggleMusicCoin but for the deduction, with an orange tint. It is reached
     * only through onDeductClick once the eligibility checks have passed.
     */
    private void toggleDeduct() {
        deductSelected = !deductSelected;
        Drawable d = deductToggle.getCompoundDrawables()[2].mutate();
        if (d != null) {
            if (deductSelected) {
                d.setTint(Color.parseColor("#FF7D00"));
            } else {
                d.setTint(Color.parseColor("#DADADA"));
            }
        }
        refreshPrice();
    }

    @SuppressLint("DefaultLocale")
    private void refreshPrice() {
        if (courseInfo == null) {
            return;
        }
        int base = courseInfo.getPrice();
        // 计算实时扣减
        if (deductSelected) {
            UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
            if (userInfoBean != null) {
                int givenCoin = userInfoBean.getGiveCoin();
                // Given coins count 100 to a yuan, and getDeductCount is the cap in yuan. Example:
                // price 50, cap 10, 550 coins. Since 550 is below 1000, the label shows 550 and 5
                // yuan, and base drops to 45. The leftover 50 coins are lost to integer division.
                if (givenCoin > 0 && givenCoin < courseInfo.getDeductCount() * 100) {
                    deductToggle.setText(String.format("可抵扣-%d(%d元)", givenCoin, givenCoin / 100));
                    int deductPrice = givenCoin / 100;
                    base -= deductPrice;
                } else if (givenCoin < courseInfo.getDeductCount() * 100) {
                    // 奖学金不足
                    deductToggle.setText("");
                } else {
                    // The coins reach or pass the cap, so only the cap is taken. For example, cap
                    // 10 with 1500 coins subtracts 10 yuan.
                    deductToggle.setText(String.format("可抵扣-%d(%d元)", courseInfo.getDeductCount() * 100, courseInfo.getDeductCount()));
                    base -= courseInfo.getDeductCount();
                }
            }
        } else {
            deductToggle.setText("");
        }

        if (musicCoinSelected) {
            UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
            if (userInfoBean != null) {
                int musicCoin = userInfoBean.getMusicCoin();
                // Music coins count one to a yuan and apply to what is left after the deduction.
                // With base 45 and 20 coins, 25 remains. With 60 coins, the next branch spends
                // only 45 and the total becomes 0.
                if (musicCoin > 0 && musicCoin < base) {
                    musicCoinToggle.setText(String.format("-%d乐币(%d元)", musicCoin, musicCoin));
                    base -= musicCoin;
                } else if (musicCoin >= base) {
                    musicCoinToggle.setText(String.format("-%d乐币(%d元)", base, base));
                    base = 0;
                } else {
                    musicCoinToggle.setText("");
                }
            }
        } else {
            musicCoinToggle.setText("");
        }


        totalPriceText.setText(String.format("%d", base));
    }

    /**
     * Closes the sheet, then passes the course id and both current choices to viewModel.buy. The
     * view model is scoped to the activity, so it outlives the dismissed sheet.
     */
    private void onBuyClick(CourseInfoBean data, View v) {
        // 实现按课程ID购买流程
        dismiss();
        viewModel.buy(data.getCourseId(), deductSelected, musicCoinSelected);
    }

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    protected void initData() {
        // Activity scope means this sheet shares the course data of the screen that opened it.
        // Every new value rebinds the whole sheet.
        viewModel = new ViewModelProvider(requireActivity()).get(CourseInfoViewModel.class);
        viewModel.data().observe(this, this::bindCourse);
    }

    /**
     * Rebinds every view for the course and reattaches the buy listener, so the listener captures
     * the latest course. It then recomputes the price using the toggle flags as they currently
     * stand.
     */
    private void bindCourse(CourseInfoBean data) {
        courseInfo = data;
        GlideRequests.withContext(context)
                .load(data.getCoverImgUrl())
                .roundedCenterCrop(context)
                .into(coverImage);
        titleText.setText(data.getCourseTitle());
        priceText.setText(data.getPrice() + "元");
        // A cap of 0 hides the cap label entirely.
        if (data.getDeductCount() == 0) {
            // 不可抵扣
            deductText.setVisibility(View.GONE);
        } else {
            deductText.setText(String.format("最高抵扣%d元", data.getDeductCount()));
        }

        // user info
        UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
        // Without cached user info, both balance lines show empty-state texts and are disabled.
        // Otherwise they show the given-coin and music-coin balances and are enabled.
        if (userInfoBean == null) {
            coinTipText.setText("没有奖学金，快去做任务吧~");
            coinTipText.setEnabled(false);
            balanceText.setText("当前：0乐币");
            balanceText.setEnabled(false);
        } else {
            boolean hasLearnGift = userInfoBean.getGiveCoin() != 0;
            if (!hasLearnGift) {
                coinTipText.setText("没有奖学金，快去做任务吧~");
            } else {
                coinTipText.setText("当前共" + userInfoBean.getGiveCoin());
            }
            coinTipText.setEnabled(true);
            balanceText.setText("当前：" + userInfoBean.getMusicCoin() + "乐币");
            balanceText.setEnabled(true);
        }
        // 设置交互
        getView().findViewById(R.id.btn_buy).setOnClickListener(v -> onBuyClick(data, v));
        // 初始化价格
        refreshPrice();
    }

    /**
     * The deduction can switch only when getIsDeduct() is 1 and the user holds at least 100 given
     * coins, which is one yuan's worth. Otherwise a toast explains why. These checks also apply
     * when switching it off. With no cached user info the click does nothing.
     */
    private void onDeductClick(View v) {
        if (courseInfo == null) {
            return;
        }
        if (courseInfo.getIsDeduct() == 1) {
            // 可抵扣
            // 判断是否有奖学金
            UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
            if (userInfoBean != null) {
                if (userInfoBean.getGiveCoin() >= 100) {
                    toggleDeduct();
                } else {
                    ToastUtils.show(context, "奖学金需大于等于100才可抵扣，去做任务吧~");
                }
            }
        } else {
            ToastUtils.show(context, "不可抵扣~");
        }
    }

    /**
     * No eligibility check here: refreshPrice handles a zero balance by clearing the label and
     * subtracting nothing.
     */
    private void onMusicCoinClick(View v) {
        toggleMusicCoin();
    }

    @Override
    protected void initView(View view) {
        coverImage = view.findViewById(R.id.iv_image);
        titleText = view.findViewById(R.id.tv_title);
        priceText = view.findViewById(R.id.tv_price_tag);

        deductText = view.findViewById(R.id.tv_deduct);
        coinTipText = view.findViewById(R.id.tv_tip);
        deductToggle = view.findViewById(R.id.tv_deduct_toggle);
        deductToggle.setOnClickListener(this::onDeductClick);

        balanceText = view.findViewById(R.id.tv_balance);
        musicCoinToggle = view.findViewById(R.id.tv_music_coin_toggle);
        musicCoinToggle.setOnClickListener(this::onMusicCoinClick);
        totalPriceText = view.findViewById(R.id.tv_total_price_tag);

    }
}
