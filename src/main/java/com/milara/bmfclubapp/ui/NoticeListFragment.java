/*
 * Shows one paged list of notices in one of two modes, picked by the fragment arguments. Type 1
 * lists announcements and draws a centred timestamp above each row; any other type lists
 * sub-notices whose adapter and click target depend on the category. createViewModel reads the two
 * arguments into fields and builds the view model with them. initData then picks the adapter,
 * feeds it the view model's paging data, maps the adapter's refresh load state to loading, empty,
 * content or error screens, and wires pull-to-refresh to reload the adapter.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.NoticeListAdapter;
import com.milara.bmfclubapp.adapter.SubNoticeListAdapter;
import com.milara.bmfclubapp.adapter.SubNoticeListOrchestraAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.vm.NoticeListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import kotlin.jvm.functions.Function1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NoticeListFragment extends BaseFragment<NoticeListViewModel> {

    RecyclerView recyclerView;

    /**
     * Read from the arguments in createViewModel. A value of 1 selects the announcement list, and
     * 1 is also the default when the argument is absent. It holds 0 until createViewModel has run,
     * so initData and onItemClick depend on that call having happened first.
     */
    private int noticeType;

    /**
     * Category of the sub-notice list, with a default of 1 when the argument is absent. It is only
     * used when noticeType is not 1. A value of 4 selects the orchestra adapter, and 2, 3 and 4
     * each pick a click target; any other value, such as the default 1, leaves item clicks doing
     * nothing.
     */
    private int noticeCate;

    private void openCourseOrVideo(NoticeInfoBean itemData){
        // A fileType of 1 opens the course detail screen; any other value opens the video screen
        // with the same course id.
        if (itemData.getFileType() == 1) {
            Intent intent = new Intent(context, CourseInfoActivity.class);
            intent.putExtra("course_id", itemData.getCourseId());
            startActivity(intent);
        } else {
            Intent intent1 = new Intent(context, VideoActivity.class);
            intent1.putExtra("course_id", itemData.getCourseId());
            startActivity(intent1);
        }
    }

    private void openOrchestraNews(NoticeInfoBean itemData){
        Intent intent2 = new Intent(context, OrchestraNewsInfoActivity.class);
        // The news id is taken from the bean's course id field and sent under the news_id key.
        intent2.putExtra("news_id", itemData.getCourseId());
        startActivity(intent2);
    }

    @SuppressWarnings("unchecked")
    private void onItemClick(BasePagingAdapter baseQuickAdapter, int i) {
        NoticeInfoBean itemData = (NoticeInfoBean) baseQuickAdapter.getItemAt(i);
        //公告
        if(noticeType == 1){
            startActivity(new Intent(context,NoticeInfoActivity.class)
                    .putExtra("args_data",itemData.getNoticeId())
            );
        }else{
            switch (noticeCate){
                case 2:
                    openCourseOrVideo(itemData);
                    break;
                case 3:
                    openCinema();
                    break;
                case 4:
                    openOrchestraNews(itemData);
                    break;
            }
        }
    }

    private void submitPagingData(BasePagingAdapter adapter,PagingData data){
        // The data is bound to this fragment's lifecycle, so the adapter stops collecting it when
        // that lifecycle is destroyed.
        adapter.submitData(getLifecycle(), data);
    }

    @SuppressWarnings("unchecked")
    private Unit onLoadStateChanged(BasePagingAdapter adapter, CombinedLoadStates states){

        LoadState refresh = states.getRefresh();
        LogUtils.logInfo("refresh - LoadState:" + refresh.toString());
        LogUtils.logInfo("append - LoadState:" + states.getAppend().toString());

        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            // A finished refresh with no items counts as empty and shows the no-messages text
            // instead of a blank list.
            if(adapter.getItemCount() == 0){
                showError("暂无消息");
            }else {
                showContent();
            }
        } else if (refresh instanceof LoadState.Error) {
            Throwable error = ((LoadState.Error) refresh).getError();
            String msg = error.getMessage();

            // An error whose message equals the sentinel throwable_msg is shown as the empty text.
            // Every other error shows its own message, which may be null.
            if (TextUtils.equals(msg, "throwable_msg")) {
                showError("暂无消息～");
            }else {
                showError(msg);
            }
        }
        return null;
    }

    private static void refreshAdapter(BasePagingAdapter adapter,RefreshLayout refreshEvent){
        // Reloads the list from the start by asking the adapter to refresh its paging source.
        adapter.refresh();
    }

    /**
     * Packs the type and category into the arguments so they survive recreation; createViewModel
     * reads them back under the same keys.
     */
    public static NoticeListFragment newInstance(int noticeType,int noticeCate) {

        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("notice_type",noticeType);
        bundle.putInt("notice_cate",noticeCate);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void openCinema(){
        Intent intent = new Intent(context, CinemaActivity.class);
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {

        BasePagingAdapter basePagingAdapter;
        // The timestamp decoration is added only for announcements. That is why onDraw can cast
        // the attached adapter to NoticeListAdapter.
        if(noticeType == 1){
            basePagingAdapter = new NoticeListAdapter();

            // A final alias so the anonymous decoration can read the item count.
            BasePagingAdapter listAdapter = basePagingAdapter;
            //itemDecoration
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                // Created once and reused on every draw; textBounds is overwritten for each row.
                private final Paint paint = new Paint();
                private final Rect textBounds = new Rect();

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    //调用getChildLayoutPosition方法,第几个item.
                    int itemPosition = parent.getChildLayoutPosition(view);
                    int size = listAdapter.getItemCount();

                    // Every row gets a 50dp gap above it, which onDraw fills with the row's time,
                    // and the last row also gets 50dp below. With 5 items, only position 4 gets
                    // the bottom gap; with none, no row matches.
                    outRect.top = DensityUtils.dp2px(context, 50);

                    if (itemPosition == size - 1){
                        outRect.bottom = DensityUtils.dp2px(context, 50);
                    }
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    paint.setTextSize(DensityUtils.sp2px(context,12));
                    paint.setColor(getResources().getColor(R.color.text_color_3));
                    // Only attached children are walked, so times are drawn just for the rows
                    // currently laid out.
                    int childCount = parent.getChildCount();
                    NoticeListAdapter adapter = (NoticeListAdapter) parent.getAdapter();
                    for(int i=0; i<childCount; i++){
                        View view = parent.getChildAt(i);
                        //x,y分别左上角开始,调用getChildLayoutPosition方法,第几个item.
                        NoticeInfoBean itemData = (NoticeInfoBean) adapter.getItemAt(parent.getChildLayoutPosition(view));

                        // createTime is in seconds and is scaled to milliseconds. For example, 1
                        // becomes 1000.
                        String timeStr = DateUtils.formatDate(itemData.getCreateTime() * 1000L, DateUtils.getThreadFormat("MM月dd日  HH:mm"));

                        paint.getTextBounds(timeStr,0,timeStr.length(),textBounds);

                        // Centres the text on the screen width rather than the list's width: half
                        // the screen minus half the measured text width.
                        float x_offset = DensityUtils.getScreenWidth(context) / 2f - textBounds.width() / 2f;
                        // The baseline sits 26dp above the row's top plus the text height, inside
                        // the 50dp gap. At density 3, with a row top of 300px and text 36px tall,
                        // y is 300 - 78 + 36 = 258.
                        float y_offset = view.getTop() - DensityUtils.dp2px(context,26) + textBounds.height();

                        c.drawText(timeStr,x_offset,y_offset,paint);
                    }

                }
            });

        }else {

            // Category 4 uses the orchestra adapter; every other category is passed to the generic
            // sub-notice adapter.
            if(noticeCate == 4){
                basePagingAdapter = new SubNoticeListOrchestraAdapter();
            }else {
                basePagingAdapter = new SubNoticeListAdapter(noticeCate);
            }
        }

        BasePagingAdapter adapter = basePagingAdapter;

        adapter.setOnItemClickListener(
                i -> onItemClick(adapter, i)
        );

        recyclerView.setAdapter(adapter);

        // Each new PagingData emitted by the view model replaces the adapter's content.
        viewModel.getPaging().observe(this, pagingData ->
                submitPagingData(adapter, pagingData)
        );

        // The cast types the lambda as the Kotlin Function1 that the listener method takes.
        adapter.addLoadStateListener(
                (Function1<CombinedLoadStates, Unit>) states ->
                    onLoadStateChanged(adapter, states)
        );

        refreshLayout.setOnRefreshListener(refreshEvent ->
                refreshAdapter(adapter, refreshEvent)
        );
    }

    @Override
    public void initView(View rootView) {
        rootView.setBackgroundResource(R.color.page_bg);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The layout manager is set here, before initData attaches the adapter and, for
        // announcements, the decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public NoticeListViewModel createViewModel() {
        // The view model factory needs both values, so the fields are filled here from the
        // arguments that newInstance wrote.
        noticeType = getArguments().getInt("notice_type",1);
        noticeCate = getArguments().getInt("notice_cate",1);
        return new ViewModelProvider(this, new ViewModelIntsFactory(noticeType,noticeCate)).get(NoticeListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131493167;
    }
}
