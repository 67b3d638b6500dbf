// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): the divider under
// each row of a vertical list; see FlexibleDivider.
package com.yqritc.recyclerviewflexibledivider;

public class HorizontalDividerItemDecoration extends FlexibleDivider {
    HorizontalDividerItemDecoration(Builder builder) {
        super(builder, false);
    }

    public static class Builder extends FlexibleDivider.Builder<Builder> {
        public Builder(android.content.Context context) {
            super(context);
        }

        /** Builds the divider. */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
