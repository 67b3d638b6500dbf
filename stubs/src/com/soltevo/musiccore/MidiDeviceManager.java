// Stand-in for the music core's MidiDeviceManager (the MIDI keyboard connection, a device that cannot
// be had here): one instance that keeps the application context it is initialised with.
package com.soltevo.musiccore;

import android.content.Context;

public class MidiDeviceManager {
    private static final MidiDeviceManager INSTANCE = new MidiDeviceManager();
    private Context context;

    public static MidiDeviceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
