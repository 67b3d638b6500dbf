/*
 * Drives the homework-correction screen: it loads one homework record over the network, plays its
 * recorded files through a video player, and submits a score and comment for it. Results reach the
 * screen through CorrectView callbacks and toasts. The loaded record is kept in homeworkResult,
 * which playHomework and submitComment both read, so a load must succeed before either can act.
 * release cancels the latest request, stops the player and drops the view, so it must be the last
 * call.
 */
package cn.zenrevik.piano.student.checkhomework;

import rx.Subscriber;
import rx.Subscription;

import cn.zenrevik.piano.common.b.PlayerListener;
import cn.zenrevik.piano.common.b.VideoPlayer;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.CorrectEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CorrectPresenter {
    private VideoPlayer player;
    private CorrectView view;
    private HomeworkPracticeResult homeworkResult;
    /**
     * Holds only the most recently started request, because each load or submit overwrites it.
     * release therefore cancels just that one.
     */
    private Subscription requestSubscription;

    public CorrectPresenter(CorrectView view) {
        this.view = view;

        player = new VideoPlayer();
        // Only render start, error and completion reach the view. Error and completion both end as
        // onPlayStopped, while buffering and seek events are ignored.
        player.setListener(new PlayerListener() {
            @Override
            public void onRenderStart() {
                CorrectPresenter.this.view.onPlayStarted();
            }

            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onBufferingProgress(float percentage) {
            }

            @Override
            public void onBufferingEnd() {
            }

            @Override
            public void onError(int what) {
                CorrectPresenter.this.view.onPlayStopped();
            }

            @Override
            public void onCompletion() {
                CorrectPresenter.this.view.onPlayStopped();
            }

            @Override
            public void onSeekComplete() {

            }
        });
    }

    public void release() {
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        if (player != null) {
            player.stop();
            player = null;
        }
        view = null;
    }

    public void pausePlayback() {
        player.pause();
    }


    public HomeworkPracticeResult getHomeworkResult() {
        return homeworkResult;
    }

    public void playHomework(int position) {
        // Shows a toast and returns when there is no record, the homework list is empty, or the
        // position is past its end. For example, position 3 with 3 files is rejected.
        if (homeworkResult == null || EmptyUtil.isEmpty(homeworkResult.getHomework()) || position >= homeworkResult.getHomework().size()) {
            ToastUtil.showToast("播放连接不存在");
            return;
        }

        try {
            // An IOException from the player is only printed, so the view gets no stop callback in
            // that case.
            player.playFromPath(homeworkResult.getHomework().get(position).getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadHomework(int homeworkId, long date) {
        requestSubscription = TeacherApi.getClient()
                .request(TeacherApi.getTeacherService().getHomeworkInfo(homeworkId, date), new Subscriber<HomeworkPracticeResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(HomeworkPracticeResult r) {
                        onResult(r);
                    }

                    // The view is shown the result before it is stored, so playHomework and
                    // submitComment can use it only after showHomework returns.
                    public void onResult(HomeworkPracticeResult result) {
                        view.showHomework(result);
                        homeworkResult = result;
                    }
                });
    }

    /**
     * Needs a loaded homeworkResult, because its id and date are sent with the correction; without
     * one nothing is sent.
     */
    public void submitComment(String studentId, int score, String comment) {
        if (EmptyUtil.isEmpty(comment)) {
            ToastUtil.showToast("请输入评论");
        } else if (homeworkResult == null) {
            ToastUtil.showToast("作业未加载完成");
        } else {
            // The loaded record's homework id and date are sent along with the student id, score
            // and comment. The loading view is hidden on both completion and error.
            requestSubscription = TeacherApi.getClient()
                    .request(TeacherApi.getTeacherService().checkHomework(studentId, homeworkResult.getHomeworkid(), score, comment, homeworkResult.getDate()), new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoading();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast("批改作业成功");
                            // Posts a CorrectEvent carrying the homework id on the default bus, so
                            // subscribers elsewhere learn that this homework was corrected.
                            EventBus.getDefault().post(new CorrectEvent(homeworkResult.getHomeworkid()));
                            view.onCommentSubmitted();
                        }
                    }, SubmitLoadingAction.create(this));
        }
    }

    /**
     * Package-private, so classes in this package that hold the presenter can show the loading
     * view.
     */
    void showSubmitting() {
        view.showLoading();
    }
}
