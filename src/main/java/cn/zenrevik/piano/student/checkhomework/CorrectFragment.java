/*
 * Screen for reviewing one student's homework submission. The arguments from newInstance supply
 * the student, homework id, date and list position. A CorrectPresenter loads the recordings, plays
 * or pauses them and submits the review, and it reports back through the CorrectView methods. The
 * playing row is tracked in playingPosition and pushed to MusicFileAdapter so its animation
 * follows playback. After a successful submit, the list position is returned as the fragment
 * result and the screen closes.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.music.Henson;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.widget.Button;
import com.sherlockshi.widget.AspectRatioImageView;

public class CorrectFragment extends BaseFragment implements CorrectView {

    @BindView(R.id.iv_student_icon)
    AspectRatioImageView mIvStudentIcon;
    @BindView(R.id.tv_student_name)
    TextView mTvStudentName;
    @BindView(R.id.tv_red_flag_no)
    CheckedTextView mTvRedFlagNo;
    @BindView(R.id.tv_red_flag_yes)
    CheckedTextView mTvRedFlagYes;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.rv_music_file)
    RecyclerView mRvMusicFile;

    private Student student;
    private CorrectPresenter presenter;
    private int homeworkId;
    private long date;
    private MusicFileAdapter musicFileAdapter;
    /**
     * -1 means no recording is playing; any other value is the adapter row whose play button
     * started playback.
     */
    private int playingPosition = -1;
    /**
     * Position of the reviewed item in the caller's list, which is echoed back in the result
     * bundle.
     */
    private int position = -1;

    /**
     * The keys written here must match the ones initViews reads back.
     */
    public static CorrectFragment newInstance(Student student, int homeworkId, long date, int position) {
        Bundle args = new Bundle();
        args.putParcelable("student", student);
        args.putInt("homeworkId", homeworkId);
        args.putLong("date", date);
        args.putInt("position", position);
        CorrectFragment fragment = new CorrectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_correct_homework, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because it creates the presenter and the adapter that
        // setupListeners and loadHomework use.
        initViews(view);
        setupListeners(view);
        presenter.loadHomework(homeworkId, date);
    }

    private void setupListeners(View view) {
        musicFileAdapter.setOnItemChildClickListener(CorrectChildClickListener.create(this));
    }

    /**
     * The position parameter is the tapped row, and it shadows the field that holds the caller's
     * list position.
     */
    void onMusicItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_play:
                if (playingPosition == position) {//正在播的停止播放
                    presenter.pausePlayback();
                    playingPosition = -1;
                    musicFileAdapter.setPlayingPosition(playingPosition);
                } else {//开始播放
                    // playingPosition is set now, but the adapter is updated only in
                    // onPlayStarted, so the animation begins when the presenter reports that
                    // playback has started.
                    presenter.playHomework(position);
                    playingPosition = position;
                }
                break;
            case R.id.tv_error_info:
                // The row index selects the matching entry of the loaded result's homework list.
                // That entry's error chord ids are passed, with the music info, to the music
                // screen.
                startActivity(Henson.with(activity).musicActivityIntent().mMusic(presenter.getHomeworkResult().getMusicinfo())
                        .errorInfo(presenter.getHomeworkResult().getHomework().get(position).getErrorChordIds())
                        .build());
                break;
            default:
                break;
        }
    }

    private void initViews(View view) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presenter = new CorrectPresenter(this);
        homeworkId = getArguments().getInt("homeworkId");
        student = getArguments().getParcelable("student");
        date = getArguments().getLong("date");
        position = getArguments().getInt("position");
        initToolbar("批改作业", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        ImageLoader.loadTeacherAvatar(student.getIcon(), mIvStudentIcon);
        mTvStudentName.setText(student.getNickname());
        mRvMusicFile.setHasFixedSize(true);
        mRvMusicFile.setLayoutManager(new LinearLayoutManager(activity));
        musicFileAdapter = new MusicFileAdapter(null);
        mRvMusicFile.setAdapter(musicFileAdapter);
    }

    @OnClick({R.id.tv_red_flag_yes, R.id.tv_red_flag_no, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_red_flag_yes:
                // The two flags act as a pair: checking one always clears the other.
                mTvRedFlagYes.setChecked(true);
                mTvRedFlagNo.setChecked(false);
                break;
            case R.id.tv_red_flag_no:
                mTvRedFlagYes.setChecked(false);
                mTvRedFlagNo.setChecked(true);
                break;
            case R.id.btn_send:
                // Sends 1 when the yes flag is checked and 0 otherwise, which also covers the case
                // where neither flag was ever tapped.
                presenter.submitComment(student.getId(), mTvRedFlagYes.isChecked() ? 1 : 0, mEtComment.getText().toString());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popChild();
        presenter.release();
    }

    @Override
    public void showHomework(HomeworkPracticeResult result) {
        // Replaces the adapter data with the loaded recordings. The row positions used for
        // playback and for the error lookup index into this same list.
        musicFileAdapter.setNewData(result.getHomework());
    }

    @Override
    public void onPlayStarted() {
        musicFileAdapter.setPlayingPosition(playingPosition);
    }

    @Override
    public void onPlayStopped() {
        playingPosition = -1;
        // Resetting to -1 makes the next bind stop every row's animation.
        musicFileAdapter.setPlayingPosition(playingPosition);
    }

    @Override
    public void onCommentSubmitted() {
        // The result is sent with request code 1 and carries the caller's list position under the
        // key "position".
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setFragmentResult(1, bundle);
        popFragment();
    }
}
