// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): the divider beside
// each item of a horizontal list; see FlexibleDivider.
package com.yqritc.recyclerviewflexibledivider;

public class VerticalDividerItemDecoration extends FlexibleDivider {
    VerticalDividerItemDecoration(Builder builder) {
        super(builder, true);
    }

    public static class Builder extends FlexibleDivider.Builder<Builder> {
        public Builder(android.content.Context context) {
            super(context);
        }

        /** Builds the divider. */
        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
