/*
 * Wraps one IjkMediaPlayer, tracks playback in the integer fields currentState and targetState,
 * and forwards selected player events to one PlayerListener. The constructor creates the player,
 * attaches the internal listeners and sets options. Callers then set a surface and either call
 * setDataSource then prepareAsync, or call playFromPath, which does both. The path and surface are
 * remembered so reload can reset the player and replay the same source, which also happens
 * automatically on an autostop info code. Buffering start and end reach the listener only while
 * the state field allows it and no seek is flagged.
 */
package cn.zenrevik.piano.common.b;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayer {
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int rotation;
    private final String tag = VideoPlayer.class.getCanonicalName();
    private IjkMediaPlayer player = null;
    private Surface surface = null;
    private String dataSource = null;
    private Context context = null;
    private final Object lock = new Object();
    private int currentState = 0;
    private int targetState = 0;
    /**
     * Starts at -1 so the first buffering update, even 0 percent, is never dropped as a repeat.
     */
    private int bufferPercentage = -1;
    private boolean seeking = false;
    private PlayerListener listener = null;

    public VideoPlayer() {
        initPlayer();
    }

    private void initPlayer() {
        if (player == null) {
            synchronized (lock) {
                player = new IjkMediaPlayer();
            }
            // Listener fields are initialized before the constructor body runs, so none of them is
            // null when attached here.
            attachListeners();

            player.setOption(2, "skip_loop_filter", 0L);
            player.setOption(4, "last-high-water-mark-ms", 10000L);
            player.setOption(4, "first-high-water-mark-ms", 2000L);

            String model = Build.MODEL;
            // The emptiness check keeps a null model string from reaching equalsIgnoreCase.
            if(!TextUtils.isEmpty(model)){
                if(Build.MODEL.equalsIgnoreCase("Redmi 3S")||Build.MODEL.equalsIgnoreCase("Redmi 3X")){
                    // 这两款机型开启 opensles 音频输出
                    player.setOption(4, "opensles", 1L);
                }
            }
            IjkMediaPlayer.native_setLogLevel(2);
        }
    }


    private void attachListeners() {
        if (player != null) {
            player.setOnPreparedListener(preparedListener);
            player.setOnVideoSizeChangedListener(videoSizeListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnBufferingUpdateListener(bufferingUpdateListener);
            player.setOnInfoListener(infoListener);
            player.setOnSeekCompleteListener(seekCompleteListener);
        }
    }

    private void releasePlayer() {
        // release() frees the native player, so the reference is cleared afterwards.
        player.stop();
        release();
        player = null;
    }

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            Log.i(tag, "onVideoSizeChanged: (%d" + width + "x%d)" + height);
            // Width and height are read back from the player rather than taken from the callback
            // arguments; the sample aspect ratio comes from the arguments.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            sarNum = sar_num;
            sarDen = sar_den;
        }
    };

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.i(tag, "onPrepared");
            // Records the prepared state and size but notifies no listener; callers learn of
            // playback start through onRenderStart.
            currentState = 2;
            targetState = 3;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (targetState == 3) {
            }
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Log.i(tag, "onCompletion");
            currentState = 5;
            targetState = 5;
            if(listener != null){
                listener.onCompletion();
            }
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int err, int code) throws IOException {
            Log.i(tag, "Error: %d" + err + ", %d!" + code);
            currentState = -1;
            targetState = -1;
            if(listener != null){
                // Only the extra code is forwarded, not err; returning true marks the error as
                // handled.
                listener.onError(code);
            }
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Drops repeated percentages: updates 40, 40, 55 reach the listener as 40 then 55.
            if (bufferPercentage == percent) {
                return;
            }
            Log.i(tag, "CurrentBufferPercentage:" + percent);
            bufferPercentage = percent;

            if(listener != null){
                listener.onBufferingProgress((float) percent);
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) throws IOException {
            Log.i(tag, "onInfo: (%d" + arg1 + ", %d)" + arg2);
            switch (arg1) {
                case 801:
                    Log.i(tag, "onInfo: (MEDIA_INFO_NOT_SEEKABLE)");
                    break;
                case 700:
                    Log.i(tag, "onInfo: (MEDIA_INFO_VIDEO_TRACK_LAGGING)");
                    break;
                case 3:
                    Log.i(tag, "onInfo: (MEDIA_INFO_VIDEO_RENDERING_START)");
                    // Video rendering start updates the state silently; only the audio rendering
                    // start case below calls onRenderStart.
                    currentState = 3;
                    break;
                case 701:
                    Log.i(tag, "onInfo: (MEDIA_INFO_BUFFERING_START)");
                    // Buffering counts only from state 3 with no seek flagged: the state then
                    // moves to 8 and the listener hears onBufferingStart. In any other state, or
                    // while seeking, the event is ignored.
                    if (currentState == 3 && !seeking) {
                        currentState = 8;
                        if(listener != null){
                            listener.onBufferingStart();
                        }
                    }
                    break;
                case 702:
                    Log.i(tag, "onInfo: (MEDIA_INFO_BUFFERING_END)");
                    // Returns from 8 to 3 even while seeking, but the listener hears
                    // onBufferingEnd only when no seek is flagged.
                    if (currentState == 8) {
                        if(!seeking){
                            if(listener != null){
                                listener.onBufferingEnd();
                            }
                        }
                        currentState = 3;
                    }
                    break;
                case 703:
                    Log.i(tag, "onInfo: (MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2 + ")");
                    break;
                case 902:
                    Log.i(tag, "onInfo: (MEDIA_INFO_SUBTITLE_TIMED_OUT)");
                    break;
                case 10001:
                    rotation = arg2;
                    Log.i(tag, "onInfo: (MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2 + ")");
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.i(tag, "onInfo: (MEDIA_INFO_AUDIO_RENDERING_START):");
                    currentState = 3;
                    if(listener != null){
                        listener.onRenderStart();
                    }
                    break;
                case 704:
                    Log.w(tag, "onInfo: (MEDIA_INFO_AUTOSTOPPED):");
                    // An autostop reloads the remembered data source from scratch.
                    reload();
                    break;
                case 800:
                    Log.i(tag, "onInfo: (MEDIA_INFO_BAD_INTERLEAVING)");
                    break;
                case 802:
                    Log.i(tag, "onInfo: (MEDIA_INFO_METADATA_UPDATE)");
                    break;
                case 901:
                    Log.i(tag, "onInfo: (MEDIA_INFO_UNSUPPORTED_SUBTITLE)");
                    break;

            }
            // Every info code, handled or not, is reported back as handled.
            return true;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Log.i(tag, "onSeekComplete");
            if(listener != null){
                listener.onSeekComplete();
            }
            // Clears the seeking flag after notifying the listener, which re-enables
            // onBufferingStart and onBufferingEnd reports.
            seeking = false;
        }
    };


    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface sur) {
        // The surface is remembered so reload can attach it again.
        player.setSurface(sur);
        this.surface = sur;
    }

    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(path);
        // Stored only after the player accepts it, so a path that throws is not reused by reload.
        this.dataSource = path;
    }

    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
        // The state is set after the call, so an IllegalStateException leaves it unchanged.
        currentState = 1;
    }

    public void stop() {
        currentState = 5;
        releasePlayer();
    }

    public void pause() {
        currentState = 4;
        player.pause();
    }


    public void release() {
        player.release();
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public boolean reload() throws IOException {
        // With no remembered path nothing is touched and false is returned; null and empty both
        // count as no path.
        if(dataSource != null && !dataSource.isEmpty()){
            // reset returns the player to its idle state, which is why the source must be set
            // again before prepareAsync.
            reset();
            setDataSource(dataSource);
            prepareAsync();
            if(surface != null){
                setSurface(surface);
                setScreenOnWhilePlaying(true);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean playFromPath(String path) throws IOException {
        // The path is stored first so reload uses it; a null or empty path makes this return false
        // without touching the player.
        this.dataSource = path;
        return reload();
    }
}
