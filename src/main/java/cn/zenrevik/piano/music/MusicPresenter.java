/*
 * Drives a score player for one piece of music and loads the student list for its screen.
 * loadAndPlay runs prepareFile, which uses the saved file if it exists, reports failure when the
 * URL is empty, or otherwise downloads and saves the file on the io scheduler. Success goes
 * through ScoreLoadAction to loadScore, which loads the player and installs a listener that tracks
 * the selected key range in selectedKeys. That selection feeds getRangeText and getSelectedCount,
 * lightUpChords highlights chords, and release tears the player down, so init must run again
 * before the player is used.
 */
package cn.zenrevik.piano.music;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.zenrevik.piano.common.request.ResponseFileSaver;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.PianoPaths;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.request.TeacherApi;

import com.soltevo.musiccore.app.MusicScorePlayer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class MusicPresenter {

    private Music music;

    private MusicView view;
    /**
     * Package-visible and set to null by release; every player call in this class assumes init has
     * created it.
     */
    MusicScorePlayer player;
    /**
     * Selected key indices: set to the first and last key on load, then replaced by the array the
     * player passes to onTouch. It is null until a score has loaded.
     */
    int[] selectedKeys;

    public MusicPresenter(MusicView view, Music music) {
        init(view, music);
    }

    /**
     * 初始化
     */
    public void init(MusicView view, Music music) {
        com.pridevik.Logger.logFormat("MusicPresenter.init");
        this.music = music;
        this.view = view;
        // A fresh player is created on every init; an earlier player is not released here, so call
        // release first when reusing the presenter.
        player = new MusicScorePlayer();
        player.init();
        player.setSpeed(80.0F);
    }

    /**
     * 准备文件并加载曲谱
     */
    public void loadAndPlay(final int position, final LoadedCallback callback) {
        // Either callback may run synchronously on this thread when the file already exists or the
        // URL is empty, or later on an io thread after a download.
        prepareFile(ScoreLoadAction.create(this, position, callback), DownloadFailureAction.create(this));
    }

    /**
     * Reached from ScoreLoadAction on whatever thread reported success, so loadScore may run off
     * the main thread.
     */
    void onDownloadSuccess(final int position, final LoadedCallback callback) {
        loadScore(position, callback);
    }

    void onDownloadFailed() {
        showDownloadError();
    }

    /**
     * 显示下载失败错误
     */
    private void showDownloadError() {
        // The single value only carries the toast onto the main thread, because onDownloadFailed
        // can be reached from the io thread of a download.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(ErrorToastAction.getInstance());
    }

    /**
     * 准备成功后 加载曲谱文件
     */
    private void loadScore(final int position, final LoadedCallback callback) {
        // Loads from the local save path with a record path derived from the music id; position is
        // forwarded as given and the remaining numbers are fixed arguments.
        player.load(
                music.getLocalSavePath(),
                music.getName(),
                PianoPaths.getRecordFilePath(music.getId()),
                position,
                0,
                0,
                0,
                255.0F,
                255.0F,
                251.0F,
                160.0F, 1);

        player.setKeyboardVisible(false);
        player.setMode(1);
        // The listener is replaced on every load and cleared again by release.
        player.setListener(new MusicScorePlayer.MusicScorePlayerListener() {
            @Override
            public void onLoad(int totalKey) {
                // Selects the whole keyboard at first: with 40 keys this gives {0, 39}, so
                // getRangeText returns "0,39" and getSelectedCount returns 2, the array length
                // rather than the number of keys in the range.
                selectedKeys = new int[]{0, totalKey - 1};
                if (callback != null) {
                    // Without a callback nothing is scheduled; otherwise onLoaded fires 50 ms
                    // later on the main thread instead of inside the player's callback.
                    Observable.timer(50L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(LoadDelayAction.create(callback));
                }
            }

            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onEnd(int number, int totalTime, int[] timeTrack) {
            }

            @Override
            public void onTouch(int start, int length, int[] selectedKeys) {
                // The parameter shadows the field, so this qualified assignment is what updates
                // the presenter's selection; the player's array is kept as is.
                MusicPresenter.this.selectedKeys = selectedKeys;
                // Uses the first and the length-th element: touching keys {5, 6, 7} with length 3
                // sets start 5 and end 7, while length 0 clears the range with -1, -1.
                if (length > 0) {
                    player.setStartEnd(selectedKeys[0], selectedKeys[length - 1]);
                } else {
                    player.setStartEnd(-1, -1);
                }
            }
        });
        player.setStartEnd(0, -1);
    }

    /**
     * 判断本地文件是否已下载
     */
    public boolean isDownloaded() {
        // Checks existence only, not size or content.
        String path = music.getLocalSavePath();
        File file = new File(path);
        return file.exists();
    }

    /**
     * 准备文件
     */
    private void prepareFile(final SuccessCallback successCallback, final FailureCallback failureCallback) {
        // A local file wins even when the URL is empty; the URL is checked only when the file is
        // missing.
        if (isDownloaded()) {
            successCallback.onSuccess();
        } else {
            if (EmptyUtil.isEmpty(music.getFileurl())) {
                failureCallback.onFailure();
            } else {
                Observable<ResponseBody> observable = TeacherApi.getTeacherService().downloadFile(music.getFileurl());
                // The download subscribes on the io scheduler and no observeOn follows, so
                // FileResponseAction and both callbacks run on that background thread. A network
                // error goes straight to failureCallback.
                observable.subscribeOn(Schedulers.io())
                        // 保存文件到本地
                        .subscribe(FileResponseAction.create(this, successCallback, failureCallback), e -> failureCallback.onFailure());
            }
        }
    }

    void onFileResponse(final SuccessCallback successCallback, final FailureCallback failureCallback, final ResponseBody body) {
        // A false result from the saver is treated like a network failure; success is reported
        // only after save returns true.
        if (ResponseFileSaver.save(body, music.getLocalSavePath())) {
            successCallback.onSuccess();
        } else {
            failureCallback.onFailure();
        }
    }

    /**
     * 释放资源
     */
    public void release(boolean needReset) {
        com.pridevik.Logger.logFormat("MusicPresenter.release \uff1a " + needReset);
        // A second release finds player null and does nothing.
        if (player != null) {
            if (needReset) {
                // The optional reset happens before the listener is detached and the player is
                // released.
                player.reset();
            }
            player.setListener(null);
            player.release();
            player = null;
        }
    }

    public void loadStudents() {
        // Loading is shown before the request; both onNext and onError hide it, and onCompleted
        // does nothing.
        view.showLoading();
        Observable<HttpResult<List<Student>>> o = TeacherApi.getTeacherService().getStudents();
        TeacherApi.getClient().request(o, new Subscriber<List<Student>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(List<Student> students) {
                view.hideLoading();
                // An empty result shows the empty view instead of an empty list.
                if (EmptyUtil.isEmpty(students)) {
                    view.showEmptyView();
                } else {
                    view.showStudents(students);
                }
            }
        });
    }

    public String getRangeText() {
        // A null selection before any load, or an empty one from onTouch, gives ""; otherwise the
        // first and last indices are joined by a comma, such as "5,7".
        if (selectedKeys == null || selectedKeys.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(selectedKeys[0]).append(",").append(selectedKeys[selectedKeys.length - 1]);
            return sb.toString();
        }
    }

    public int getSelectedCount() {
        // Returns 0 for a null or empty array, otherwise the array length.
        if (selectedKeys == null || selectedKeys.length == 0) {
            return 0;
        } else {
            return selectedKeys.length;
        }
    }

    /**
     * 点亮和弦
     */
    public void lightUpChords(String chordInfo) {
        Log.v("ysp", "errorInfo" + chordInfo.toString());
        // The player is switched to mode 3 before any chord is sent.
        player.setMode(3);
        // Text "1,4,5" splits into "1", "4" and "5", which are parsed to 1, 4 and 5 and passed one
        // at a time, in order and synchronously, to lightUpChord. A token with spaces or letters
        // makes parseInt throw.
        Observable.from(chordInfo.split(",")).map(ParseIntFunc.getInstance()).subscribe(ChordLightupAction.create(this));
    }

    void lightUpChord(Integer chordId) {
        player.setChordLightup(chordId);
    }

    public String getMusicId() {
        // Returns an empty string when no music is set.
        return music == null ? "" : music.getId();
    }


    /**
     * Called once the score has loaded, 50 ms after the player reports onLoad, on the main thread.
     */
    public interface LoadedCallback {
        void onLoaded();
    }

    /**
     * prepareFile reports through this once the score file is present locally, whether it was
     * already saved or just downloaded.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * prepareFile reports through this when the URL is empty, the download errors or the save
     * returns false.
     */
    public interface FailureCallback {
        void onFailure();
    }


}
