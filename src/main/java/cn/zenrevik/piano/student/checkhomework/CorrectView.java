/*
 * Callbacks the correction screen implements: the loaded homework, playback start and stop, and a
 * successful submission, plus the inherited loading calls.
 */
package cn.zenrevik.piano.student.checkhomework;

import cn.zenrevik.piano.common.base.LoadingView;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;

public interface CorrectView extends LoadingView {
	void showHomework(HomeworkPracticeResult result);

	void onPlayStarted();

	void onPlayStopped();

	void onCommentSubmitted();
}
