/*
 * Shows the students passed in through its arguments, with a delete layout per row. The Delete
 * clicks are throttled and passed to onConfirmClick. onConfirmClick sends the adapter's checked
 * ids to the server. On success it removes those rows, posts the remaining list and schedules a
 * pop of this fragment. Cancel pops the fragment without any request.
 */
package cn.zenrevik.piano.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.DeleteStudentEvent;
import cn.zenrevik.piano.main.adapter.StudentAdapter;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.jakewharton.rxbinding.view.RxView;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The teacher's students with check boxes. Confirm deletes the checked ones on the server, then
 * hands the rest on in a DeleteStudentEvent and goes back.
 */
public class DeleteStudentFragment extends BaseFragment {
  @BindView(R.id.rv_student) RecyclerView mRvStudent;
  @BindView(R.id.btn_cancel) Button mBtnCancel;
  @BindView(R.id.btn_delete) Button mBtnDelete;
  private StudentAdapter studentAdapter;

  public static DeleteStudentFragment newInstance(ArrayList<Student> students) {
    Bundle bundle = new Bundle();
    // The "Students" key must match the one read in onViewCreated.
    bundle.putParcelableArrayList("Students", students);
    DeleteStudentFragment fragment = new DeleteStudentFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_delete_student, container, false);
    // Stored in the inherited unbinder field rather than a local one.
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initToolbar("删除学生", com.jph.takephoto.R.id.toolbar);
    setNavigationEnabled(true);
    mRvStudent.setLayoutManager(new LinearLayoutManager(activity));
    // The adapter gets this very list, so its rows start as exactly the students passed in.
    ArrayList<Student> students = getArguments().getParcelableArrayList("Students");
    studentAdapter = new StudentAdapter(R.layout.fragment_delete_student_item, students);
    mRvStudent.setAdapter(studentAdapter);
    mBtnCancel.setOnClickListener(DeleteStudentClickListener.create(this));
    // Only the first tap in each one-second window gets through. For example, taps at 0 ms and 400
    // ms send one request, and a tap at 1200 ms sends another.
    RxView.clicks(mBtnDelete).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(DeleteStudentConfirmAction.create(this));
  }

  void onCancelClick(View v) {
    popFragment();
  }

  void onConfirmClick(Void v) {
    String ids = studentAdapter.getCheckedIds();
    // An empty id string means nothing is checked, so it toasts and sends no request.
    if (TextUtils.isEmpty(ids)) {
      ToastUtil.showToast("请选择要删除的学生");
      return;
    }
    TeacherApi.getClient().request(TeacherApi.getTeacherService().deleteStudent(ids), new Subscriber<Object>() {
      @Override public void onNext(Object o) {
        // Checked rows are removed before the post, so the event carries only the survivors.
        studentAdapter.removeChecked();
        // Copies the adapter's data, so receivers hold a list separate from the adapter's own.
        EventBus.getDefault().post(new DeleteStudentEvent(new ArrayList<>(studentAdapter.getData())));
        ToastUtil.showToast("删除成功");
        // Goes back once this answer has been handed out.
        AndroidSchedulers.mainThread().createWorker().schedule(DeleteStudentBackAction.create(DeleteStudentFragment.this));
      }

      @Override public void onCompleted() {
        // Hides the loading view on success; on failure onError does it instead.
        hideLoading();
      }

      @Override public void onError(Throwable e) {
        // A failed delete leaves the rows and their check marks unchanged.
        hideLoading();
        ToastUtil.showToast(e.getMessage());
      }
    }, this::showLoading);
  }

  /**
   * Called from the scheduled action; it does the same as onCancelClick.
   */
  void navigateBack() {
    popFragment();
  }
}
