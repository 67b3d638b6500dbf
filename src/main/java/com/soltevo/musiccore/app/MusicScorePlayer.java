/*
 * Java front end for a native score player. init passes this object to native code, and each
 * control method (load, range, hand, mode, play, pause, speed, repeat and the rest) forwards its
 * arguments unchanged to a matching native method. The five on* methods relay playback events to
 * the one listener, dropping them while it is null; because init clears that listener, setListener
 * has to be called after init.
 */
package com.soltevo.musiccore.app;

import android.util.Log;

public class MusicScorePlayer {
    public enum RepeatMode {
        REPEAT_NONE(0),
        REPEAT_A(1),
        REPEAT_AB(2);
        /**
         * The number each mode stands for; getRepeatMode maps it back to a mode.
         */
        public int value;

        RepeatMode(int v) {
            this.value = v;
        }

        /**
         * Any value other than 1 or 2 yields REPEAT_NONE, so getRepeatMode(5) and
         * getRepeatMode(-1) both return REPEAT_NONE, the same as 0.
         */
        public static RepeatMode getRepeatMode(int value) {
            RepeatMode mode;
            switch (value) {
                case 0:
                    mode = RepeatMode.REPEAT_NONE;
                    break;
                case 1:
                    mode = REPEAT_A;
                    break;
                case 2:
                    mode = REPEAT_AB;
                    break;
                default:
                    mode = REPEAT_NONE;
            }
            return mode;
        }
    }

    public interface MusicScorePlayerListener {
        void onLoad(int tempo);

        void onPlay();

        void onPause();

        void onEnd(int errorPitchNum, int errorChordNum, int[] errorChordIDs);

        void onTouch(int currentMeasureId, int chordNum, int[] chordsId);
    }

    /**
     * Single listener slot; setListener replaces it, and passing null silences all events.
     */
    private MusicScorePlayerListener mListener;

    public void init() {
        setObjectToNative(this);
        mListener = null;
    }

    public void reset() {
        nativeReset();
    }

    /**
     * Unregisters this instance from native code; the player is not used after this.
     */
    public void release() {
        releaseObjectNative();
    }

    public void setListener(MusicScorePlayerListener l) {
        mListener = l;
    }

    public void onLoad(int tempo) {
        if (mListener != null) {
            mListener.onLoad(tempo);
        }
    }

    public void onPlay() {
        if (mListener != null) {
            mListener.onPlay();
        }
    }

    public void onPause() {
        if (mListener != null) {
            mListener.onPause();
        }
    }

    /**
     * The counts and arrays reach the listener as given; nothing here checks the counts against
     * the array lengths.
     */
    public void onEnd(int errorPitchNum, int errorChordNum, int[] errorChordIDs) {
        if (mListener != null) {
            mListener.onEnd(errorPitchNum, errorChordNum, errorChordIDs);
        }
    }

    public void onTouch(int currentMeasureId, int chordNum, int[] chordsId) {
        if (mListener != null) {
            mListener.onTouch(currentMeasureId, chordNum, chordsId);
        }
    }

    public void load(String path, String name, String wavUrl, int maxPolyNum, int maxPressure, int method, int tempo,
                     float keyboardwidth, float whiteWidth, float whiteHeight, float blackHeight, int backgroundColor) {
        // The keyboard sizes are floats, so int arguments such as the activity's are widened on
        // the call; all twelve values go to native code in the same order.
        nativeLoad(path, name, wavUrl, maxPolyNum, maxPressure, method, tempo, keyboardwidth, whiteWidth, whiteHeight, blackHeight, backgroundColor);
    }

    /**
     * A and B are passed on as given; no ordering or range check happens here.
     */
    public void setStartEnd(int A, int B) {
        nativeStartEnd(A, B);
    }

    public void setHand(int hand) {
        nativeSetHand(hand);
    }

    public void setCriticMeasure(int criticNum) {
        nativeCriticMeasure(criticNum);
    }

    public void setMode(int mode) {
        nativeSetMode(mode);
    }

    public void setTouch(int isTouched) {
        nativeSetTouch(isTouched);
    }

    public void setChordLightup(int chordLightup) {
        // Each call logs the value before forwarding it.
        Log.v("yf","chord="+chordLightup);
        nativeSetChordLightup(chordLightup);
    }

    public void play() {
        nativePlay();
    }

    public void pause() {
        nativePause();
    }

    public void setSpeed(float speed) {
        nativeSetSpeed(speed);
    }

    public void setLeftRightHand(int wChooseLeftRight) {
        // Same native call as setHand, so the two methods are interchangeable.
        nativeSetHand(wChooseLeftRight);
    }

    public void analyse() {
        nativeAnalyse();
    }

    public void restart() {
        nativeRestart();
    }

    public void repeat(int isRepeat) {
        nativeRepeat(isRepeat);
    }

    public void setAutoFollow(boolean isAutoFollow) {
        nativeSetAutoFollow(isAutoFollow);
    }

    public void setKeyboardVisible(boolean isKeyboardShow) {
        nativeSetKeyboardVisible(isKeyboardShow);
    }

    //native method
    private native void setObjectToNative(MusicScorePlayer player);

    private native void releaseObjectNative();

    private native void nativeLoad(String path, String name, String wavUrl, int maxPolyNum, int maxPressure,
                                   int method, int tempo, float keybroadwidth, float whiteWidth, float whiteHeight, float blackHeight, int backgroundColor);

    private native void nativeReset();

    private native void nativeStartEnd(int A, int B);

    private native void nativeSetHand(int hand);

    private native void nativeCriticMeasure(int criticalNum);

    private native void nativeSetMode(int mode);

    private native void nativeSetTouch(int isTouched);

    private native void nativeSetChordLightup(int isLightup);

    private native void nativePlay();

    private native void nativePause();

    private native void nativeSetSpeed(float speed);

    private native void nativeAnalyse();

    private native void nativeRestart();

    private native void nativeRepeat(int isRepeat);

    private native void nativeSetAutoFollow(boolean isAutoFollow);

    private native void nativeSetKeyboardVisible(boolean isKeyboardVisible);

    /**
     * Called directly from Java with no wrapper, unlike the private native methods above.
     */
    public native void setMusicScoreBackgroundColor(int backgroundColor, int cursorColor, int whiteKeybroadColor);

    public native void updateLayout(int overlayX, int overlayY);
}
