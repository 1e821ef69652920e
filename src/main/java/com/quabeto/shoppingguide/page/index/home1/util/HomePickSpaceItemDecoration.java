/*
 * Sets the gaps around each cell of a two-column staggered grid so that the outer edges and the
 * middle gutter come out equally wide.
 */
package com.quabeto.shoppingguide.page.index.home1.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quabeto.shoppingguide.util.common.DensityUtil;

/**
 * Spacing of the pick page's two-column staggered grid.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The gap in pixels: the value dp2px gives for the dp argument, computed once.
     */
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a StaggeredGridLayoutManager on the list.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Span 0 is the left column; any other span index counts as the right one.
        boolean left = lp.getSpanIndex() == 0;
        // Example: space 10 gives a left cell 10 on its left and 5 on its right, and a right cell
        // 5 and 10, so the gutter totals 10. Each cell gets 10 on top and nothing below.
        outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
    }
}
