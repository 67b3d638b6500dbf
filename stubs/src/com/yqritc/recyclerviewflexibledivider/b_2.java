// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): the divider under
// each row of a vertical list, named as the app calls it; see FlexibleDivider.
package com.yqritc.recyclerviewflexibledivider;

public class b_2 extends FlexibleDivider {
    b_2(a_2 builder) {
        super(builder, false);
    }

    public static class a_2 extends FlexibleDivider.Builder<a_2> {
        public a_2(android.content.Context context) {
            super(context);
        }

        /** Builds the divider. */
        public b_2 b() {
            return new b_2(this);
        }
    }
}
