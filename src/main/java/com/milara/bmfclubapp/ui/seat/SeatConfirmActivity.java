/*
 * Confirms an order for seats chosen earlier and hands it to SeatOrderActivity. initData parses
 * the seat JSON from the intent, sums prices, builds seatJsonArray as the request payload and
 * binds seatList to both the seat list and the viewer-info list. The delivery tabs show or hide
 * the address section; the address row opens UserAddressListActivity, whose result fills
 * addressInfo. Submit checks address and viewer rows, calls seatPreCommitOrder and observes the
 * view model; the first fresh pre-order then goes, with address, seats and viewers, to
 * SeatOrderActivity. A receiver registered in initData closes the screen when the pay-success
 * broadcast arrives.
 */
package com.milara.bmfclubapp.ui.seat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cache.UserCache;
import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.PreCommitOrderInfoBean;
import com.milara.bmfclubapp.data.bean.UserAddressBean;
import com.milara.bmfclubapp.ui.WebActivity;
import com.milara.bmfclubapp.ui.address.UserAddressListActivity;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.utils.ValidateUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.SeatConfirmViewModel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatConfirmActivity extends BaseActivity<SeatConfirmViewModel>
        implements View.OnClickListener {

    private ActivityBean activityInfo;

    /**
     * Seat objects in intent order; both adapters share this list, and the viewer adapter numbers
     * rows by position in it.
     */
    private List<JSONObject> seatList;
    /**
     * One reshaped object per seat, sent to seatPreCommitOrder and passed on to SeatOrderActivity.
     */
    private JSONArray seatJsonArray;
    /**
     * Null from each submit until the first fresh result is accepted, so a later delivery of the
     * same data does not navigate again.
     */
    private PreCommitOrderInfoBean preOrderInfo;
    // Result already held by the view model when a submit starts; ignored when redelivered.
    private PreCommitOrderInfoBean stalePreOrderInfo;

    /**
     * Set only by the address picker result; switching to self pickup leaves it set, and
     * goToSeatOrder checks the tab state.
     */
    private UserAddressBean addressInfo;
    /**
     * Rebuilt from the viewer rows by checkViewerInfo on every submit.
     */
    private JSONArray viewerInfoArray;

    private TextView tvActName, tvShowTime, tvPlaceName;
    private RecyclerView rvSeatList;
    private ImageView ivCover;
    private TextView tvTabAddress, tvTabSelfPickup,
            tvAddressTitle;
    private TextView tvConsignee, tvAddressDetail; // 收件信息
    private TextView tvTicketCount, tvTotalPrice; // 票档数量和合计
    private TextView tvSubmit;

    private ConstraintLayout layoutAddress;
    private TextView tvAddressTip;
    private TextView tvAgreement;

    private RecyclerView rvViewerInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_confirm;
    }

    @Override
    public void initData() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);

        Intent intent = getIntent();
        activityInfo = intent.getParcelableExtra("activity_info");

        String jsonStr = intent.getStringExtra("SEAT_JSONARRAY_STR");
        // Sums every seat price as a float; "280" and "380.5" give 660.5, shown as "合计：660.50元".
        float totalPrices = 0.0F;
        try {
            JSONArray seatJSONArray_org = new JSONArray(jsonStr);

            int len = seatJSONArray_org.length();
            seatList = new LinkedList<JSONObject>();
            for (int i = 0; i < len; i++) {
                JSONObject item = seatJSONArray_org.getJSONObject(i);
                // A seat without "price" is still listed but adds nothing to the total.
                if (item != null && item.has("price"))
                    totalPrices += Float.valueOf(item.getString("price"));
                seatList.add(item);
            }

            // The payload is built only after the whole input parses; a parse failure is caught
            // and printed, leaving what was built before it.
            seatJsonArray = new JSONArray();
            int length = seatList.size();
            for (int i = 0; i < length; i++) {
                JSONObject item = seatList.get(i);
                JSONObject item_new = new JSONObject();
                // Floor and seat name are joined with a space, so "1F" and "A12" become "1F A12".
                String name = item.getString("seat_floor") + " " + item.getString("seat_name");
                // Seat type 2 takes its seat_id from "third_sid"; every other type uses the seat's
                // own "seat_id".
                if (activityInfo.getSeatType() == 2) {
                    item_new.put("seat_id", item.getString("third_sid"));
                } else {
                    item_new.put("seat_id", item.getString("seat_id"));
                }
                item_new.put("price_id", item.getString("price_id"));
                item_new.put("seat_name", name);
                item_new.put("seat_price", item.getString("price"));
                item_new.put("template_id", item.getString("template_id"));
                item_new.put("third_pid", item.getString("third_pid"));
                item_new.put("third_showid", item.getString("third_showid"));
                item_new.put("third_sectid", item.getString("third_sectid"));
                seatJsonArray.put(item_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTotalPrice.setText(String.format("合计：%.2f元", totalPrices));
        tvShowTime.setText(DateUtils.formatDateTime(activityInfo.getStartTime()));

        if (activityInfo.getPlaceInfo() != null)
            tvPlaceName.setText(activityInfo.getPlaceInfo().getPlaceName());
        tvActName.setText(activityInfo.getActName());

        // The address views stay hidden until the address tab is clicked.
        tvAddressTitle.setVisibility(View.GONE);
        layoutAddress.setVisibility(View.GONE);
        tvAddressTip.setVisibility(View.GONE);

        GlideRequests.withActivity(this).load(activityInfo.getCoverImage())
                .roundedCenterCrop(this).into(ivCover);

        // With no seats, neither adapter is set, both lists stay empty and the ticket count keeps
        // its layout text.
        if (seatList != null && seatList.size() > 0) {
            tvTicketCount.setText("x" + seatList.size());
            rvSeatList.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_seat_info, seatList) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, JSONObject seat) {
                    ConstraintLayout container = (ConstraintLayout) holder.itemView;
                    TextView tvPriceSeat = container.findViewById(R.id.tv_price_seat);
                    String text;
                    try {
                        text = String.format("票档：%s元 %s%s", seat.getString("price"), seat.getString("seat_floor"), seat.getString("seat_name"));
                        tvPriceSeat.setText(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rvViewerInfo.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_seat_viewer_info, seatList) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, JSONObject seat) {
                    // A non-recyclable holder keeps each viewer row bound to its own seat, so text
                    // typed in one row is not shown in another.
                    holder.setIsRecyclable(false);
                    // JSONObject does not override equals, so indexOf finds this exact seat; the
                    // third seat becomes "观看人3".
                    int index = seatList.indexOf(seat);
                    final TextView tvViewId = holder.findView(R.id.tv_viewer_id);
                    tvViewId.setText("观看人" + (index + 1));
                    EditText etViewerName = holder.findView(R.id.et_viewer_name);
                    EditText etViewerIdCard = holder.findView(R.id.et_viewer_id_card);
                    Spinner spCertifyType = holder.findView(R.id.sp_certify_type);
                }
            });
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("SEAT_ORDER_PAY_SUCCESS_BROADCAST_FINISH");
        // Registered as not exported, so only broadcasts sent within the app reach it.
        ContextCompat.registerReceiver(this, new SeatPaySuccessReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    class SeatPaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself before finishing the activity through the Context it receives.
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by the layoutAddress click; a cancelled pick keeps the
        // previous address.
        if (requestCode == 1001) {
            if (RESULT_OK == resultCode) {
                addressInfo = data.getParcelableExtra("SEAT_USER_ADDRESS_INFO");
                if (addressInfo != null) {
                    // Shows consignee and mobile on one line, with the address name and detail
                    // below.
                    tvConsignee.setText(addressInfo.getConsignee().toString() + " " + addressInfo.getMobile().toString());
                    tvAddressDetail.setText(addressInfo.getAddressName() + " " + addressInfo.getDetail());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // The clicked tab becomes disabled to mark it selected; selecting tvTabAddress shows the
        // address views and the other tab hides them.
        if (viewId == tvTabAddress.getId()) {
            tvTabAddress.setEnabled(false);
            tvTabSelfPickup.setEnabled(true);
            tvAddressTitle.setVisibility(View.VISIBLE);
            layoutAddress.setVisibility(View.VISIBLE);
            tvAddressTip.setVisibility(View.VISIBLE);
        } else if (viewId == tvTabSelfPickup.getId()) {
            tvTabAddress.setEnabled(true);
            tvTabSelfPickup.setEnabled(false);
            tvAddressTitle.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.GONE);
            tvAddressTip.setVisibility(View.GONE);
        } else if (viewId == layoutAddress.getId()) {
            Intent intent = new Intent(this, UserAddressListActivity.class);
            startActivityForResult(intent, 1001);
        } else if (viewId == tvAgreement.getId()) { // 条款说明
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("args_url", "http://club.example/my/about/userOrderAgreement");
            startActivity(intent);
        } else if (viewId == tvSubmit.getId()) { // 提交订单
            // LiveData gives its current value to a newly attached observer at once; recording it
            // here lets handlePreOrderLoaded tell that replay from the reply to this submit.
            preOrderInfo = null;
            stalePreOrderInfo = viewModel.data().getValue();

            // An address is required only while the address section is visible, meaning the
            // address tab is selected.
            if (layoutAddress.getVisibility() == View.VISIBLE && addressInfo == null) {
                ToastUtils.show(this, "请选择收件地址");
                return;
            }

            boolean b = checkViewerInfo();
            if (!b) return;

            // 座位预订单
            viewModel.seatPreCommitOrder(UserCache.getUserId(),
                    "" + activityInfo.getActId(),
                    "" + activityInfo.getSeatType(),
                    activityInfo.getSeatProjectid(),
                    activityInfo.getSeatShowid(),
                    seatJsonArray.toString());
            // Observers are attached after the request, so loading, error and result states reach
            // the handlers below.
            viewModel.loadState().observe(this, this::handleLoadState);
            viewModel.data().observe(this, this::handlePreOrderLoaded);
        }
    }

    private void handleLoadState(LoadStateData loadState) {
        // Ignores load states for other view-model requests, so only the pre-order call drives the
        // dialog.
        if (loadState.getKey() != SeatConfirmViewModel.KEY_PRE_COMMIT_ORDER) return;

        switch (loadState.getState()) {
            case ERROR: {
                showToast(loadState.getMsg());
                dismissProgressDialog();
                break;
            }
            case LOADING:
                showProgressDialog();
                break;
            case SUCCEED:
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Walks the viewer rows the RecyclerView currently holds as children, stopping at the first
     * invalid row with a toast and returning false; a blank name in row 2 shows "请填写 观看人2 姓名".
     * Valid rows each add name, type and number to viewerInfoArray.
     */
    boolean checkViewerInfo() {
        // 观看人
        int viewerCount = rvViewerInfo.getChildCount();
        viewerInfoArray = new JSONArray();
        for (int i = 0; i < viewerCount; i++) {
            View view = rvViewerInfo.getChildAt(i);

            EditText etViewerName = view.findViewById(R.id.et_viewer_name);
            EditText etViewerIdCard = view.findViewById(R.id.et_viewer_id_card);
            Spinner spCertifyType = view.findViewById(R.id.sp_certify_type);

            String name = etViewerName.getText().toString().trim();
            String credentialsCode = etViewerIdCard.getText().toString().trim();
            String credentialsType = spCertifyType.getSelectedItem().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(this, "请填写 观看人" + (i + 1) + " 姓名");
                return false;
            }
            if (TextUtils.isEmpty(credentialsCode)) {
                ToastUtils.show(this, "请填写 观看人" + (i + 1) + " 证件号");
                return false;
            }
            if (TextUtils.isEmpty(credentialsType)) {
                ToastUtils.show(this, "观看人" + (i + 1) + " 证件类型有误");
                return false;
            }

            // Only certificate types whose label contains "身份证" get the ID-card number check;
            // other types only need non-empty text.
            if (credentialsType.contains("身份证")) {
                boolean b = ValidateUtils.isValidIdCard(credentialsCode);
                if (!b) {
                    ToastUtils.show(this, "观看人" + (i + 1) + " 证件号填写有误");
                    return false;
                }
            }

            JSONObject item = new JSONObject();
            try {
                item.put("credentialsName", name);
                item.put("credentialsType", credentialsType);
                item.put("credentialsCode", credentialsCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewerInfoArray.put(item);
        }

        return true;
    }

    private void handlePreOrderLoaded(PreCommitOrderInfoBean data) {
        // Example: the view model still holds result A from a previous submit, so submit sets the
        // stale value to A; the replay of A is ignored, the fresh result B is kept and opens the
        // order screen, and a later delivery of B is ignored because preOrderInfo is no longer
        // null.
        if (preOrderInfo == null && data != stalePreOrderInfo) {
            preOrderInfo = data;
            goToSeatOrder();
        }
    }

    void goToSeatOrder() {
        Intent intent = new Intent(this, SeatOrderActivity.class);
        intent.putExtra("SEAT_PRE_ORDER_INFO", preOrderInfo);
        intent.putExtra("activity_info", activityInfo);
        // The address is passed only while tvTabAddress is selected (disabled), which is the state
        // where the address section is visible.
        if (addressInfo != null && !tvTabAddress.isEnabled())
            intent.putExtra("SEAT_USER_ADDRESS_INFO", addressInfo);
        // Seats and viewers travel as JSON strings built during initData and the last
        // checkViewerInfo.
        intent.putExtra("SEAT_JSONARRAY_STR", seatJsonArray.toString());
        intent.putExtra("SEAT_PEOPLE_INFOS", viewerInfoArray.toString());
        startActivity(intent);
    }

    @Override
    public void initView() {
        tvActName = findViewById(R.id.tv_act_name);
        tvShowTime = findViewById(R.id.tv_show_time);
        tvPlaceName = findViewById(R.id.tv_place_name);

        rvSeatList = findViewById(R.id.rv_seat_list);
        ivCover = findViewById(R.id.iv_cover);
        // The address tab is bound to the tv_tab_post view.
        tvTabAddress = findViewById(R.id.tv_tab_post);
        tvTabSelfPickup = findViewById(R.id.tv_tab_self_pickup);
        tvTabAddress.setOnClickListener(this);
        tvTabSelfPickup.setOnClickListener(this);
        tvAddressTitle = findViewById(R.id.tv_address_title);
        tvConsignee = findViewById(R.id.tv_consignee_name_mobile);
        tvAddressDetail = findViewById(R.id.tv_address_detail);
        tvTicketCount = findViewById(R.id.tv_ticket_count);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSubmit = findViewById(R.id.tv_submit);
        rvViewerInfo = findViewById(R.id.rv_viewer_info);
        layoutAddress = findViewById(R.id.layout_address);
        layoutAddress.setOnClickListener(this);
        tvAddressTip = findViewById(R.id.tv_address_tip);
        tvSubmit.setOnClickListener(this);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public SeatConfirmViewModel createViewModel() {
        // The view model is scoped to this activity, so its data and load state survive
        // configuration changes.
        return new ViewModelProvider(this).get(SeatConfirmViewModel.class);
    }
}
