/*
 * Playback callbacks from VideoPlayer; onError receives the second code of the player error.
 */
package cn.zenrevik.piano.common.b;

public interface PlayerListener {
    void onRenderStart();

    void onBufferingProgress(float percentage);

    void onError(int err);

    void onBufferingStart();

    void onBufferingEnd();

    void onCompletion();

    void onSeekComplete();
}
