/*
 * Read-only detail screen. newInstance stores one HistoryHomework parcel in the arguments.
 * onViewCreated reads it back, sets up the toolbar with back navigation and copies the bean's
 * already-formatted values into seven text views. It has no listeners or requests.
 */
package cn.zenrevik.piano.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.teacher.R;

/**
 * One past homework of a student: the piece, its date, section, hands, mode, practice count and
 * requirement.
 */
public class HistoryHomeworkFragment extends BaseFragment {
  @BindView(R.id.tv_music_name) TextView mTvMusicName;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.tv_section) TextView mTvSection;
  @BindView(R.id.tv_hand) TextView mTvHand;
  @BindView(R.id.tv_mode) TextView mTvMode;
  @BindView(R.id.tv_count) TextView mTvCount;
  @BindView(R.id.tv_ask) TextView mTvAsk;

  public static HistoryHomeworkFragment newInstance(HistoryHomework homework) {
    Bundle bundle = new Bundle();
    // The key must match the one read in onViewCreated; a mismatch gives a null homework.
    bundle.putParcelable("HistoryHomework", homework);
    HistoryHomeworkFragment fragment = new HistoryHomeworkFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_history_homework, container, false);
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Assumes the fragment came from newInstance; without its arguments this or the first setText
    // throws NullPointerException.
    HistoryHomework homework = getArguments().getParcelable("HistoryHomework");
    initToolbar("历史作业", com.jph.takephoto.R.id.toolbar);
    setNavigationEnabled(true);
    mTvMusicName.setText(homework.getName());
    // Date, section, hand and mode text come preformatted from the bean; nothing is formatted
    // here.
    mTvDate.setText(homework.getFormatDate());
    mTvSection.setText(homework.getFormatSectionid());
    mTvHand.setText(homework.getTypeDesc());
    mTvMode.setText(homework.getModeDesc());
    mTvCount.setText(homework.getNumber());
    mTvAsk.setText(homework.getAsk());
  }
}
