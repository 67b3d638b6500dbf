// Stand-in for the music core's native score analyser behind MusicScoreAnalyser's native methods (a
// native library that cannot be had here). A Robolectric shadow on the test class path (registered in
// src/test/resources/robolectric.properties). Loading a readable MusicXML score reports, on the main
// thread, the start and then the end with its chord count and no errors (no performance is heard
// here); a null or unreadable path reports nothing.
package com.soltevo.musiccore.app;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MusicScoreAnalyser.class)
public class ShadowMusicScoreAnalyser {
    @RealObject MusicScoreAnalyser analyser;

    public boolean registered;
    public String loadedPath;

    @Implementation
    protected void setObjectToNative(MusicScoreAnalyser a) {
        registered = true;
    }

    @Implementation
    protected void releaseObjectNative() {
        registered = false;
    }

    @Implementation
    protected void nativeLoad(String path, String name) {
        int chords = ShadowMusicScorePlayer.countChords(path);
        if (chords < 0) {
            return;
        }
        loadedPath = path;
        new Handler(Looper.getMainLooper()).post(() -> {
            analyser.onStart();
            analyser.onEnd(chords, 0, 0, 0, 0, new int[0]);
        });
    }

    @Implementation
    protected void nativeReset() {
        loadedPath = null;
    }
}
