// Stand-in for ijkplayer's IjkMediaPlayer (not served): hands every call on to
// android.media.MediaPlayer. As ijkplayer does by default, it starts playing once prepared and
// then reports MEDIA_INFO_AUDIO_RENDERING_START (10002); ijkplayer's native options are not kept.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";
    private final MediaPlayer player = new MediaPlayer();
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    public IjkMediaPlayer() {
        player.setOnInfoListener((mp, what, extra) -> info(what, extra));
        player.setOnErrorListener((mp, what, extra) -> {
            try {
                return errorListener != null && errorListener.onError(this, what, extra);
            } catch (IOException e) {
                Log.w(TAG, e);
                return true;
            }
        });
    }

    /** ijkplayer's native log level: this player has no native part. */
    public static void native_setLogLevel(int level) {
    }

    /** ijkplayer's native options: android.media.MediaPlayer takes none of them. */
    public void setOption(int category, String name, long value) {
    }

    private boolean info(int what, int extra) {
        try {
            return infoListener != null && infoListener.onInfo(this, what, extra);
        } catch (IOException e) {
            Log.w(TAG, e);
            return false;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared(this);
            }
            player.start();
            // This is sent as soon as start() returns, whereas ijkplayer sends it when its audio
            // output first renders.
            info(MEDIA_INFO_AUDIO_RENDERING_START, 0);
        });
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(
                (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void stop() {
        player.stop();
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    public void reset() {
        player.reset();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }
}
