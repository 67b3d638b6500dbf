/*
 * Teacher home screen: shows the teacher's name and icon, a horizontal row of music books and a
 * horizontal row of students, and routes taps to book, category, profile, student list and student
 * detail pages. MainPresenter fetches both lists and calls back showMusicBooks, showStudents and
 * hideRefreshing; the first view creation and pull-to-refresh both start the two loads. EventBus
 * subscriber methods keep the screen in step with other pages for added or deleted students,
 * profile edits, homework commits and logouts. An optional studentId, from the arguments or a new
 * bundle, opens that student's detail page as soon as the student is found in the list.
 */
package cn.zenrevik.piano.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.book.BookCategoryFragment;
import cn.zenrevik.piano.book.MusicListFragment;
import cn.zenrevik.piano.common.base.PhotoFragment;
import cn.zenrevik.piano.common.event.NoLoginEvent;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.AddStudentEvent;
import cn.zenrevik.piano.event.DeleteStudentEvent;
import cn.zenrevik.piano.event.LogoutEvent;
import cn.zenrevik.piano.event.UpdateInfoEvent;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.main.adapter.MusicBookAdapter;
import cn.zenrevik.piano.main.adapter.StudentAdapter;
import cn.zenrevik.piano.my.MyHomeFragment;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.student.AddStudentDialog;
import cn.zenrevik.piano.student.StudentDetailFragment;
import cn.zenrevik.piano.student.StudentsFragment;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.widget.Button;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends PhotoFragment implements MainView
{

    /**
     * 顶部背景
     */
    @BindView(R.id.iv_main_top_bg)
    ImageView mIvMainTopBg;
    /**
     * 用户头像
     */
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    /**
     * 曲谱库标题栏
     */
    @BindView(R.id.ll_music_library)
    LinearLayout mLlMusicLibrary;
    /**
     * 曲谱列表
     */
    @BindView(R.id.rv_music_library)
    RecyclerView mRvMusicLibrary;
    /**
     * 学生标题栏
     */
    @BindView(R.id.ll_student)
    LinearLayout mLlStudent;
    /**
     * 学生列表
     */
    @BindView(R.id.rv_student)
    RecyclerView mRvStudent;
    /**
     * 添加学生按钮
     */
    @BindView(R.id.btn_add_student)
    Button mBtnAddStudent;
    /**
     * 老师名字
     */
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    /**
     * 下拉刷新
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in initViews, before onViewCreated issues the first loads; refreshData also relies
     * on it being set.
     */
    private MainPresenter mPresenter;
    /**
     * 曲谱列表适配器
     */
    private MusicBookAdapter mMusicBookAdapter;
    /**
     * 学生列表适配器
     */
    private StudentAdapter mStudentAdapter;
    /**
     * 学生ID
     */
    private String mStudentId;

    /**
     * Stores the id under "studentId", the key initViews and onNewBundle read back; a null id
     * means no detail page is opened automatically.
     */
    public static MainFragment newInstance(String studentId)
    {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_view, container, false);
        // Fills the annotated view fields and the onViewClicked handler from this layout; the
        // returned handle is kept in unbinder so the bindings can be cleared later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews creates the presenter and both adapters, which bindListeners
        // and the two load calls below use.
        initViews();

        bindListeners(view);

        // The spinner shown here is hidden only by the student load's callbacks, on data or on
        // error; the book load never touches it.
        mRefreshLayout.setRefreshing(true);

        /**
         * 首次启动加载数据
         */
        mPresenter.loadMusicBooks();
        mPresenter.loadStudents();
    }

    @Override
    public void onNewBundle(Bundle args)
    {
        super.onNewBundle(args);

        // Handles a new studentId while this fragment already exists: the id is matched against
        // students already in the adapter, and if none matches it stays pending so the next
        // showStudents call can open it.
        mStudentId = args.getString("studentId");

        for (Student student : mStudentAdapter.getData())
        {
            if (EmptyUtil.isNotEmpty(mStudentId) && student.getId().equals(mStudentId))
            {
                StudentDetailFragment fragment = StudentDetailFragment.newInstance(student);
                startFragment(fragment);
                // Cleared so a later refresh or list load does not open the same detail page
                // again.
                mStudentId = null;
            }
        }
    }

    private void initViews()
    {
        // loadUserInfo writes to views bound in onCreateView, so initViews must run after binding.
        loadUserInfo();

        /**
         * 初始化P层(MVP)
         */
        mPresenter = new MainPresenter(this);

        /**
         * 初始化曲谱列表RecyclerView
         */
        mRvMusicLibrary.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvMusicLibrary.setHasFixedSize(true);
        mRvMusicLibrary.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .colorResId(cn.zenrevik.piano.common.R.color.white)
                .size(DeviceUtil.dipToPx(3))
                .build()
        );
        mMusicBookAdapter = new MusicBookAdapter();
        mRvMusicLibrary.setAdapter(mMusicBookAdapter);

        /**
         * 初始化学生列表RecyclerView
         */
        mRvStudent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvStudent.setHasFixedSize(true);
        mStudentAdapter = new StudentAdapter();
        mRvStudent.setAdapter(mStudentAdapter);

        // Read after the adapters exist; the id stays pending until the first showStudents call
        // finds a matching student.
        mStudentId = getArguments().getString("studentId");
    }

    private void loadUserInfo()
    {
        // Reads the session's user; this runs again on UpdateInfoEvent, so profile edits made on
        // other pages appear here.
        UserInfo info = SessionManager.getUserSession().getUser();
        ImageLoader.loadRounded(info.getIcon(), mIvUserIcon, R.drawable.teacher_default_user_icon);
        mTvTeacherName.setText(info.getNickname());
    }

    private void bindListeners(View view)
    {
        mMusicBookAdapter.setOnItemClickListener(MusicBookItemClickListener.create(this));

        // throttleFirst passes the first click in each one-second window and drops the rest: taps
        // at 0 s, 0.4 s and 1.2 s open the dialog at 0 s and 1.2 s only.
        com.jakewharton.rxbinding.view.RxView.clicks(mBtnAddStudent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(AddStudentClickAction.create(this));

        mStudentAdapter.setOnItemClickListener(StudentItemClickListener.create(this));

        mRefreshLayout.setOnRefreshListener(MainRefreshListener.create(this));
    }

    void onMusicBookClick(BaseQuickAdapter adapter, View view, int position)
    {
        // position comes from the adapter's click callback, so it indexes the list last given to
        // the adapter.
        MusicBook book = mMusicBookAdapter.getItem(position);
        startFragment(MusicListFragment.newInstance(book));
    }

    void showAddStudentDialog(Void aVoid)
    {
        AddStudentDialog.newInstance(activity, this).show();
    }

    void onStudentClick(BaseQuickAdapter adapter, View view, int position)
    {
        Student student = mStudentAdapter.getItem(position);
        startFragment(StudentDetailFragment.newInstance(student));
    }

    /**
     * Pull-to-refresh entry point; the spinner the user pulled down is cleared when the student
     * load finishes.
     */
    void refreshData()
    {
        mPresenter.loadMusicBooks();
        mPresenter.loadStudents();
    }

    @OnClick({R.id.iv_user_icon, R.id.ll_music_library, R.id.ll_student})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            /**
             * 用户头像点击
             */
            case R.id.iv_user_icon:
                startFragment(MyHomeFragment.newInstance());
                break;
            /**
             * 曲谱库标题栏点击
             */
            case R.id.ll_music_library:
                startFragment(BookCategoryFragment.newInstance());
                break;
            /**
             * 学生标题栏点击
             */
            case R.id.ll_student:
                // An empty list gives a toast asking the teacher to add a student first, instead
                // of opening an empty page.
                if (EmptyUtil.isEmpty(mStudentAdapter.getData()))
                {
                    ToastUtil.showToast("还没有学生，请先添加学生");
                }
                else
                {
                    // A copy is passed so the other page works on its own list, not on this
                    // adapter's data.
                    startFragment(StudentsFragment.newInstance(new ArrayList<>(mStudentAdapter.getData())));
                }
                break;
        }
    }

    @Subscribe
    public void onAddStudent(AddStudentEvent event)
    {
        // Inserts at index 0, so the newest student appears first without reloading the list.
        mStudentAdapter.addData(0, event.getStudent());
    }

    @Subscribe
    public void onDeleteStudent(DeleteStudentEvent event)
    {
        // Replaces the whole list with a copy of the event's students, so the adapter does not
        // share that list with the sender.
        List<Student> students = new ArrayList<>();
        students.addAll(event.getStudents());
        mStudentAdapter.setNewData(students);
    }

    @Subscribe
    public void onLogout(LogoutEvent event)
    {
        /**
         * 这是正常退出
         */
        startActivity(new Intent(activity, AccountActivity.class));
        // Unlike onNoLogin, this path does not call logout on the session; it only switches to the
        // account screen and finishes this activity.
        activity.finish();
    }

    @Subscribe
    public void onNoLogin(NoLoginEvent event)
    {
        /**
         * 这是异常退出
         */
        SessionManager.getUserSession().logout();
        startActivity(new Intent(activity, AccountActivity.class));
        activity.finish();
    }

    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent event)
    {
        loadUserInfo();
    }

    /**
     * 学生作业提交事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeWorkCommit(final WorkCommitEvent event)
    {
        // ThreadMode.MAIN delivers this on the UI thread, so the adapter can be updated whatever
        // thread posted the event; an empty list skips the scan.
        if (!EmptyUtil.isEmpty(mStudentAdapter.getData()))
        {
            // Each student whose id equals the event's uid reaches updateNoCheckCount; several
            // matches are all updated, and no match leaves the list unchanged.
            Observable.from(mStudentAdapter.getData())
                    .filter(UidMatchFunc.create(event))
                    .subscribe(NoCheckUpdateAction.create(this, event));
        }
    }

    void updateNoCheckCount(WorkCommitEvent event, Student student)
    {
        // The student is the object held by the adapter, so changing it and then notifying its
        // position redraws that single item.
        student.setNochecknum(event.getNoCheckCount());
        mStudentAdapter.notifyItemChanged(mStudentAdapter.getData().indexOf(student));
    }

    @Override
    public void showMusicBooks(List<MusicBook> musicBooks)
    {
        mMusicBookAdapter.setNewData(musicBooks);
    }

    @Override
    public void showStudents(List<Student> students)
    {
        mStudentAdapter.setNewData(students);

        // A non-empty mStudentId opens that student's detail page the first time its id appears in
        // the loaded list.
        for (Student student : students)
        {
            if (EmptyUtil.isNotEmpty(mStudentId) && student.getId().equals(mStudentId))
            {
                StudentDetailFragment fragment = StudentDetailFragment.newInstance(student);
                startFragment(fragment);
                mStudentId = null;
            }
        }
    }

    @Override
    public void hideRefreshing()
    {
        // Called by MainPresenter when the student load ends, whether it succeeded or failed.
        mRefreshLayout.setRefreshing(false);
    }
}
