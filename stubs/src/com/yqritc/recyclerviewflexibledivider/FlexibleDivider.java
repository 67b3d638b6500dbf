// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): a solid line of
// one colour and size after every item but the last, with margins at its two ends. Its builders are
// those of HorizontalDividerItemDecoration (lines under rows of a vertical list) and
// VerticalDividerItemDecoration (lines beside items of a horizontal one).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    private final boolean besideItems;

    FlexibleDivider(Builder<?> builder, boolean besideItems) {
        paint.setColor(builder.color);
        size = builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        this.besideItems = besideItems;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION || position >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (besideItems) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (besideItems) {
                int left = child.getRight();
                canvas.drawRect(left, child.getTop() + marginStart, left + size, child.getBottom() - marginEnd, paint);
            } else {
                int top = child.getBottom();
                canvas.drawRect(child.getLeft() + marginStart, top, child.getRight() - marginEnd, top + size, paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final Context context;
        /**
         * With no colour set, this stub draws a light grey line, whereas the library by default
         * draws the theme's android.R.attr.listDivider drawable.
         */
        int color = Color.LTGRAY;
        int size = 2;
        int marginStart;
        int marginEnd;

        Builder(Context context) {
            this.context = context;
        }

        /** The colour. */
        public B color(int color) {
            this.color = color;
            return (B) this;
        }

        /** The colour, from a resource. */
        public B colorResId(int colorResId) {
            return color(ContextCompat.getColor(context, colorResId));
        }

        /** The thickness in pixels. */
        public B size(int size) {
            this.size = size;
            return (B) this;
        }

        /** The margins at the line's two ends in pixels. */
        public B margin(int start, int end) {
            marginStart = start;
            marginEnd = end;
            return (B) this;
        }
    }
}
