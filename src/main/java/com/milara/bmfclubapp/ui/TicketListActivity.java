/*
 * Shows one event order and its tickets. The intent's activity id and order id build the view
 * model, and each time its data emits, the header, the ticket list and both welfare lists are
 * rebound from that one bean, which is also kept for later clicks. Every resume asks the view
 * model to refresh. A welfare item in state 1 opens a buy sheet under a class-name tag. When the
 * view model reports a paid order id, that sheet is found by the same tag and dismissed, a pay
 * result screen opens, and ticket data and user info reload.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.MVipWelfareGetListInTicketAdapter;
import com.milara.bmfclubapp.adapter.MVipWelfareInTicketAdapter;
import com.milara.bmfclubapp.adapter.TicketListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ActivityTicketListBean;
import com.milara.bmfclubapp.data.bean.MVipExchBean;
import com.milara.bmfclubapp.dialog.MVipWelfareBuyBottomSheet;
import com.milara.bmfclubapp.dialog.SimpleListBottomSheet;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.utils.MapAppUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.ActivityTicketViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import java.util.List;

import app.glide.GlideRequests;

public class TicketListActivity extends BaseActivity<ActivityTicketViewModel> implements View.OnClickListener {
    LinearLayout headerLayout;
    LinearLayout mapLayout;
    ImageView coverImage;
    TextView actNameText;
    TextView timeText;
    TextView placeNameText;
    TextView ticketCountText;
    TextView priceText;
    TextView placeAddressText;
    TextView orderTimeText;
    TextView statusText;

    RecyclerView ticketRecycler;
    RecyclerView exchWelfareRecycler;
    RecyclerView welfareRecycler;

    /**
     * Created once in initView and reused; each data emission only replaces its list.
     */
    TicketListAdapter ticketAdapter;

    /**
     * Latest bean from the view model; it stays null until the first emission, which is why
     * onClick checks it before reading.
     */
    private ActivityTicketListBean ticket;

    /**
     * Passed as the callback to the blurred-image loader, so the header background changes
     * whenever that load delivers a drawable.
     */
    private void setHeaderBackground(Drawable drawable) {
        headerLayout.setBackground(drawable);
    }

    @Override
    public ActivityTicketViewModel createViewModel() {
        // Both ids default to 0 when the extra is absent; the factory hands the pair to the view
        // model.
        int activityId = getIntent().getIntExtra("args_activity_id", 0);
        int orderId = getIntent().getIntExtra("args_order_id", 0);
        return new ViewModelProvider(this, new ViewModelIntsFactory(activityId, orderId)).get(ActivityTicketViewModel.class);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        // Runs on every emission, including those caused by refreshes in onResume and onOrderPaid,
        // so every view below is rebound each time.
        viewModel.data().observe(this, ticket -> {
            this.ticket = ticket;
            final String cover;
            // A null or empty cover falls back to a fixed placeholder, which is used only for the
            // blurred header background.
            if (TextUtils.isEmpty(ticket.getCoverImage())) {
                cover = "http://files.example/static/holder280.png";
            } else {
                cover = ticket.getCoverImage();
            }
            GlideRequests.withActivity(this).load(ticket.getCoverImage()).roundedCenterCrop(this).into(coverImage);
            ImageLoader.loadBlurredDrawable(this, cover, this::setHeaderBackground);
            actNameText.setText(ticket.getActName());
            // Times arrive in seconds; the long literal makes the product long, so a value such as
            // 1700000000 becomes 1700000000000 ms instead of overflowing int.
            timeText.setText(DateUtils.formatDate(ticket.getStartTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
            orderTimeText.setText(DateUtils.formatDate(ticket.getOrderTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
            placeNameText.setText(ticket.getPlaceName());
            // Integer count and price go straight into the labels; a count of 3 gives "票单*3" and a
            // price of 58 gives "¥58".
            ticketCountText.setText(String.format("票单*%d", ticket.getTicketCount()));
            priceText.setText(String.format("¥%d", ticket.getGoodsPrice()));
            placeAddressText.setText(ticket.getPlaceAddress());
            // The status label is the same fixed text whatever the bean holds.
            statusText.setText("已完成");
            ticketAdapter.setList(ticket.getTicketList());
            // A null or empty list hides the recycler; otherwise a new adapter is built on each
            // emission.
            if (ticket.getWelfareList() != null && !ticket.getWelfareList().isEmpty()) {
                final MVipWelfareInTicketAdapter adapter = new MVipWelfareInTicketAdapter(ticket.getWelfareList());
                // The typed adapter is passed along so the handler can read the clicked item's
                // welfare state.
                adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                    onWelfareItemChildClick(adapter, baseQuickAdapter, view, position);
                });
                welfareRecycler.setAdapter(adapter);
            } else {
                welfareRecycler.setVisibility(View.GONE);
            }

            if (ticket.getExchWelfareList() != null && !ticket.getExchWelfareList().isEmpty()) {
                // This branch shows the recycler again, so a later non-empty list after an empty
                // one becomes visible.
                BaseQuickAdapter<MVipExchBean, BaseViewHolder> adapter = new MVipWelfareGetListInTicketAdapter(ticket.getExchWelfareList());
                exchWelfareRecycler.setVisibility(View.VISIBLE);
                exchWelfareRecycler.setAdapter(adapter);
                // A title view is added as a header of the fresh adapter, so it sits at adapter
                // position 0 above the exchange items.
                TextView headerView = new TextView(this, null, 0, R.style.StyleTitle2);
                headerView.setText("福利购买");
                adapter.addHeaderView(headerView);
            } else {
                exchWelfareRecycler.setVisibility(View.GONE);
            }
        });
        viewModel.loadState().observe(this, this::handleLoadState);
        viewModel.orderId.observe(this, this::onOrderPaid);
    }

    private void onWelfareItemChildClick(MVipWelfareInTicketAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only state 1 opens the buy sheet; any other state does nothing.
        if (adapter.getItem(position).getWelfareState() == 1) {
            // 购买
            MVipWelfareBuyBottomSheet bottomSheet = MVipWelfareBuyBottomSheet.newInstance(position);
            // The simple class name is the tag that onOrderPaid later uses to find and close this
            // sheet.
            bottomSheet.show(getSupportFragmentManager(), MVipWelfareBuyBottomSheet.class.getSimpleName());
        }
    }

    /**
     * Only key 2 is handled and every other key is ignored; a progress dialog stays up while
     * loading and closes on success or on error, which also toasts the message.
     */
    private void handleLoadState(LoadStateData loadState) {
        switch (loadState.getKey()) {
            case 2:
                switch (loadState.getState()) {
                    case LOADING:
                        showProgressDialog();
                        break;
                    case SUCCEED:
                        dismissProgressDialog();
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        showToast(loadState.getMsg());
                        break;
                }
                break;
        }
    }

    /**
     * The order id is not read; each emission closes the buy sheet if it is present and visible,
     * opens the result screen with code 0, then reloads the ticket and user info.
     */
    private void onOrderPaid(Integer orderId) {
        MVipWelfareBuyBottomSheet bottomSheet = (MVipWelfareBuyBottomSheet) getSupportFragmentManager().findFragmentByTag(MVipWelfareBuyBottomSheet.class.getSimpleName());
        if (bottomSheet != null && bottomSheet.isVisible()) {
            bottomSheet.dismiss();
        }
        startActivity(new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "mvip_welfare_pay")
                .putExtra("args_pay_code", 0));
        viewModel.refresh();
        viewModel.refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Clicks before the first data emission only show a wait toast.
        if (ticket == null) {
            ToastUtils.show(this, "请等待数据加载完成");
            return;
        }
        // Without a place name the click does nothing, silently.
        if (TextUtils.isEmpty(ticket.getPlaceName())) {
            return;
        }
        List<String> names = MapAppUtils.getInstalledMapApps(this);
        if (names.size() > 0) {
            final SimpleListBottomSheet bottomSheet = SimpleListBottomSheet.newInstance("选择地图应用", names);
            bottomSheet.setListener(this::openInMapApp);
            // Height grows 50 per listed app over a base of 120, so two apps give 220.
            bottomSheet.setSheetHeight(120 + 50 * names.size());
            bottomSheet.show(getSupportFragmentManager(), "选择地图应用");
        } else {
            // No installed map app means no sheet, only a toast.
            ToastUtils.show(this, "未发地图APP，请安装");
        }
    }

    @SuppressWarnings("unused")
    private void openInMapApp(int pos, String name) {
        // The list position is ignored; the chosen app name plus the stored latitude, longitude
        // and place name open the venue.
        MapAppUtils.openMapApp(this, name, ticket.getLat(), ticket.getLon(), ticket.getPlaceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, the first one included, so data also reloads after returning
        // from the pay result screen.
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initView() {
        // A transparent toolbar with white icons and title lets the blurred header show through.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        toolbar.setTitleTextColor(Color.WHITE);

        headerLayout = findViewById(R.id.header_content);
        mapLayout = findViewById(R.id.map_layout);
        // The map row is the only view given this listener, so onClick does not check the view id.
        mapLayout.setOnClickListener(this);
        coverImage = findViewById(R.id.cover_image);
        actNameText = findViewById(R.id.act_name_text);
        timeText = findViewById(R.id.time_text);
        placeNameText = findViewById(R.id.place_name_text);
        ticketCountText = findViewById(R.id.count_text);
        priceText = findViewById(R.id.price_text);
        placeAddressText = findViewById(R.id.place_address_text);
        orderTimeText = findViewById(R.id.order_time_text);
        statusText = findViewById(R.id.status_text);

        ticketRecycler = findViewById(R.id.ticket_recycler);
        ticketAdapter = new TicketListAdapter();
        ticketRecycler.setAdapter(ticketAdapter);

        welfareRecycler = findViewById(R.id.welfare_recycler_view);
        welfareRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            private final Paint paint = new Paint();
            private final Rect rect = new Rect();

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                // With three items, item 0 gets only a 15 dp bottom gap, item 1 gets both, and
                // item 2 gets only a top gap, giving 30 dp between neighbours and none at the
                // outer edges.
                int last = adapter.getItemCount() - 1;
                int pos = parent.getChildAdapterPosition(view);
                int space = 15;
                if (pos != 0) {
                    outRect.top = DensityUtils.dp2px(parent.getContext(), space);
                }
                if (pos != last) {
                    outRect.bottom = DensityUtils.dp2px(parent.getContext(), space);
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Draws a 1 px light grey line across the full width at the top of every attached
                // child's decorated bounds.
                paint.setColor(0xfff4f4f4);
                paint.setStrokeWidth(1);
                // Saving and restoring keeps the canvas state unchanged for the drawing that
                // follows.
                c.save();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, rect);

                    // Adding translationY keeps the line attached to a child while it is moving in
                    // an item animation.
                    final int top = rect.top + Math.round(child.getTranslationY());
                    c.drawLine(0, top, parent.getWidth(), top, paint);
                }
                c.restore();
            }
        });
        exchWelfareRecycler = findViewById(R.id.exch_welfare_recyclerview);
        exchWelfareRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            private final Paint paint = new Paint();
            private final Rect rect = new Rect();
            private final int dividerWidth = DensityUtils.dp2px(TicketListActivity.this, 4);
            // Zero-length dashes with round caps draw dots one divider width wide, spaced four
            // widths apart; 4 dp at density 2 gives 8 px dots every 32 px.
            private final PathEffect dashEffect = new DashPathEffect(new float[] {0, dividerWidth * 4}, 0);

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                paint.setColor(0xffd8d8d8);
                paint.setStrokeWidth(dividerWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(dashEffect);
                c.save();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Child indices 0 and 1 among the currently attached views get no dotted line;
                    // each later child gets one at its top.
                    if (i > 1) {
                        View child = parent.getChildAt(i);
                        parent.getDecoratedBoundsWithMargins(child, rect);

                        final int top = rect.top + Math.round(child.getTranslationY());
                        // The line is inset by one divider width on each side so the rounded dot
                        // ends stay inside the item's bounds.
                        c.drawLine(rect.left + dividerWidth, top, rect.right - dividerWidth, top, paint);
                    }
                }
                c.restore();
            }
        });
    }
}
