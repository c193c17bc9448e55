/*
 * Spaces grid cells with item offsets: every cell gives up the same total width on its left and
 * right, and every row after the first gets the full space on top.
 */
package com.hikvision.common.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing (px) between the cells of a grid, none at its outer edges; the cells keep equal
 * widths.
 */
public class RecyclerGridDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager
                ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 3 columns and space 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10
        // and 20/0, so each gap between neighbours adds up to 30.
        outRect.set(column * space / spanCount, position < spanCount ? 0 : space,
                space - (column + 1) * space / spanCount, 0);
    }
}
