/*
 * Builds the Intent that opens MusicActivity, collecting extras in a Bundler under the same keys
 * that the extra injector reads. The music must be given first, because only mMusic returns the
 * ExtraArgsBuilder that offers the optional setters and build.
 */
package cn.zenrevik.piano.music;

import android.content.Context;
import android.content.Intent;

import cn.zenrevik.piano.common.request.bean.Music;
import com.f2prateek.dart.henson.Bundler;

/**
 * Builder class to start the activity
 */
public class MusicActivity$$IntentBuilder {
  private Bundler bundler;

  private Intent intent;

  public MusicActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MusicActivity.class);
    bundler = Bundler.create();
  }

  public ExtraArgsBuilder mMusic(Music mMusic) {
    bundler.put("mMusic", mMusic);
    return new ExtraArgsBuilder();
  }

  public class ExtraArgsBuilder {
    public ExtraArgsBuilder errorInfo(String errorInfo) {
      bundler.put("mErrorInfo", errorInfo);
      return this;
    }

    public ExtraArgsBuilder studentId(String studentId) {
      bundler.put("mStudentId", studentId);
      return this;
    }

    /**
     * Copies the collected bundle into the intent and returns that same intent instance.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
