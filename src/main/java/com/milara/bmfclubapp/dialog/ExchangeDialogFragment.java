/*
 * Centred dialog of fixed size showing the dialog_exchange layout. It is screen width less 56dp
 * wide and 510dp tall, and only the close icon is wired, dismissing it. Layout, size and gravity
 * come from the overrides, and no view model or data is set up.
 */
package com.milara.bmfclubapp.dialog;

import android.view.Gravity;
import android.view.View;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.DensityUtils;

public class ExchangeDialogFragment extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getDialogWidth() {
        // Leaves 56dp in total, 28dp on each side once centred.
        return DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 56);
    }

    @Override
    public int getDialogHeight() {
        return DensityUtils.dp2px(context, 510);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }
}
