/*
 * Builds the Intent that opens ReportErrorActivity in two steps: mMusic stores the music under
 * "mMusic" in a Bundler, and ExtrasStep.build copies those extras into the intent.
 */
package cn.zenrevik.piano.music.report;

import android.content.Context;
import android.content.Intent;

import cn.zenrevik.piano.common.request.bean.Music;

import com.f2prateek.dart.henson.Bundler;

public class ReportErrorActivity$$IntentBuilder {

  private Intent intent;

  private Bundler bundler;

  public ReportErrorActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, cn.zenrevik.piano.music.report.ReportErrorActivity.class);
    bundler = Bundler.create();
  }

  /**
   * ExtrasStep is reachable only through this method, so a build always carries the extra that the
   * injector requires.
   */
  public ExtrasStep mMusic(Music value) {
    bundler.put("mMusic", value);
    return new ExtrasStep();
  }

  public class ExtrasStep {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
