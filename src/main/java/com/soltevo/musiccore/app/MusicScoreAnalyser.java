/*
 * Java side of a native score analyser: init hands this object to native code and clears the
 * listener, load and reset pass straight to native methods, and onStart and onEnd forward results
 * to the listener, doing nothing while none is set.
 */
package com.soltevo.musiccore.app;

import android.util.Log;

public class MusicScoreAnalyser {
    public interface MusicScoreAnalyserListener {

        void onStart();

        void onEnd(int totalNum, int errorPitch, int errorTime, int mistake, int deviation, int[] errorChords);
    }

    private MusicScoreAnalyserListener mListener;

    public void load(String path, String name) {
        nativeLoad(path, name);
    }

    public void init() {
        // Because init then sets mListener to null, a listener set before init is lost.
        setObjectToNative(this);
        mListener = null;
    }

    public void reset() {
        nativeReset();
    }

    public void setListener(MusicScoreAnalyserListener l) {
        mListener = l;
    }

    public void onStart() {
        if (mListener != null) {
            mListener.onStart();
        }
    }

    public void onEnd(int totalNum, int errorPitch, int errorTime, int mistake, int deviation, int[] errorChords) {
        // Logged before the null check, so it appears even with no listener.
        Log.d("data","<========java analyser on end");
        if (mListener != null) {
            mListener.onEnd(totalNum, errorPitch, errorTime, mistake, deviation, errorChords);
        }
    }

    //native method
    private native void setObjectToNative(MusicScoreAnalyser analyser);

    private native void releaseObjectNative();

    private native void nativeLoad(String path, String name);

    private native void nativeReset();
}
