/*
 * Shows a title and a list of strings in a bottom sheet and reports the tapped row. newInstance
 * stores both in the arguments. initView finds the views, and initData, which relies on them
 * already being set, fills the title and attaches the adapter. A tap calls the listener with the
 * index and text, then closes the sheet. A height set before the dialog exists is kept in dp and
 * applied through getHalfScreenHeight.
 */
package com.milara.bmfclubapp.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleListBottomSheet extends BaseBottomSheetDialogFragment {
    TextView titleView;
    RecyclerView listView;
    private int peekHeight;

    private OnItemSelectedListener listener;

    /**
     * options must actually be an ArrayList, since it is cast rather than copied; any other List
     * type throws ClassCastException.
     */
    public static SimpleListBottomSheet newInstance(String title, List<String> options) {
        SimpleListBottomSheet sheet = new SimpleListBottomSheet();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putStringArrayList("args_list", (ArrayList<String>) options);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * The sheet closes on every tap, including when no listener has been set.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onItemSelected(position, (String) adapter.getItem(position));
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sheet_simple_list;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // The default title also applies when the stored title is null.
        titleView.setText(args.getString("args_title", "请选择"));
        SimpleTextAdapter adapter = new SimpleTextAdapter(args.getStringArrayList("args_list"));
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    @Override
    protected void initView(View rootView) {
        titleView = rootView.findViewById(R.id.tv_sheet_title);
        listView = rootView.findViewById(R.id.list_sheet_content);
    }

    @Override
    public int getHalfScreenHeight() {
        // Zero or negative means no height was stored, so the base class value is used; otherwise
        // the stored dp value is converted to pixels.
        if (peekHeight <= 0) {
            return super.getHalfScreenHeight();
        }
        return DensityUtils.dp2px(context, peekHeight);
    }

    @Override
    public void setSheetHeight(int heightDp) {
        // Callers give the height in dp before the sheet shows; once it shows, the base class sizes
        // it with the pixels worked out from that.
        if (getDialog() == null) {
            this.peekHeight = heightDp;
        } else {
            super.setSheetHeight(heightDp);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String option);
    }

    /**
     * Each item layout's root view must be a TextView, because convert casts itemView to it.
     */
    static class SimpleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SimpleTextAdapter(List<String> data) {
            super(R.layout.item_simple_text, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(item);
        }
    }
}
