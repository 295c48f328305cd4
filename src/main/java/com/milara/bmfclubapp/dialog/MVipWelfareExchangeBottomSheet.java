/*
 * Bottom-sheet dialog that exchanges one welfare item for points and always asks for a shipping
 * address and phone number. initData fetches the activity-scoped MVipWelfareInfoViewModel,
 * observes its single item and fills in the logo, name, the user's available points and the points
 * price. submitExchange, wired to confirmButton in initView, validates the input and calls
 * buyWelfare with the points price, phone and address.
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

import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.databinding.DialogWelfareExchangeBinding;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.SpanUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.MVipWelfareInfoViewModel;

import cache.UserCache;
import app.glide.GlideRequests;

public class MVipWelfareExchangeBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Assigned in initData, not through a createViewModel override; submitExchange only gets past
     * its null check after the observer has set welfareInfo, which means this field is already
     * assigned by then.
     */
    private MVipWelfareInfoViewModel viewModel;
    private MVipWelfareInfoBean welfareInfo;

    private DialogWelfareExchangeBinding binding;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void initData() {
        // Read once; when no user is cached, the text shows 0 available points.
        UserInfoBean user = UserCache.get("user_info", UserInfoBean.class);
        viewModel = new ViewModelProvider(requireActivity()).get(MVipWelfareInfoViewModel.class);
        viewModel.data().observe(this, data -> {
            // The whole item is replaced on each emission, and submitExchange uses the latest one.
            welfareInfo = data;

            GlideRequests.withContext(context).load(welfareInfo.getWelfareLogo()).roundedCenterCrop(context).into(binding.iconView);
            binding.label3.setText(welfareInfo.getWelfareName());
            SpanUtils.with(binding.label1)
                    .append("积分购买").setFontSize(DensityUtils.sp2px(context, 14)).setForegroundColor(0xff333333).setBold()
                    .append("(可用" + (user == null ? 0 : user.getMusicPoints()) + "分)").setFontSize(DensityUtils.sp2px(context, 10)).setForegroundColor(0xff333333)
                    .create();
            SpanUtils.with(binding.label2)
                    .append("支付:").setFontSize(DensityUtils.sp2px(context, 10)).setForegroundColor(0xff333333)
                    .append(welfareInfo.getExchPoints() + "分").setFontSize(DensityUtils.sp2px(context, 12)).setForegroundColor(0xff333333).setBold()
                    .create();
        });
    }

    @Override
    public int getHalfScreenHeight() {
        return 0;
    }

    @Override
    protected View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWelfareExchangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initView(View view) {
        binding.confirmButton.setOnClickListener(this::submitExchange);
    }


    private void submitExchange(View view) {
        if (welfareInfo == null) {
            ToastUtils.show(context, "数据加载失败请重新进入");
            return;
        }
        // Address is read from amountInput and phone from priceInput; both are always required,
        // and address is checked first.
        String address = binding.amountInput.getText().toString();
        String mobile = binding.priceInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(context, "请填写收获地址");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(context, "请填写手机号码");
            return;
        }
        // Only the points price, phone and address are passed to the model.
        viewModel.buyWelfare(welfareInfo.getExchPoints(), mobile, address);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }


}
