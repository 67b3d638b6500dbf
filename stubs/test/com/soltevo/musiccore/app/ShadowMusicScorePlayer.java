// Stand-in for the music core's native score engine behind MusicScorePlayer's native methods (a
// native library that cannot be had here). A Robolectric shadow, so it lives on the test class path
// (registered in src/test/resources/robolectric.properties). It keeps what it is given; loading a
// readable MusicXML score reports its chord count through the player's own onLoad, on the main thread
// as the engine's render loop would, once the caller has set its listener; play and pause call onPlay
// and onPause. A null or unreadable path loads nothing.
package com.soltevo.musiccore.app;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

@Implements(MusicScorePlayer.class)
public class ShadowMusicScorePlayer {
    @RealObject MusicScorePlayer player;

    public boolean registered;
    public String loadedPath;
    public int chordCount;
    public int start = -1, end = -1, hand, criticMeasure, mode, touch, repeat;
    public float speed;
    public boolean playing, autoFollow, keyboardVisible = true;
    public final List<Integer> litChords = new ArrayList<>();
    public int[] colors = new int[3], layout = new int[2];

    /** The number of chords in a MusicXML score (notes joined by <chord/> are one), or -1 when unreadable. */
    static int countChords(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
            if (!root.getTagName().startsWith("score-")) {
                return -1;
            }
            NodeList notes = root.getElementsByTagName("note");
            int chords = 0;
            for (int i = 0; i < notes.getLength(); i++) {
                if (((Element) notes.item(i)).getElementsByTagName("chord").getLength() == 0) {
                    chords++;
                }
            }
            return chords;
        } catch (Exception e) {
            return -1;
        }
    }

    @Implementation
    protected void setObjectToNative(MusicScorePlayer p) {
        registered = true;
    }

    @Implementation
    protected void releaseObjectNative() {
        registered = false;
    }

    @Implementation
    protected void nativeLoad(String path, String name, String wavUrl, int maxPolyNum, int maxPressure, int method,
                              int tempo, float keyboardWidth, float whiteWidth, float whiteHeight, float blackHeight,
                              int backgroundColor) {
        int chords = countChords(path);
        if (chords < 0) {
            return;
        }
        loadedPath = path;
        chordCount = chords;
        litChords.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (path.equals(loadedPath)) {
                player.onLoad(chords);
            }
        });
    }

    @Implementation
    protected void nativeReset() {
        loadedPath = null;
        chordCount = 0;
        playing = false;
        litChords.clear();
    }

    @Implementation
    protected void nativeStartEnd(int a, int b) {
        start = a;
        end = b;
    }

    @Implementation
    protected void nativeSetHand(int i) {
        hand = i;
    }

    @Implementation
    protected void nativeCriticMeasure(int criticalNum) {
        criticMeasure = criticalNum;
    }

    @Implementation
    protected void nativeSetMode(int i) {
        mode = i;
    }

    @Implementation
    protected void nativeSetTouch(int isTouched) {
        touch = isTouched;
    }

    @Implementation
    protected void nativeSetChordLightup(int chord) {
        litChords.add(chord);
    }

    @Implementation
    protected void nativePlay() {
        playing = true;
        player.onPlay();
    }

    @Implementation
    protected void nativePause() {
        playing = false;
        player.onPause();
    }

    @Implementation
    protected void nativeSetSpeed(float s) {
        speed = s;
    }

    @Implementation
    protected void nativeAnalyse() {
    }

    @Implementation
    protected void nativeRestart() {
        start = -1;
        end = -1;
        litChords.clear();
    }

    @Implementation
    protected void nativeRepeat(int i) {
        repeat = i;
    }

    @Implementation
    protected void nativeSetAutoFollow(boolean follow) {
        autoFollow = follow;
    }

    @Implementation
    protected void nativeSetKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
    }

    @Implementation
    protected void setMusicScoreBackgroundColor(int backgroundColor, int cursorColor, int whiteKeyboardColor) {
        colors = new int[]{backgroundColor, cursorColor, whiteKeyboardColor};
    }

    @Implementation
    protected void updateLayout(int overlayX, int overlayY) {
        layout = new int[]{overlayX, overlayY};
    }
}
