/*
 * Centred VIP prompt, screen width less 64dp wide, with its height left to the base class. Tapping
 * the get-VIP image closes the dialog, stores 10001 under router_tag in UserCache, and opens
 * MVipIntroductionActivity. The close icon only dismisses.
 */
package com.milara.bmfclubapp.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.ui.MVipIntroductionActivity;
import com.milara.bmfclubapp.utils.DensityUtils;

import cache.UserCache;

public class MVipDialogFragment extends BaseDialogFragment {


    @Override
    public int getLayoutId() {
        return R.layout.dialog_mvip;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getDialogWidth() {
        // Leaves 64dp in total, 32dp on each side once centred.
        return DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 64);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
    }

    private void onVipClick(View v) {
        dismiss();
        // The value is written before startActivity, so it is already cached when the new screen
        // is created.
        UserCache.put("router_tag", Integer.class, 10001);
        startActivity(new Intent(context, MVipIntroductionActivity.class));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_get_vip).setOnClickListener(this::onVipClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }
}
