/*
 * Shows a padded vertical list of course cards that is handed in as fragment arguments, and opens
 * a course when a card is tapped. newInstance stores the list under "args_data", and
 * createDefaultView builds the bare RecyclerView that initView then pads and spaces. initData
 * attaches the adapter and either fills it from the arguments or shows an empty layout, so it
 * relies on initView having already set recyclerView. A tap reads the item back from the adapter
 * and passes its type, id and pack flag to CourseNavigator.
 */
package com.milara.bmfclubapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CourseRecommendAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LinkCourseFragment extends BaseFragment {

    RecyclerView recyclerView;

    public static LinkCourseFragment newInstance(List<CourseInfoBean> data) {
        LinkCourseFragment fragment = new LinkCourseFragment();
        Bundle args = new Bundle();
        // The list is cast rather than copied, so the caller must pass an ArrayList or the cast
        // throws a ClassCastException.
        args.putParcelableArrayList("args_data", (ArrayList) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseViewModel<CourseInfoBean> createViewModel() {
        // No view model: all data comes from the arguments bundle.
        return null;
    }

    @Override
    public int getLayoutId() {
        // Names no layout resource, because the view is the RecyclerView built in code by
        // createDefaultView.
        return 0;
    }

    @Override
    public void initData() {
        // Starts with no data, and the list is supplied below once the arguments have been read.
        CourseRecommendAdapter adapter = new CourseRecommendAdapter(R.layout.item_course_recommend,null);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(adapter, baseAdapter, view, position));
        recyclerView.setAdapter(adapter);
        // getArguments() is only non-null when the fragment was built through newInstance.
        List<CourseInfoBean> data = getArguments().getParcelableArrayList("args_data");
        // A missing list and an empty list are treated alike: both show the empty layout instead
        // of rows.
        if (data != null && !data.isEmpty()){
            adapter.setList(data);
        }else {
            adapter.setEmptyView(R.layout.layout_empty_video);
        }
    }

    @Override
    protected View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new RecyclerView(context);
    }

    @Override
    public void initView(View view) {
        // The cast holds because createDefaultView returns a RecyclerView as the root.
        recyclerView = (RecyclerView) view;
        // The same 16dp is used as padding on all four sides and as the gap between rows.
        int padding = DensityUtils.dp2px(context,16);
        recyclerView.setPadding(padding,padding,padding,padding);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context,16),LinearLayoutManager.VERTICAL));
    }

    private void onItemClick(CourseRecommendAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        CourseInfoBean bean = adapter.getItem(position);
        // An isPack value of 1 becomes true, and any other value becomes false.
        CourseNavigator.navigate(requireContext(), bean.getCourseType(), bean.getCourseId(), bean.getIsPack() == 1);
    }
}
