/*
 * Offsets are chosen so that every gap, including the outer edges when includeEdge is set, adds up
 * to space, and each cell gets an equal share. position % spanCount treats every item as one span
 * wide. onDraw fills those offsets with the paint's colour.
 */
package cn.zenrevik.piano.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even space between the cells of a grid (one column for other layouts), filled with a colour
 * unless the colour is -1; with includeEdge (the default) the outer edges get the space too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;
    private boolean includeEdge = true;

    public SpaceItemDecoration(int space, int color) {
        this.space = space;
        // -1 turns off painting; the offsets are still applied.
        if (color == -1) {
            paint = null;
        } else {
            paint = new Paint();
            paint.setColor(color);
        }
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Layouts that are not grids count as one column, so every item is in column 0.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example: space 30, three columns: column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, column 2 gets 10 and 30; each inner gap is 10 + 20 = 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets top space; every row gets bottom space, so the vertical gaps
            // are also space.
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // Same example without the edge: left/right are 0/20, 10/10 and 20/0, so the outer
            // edges get nothing and each inner gap is still 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Space goes above every row except the first; no bottom offset is used in this mode.
            outRect.top = position >= spanCount ? space : 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only children currently attached are painted, which is enough because only they are
        // visible.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // the child's decorated bounds less the child itself: fill the space around it
            canvas.drawRect(manager.getDecoratedLeft(child), manager.getDecoratedTop(child),
                    child.getLeft(), manager.getDecoratedBottom(child), paint);
            canvas.drawRect(child.getRight(), manager.getDecoratedTop(child),
                    manager.getDecoratedRight(child), manager.getDecoratedBottom(child), paint);
            canvas.drawRect(child.getLeft(), manager.getDecoratedTop(child),
                    child.getRight(), child.getTop(), paint);
            canvas.drawRect(child.getLeft(), child.getBottom(),
                    child.getRight(), manager.getDecoratedBottom(child), paint);
        }
    }
}
