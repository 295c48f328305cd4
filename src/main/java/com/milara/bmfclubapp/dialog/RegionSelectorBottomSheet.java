/*
 * Lets the user pick a region in steps, province (level 10), city (level 20), then a level-30
 * entry, inside one list dialog. A level-10 or level-20 tap stores its code and asks the
 * activity-scoped RegionSelectorViewModel for the next level, passing the user id, the child level
 * and the parent code; results arrive through data() and replace the adapter list. regionPath
 * collects the chosen names, and a level-30 tap sends the path and all three codes to the listener
 * once, then dismisses. The adapter highlights the position published by the ViewModel's
 * currentItem.
 */
package com.milara.bmfclubapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.data.bean.RegionBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.RegionSelectorViewModel;

import cache.UserCache;

import java.util.List;

public class RegionSelectorBottomSheet extends BaseDialogFragment<RegionSelectorViewModel> implements View.OnClickListener{

    private String provinceCode = "";
    private String cityCode = ""; // 上一层级code，相当于Parent_id
    private String districtCode = "";

    /**
     * Reset to the province name on a province tap, then extended with a space and each later
     * name, e.g. "A", "A B", "A B C".
     */
    private String regionPath = "";

    RecyclerView recyclerView;
    TextView cancelText;

    /**
     * Mirrors the list last given to the adapter; the click handler indexes it by adapter
     * position, so both are replaced together in onRegionsLoaded.
     */
    private List<RegionBean> regions;

    private OnRegionSelectedListener listener;

    /**
     * The listener is held only in a field, not in the fragment arguments.
     */
    public static RegionSelectorBottomSheet newInstance(OnRegionSelectedListener listener) {
        RegionSelectorBottomSheet BottomSheet = new RegionSelectorBottomSheet();
        BottomSheet.listener = listener;
        return BottomSheet;
    }

    private void onRegionsLoaded(RegionAdapter adapter, List<RegionBean> regions) {
        this.regions = regions;
        adapter.setNewInstance(this.regions);
    }

    @Override
    public RegionSelectorViewModel createViewModel() {
        // From the activity's provider, so the ViewModel and its data outlive this dialog.
        return new ViewModelProvider(requireActivity()).get(RegionSelectorViewModel.class);
    }

    @Override
    public void initData() {
        RegionAdapter adapter = new RegionAdapter();
        //设置适配器
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RegionBean regionItem = regions.get(position);
                // Items at any level other than 10, 20 or 30 are ignored on tap.
                if (regionItem.getRegionLevel() == 30) {
                    districtCode = regionItem.getAdcode();
                    regionPath = regionPath + " " + regionItem.getRegionName();
                    if (listener != null) {
                        listener.onRegionSelected(regionPath, provinceCode, cityCode, districtCode);
                    }
                    // Cleared after the call so another tap before dismissal cannot report twice.
                    listener = null;
                    dismiss();
                } else if (regionItem.getRegionLevel() == 20) {
                    // 城市
                    cityCode = regionItem.getAdcode();
                    // The list changes only when data() emits the requested children.
                    viewModel.getRegionInfoList(UserCache.getUserId(), "30", cityCode);
                    regionPath = regionPath + " " + regionItem.getRegionName();
                } else if (regionItem.getRegionLevel() == 10) {
                    // 省份
                    provinceCode = regionItem.getAdcode();
                    viewModel.getRegionInfoList(UserCache.getUserId(),"20",provinceCode);
                    regionPath = regionItem.getRegionName();
                }
            }
        });

        viewModel.refresh();
        //对数据进行监听，可以是接口api的数据列表，刷新不同列表
        viewModel.data().observe(this,(x) -> onRegionsLoaded(adapter,x));
        viewModel.currentItem.observe(this,adapter::setSelectedPosition);
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler);
        cancelText = v.findViewById(R.id.cancel);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == cancelText.getId()) {
            dismiss();
        }
    }

    class RegionAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        /**
         * Starts at 0, so the first row shows as selected until currentItem emits.
         */
        private int selectedPosition = 0;

        public RegionAdapter() {
            super(R.layout.item_region);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RegionBean regionBean) {
            final int itemPosition = holder.getLayoutPosition();
            holder.setText(R.id.name, regionBean.getRegionName());
            // Row selection is set on the item view, letting the item layout style the highlighted
            // row.
            holder.itemView.setSelected(selectedPosition == itemPosition);
        }

        public void setSelectedPosition(int selectedPosition) {
            int prePosition = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            // Both the old and new rows are rebound so the highlight moves; equal positions just
            // rebind one row twice.
            notifyItemChanged(prePosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(String regionPath, String provinceCode, String cityCode, String districtCode);
    }

    @Override
    public int getDialogHeight() {
        // Fixed height of 410 dp, converted to pixels for the screen density.
        return DensityUtils.dp2px(context,410);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_region_select;
    }
}
