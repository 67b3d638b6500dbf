// Stand-in for ijkplayer's IMediaPlayer (not served): the player type and the listener interfaces
// that cn.zenrevik.piano.common.b.VideoPlayer implements. IjkMediaPlayer beside it does the work.
package tv.danmaku.ijk.media.player;

import java.io.IOException;

/**
 * ijkplayer's interface also declares start, pause, seekTo and more; only the video size is kept
 * here.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra) throws IOException;
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra) throws IOException;
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
