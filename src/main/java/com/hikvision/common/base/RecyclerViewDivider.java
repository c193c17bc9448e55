/*
 * Decorates a RecyclerView. getItemOffsets leaves a gap of height pixels after each item except
 * the last, and onDraw paints that gap with paint, so the line and the spacing always match.
 */
package com.hikvision.common.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness (px) and colour between the items of a list. The orientation is
 * the line's: LinearLayoutManager.HORIZONTAL (0) puts horizontal lines between the rows of a
 * vertical list, VERTICAL lines between the columns of a horizontal one. Colour 0 is transparent,
 * which leaves plain spacing.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;

    private final int height;

    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation, int height, @ColorInt int color) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(color);
    }

    /**
     * Compares with the adapter's item count, so only the true last item is skipped, not merely
     * the last one on screen.
     */
    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lines sit under each row, so the gap goes to the bottom.
            outRect.set(0, 0, 0, height);
        } else {
            // Any other orientation puts the gap on the right of each column.
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts past the bottom margin, where the gap begins; with bottom 100, margin 0
                // and height 2, the line fills y 100 to 102.
                int top = child.getBottom() + params.bottomMargin;
                // Spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + height, paint);
            } else {
                // Mirrors the horizontal case along x: it runs from the right edge plus margin and
                // is height pixels wide.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + height,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
