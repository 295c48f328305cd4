package com.milara.bmfclubapp.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontalSpace between columns and verticalSpace between
 * rows, none at the outer edges (a list's own padding gives those). Each cell gives up the same
 * width, so the columns stay equally wide.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;

    public GridSpacesItemDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one span.
        int column = position % spanCount;
        // For 3 columns and a 30 px gap: 0|20, 10|10, 20|0, so every gap is 30 px.
        outRect.left = column * horizontalSpace / spanCount;
        // Integer division can move a pixel: 10 px over 3 columns gives 0|7, 3|4, 6|0, and the
        // gaps are still 10.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Every row but the first gets the vertical gap on top.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
