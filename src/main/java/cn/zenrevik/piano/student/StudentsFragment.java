/*
 * Shows the teacher's student list, built from the "Students" argument, with add and delete
 * buttons, and keeps the list in step with EventBus events. onViewCreated builds the list and
 * adapter, then wires row clicks to open the student detail, and throttled add and delete clicks
 * to the add dialog and the delete screen. Add events insert a student at the top. Delete events
 * replace the whole list and show the empty state when nothing remains. Work-commit events, posted
 * when a student's homework loads, update that student's unchecked count.
 */
package cn.zenrevik.piano.student;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.base.PhotoFragment;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.event.AddStudentEvent;
import cn.zenrevik.piano.event.DeleteStudentEvent;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.main.adapter.StudentAdapter;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.rey.material.widget.ImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentsFragment extends PhotoFragment {
  @BindView(R.id.multiple_status_view) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.content_view) RecyclerView mRecyclerView;
  @BindView(R.id.iv_add_student) ImageView mIvAddStudent;
  @BindView(R.id.iv_delete_student) ImageView mIvDeleteStudent;
  private StudentAdapter studentAdapter;

  /**
   * The key "Students" must match the one initViews reads back.
   */
  public static StudentsFragment newInstance(ArrayList<Student> students) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("Students", students);
    StudentsFragment fragment = new StudentsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_student_list, container, false);
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews must come first because it creates studentAdapter, which initListeners uses.
    initViews();
    initListeners(view);
  }

  private void initListeners(View view) {
    studentAdapter.setOnItemClickListener(StudentsItemClickListener.create(this));
    // throttleFirst lets only the first click in each one-second window through, so a fast double
    // tap opens one dialog.
    RxView.clicks(mIvAddStudent).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(StudentsAddClickAction.create(this));
    RxView.clicks(mIvDeleteStudent).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(StudentsDeleteClickAction.create(this));
  }

  void onStudentClick(BaseQuickAdapter adapter, View view, int position) {
    startFragment(StudentDetailFragment.newInstance(studentAdapter.getItem(position)));
  }

  void onAddStudentClick(Void v) {
    AddStudentDialog.newInstance(activity, this).show();
  }

  void onDeleteStudentClick(Void v) {
    // Passes a new list so changes on the delete screen do not alter the adapter's list; the
    // outcome returns through onDeleteStudent.
    startFragment(DeleteStudentFragment.newInstance(new ArrayList<Student>(studentAdapter.getData())));
  }

  private void initViews() {
    ArrayList<Student> students = getArguments().getParcelableArrayList("Students");
    initToolbar("学生管理", com.jph.takephoto.R.id.toolbar);
    setNavigationEnabled(true);

    // Content is shown at once because the data arrives with the arguments, not through a request.
    mMultipleStatusView.showContentView();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    HorizontalDividerItemDecoration.Builder dividerBuilder =
        new HorizontalDividerItemDecoration.Builder(getContext());
    dividerBuilder.color(Color.parseColor("#f5f5f5"))
        .size(DeviceUtil.dipToPx(1.0F));
    mRecyclerView.addItemDecoration(dividerBuilder.build());
    mRecyclerView.setHasFixedSize(true);
    studentAdapter = new StudentAdapter(R.layout.frgment_student_list_item, students);
    mRecyclerView.setAdapter(studentAdapter);
  }

  /**
   * 添加学生
   * @param event 添加事件
   */
  @Subscribe
  public void onAddStudent(AddStudentEvent event) {
    // Index 0 puts the new student at the top; showing content again replaces an empty view left
    // by deleting every student.
    studentAdapter.addData(0, event.getStudent());
    mMultipleStatusView.showContentView();
  }

  /**
   * 作业提交事件
   * @param event 作业提交事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeWorkCommit(WorkCommitEvent event) {
    // An empty or null list skips the scan.
    if (!EmptyUtil.isEmpty(studentAdapter.getData())) {
      Observable.from(studentAdapter.getData())
          .filter(WorkCommitFunc.create(event))
          .subscribe(WorkCommitAction.create(this, event));
    }
  }

  /**
   * Whether the event concerns the given student.
   */
  static Boolean isEventStudent(WorkCommitEvent event, Student student) {
    // TextUtils.equals treats two null ids as equal and null against non-null as unequal.
    return TextUtils.equals(event.getUid(), student.getId());
  }

  void updateNoCheckCount(WorkCommitEvent event, Student student) {
    student.setNochecknum(event.getNoCheckCount());
    // Redraws only the updated row, found by the student's position in the adapter's data.
    studentAdapter.notifyItemChanged(studentAdapter.getData().indexOf(student));
  }

  /**
   * 删除学生后处理事件
   * @param event 删除事件
   */
  @Subscribe
  public void onDeleteStudent(DeleteStudentEvent event) {
    // Replaces the whole list with the event's list instead of removing rows one at a time.
    studentAdapter.setNewData(event.getStudents());
    /**
     * 如果编辑之后没有学生了，显示空状态
     */
    if (EmptyUtil.isEmpty(event.getStudents())) {
      mMultipleStatusView.showEmptyView();
    }
  }
}
