/*
 * Collects a new delivery address and saves it through the view model. The region bottom sheet
 * calls back into onRegionSelected with display text and province, city and district ids. The
 * submit click checks name, phone, detail address and district in that order, stopping at the
 * first failure with a toast. It then calls addUserAddress with the cached user id. Load states
 * keyed KEY_SAVE_ADDRESS drive the progress dialog, and success returns RESULT_OK and finishes,
 * which makes the address list reload.
 */
package com.milara.bmfclubapp.ui.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.dialog.RegionSelectorBottomSheet;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.utils.ValidateUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.UserAddressAddViewModel;

import cache.UserCache;

public class UserAddressAddActivity extends BaseActivity<UserAddressAddViewModel> implements View.OnClickListener, RegionSelectorBottomSheet.OnRegionSelectedListener {

    private LinearLayout regionLayout;
    private EditText nameEdit, phoneEdit, addressEdit;
    private TextView regionText, submitView;

    /**
     * All three ids stay null until a region is picked; only districtId is checked before submit.
     */
    private String provinceId, cityId, districtId;

    @Override
    public UserAddressAddViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserAddressAddViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.loadState().observe(this, state -> {
            onLoadState(state);
        });
    }

    private void onLoadState(LoadStateData state) {
        // States for other keys are ignored, so this screen only reacts to its own save request.
        if (state.getKey() == UserAddressAddViewModel.KEY_SAVE_ADDRESS) {
            switch (state.getState()) {
                case ERROR:
                    showToast(state.getMsg());
                    dismissProgressDialog();
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case SUCCEED:
                    dismissProgressDialog();
                    // UserAddressListActivity refreshes its list only on this RESULT_OK; a back
                    // press returns no result and no refresh happens.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRegionSelected(String addr, String provicne, String city, String region) {
        provinceId = provicne;
        cityId = city;
        districtId = region;
        regionText.setText(addr);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == regionLayout.getId()) {
            // newInstance(this) passes this activity as the selection listener, so
            // onRegionSelected receives the choice.
            RegionSelectorBottomSheet.newInstance(this)
                    .show(getSupportFragmentManager(), "RegionSelectorBottomSheet");
        } else if (view.getId() == submitView.getId()) {
            if (TextUtils.isEmpty(nameEdit.getText().toString()) || nameEdit.getText().toString().length() < 1) {
                ToastUtils.show(this, "请填写收件人姓名");
                return;
            }
            // The raw text must be at least six characters and the trimmed text must pass
            // ValidateUtils.isValidPhone; failing either shows the same toast.
            if (TextUtils.isEmpty(phoneEdit.getText().toString()) || phoneEdit.getText().length() < 6 || !ValidateUtils.isValidPhone(phoneEdit.getText().toString().trim())) {
                ToastUtils.show(this, "请检查收件人手机号");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                ToastUtils.show(this, "请填写详细收件地址");
                return;
            }
            if (districtId == null || TextUtils.isEmpty(districtId)) {
                ToastUtils.show(this, "请选择地区");
                return;
            }
            // Every text field is trimmed before sending, while the region ids go through as the
            // bottom sheet supplied them.
            viewModel.addUserAddress(UserCache.getUserId(), nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(), provinceId, cityId, districtId, addressEdit.getText().toString().trim());
        }
    }

    @Override
    public void initView() {
        regionLayout = findViewById(R.id.address_edit_region_layout);
        regionLayout.setOnClickListener(this);

        nameEdit = findViewById(R.id.address_edit_name_tv);

        phoneEdit = findViewById(R.id.address_edit_phone_tv);

        addressEdit = findViewById(R.id.address_edit_detail_tv);

        regionText = findViewById(R.id.address_edit_region_tv);

        submitView = findViewById(R.id.address_edit_save_tv);
        // Only the region row and the save button get this listener, and onClick tells them apart
        // by view id.
        submitView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address_edit;
    }
}
