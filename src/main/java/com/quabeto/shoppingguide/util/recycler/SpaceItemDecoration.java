/*
 * Adds pixel gaps around recycler items by adapter position, in one of two layouts chosen by type.
 */
package com.quabeto.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quabeto.shoppingguide.util.common.DensityUtil;

/**
 * 10024: two-column grid spacing; 10018: list spacing of the given dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Type 10024 ignores spaceDp and always uses 4dp.
        this.space = DensityUtil.dp2px(type == 10024 ? 4 : spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == 10024) {
            // Even positions form the left column: 4dp at density 2 gives 8px outside and on top
            // and 4px toward the middle, so the middle gap is 8px too.
            outRect.set(position % 2 == 0 ? space : space / 2, space, position % 2 == 0 ? space / 2 : space, 0);
        } else {
            // Every other type puts the space above each item except the first.
            outRect.set(0, position == 0 ? 0 : space, 0, 0);
        }
    }
}
