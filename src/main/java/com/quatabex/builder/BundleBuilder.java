/*
 * Builds an Android Bundle through chained puts of strings and parcelables under keys. build
 * returns the same Bundle instance the builder writes to, so puts made after build still change
 * it.
 */
package com.quatabex.builder;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleBuilder {

  private final Bundle bundle;

  public static BundleBuilder create() {
    return new BundleBuilder(new Bundle());
  }

  private BundleBuilder(Bundle bundle) {
    this.bundle = bundle;
  }

  public BundleBuilder putString(String key, String value) {
    bundle.putString(key, value);
    return this;
  }

  public BundleBuilder putParcelable(String key, Parcelable value) {
    bundle.putParcelable(key, value);
    return this;
  }

  public Bundle build() {
    return bundle;
  }
}
