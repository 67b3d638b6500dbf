/*
 * Starts score playback as soon as the activity is created: it initializes the shared audio and
 * MIDI managers, builds a MusicScorePlayer with a listener that only logs each event, then loads
 * the score named by the "path" intent extra and plays it. Back schedules a short-delayed finish
 * with no exit animation.
 */
package com.soltevo.musiccore.app;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.soltevo.musiccore.AudioIOManager;
import com.soltevo.musiccore.MidiDeviceManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MusicCoreActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first; onDelayFinish later posts to the base class's mFrameLayout.
        super.onCreate(savedInstanceState);
        AudioIOManager.getInstance().init(this);
        MidiDeviceManager.getInstance().init(this);
        // Null when the intent has no "path" extra; it reaches load unchecked.
        String path = getIntent().getStringExtra("path");
        MusicScorePlayer player = new MusicScorePlayer();
        // init comes before setListener because init clears the listener.
        player.init();
        player.setListener(new MusicScorePlayer.MusicScorePlayerListener() {
            @Override
            public void onLoad(int tempo) {
                Log.v("musicscoreplayer", "This is Verbose=====onLoad:tempo->" + tempo);
            }

            @Override
            public void onPlay() {
                Log.v("musicscoreplayer", "This is Verbose============onPlay");
            }

            @Override
            public void onPause() {
                Log.v("musicscoreplayer", "This is Verbose============onPause==");
            }

            @Override
            public void onEnd(int errornum, int chordNum, int[] errorChordIds) {
                Log.v("musicscoreplayer", "This is Verbose============onEnd==" + "data1:" + errornum + " data2:" + chordNum);
                // Reads errorChordIds[0..chordNum-1], so the array must hold at least chordNum entries
                // or this throws.
                for (int i = 0; i < chordNum; i++) {
                    Log.v("musicscoreplayer", "This is Verbose============onEnd==" + "errorchordid:" + errorChordIds[i]);
                }
            }

            @Override
            public void onTouch(int passedmeas, int chordNum, int[] chordIds) {
                Log.v("musicscoreplayer", "This is Verbose============onTouch:measure->" + passedmeas);
                for (int i = 0; i < chordNum; i++) {
                    Log.v("musicscoreplayer", "This is Verbose============onPause==" + "chordid:" + chordIds[i]);
                }
            }
        });
        Log.v("musicscoreanalyser", ">---<" + path);
        // Runs after setListener, so events from here on reach the logging listener.
        player.load(path, "demo", "/storage/emulated/0/piano/tst.pcm", 100, 100, 100, 100, 255, 255, 251, 160, 0);
        player.setStartEnd(0, 1);
        player.setHand(0);
        player.setMode(0);
        player.play();

    }

    public void onDelayFinish() {
        // The finish runs 100 ms later from the layout's message queue, not inside the key
        // dispatch.
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // Zero for both animations turns off the exit transition.
                overridePendingTransition(0, 0);
            }
        }, 100);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the down event schedules the finish, so one press and release schedules it
            // once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
               onDelayFinish();
            }
        }
        // Back still reaches the base class too.
        return super.dispatchKeyEvent(event);
    }

}
