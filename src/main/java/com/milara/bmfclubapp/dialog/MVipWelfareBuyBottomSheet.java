/*
 * Bottom-sheet dialog that buys one welfare item, chosen by its index in the welfare list held by
 * the activity-scoped ActivityTicketViewModel, paying in one of two ways and with shipped or
 * digital delivery. initData observes the model and fills in the logo, name, money price, the
 * user's available points and the points price, while initView wires the click handlers. The two
 * payment rows go through updatePayIcons, which records payType and swaps the selection icons, and
 * the two delivery labels set deliveryType and show or hide the address group. submitPurchase
 * reads welfareInfo, payType and deliveryType, validates them and hands everything to
 * viewModel.buyWelfare.
 */
package com.milara.bmfclubapp.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.data.bean.ActivityTicketListBean;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.databinding.DialogWelfareBuyBinding;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.SpanUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.ActivityTicketViewModel;

import cache.UserCache;
import app.glide.GlideRequests;

public class MVipWelfareBuyBottomSheet extends BaseDialogFragment<ActivityTicketViewModel> {

    /**
     * Set only by the data observer, so it stays null until the model delivers; submitPurchase
     * checks this before buying.
     */
    private MVipWelfareInfoBean welfareInfo;

    /**
     * 0 means no payment chosen yet and blocks submitPurchase; updatePayIcons sets it to 2 or 3.
     */
    private int payType = 0;
    /**
     * 1 makes address and phone mandatory; the default 2 matches label3 being pre-selected in
     * initView.
     */
    private int deliveryType = 2;

    private DialogWelfareBuyBinding binding;

    public static MVipWelfareBuyBottomSheet newInstance(int position) {
        MVipWelfareBuyBottomSheet fragment = new MVipWelfareBuyBottomSheet();
        Bundle args = new Bundle();
        args.putInt("args_data", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ActivityTicketViewModel createViewModel() {
        // Scoped to the activity, so the sheet reads the same welfare list and calls buyWelfare on
        // the same model as the screen that opened it.
        return new ViewModelProvider(requireActivity()).get(ActivityTicketViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void initData() {
        // A missing argument falls back to index 0; the index must be valid in getWelfareList()
        // each time data arrives.
        int position = getArguments().getInt("args_data", 0);
        // Read once when initData runs, so the points text shows the cached user at opening time,
        // or 0 when no user is cached.
        UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
        viewModel.data().observe(this, data -> {
            // Looked up again on every emission, so a refreshed list replaces the item that
            // submitPurchase will send.
            welfareInfo = data.getWelfareList().get(position);

            GlideRequests.withContext(context).load(welfareInfo.getWelfareLogo()).roundedCenterCrop(context).into(binding.iconView);
            binding.label6.setText(welfareInfo.getWelfareName());
            SpanUtils.with(binding.label5)
                    .append("支付:").setFontSize(DensityUtils.sp2px(context, 10)).setForegroundColor(0xff333333)
                    .append(welfareInfo.getExchMoney() + "元").setFontSize(DensityUtils.sp2px(context, 12)).setForegroundColor(0xff333333).setBold()
                    .create();

            SpanUtils.with(binding.label1)
                    .append("积分购买").setFontSize(DensityUtils.sp2px(context, 14)).setForegroundColor(0xff333333).setBold()
                    .append("(可用" + (userInfo == null ? 0 : userInfo.getMusicPoints()) + "分)").setFontSize(DensityUtils.sp2px(context, 10)).setForegroundColor(0xff333333)
                    .create();
            SpanUtils.with(binding.label4)
                    .append("支付:").setFontSize(DensityUtils.sp2px(context, 10)).setForegroundColor(0xff333333)
                    .append(welfareInfo.getExchPoints() + "分").setFontSize(DensityUtils.sp2px(context, 12)).setForegroundColor(0xff333333).setBold()
                    .create();
        });
    }

    @Override
    public View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWelfareBuyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void initView(View view) {
        binding.contentLayout.post(() -> {
            int contentLayoutMeasuredHeight = binding.contentLayout.getHeight();
        });

        view.post(() -> {
            int viewMeasuredHeight = view.getHeight();
        });

        // Each payment click only records the choice: label7 selects payType 2 and detailLayout
        // selects payType 3; nothing is sent until buyButton.
        binding.label7.setOnClickListener(this::selectPointsPayment);
        binding.detailLayout.setOnClickListener(this::selectAltPayment);

        // Pre-selecting digital delivery keeps the labels in step with the initial deliveryType of
        // 2.
        binding.label3.setSelected(true);
        binding.label2.setOnClickListener(this::selectShippingMode);
        binding.label3.setOnClickListener(this::selectDigitalMode);
        binding.buyButton.setOnClickListener(this::submitPurchase);

    }

    private void selectPointsPayment(View view) {
        updatePayIcons(2);
    }

    private void selectAltPayment(View view) {
        updatePayIcons(3);
    }

    private void selectShippingMode(View view) {
        // Shipping turns on the address and phone checks in submitPurchase and reveals their
        // inputs.
        deliveryType = 1;
        binding.label2.setSelected(true);
        binding.label3.setSelected(false);
        // 显示收货地址输入
        binding.group.setVisibility(View.VISIBLE);
    }

    private void selectDigitalMode(View view) {
        deliveryType = 2;
        binding.label2.setSelected(false);
        binding.label3.setSelected(true);// 隐藏收货地址输入
        binding.group.setVisibility(View.GONE);
    }

    private void submitPurchase(View view) {
        if (welfareInfo == null) {
            ToastUtils.show(context, "数据加载失败请重新进入");
            return;
        }
        // Checks run in order: item loaded, then a payment choice, then, only for shipping,
        // address before phone.
        if (payType == 0) {
            ToastUtils.show(context, "请选择购买方式");
            return;
        }
        // WeChat payment (2) maps to order type 2; points (3) map to 1.
        int orderType = payType == 2 ? 2 : 1;
        // Address comes from quantityInput and phone from priceInput; both are read for every
        // delivery type and passed on as typed.
        String address = binding.quantityInput.getText().toString();
        String mobile = binding.priceInput.getText().toString();
        // 实体物
        if (deliveryType == 1) {
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show(context, "请填写收获地址");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(context, "请填写手机号码");
                return;
            }
        }
        // Both exchMoney and exchPoints are sent whatever the payment choice; payType, orderType
        // and deliveryType tell the model which of them applies.
        viewModel.buyWelfare(
                welfareInfo.getWelfareId(),
                payType,
                orderType,
                deliveryType,
                welfareInfo.getExchMoney(),
                welfareInfo.getExchPoints(),
                mobile,
                address
        );

    }

    /**
     * At most one row shows the enabled icon: 2 marks label7, 3 marks label4 (the points-price
     * label), and any other value disables both. For example, updatePayIcons(3) disables label7,
     * marks label4, and submitPurchase then derives orderType 1.
     */
    private void updatePayIcons(int payType) {
        this.payType = payType;
        int label7StateId = R.drawable.ic_select_disable;
        int label4StateId = R.drawable.ic_select_disable;
        if (payType == 2) {
            label7StateId = R.drawable.ic_select_enable;
        } else if (payType == 3) {
            label4StateId = R.drawable.ic_select_enable;
        }
        // label7 keeps a fixed left drawable beside its right-hand state icon, while label4 has
        // only the right icon.
        binding.label7.setCompoundDrawablesWithIntrinsicBounds(2131230974, 0, label7StateId, 0);
        binding.label4.setCompoundDrawablesWithIntrinsicBounds(0, 0, label4StateId, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

}
