/*
 * Shows one page of redeemable goods for a single goods type. newInstance stores the check bean
 * and the type as arguments. createViewModel reads them to build an ExchangeGoodsViewModel keyed
 * by exchange id and type, and initData chooses an adapter by type, feeds it paged data and maps
 * load states to loading, empty, content or error views. Tapping an item's content area asks for
 * confirmation and then redeems it through exchangeByWxPay; tapping a row of type 1 to 3 opens its
 * detail instead. Both paths finish the host activity.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ExchangeActivityAdapter;
import com.milara.bmfclubapp.adapter.ExchangeCourseAdapter;
import com.milara.bmfclubapp.adapter.ExchangeGiveCoinAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.ExchangeCheckBean;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.vm.ExchangeGoodsViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cache.UserCache;

public class ExchangeGoodsFragment extends BaseFragment<ExchangeGoodsViewModel> {

    /**
     * The values go into the arguments Bundle rather than into fields, so they are still there
     * when Android re-creates the fragment.
     */
    public static ExchangeGoodsFragment newInstance(ExchangeCheckBean checkBean, int type) {
        ExchangeGoodsFragment fragment = new ExchangeGoodsFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_data", checkBean);
        args.putInt("goods_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recyclerView;

    private int goodsType;
    private ExchangeCheckBean checkBean;

    @Override
    public ExchangeGoodsViewModel createViewModel() {
        Bundle args = getArguments();
        // The checkBean field is set here. showExchangeConfirm later checks it for null.
        checkBean = args.getParcelable("args_data");
        // This local variable shadows the goodsType field. The field stays 0 until initData
        // assigns it.
        int goodsType = args.getInt("goods_type");

        // The provider is scoped to this fragment, so each page keeps its own view model, built by
        // the factory from the exchange id and the type.
        return new ViewModelProvider(this,
                new ViewModelIntsFactory(checkBean.getExchangeId(), goodsType)
        ).get(ExchangeGoodsViewModel.class);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        goodsType = getArguments().getInt("goods_type");
        // Type 4 lists get no spacing decoration. Every other type gets a LineSpacesItemDecoration
        // built with two 24dp values.
        if (goodsType != 4) {
            recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context, 24),
                    1, 0, DensityUtils.dp2px(context, 24)));
        }

        // Types 1 and 2 are courses, 3 is activities, anything else coin rewards
        BasePagingAdapter adapter;
        // Type 4, like any value other than 1 to 3, falls through to the coin adapter.
        switch (goodsType) {
            case 1:
            case 2:
                adapter = new ExchangeCourseAdapter();
                break;
            case 3:
                adapter = new ExchangeActivityAdapter();
                break;
            default:
                adapter = new ExchangeGiveCoinAdapter();
                break;
        }
        // Both listeners capture this local adapter, so they read items from the same list that is
        // on screen.
        adapter.setOnItemClickListener(pos ->
                onGoodsItemClick(adapter, pos));
        adapter.setOnItemChildClickListener((childView, pos) ->
                onGoodsChildClick(adapter, childView, pos));

        recyclerView.setAdapter(adapter);
        // The fragment itself is the lifecycle owner, so each new PagingData is submitted only
        // while this page is active.
        viewModel.getPaging().observe(this, pagingData ->
                submitPagingData(adapter, pagingData));

        // The cast makes the lambda a Kotlin Function1, which is the type the paging listener API
        // expects.
        adapter.addLoadStateListener((Function1<CombinedLoadStates, Unit>) loadStates ->
                onLoadStateChanged(adapter, loadStates));
        // refreshLayout is inherited from BaseFragment. A pull reloads the adapter, and the
        // resulting load states drive the views through onLoadStateChanged.
        refreshLayout.setOnRefreshListener(event ->
                refreshAdapter(adapter, event));

    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_goods_fragment;
    }

    private void onGoodsItemClick(BasePagingAdapter adapter,
                                  int pos) {
        ExchangeGoodsBean bean = (ExchangeGoodsBean) adapter.getItemAt(pos);
        onGoodsChosen(bean);

    }

    private void onGoodsChosen(ExchangeGoodsBean bean) {
        // This switches on the page's type, not the item's. A page of type 4 has no case here, so
        // a row tap does nothing and the activity stays open.
        switch (goodsType) {
            case 1:
            case 2:
                // CourseNavigator receives the item's own goods type, which can differ from the
                // page type (1 or 2) that chose this branch.
                CourseNavigator.openGoods(context, bean.getGoodsType(), bean.getGoodsId(), bean.getIsPack());
                requireActivity().finish();
                break;
            case 3:
                CourseNavigator.openActivityDetail(context, bean.getGoodsId());
                requireActivity().finish();
                break;
        }
    }

    private void onGoodsChildClick(BasePagingAdapter adapter,
                                   View childView,
                                   int pos) {
        int id = childView.getId();
        // Only the item_content child starts a confirmation. Clicks on other child views are
        // ignored.
        if (id == R.id.item_content) {
            showExchangeConfirm((ExchangeGoodsBean) adapter.getItemAt(pos));
        }
    }

    public void showExchangeConfirm(ExchangeGoodsBean bean) {
        // Without the check bean there is no exchange code to send, so the dialog is not shown.
        if (checkBean == null) {
            showToast("数据加载有误，请重新进入");
            return;
        }

        CustomDialogFragment dialogFragment = new CustomDialogFragment.Builder()
                .setTitle("提示")
                .setMessage("确认兑换该商品？")
                .setPositiveListener(view ->
                        confirmExchange(bean, view))
                .build();
        // Showing the dialog with the child fragment manager ties it to this page rather than to
        // the activity.
        dialogFragment.show(getChildFragmentManager(), "ExchangeDialogFragment");

    }

    /**
     * The item supplies its id and exchange id, and the code comes from checkBean. The reply is
     * observed with this fragment as lifecycle owner.
     */
    private void confirmExchange(ExchangeGoodsBean bean, View view) {
        // The final argument 3 is passed unchanged to exchangeByWxPay.
        ApiClient.service
                .exchangeByWxPay(
                        UserCache.getUserId(),
                        bean.getId(),
                        bean.getExchangeId(),
                        checkBean.getExchangeCode(),
                        3
                )
                .observe(this, this::onExchangeResult);
    }

    private void onExchangeResult(BaseApiBean bean) {
        if (bean.isSucceeded()) {
            // Success opens the result screen with no extra. ExchangeResultActivity switches to
            // its failure layout only when this extra is non-empty.
            startActivity(new Intent(context, ExchangeResultActivity.class));
        } else {
            startActivity(new Intent(context, ExchangeResultActivity.class).putExtra("args_data",
                    bean.getMsg()));
        }
        // The host activity finishes in both cases, so pressing back on the result screen does not
        // return to the goods list.
        requireActivity().finish();
    }

    private void submitPagingData(BasePagingAdapter adapter, PagingData<ExchangeGoodsBean> pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    private Unit onLoadStateChanged(BasePagingAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();
        LogUtils.logInfo("refresh - LoadState:" + refreshState.toString());

        LoadState appendState = loadStates.getAppend();
        LogUtils.logInfo("append - LoadState:" + appendState.toString());

        // Only the refresh state drives the page's views; the append state is only logged.
        // Example: a refresh that ends with 0 items shows the empty text through showError.
        if (refreshState instanceof LoadState.Loading) {
            showLoading();
        } else if (refreshState instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                showError("暂无可兑换内容～");
            } else {
                showContent();
            }
        } else if (refreshState instanceof LoadState.Error) {
            LoadState.Error error = (LoadState.Error) refreshState;
            String message = error.getError().getMessage();
            // A "throwable_msg" error shows the same empty text as an empty list. Any other
            // message is shown as it is.
            if (TextUtils.equals(message, "throwable_msg")) {
                showError("暂无可兑换内容～");
            } else {
                showError(message);
            }
        }

        return null;
    }

    /**
     * The RefreshLayout argument is not used; the adapter reloads its own data source.
     */
    private static void refreshAdapter(BasePagingAdapter adapter, RefreshLayout event) {
        adapter.refresh();
    }
}
