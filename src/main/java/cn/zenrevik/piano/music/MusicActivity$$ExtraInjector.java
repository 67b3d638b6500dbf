/*
 * Reads each extra by key from the source through the finder, then casts it and assigns it to the
 * matching MusicActivity field.
 */
package cn.zenrevik.piano.music;

import cn.zenrevik.piano.common.request.bean.Music;

import com.f2prateek.dart.Dart;

/**
 * Injects the intent extras into the activity's fields.
 */
public class MusicActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, MusicActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "mMusic");
    // The music extra is required: if it is absent, injection throws, so every launch must set it
    // through mMusic on the builder. The error info and student id are optional and leave their
    // fields untouched when missing.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'mMusic' for field 'mMusic' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.music = (Music) value;
    value = finder.getExtra(source, "mErrorInfo");
    if (value != null) {
      target.errorInfo = (String) value;
    }
    value = finder.getExtra(source, "mStudentId");
    if (value != null) {
      target.studentId = (String) value;
    }
  }
}
