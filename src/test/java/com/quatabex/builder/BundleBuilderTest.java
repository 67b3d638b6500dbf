/*
 * Checks that calls chained on one BundleBuilder all land in the single Bundle that build()
 * returns, each value read back under its own key.
 */
package com.quatabex.builder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleBuilderTest {

    @Test
    public void chainedPutsLandInOneBundle() {
        Intent intent = new Intent("open");
        Bundle bundle = BundleBuilder.create()
                .putString("studentId", "42")
                .putParcelable("intent", intent)
                .build();

        assertEquals("42", bundle.getString("studentId"));
        assertEquals(intent, bundle.getParcelable("intent"));
    }
}
