/*
 * Entry point for building launch intents: with(context) wraps a context, and the factory hands
 * out an intent builder for either MusicActivity or the report-error screen. Each call creates a
 * fresh builder bound to that context.
 */
package cn.zenrevik.piano.music;

import android.content.Context;

import cn.zenrevik.piano.music.report.ReportErrorActivity$$IntentBuilder;

public class Henson {
  private Henson() {
  }

  public static ActivityIntentFactory with(Context context) {
    return new ActivityIntentFactory(context);
  }

  public static class ActivityIntentFactory {
    private Context context;

    private ActivityIntentFactory(Context context) {
      this.context = context;
    }

    public MusicActivity$$IntentBuilder musicActivityIntent() {
      return new MusicActivity$$IntentBuilder(context);
    }

    public ReportErrorActivity$$IntentBuilder reportErrorIntent() {
      return new ReportErrorActivity$$IntentBuilder(context);
    }

  }
}
