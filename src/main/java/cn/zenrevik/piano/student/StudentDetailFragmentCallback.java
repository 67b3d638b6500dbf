package cn.zenrevik.piano.student;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.request.bean.HomeworkListResult;
import cn.zenrevik.piano.student.adapter.HomeworkListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills StudentDetailFragment's views and adapters from one homework request. It writes the
 * fragment's fields directly.
 */
class StudentDetailFragmentCallback extends Subscriber<HomeworkListResult> {

  final StudentDetailFragment fragment;

  StudentDetailFragmentCallback(StudentDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCompleted() {

  }

  /**
   * Any failure swaps the loading view for the error view, and the lists keep their earlier data.
   */
  @Override public void onError(Throwable e) {
    fragment.mMultipleStatusView.showErrorView();
  }

  @Override public void onNext(HomeworkListResult result) {
    bindResult(result);
  }

  public void bindResult(HomeworkListResult result) {
    fragment.mMultipleStatusView.showContentView();

    // With no books in study the whole section is hidden. Otherwise only the first three are
    // shown; for example, 5 books show books 1 to 3.
    if (EmptyUtil.isEmpty(result.getStudying())) {
      fragment.mLlLearning.setVisibility(View.GONE);
    } else {
      fragment.musicBooks = result.getStudying();
      fragment.musicBookAdapter.setNewData(fragment.musicBooks.subList(0,
          fragment.musicBooks.size() <= 3 ? fragment.musicBooks.size() : 3));
    }

    List<HomeworkListItem> homeworkItems = new ArrayList<>();
    Observable.from(result.getNocheck())
        .forEach(HomeworkLoadAction.create(homeworkItems, result));
    fragment.homeworkAdapter.setNewData(homeworkItems);
    // Reports the student's current count of unchecked homework so the student list can update its
    // badge.
    EventBus.getDefault().post(new WorkCommitEvent(fragment.student.getId(), result.getNocheck().size()));

    List<HomeworkListItem> historyItems = new ArrayList<>();
    Observable.from(result.getHistory())
        .forEach(HistoryLoadAction.create(historyItems, result));
    fragment.historyAdapter.setNewData(historyItems);
  }

  /**
   * Appends the homework, preceded by a date header when it starts a new day.
   */
  static void addHomeworkItem(List<HomeworkListItem> list, HomeworkListResult result, Homework homework) {
    if (EmptyUtil.isEmpty(list)
        || !((Homework) list.get(list.size() - 1).getData()).isSameDay(homework)) {
      list.add(new HomeworkListItem(HomeworkListItem.TYPE_TITLE, homework.getFormatSubtime()));
    }
    // The row's index is the homework's 1-based position in getNocheck(); the third homework
    // gets index 3. Headers are only added when the day changes, so input must be grouped by day.
    list.add(new HomeworkListItem(result.getNocheck().indexOf(homework) + 1, homework));
  }

  /**
   * Appends the history entry, preceded by a date header when it starts a new day.
   */
  static void addHistoryItem(List<HomeworkListItem> list, HomeworkListResult result, HistoryHomework homework) {
    if (EmptyUtil.isEmpty(list)
        || !((HistoryHomework) list.get(list.size() - 1).getData()).isSameDay(homework)) {
      list.add(new HomeworkListItem(HomeworkListItem.TYPE_TITLE, homework.getFormatDate()));
    }
    // The same numbering as addHomeworkItem, but taken from getHistory(). The last list item is
    // never a header, because every header is followed at once by its entry.
    list.add(new HomeworkListItem(result.getHistory().indexOf(homework) + 1, homework));
  }
}
