/*
 * Bottom sheet for picking an orchestra filter from a list that starts with two fixed entries
 * followed by each group name. It shares the activity-scoped OrchestraListViewModel: listData
 * fills the adapter through bindFilterList, and currentItem holds the chosen position. Tapping an
 * entry writes currentItem and dismisses the sheet, and the currentItem observer moves the
 * highlight in the adapter.
 */
package com.milara.bmfclubapp.dialog;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.OrchestraListViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrchestraListBottomSheet extends BaseDialogFragment<OrchestraListViewModel> {

    RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_orchestra_list;
    }

    @Override
    public int getDialogHeight() {
        // 90% of the screen height, truncated to an int; for example, 2000 px gives 1800.
        return (int) (DensityUtils.getScreenHeight(requireContext()) * 0.9);
    }

    @Override
    public int getWindowAnimations() {
        return R.style.FullScreenSlidingAnim;
    }

    @Override
    public OrchestraListViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(OrchestraListViewModel.class);
    }

    @Override
    public void initData() {
        OrchestraListAdapter adapter = new OrchestraListAdapter();
        // Relies on initView having already found recyclerView.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemSelected);
        viewModel.listData().observe(this, data -> bindFilterList(adapter, data));
        // currentItem indexes the displayed list, so 0 and 1 are the fixed entries and any n of 2
        // or more is group n−2.
        viewModel.currentItem.observe(this, adapter::selectPosition);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 22), 3));

    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // The value goes to the activity-scoped LiveData, so the opening screen still sees the
        // choice after the sheet is dismissed.
        viewModel.currentItem.setValue(position);
        dismiss();
    }


    static class OrchestraListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        // 选中的 item
        private int selectedPosition = 0;


        public OrchestraListAdapter() {
            super(R.layout.item_orchestra_list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            // The highlight follows selectedPosition, which starts at 0, the first fixed entry.
            int position = baseViewHolder.getLayoutPosition();
            baseViewHolder.setText(R.id.label, s);
            baseViewHolder.itemView.setSelected(selectedPosition == position);
        }

        /**
         * Rebinds the old row and the new row so that only the new one stays selected; choosing
         * the same position rebinds that row twice.
         */
        public void selectPosition(int newPos) {
            int lastItem = this.selectedPosition;
            this.selectedPosition = newPos;
            notifyItemChanged(lastItem);
            notifyItemChanged(this.selectedPosition);
        }

    }


    private static void bindFilterList(OrchestraListAdapter adapter, List<OrchestraInfoBean> infoBeans) {
        List<String> result = new ArrayList<>();
        // The fixed entries always take indices 0 and 1; an empty group list leaves only these
        // two.
        result.add("全部");
        result.add("热点榜");
        for (OrchestraInfoBean item : infoBeans) {
            result.add(item.getGroupName());
        }
        adapter.setList(result);
    }

}
