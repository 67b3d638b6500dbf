// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): the divider beside
// each item of a horizontal list, named as the app calls it; see FlexibleDivider.
package com.yqritc.recyclerviewflexibledivider;

public class c extends FlexibleDivider {
    c(a_2 builder) {
        super(builder, true);
    }

    public static class a_2 extends FlexibleDivider.Builder<a_2> {
        public a_2(android.content.Context context) {
            super(context);
        }

        /** Builds the divider. */
        public c b() {
            return new c(this);
        }
    }
}
