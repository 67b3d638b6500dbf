/*
 * Shows one student's detail screen: avatar, name, a horizontal strip of books in study, and a
 * two-page pager holding the unchecked homework list and the history list. The Student comes from
 * the fragment arguments. onViewCreated builds the views, wires listeners, shows a loading state,
 * then requests the homework list; StudentDetailFragmentCallback binds the response into the
 * package-visible fields musicBooks, musicBookAdapter, homeworkAdapter and historyAdapter. Small
 * listener classes forward adapter and tab events back into the package-private handler methods.
 * The tab radio group and the pager mirror each other: checking a tab selects a page, and
 * selecting a page checks a tab.
 */
package cn.zenrevik.piano.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import rx.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.book.MusicListFragment;
import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.common.view.NoScrollViewPager;
import cn.zenrevik.piano.event.CorrectEvent;
import cn.zenrevik.piano.main.adapter.MusicBookAdapter;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.student.adapter.HistoryAdapter;
import cn.zenrevik.piano.student.adapter.HomeworkAdapter;
import cn.zenrevik.piano.student.adapter.HomeworkListItem;
import cn.zenrevik.piano.student.adapter.HomeworkPagerAdapter;
import cn.zenrevik.piano.student.checkhomework.CorrectFragment;
import cn.zenrevik.piano.student.checkhomework.StudyBookListFragment;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sherlockshi.widget.AspectRatioImageView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudentDetailFragment extends BaseFragment {
  @BindView(R.id.multiple_status_view) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.iv_student_icon) AspectRatioImageView mIvStudentIcon;
  @BindView(R.id.tv_student_name) TextView mTvStudentName;
  @BindView(R.id.ll_learning) View mLlLearning;
  @BindView(R.id.rv_learning_music) RecyclerView mRvLearningMusic;

  @BindView(cn.zenrevik.piano.common.R.id.view_pager) NoScrollViewPager mViewPager;

  @BindView(R.id.rb_nocheck) RadioButton mRbNocheck;
  @BindView(R.id.rb_history) RadioButton mRbHistory;
  @BindView(R.id.rg_tab) RadioGroup mRbTab;
  private final int defaultTab = 1;
  private HomeworkPagerAdapter pagerAdapter;
  /**
   * Exactly two pages: index 0 is the unchecked-homework list and index 1 is the history list,
   * matching the tab handling in onTabChecked and onPageSelected.
   */
  private List<RecyclerView> pageViews = new ArrayList<>();

  /**
   * Set in initViews from the arguments; loadHomework and the click handlers read it, so initViews
   * must run first.
   */
  Student student;
  /**
   * Full studying list, assigned by the callback only when the result's studying list is
   * non-empty; the strip adapter gets at most its first three books.
   */
  List<MusicBook> musicBooks;
  MusicBookAdapter musicBookAdapter;
  HomeworkAdapter homeworkAdapter;
  HistoryAdapter historyAdapter;

  public static StudentDetailFragment newInstance(Student student) {
    Bundle bundle = new Bundle();
    // The key "Student" must match the one initViews reads back.
    bundle.putParcelable("Student", student);
    StudentDetailFragment fragment = new StudentDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_student_detail, container, false);
    // Kept in the inherited unbinder field so the base class can release the bindings later.
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: initViews creates the adapters that setListeners attaches to, and it sets
    // student before loadHomework reads its id.
    initViews(view);
    setListeners(view);
    // The loading view stays until the callback shows either the content view or the error view.
    mMultipleStatusView.showLoadingView();
    loadHomework();
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Request code 1 is the one onHomeworkChildClick passes to startForResult; a result code of 1
    // from that screen reloads the whole list.
    if (requestCode == 1 && resultCode == 1) {
      loadHomework();
    }
  }

  private void setListeners(View view) {
    musicBookAdapter.setOnItemClickListener(StudentDetailItemClickListener.create(this));
    homeworkAdapter.setOnItemChildClickListener(StudentDetailItemChildClickListener.create(this));
    historyAdapter.setOnItemClickListener(HistoryItemClickListener.create(this));
    mRbTab.setOnCheckedChangeListener(StudentDetailCheckListener.create(this));
    // Keeps the radio group in step with the pager; because swiping is disabled in initViews, page
    // changes here come from setCurrentItem.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        if (position == 0) {
          mRbTab.check(R.id.rb_nocheck);
        } else {
          mRbTab.check(R.id.rb_history);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  void onMusicBookClick(BaseQuickAdapter adapter, View view, int position) {
    // Opens the tapped book's music list for this student, using the book at the clicked position
    // in the strip adapter.
    startFragment(MusicListFragment.newInstance(musicBookAdapter.getItem(position), student.getId()));
  }

  void onHomeworkChildClick(BaseQuickAdapter adapter, View view, int position) {
    // TYPE_TITLE is a date header row (see addHomeworkItem). Only real homework rows open the
    // correction screen.
    if (homeworkAdapter.getItemViewType(position) != HomeworkListItem.TYPE_TITLE) {
      Homework homework = (Homework) homeworkAdapter.getItem(position).getData();
      // The row position is passed along and request code 1 ties the result back to
      // onFragmentResult.
      startForResult(CorrectFragment.newInstance(student, homework.getHomeworkid(), homework.getDate(),
          position), 1);
    }
  }

  void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Header rows (TYPE_TITLE) carry a date string, not a HistoryHomework, so they are skipped.
    if (historyAdapter.getItemViewType(position) != HomeworkListItem.TYPE_TITLE) {
      startFragment(HistoryHomeworkFragment.newInstance((HistoryHomework) historyAdapter.getItem(position).getData()));
    }
  }

  /**
   * Any checked id other than rb_nocheck, including rb_history, selects page 1.
   */
  void onTabChecked(RadioGroup group, int checkedId) {
    if (checkedId == R.id.rb_nocheck) {
      mViewPager.setCurrentItem(0);
    } else {
      mViewPager.setCurrentItem(1);
    }
  }

  private void initViews(View view) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Both pages are inflated without a parent; the pager adapter receives this same list and
    // attaches them itself.
    pageViews.add((RecyclerView) inflater.inflate(R.layout.recycler_view, null));
    pageViews.add((RecyclerView) inflater.inflate(R.layout.recycler_view, null));
    pagerAdapter = new HomeworkPagerAdapter(pageViews);
    // Swiping is turned off, so only the tabs switch pages.
    mViewPager.setCanScroll(false);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setCurrentItem(0);
    pageViews.get(0).setLayoutManager(new LinearLayoutManager(activity));
    pageViews.get(0).setHasFixedSize(true);
    // Both list adapters start empty and are filled by the callback through setNewData.
    homeworkAdapter = new HomeworkAdapter(null);
    pageViews.get(0).setAdapter(homeworkAdapter);
    pageViews.get(1).setLayoutManager(new LinearLayoutManager(activity));
    pageViews.get(1).setHasFixedSize(true);
    historyAdapter = new HistoryAdapter(null);
    pageViews.get(1).setAdapter(historyAdapter);

    // Must be read before loadHomework, which sends student.getId() with the request.
    student = getArguments().getParcelable("Student");
    initToolbar("学生", com.jph.takephoto.R.id.toolbar);
    setNavigationEnabled(true);
    ImageLoader.loadTeacherAvatar(student.getIcon(), mIvStudentIcon);
    mTvStudentName.setText(student.getNickname());

    mRvLearningMusic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    mRvLearningMusic.setHasFixedSize(true);
    VerticalDividerItemDecoration.Builder dividerBuilder =
        new VerticalDividerItemDecoration.Builder(getContext());
    // Separates the books in the strip with 3dp white vertical dividers.
    dividerBuilder.colorResId(cn.zenrevik.piano.common.R.color.white)
        .size(DeviceUtil.dipToPx(3.0F));
    mRvLearningMusic.addItemDecoration(dividerBuilder.build());

    musicBookAdapter = new MusicBookAdapter();
    mRvLearningMusic.setAdapter(musicBookAdapter);
  }

  private void loadHomework() {
    TeacherApi.getClient()
        .request(TeacherApi.getTeacherService().getHomeworkList(student.getId()),
            new StudentDetailFragmentCallback(this));
  }

  @Subscribe
  public void onCorrectEvent(CorrectEvent event) {
    // Scans the current homework rows. The filter keeps rows for the corrected homework, and the
    // action marks each kept row as checked.
    Observable.from(homeworkAdapter.getData())
        .filter(CorrectEventFunc.create(event))
        .subscribe(HomeworkItemAction.create(this));
  }

  /**
   * Whether the item holds the homework that the event reports as corrected.
   */
  static Boolean isCorrectedHomework(CorrectEvent event, HomeworkListItem item) {
    return item.getData() != null && ((Homework) item.getData()).getHomeworkid() == event.getHomeworkId();
  }

  void markHomeworkChecked(HomeworkListItem item) {
    ((Homework) item.getData()).setStatus(2);
    // Refreshes every row because the changed row's position is not tracked here.
    homeworkAdapter.notifyDataSetChanged();
  }

  /**
   * Passes a copy of all the books in study, the strip showing only the first three.
   */
  @OnClick({ R.id.tv_sdutying }) public void onViewClicked(View view) {
    // Copies every book in order into a new ArrayList, so the next screen gets the full list
    // rather than the three-item sublist shown in the strip.
    ArrayList<MusicBook> books = new ArrayList<>(musicBooks.size());
    for (int i = 0; i < musicBooks.size(); i++) {
      books.add(musicBooks.get(i));
    }
    startFragment(StudyBookListFragment.newInstance(books));
  }
}
