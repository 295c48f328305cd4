/*
 * Bottom sheet titled with a fixed label that lists OwnerBean entries and opens ArtistInfoActivity
 * for the tapped one. newInstance packs the list into the arguments under "args_data". initView
 * looks up the views, and initData reads the list back and builds the adapter. A tap starts the
 * activity with that entry as the "args_data" extra, then dismisses the sheet.
 */
package com.milara.bmfclubapp.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ArtistListAdapter;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.ui.ArtistInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ArtistListBottomSheet extends BaseBottomSheetDialogFragment {
    RecyclerView recyclerView;
    TextView titleText;

    public static ArtistListBottomSheet newInstance(List<OwnerBean> list) {
        ArtistListBottomSheet bottomSheet = new ArtistListBottomSheet();
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be an ArrayList at runtime, else it throws
        // ClassCastException.
        bundle.putParcelableArrayList("args_data", (ArrayList) list);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, or a null or empty list, no adapter is set and the sheet shows an
        // empty list.
        if (bundle == null) return;
        List<OwnerBean> beanList = bundle.getParcelableArrayList("args_data");
        if (beanList == null || beanList.isEmpty()) return;
        ArtistListAdapter adapter = new ArtistListAdapter(beanList);
        recyclerView.setAdapter(adapter);
        // The typed adapter is captured so that getItem yields an OwnerBean directly; the
        // listener's own adapter1 argument is not used.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onArtistItemClick(adapter, adapter1, view, position));
    }

    private void onArtistItemClick(ArtistListAdapter adapter,
                                   BaseQuickAdapter adapter1, View view, int position) {
        startActivity(new Intent(context, ArtistInfoActivity.class)
                .putExtra("args_data", adapter.getItem(position)));
        dismiss();
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        titleText = rootView.findViewById(R.id.firstText);
        titleText.setText("播主");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_artist_list;
    }
}
