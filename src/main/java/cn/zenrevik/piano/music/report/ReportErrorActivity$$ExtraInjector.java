/*
 * Copies the mMusic extra out of the source into ReportErrorActivity.mMusic through Dart's finder;
 * Dart.inject(this) in the activity's onCreate runs it.
 */
package cn.zenrevik.piano.music.report;

import cn.zenrevik.piano.common.request.bean.Music;

import com.f2prateek.dart.Dart;

public class ReportErrorActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final cn.zenrevik.piano.music.report.ReportErrorActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "mMusic");
    if (object != null) {
      target.mMusic = (Music) object;
    } else {
      throw new IllegalStateException("Required extra with key 'mMusic' for field 'mMusic' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
