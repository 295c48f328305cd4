package com.milara.bmfclubapp.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the rows of a list: space between items, start before the first and end after the
 * last, along the orientation (RecyclerView/LinearLayout VERTICAL 1 or HORIZONTAL 0).
 */
public class LineSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;
    private final int start;
    private final int end;

    /**
     * Vertical, with no space before the first item or after the last.
     */
    public LineSpacesItemDecoration(int space) {
        this(space, RecyclerView.VERTICAL);
    }

    public LineSpacesItemDecoration(int space, int orientation) {
        this(space, orientation, 0, 0);
    }

    /**
     * The same edge before the first item and after the last.
     */
    public LineSpacesItemDecoration(int space, int orientation, int edge) {
        this(space, orientation, edge, edge);
    }

    public LineSpacesItemDecoration(int space, int orientation, int start, int end) {
        this.space = space;
        this.orientation = orientation;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The first item gets start instead of space, so space only ever sits between items.
        int before = position == 0 ? start : space;
        // Only the last item of the current count gets end.
        int after = position == state.getItemCount() - 1 ? end : 0;
        // Any orientation other than HORIZONTAL is laid out as vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
