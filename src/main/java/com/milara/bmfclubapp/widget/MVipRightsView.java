/*
 * Shows a row of five rights slots and treats the item in the middle slot as the current one. The
 * constructor inflates the five slots once; setData pads the input to at least five items, and
 * bindRights fills the slots from the first five. Tapping a slot or calling setCurrentItem rotates
 * the whole list so that item lands in slot 2, rebinds, and reports the new center item to the
 * listener.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.glide.GlideRequests;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MVipRightsView extends LinearLayout {
    private MVipRightsInfoBean currentBean;
    private OnCenterChangedListener listener;
    /**
     * Full backing list, five or more items once bound; the slots show its first five entries, and
     * rotation keeps its size.
     */
    private List<MVipRightsInfoBean> rightsList;

    public interface OnCenterChangedListener {
        void onCenterChanged(MVipRightsInfoBean mVipRightsInfoBean);
    }

    public MVipRightsView(Context context) {
        this(context, null);
    }

    public MVipRightsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MVipRightsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_m_vip_rights, this, false);
            // Slots 1 and 3 get zero width and weight 1, so they take the spare width; the other
            // three keep the params the inflater built from the item layout.
            if (i == 1 || i == 3) {
                addView(view, new LinearLayout.LayoutParams(0, -2, 1.0f));
            } else {
                addView(view);
            }
        }
    }

    /**
     * Needs five or more items, since slots 0 to 4 each call get(i); setData and rotateTo both
     * ensure that.
     */
    private void bindRights(List<MVipRightsInfoBean> fiveRights) {
        if (fiveRights == null || fiveRights.isEmpty()) {
            return;
        }
        this.rightsList = fiveRights;
        for (int i = 0; i < 5; i++) {
            final View childAt = getChildAt(i);
            final int index = i;
            childAt.setOnClickListener(view -> onItemClick(index, view));
            ImageView imageView = childAt.findViewById(R.id.iv_rights_logo);
            TextView textView = childAt.findViewById(R.id.tv_rights_name);
            MVipRightsInfoBean mVipRightsInfoBean = this.rightsList.get(i);
            // With no listener set, currentBean is not updated either, so getCurrentData keeps its
            // old value.
            if (i == 2 && this.listener != null) {
                this.currentBean = mVipRightsInfoBean;
                this.listener.onCenterChanged(mVipRightsInfoBean);
            }
            textView.setText(mVipRightsInfoBean.getSimpleName());
            GlideRequests.withView(this).load(mVipRightsInfoBean.getRightsLogo()).placeholder(R.drawable.ic_placeholder).into(imageView);
        }
    }

    private void onItemClick(int i, View view) {
        rotateTo(i);
    }

    // Rotates the list so that the item at position i moves into the center slot (index 2).
    private void rotateTo(int i) {
        if (i == 2) {
            return;
        }
        // rightsList is null until setData has bound a list.
        int size = this.rightsList.size();
        ArrayList arrayList = new ArrayList(size);
        // Each new position reads old index position - shift, wrapped once. Size 5, i = 4: shift
        // -2, so position 2 reads 4. Size 6, i = 0: shift 2, so position 0 reads -2 + 6 = 4. One
        // wrap suffices because |shift| ≤ 2 < size.
        int shift = 2 - i;
        for (int position = 0; position < size; position++) {
            int source = position - shift;
            if (source < 0) {
                source += size;
            } else if (source > size - 1) {
                source -= size;
            }
            arrayList.add(this.rightsList.get(source));
        }
        bindRights(arrayList);
    }

    public MVipRightsInfoBean getCurrentData() {
        return this.currentBean;
    }

    public void setCurrentItem(int i) {
        rotateTo(i);
    }

    // Repeats the given items until there are at least five to fill the slots.
    public void setData(List<MVipRightsInfoBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<MVipRightsInfoBean> arrayList = new ArrayList<>(list);
        // Two items [a, b] grow to [a, b, a, b, a, b], and slot 2 shows a.
        while (arrayList.size() < 5) {
            arrayList.addAll(list);
        }
        bindRights(arrayList);
    }

    public void setListener(OnCenterChangedListener onCenterChangedListener) {
        this.listener = onCenterChangedListener;
    }
}
