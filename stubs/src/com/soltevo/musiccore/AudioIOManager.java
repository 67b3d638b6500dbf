// Stand-in for the music core's AudioIOManager (the native audio input/output, which cannot be had
// here): one instance that keeps the application context it is initialised with.
package com.soltevo.musiccore;

import android.content.Context;

public class AudioIOManager {
    private static final AudioIOManager INSTANCE = new AudioIOManager();
    private Context context;

    public static AudioIOManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
