/*
 * Dialog in which a teacher picks students, dates, a requirement text and practice modes for a
 * homework on one piece of music, then submits it. The constructor binds the layout views, sets up
 * the student strip and a seven-day date grid, and builds three mode panels. Each panel's controls
 * are kept in parallel arrays indexed 0 to 2, and only the first two panels get beat controls.
 * sendHomework reads every panel through buildModeParams and sends the request; setMusic must be
 * called before sending, while setStudents and setSectionRange supply the rest.
 */
package cn.zenrevik.piano.music.homework;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.common.view.SpaceItemDecoration;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.widget.Button;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArrangeHomeworkDialog extends MaterialDialog {
    @BindView(R.id.rv_student_list)
    RecyclerView mRvStudentList;
    @BindView(R.id.rv_times)
    RecyclerView mRvTimes;
    @BindView(R.id.et_require)
    EditText mEtRequire;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.tv_change_date)
    TextView mTvChangeDate;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.cb_mode_correct)
    CheckBox cbModeCorrect;
    @BindView(R.id.cb_mode_follow_play)
    CheckBox cbModeFollowPlay;
    @BindView(R.id.cb_mode_test_play)
    CheckBox cbModeTestPlay;
    /**
     * Parallel arrays indexed by mode: 0 correct, 1 follow play, 2 test play, following the order
     * in which initModeViews passes the layouts.
     */
    LinearLayout[] modeLayouts = new LinearLayout[3];
    CheckBox[] modeCheckBoxes = new CheckBox[3];
    RecyclerView[] practiceCountViews = new RecyclerView[3];
    CheckBox[] leftHandBoxes = new CheckBox[3];
    CheckBox[] rightHandBoxes = new CheckBox[3];
    /**
     * Beat state exists for the first two modes only; both beats start off at 70, and the minus
     * and add buttons keep them within 30 to 210.
     */
    private boolean[] beatEnabled = new boolean[2];
    private int[] beatValues = new int[]{70, 70};
    ImageButton[] beatMinusButtons = new ImageButton[2];
    ImageButton[] beatAddButtons = new ImageButton[2];
    TextView[] beatValueViews = new TextView[2];

    private CheckStudentAdapter studentAdapter;
    private CheckTimeAdapter timeAdapter;
    /**
     * Overwritten in each pass of initPracticeCounts, so it ends up holding the third panel's
     * adapter; buildModeParams reads each panel's adapter from practiceCountViews instead.
     */
    private PracticeCountAdapter practiceAdapter;
    private Music music;
    private String sectionRange;

    public ArrangeHomeworkDialog(MaterialDialog.Builder builder) {
        super(builder);
        // The window resizes when the keyboard opens, so the content shrinks instead of being
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Binding must come first, because every view field used below stays null until
        // ButterKnife fills it from the custom view.
        ButterKnife.bind(this, getCustomView());

        mRvStudentList.setLayoutManager(new LinearLayoutManager(builder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration.Builder decoration = new VerticalDividerItemDecoration.Builder(getContext());
        decoration.color(Color.WHITE).size(DeviceUtil.dipToPx(6.0F));
        mRvStudentList.addItemDecoration(decoration.build());
        mRvStudentList.setHasFixedSize(true);
        // Starts with no students; setStudents supplies them later.
        studentAdapter = new CheckStudentAdapter(null);
        mRvStudentList.setAdapter(studentAdapter);

        // Six columns, so six of the seven dates from buildDateList fill the first row and the
        // seventh wraps.
        mRvTimes.setLayoutManager(new GridLayoutManager(builder.getContext(), 6));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DeviceUtil.dipToPx(1.0F), Color.parseColor("#d9d9d9"));
        spaceItemDecoration.setIncludeEdge(false);
        mRvTimes.addItemDecoration(spaceItemDecoration);
        mRvTimes.setHasFixedSize(true);
        timeAdapter = new CheckTimeAdapter(buildDateList());
        mRvTimes.setAdapter(timeAdapter);

        // Mode panels are built last, after the bound views exist.
        initModeViews();
    }


    /**
     * The layout is set as the builder's custom view before construction, because the constructor
     * binds to getCustomView.
     */
    public static ArrangeHomeworkDialog newInstance(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.dialog_arrange_homework, false);
        return new ArrangeHomeworkDialog(builder);
    }

    private void initModeViews() {
        View customView = getCustomView();
        // Looked up again by id; these are the same views ButterKnife bound to cbModeCorrect and
        // its siblings.
        modeCheckBoxes[0] = (CheckBox) customView.findViewById(R.id.cb_mode_correct);
        modeCheckBoxes[1] = (CheckBox) customView.findViewById(R.id.cb_mode_follow_play);
        modeCheckBoxes[2] = (CheckBox) customView.findViewById(R.id.cb_mode_test_play);

        // The tags are the mode numbers sent as modeinfo[n][mode]: correct 1, follow play 2, test
        // play 3.
        modeCheckBoxes[0].setTag(1);
        modeCheckBoxes[1].setTag(2);
        modeCheckBoxes[2].setTag(3);


        // The panel order here fixes the array index used by every per-mode array.
        initPracticeCounts(
                (LinearLayout) customView.findViewById(R.id.ll_correct),
                (LinearLayout) customView.findViewById(R.id.ll_follow_play),
                (LinearLayout) customView.findViewById(R.id.ll_test_play)
        );

        // Each listener shows or hides its own panel; panels are not hidden here, so their
        // starting visibility comes from the layout.
        modeCheckBoxes[0].setOnCheckedChangeListener(CorrectModeCheckListener.create(this));
        modeCheckBoxes[1].setOnCheckedChangeListener(FollowPlayModeCheckListener.create(this));
        modeCheckBoxes[2].setOnCheckedChangeListener(TestPlayModeCheckListener.create(this));
    }

    /**
     * Only toggles visibility; the panel's settings are kept, but buildModeParams ignores them
     * while the box is unchecked.
     */
    void onCorrectModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            modeLayouts[0].setVisibility(View.VISIBLE);
        } else {
            modeLayouts[0].setVisibility(View.GONE);
        }
    }

    void onFollowPlayModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            modeLayouts[1].setVisibility(View.VISIBLE);
        } else {
            modeLayouts[1].setVisibility(View.GONE);
        }
    }

    void onTestPlayModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            modeLayouts[2].setVisibility(View.VISIBLE);
        } else {
            modeLayouts[2].setVisibility(View.GONE);
        }
    }

    private void initPracticeCounts(LinearLayout... layouts) {
        // Replaces the three-slot array created at the field with the varargs array; the loop
        // below reads three entries from it.
        this.modeLayouts = layouts;

        int total = 3;
        for (int i = 0; i < total; i++) {
            // Each panel holds its own copies of the same ids, so lookups are scoped to layouts[i]
            // rather than the whole dialog.
            RecyclerView rvPracticeCounts = (RecyclerView) layouts[i].findViewById(R.id.rv_practice_count);
            CheckBox cbLeft = (CheckBox) layouts[i].findViewById(R.id.cb_left_hand);
            CheckBox cbRight = (CheckBox) layouts[i].findViewById(R.id.cb_right_hand);

            rvPracticeCounts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            VerticalDividerItemDecoration.Builder practiceDecoration = new VerticalDividerItemDecoration.Builder(getContext());
            practiceDecoration.color(Color.parseColor("#d9d9d9")).size(1).margin(
                    DeviceUtil.dipToPx(8.0F),
                    DeviceUtil.dipToPx(8.0F)
            );
            rvPracticeCounts.addItemDecoration(practiceDecoration.build());
            rvPracticeCounts.setHasFixedSize(true);

            // Each panel gets its own adapter over a new list from "1" to "30".
            practiceAdapter = new PracticeCountAdapter(buildPracticeCountList());
            rvPracticeCounts.setAdapter(practiceAdapter);

            practiceCountViews[i] = rvPracticeCounts;
            leftHandBoxes[i] = cbLeft;
            rightHandBoxes[i] = cbRight;

        }


        // Only correct and follow play get a beat row; the test play panel keeps whatever
        // visibility its layout sets for that row.
        initRhythmViews(new LinearLayout[]{modeLayouts[0], modeLayouts[1]});
    }

    private void initRhythmViews(LinearLayout... layouts) {
        int length = layouts.length;
        for (int i = 0; i < length; i++) {
            // The beat row is made visible here; index i matches the mode index because the first
            // two modes are passed in order.
            LinearLayout beatLayout = (LinearLayout) layouts[i].findViewById(R.id.ll_rhythm);
            beatLayout.setVisibility(View.VISIBLE);

            beatMinusButtons[i] = (ImageButton) layouts[i].findViewById(R.id.ib_minus);
            beatAddButtons[i] = (ImageButton) layouts[i].findViewById(R.id.ib_add);
            beatValueViews[i] = (TextView) layouts[i].findViewById(R.id.tv_rhythm_value);

            beatValueViews[i].setText(String.valueOf(beatValues[i]));

            final Switch switchButton = (Switch) layouts[i].findViewById(R.id.switch_tip);
            // Each listener captures its index, so one handler method serves both panels.
            switchButton.setOnCheckedChangeListener(BeatSwitchListener.create(this, i));

            beatMinusButtons[i].setOnClickListener(BeatMinusClickListener.create(this, i));
            beatAddButtons[i].setOnClickListener(BeatAddClickListener.create(this, i));
        }

        // Runs with both flags false, so the buttons start hidden and the values grey until a
        // switch is turned on.
        refreshBeatViews();
    }

    /**
     * Both branches store the switch state and redraw all beat rows.
     */
    void onBeatSwitchChanged(int i, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            beatEnabled[i] = true;
            refreshBeatViews();
        } else {
            beatEnabled[i] = false;
            refreshBeatViews();
        }
    }

    void onBeatMinusClicked(int i, View view) {
        // Lower bound 30: a click at 31 gives 30, and further clicks change nothing.
        if (beatValues[i] > 30) {
            beatValues[i]--;
            beatValueViews[i].setText(String.valueOf(beatValues[i]));
        }
    }

    void onBeatAddClicked(int i, View view) {
        // Upper bound 210: a click at 209 gives 210, and further clicks change nothing.
        if (beatValues[i] < 210) {
            beatValues[i]++;
            beatValueViews[i].setText(String.valueOf(beatValues[i]));
        }
    }

    private void refreshBeatViews() {
        // Redraws both rows every time, not only the one that changed.
        for (int i = 0; i < 2; i++) {
            if (beatEnabled[i]) {
                beatMinusButtons[i].setVisibility(View.VISIBLE);
                beatAddButtons[i].setVisibility(View.VISIBLE);
                beatValueViews[i].setTextColor(Color.parseColor("#1d7bdc"));
            } else {
                beatMinusButtons[i].setVisibility(View.GONE);
                beatAddButtons[i].setVisibility(View.GONE);
                beatValueViews[i].setTextColor(Color.parseColor("#aaaaaa"));
            }
        }

    }


    @OnClick({R.id.btn_send, R.id.tv_change_date, R.id.iv_close})
    public void onViewClicked(View view) {
        // Dispatches by view id for the three views ButterKnife wires to this method.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_change_date:
                showDatePicker();
                break;
            case R.id.btn_send:
                sendHomework();
                break;
        }
    }

    private void showDatePicker() {
        // The listener is created with a reference to this dialog, so the picker can hand its
        // result back to it.
        DatePickerDialog datePickerDialog = DatePickerDialog.create(getContext());
        datePickerDialog.setOnDatesSelectedListener(ArrangeDatesListener.create(this));
        datePickerDialog.show();
    }

    void setTimeList(List timeList) {
        // Replaces the grid's data, including the seven dates built at construction.
        timeAdapter.setNewData(timeList);
    }


    private void sendHomework() {
        // Students come from the adapter's selection as text; an empty result stops the send with
        // a toast and makes no request.
        String studentIds = studentAdapter.getSelectedIdsText();
        if (EmptyUtil.isEmpty(studentIds)) {
            ToastUtil.showToast("未选择学生");
        } else {
            // setMusic must be called first. sectionRange stays null unless setSectionRange was called.
            TeacherApi.getClient().request(
                    TeacherApi.getTeacherService().submitHomework(
                            studentIds,
                            music.getId(),
                            sectionRange,
                            timeAdapter.getSelectedDatesText(),
                            mEtRequire.getText().toString(),
                            buildModeParams()
                    ),
                    new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the dialog stays open with the message shown; only onNext
                            // dismisses it.
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast("作业发送成功");
                            dismiss();
                        }
                    });
        }

    }

    /**
     * Strings "1" through "30", one per practice count option.
     */
    private List<String> buildPracticeCountList() {
        final List<String> list = new ArrayList<>();
        Observable.range(1, 30).subscribe(IntegerListAppender.create(list));
        return list;
    }

    /**
     * Today's date is read first, before the six-step range runs over the same calendar, so the
     * list starts with today.
     */
    private List<Date> buildDateList() {
        Calendar calendar = Calendar.getInstance();
        ArrayList<Date> timeList = new ArrayList<>();
        timeList.add(calendar.getTime());
        Observable.range(1, 6).subscribe(CalendarDayAppender.create(calendar, timeList));
        return timeList;
    }

    /**
     * Stores the number as its decimal text, so 7 becomes "7".
     */
    static void appendInteger(List list, Integer i) {
        list.add(String.valueOf(i));
    }

    /**
     * Advances the shared calendar one day before reading it, so repeated calls yield consecutive
     * days; the integer value is ignored.
     */
    static void appendCalendarDay(Calendar calendar, ArrayList list, Integer i) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        list.add(calendar.getTime());
    }

    //全部-1  左-1 右-2 左右-3
    private int getHandType(CheckBox left, CheckBox right) {
        // The both-checked case is tested first, so the single-hand branches are reached only when
        // exactly one box is checked; neither checked gives -1.
        if (left.isChecked() && right.isChecked()) {
            return 3;
        } else if (left.isChecked()) {
            return 1;
        } else if (right.isChecked()) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Keys are numbered by checked modes only, so the numbering has no gaps: with follow play and
     * test play checked, follow play becomes modeinfo[0] with mode 2 and test play modeinfo[1]
     * with mode 3. LinkedHashMap keeps the insertion order.
     */
    private Map<String, Integer> buildModeParams() {
        Map<String, Integer> params = new LinkedHashMap<>();
        int index = 0;
        for (int i = 0; i < 3; i++) {
            CheckBox modeBox = modeCheckBoxes[i];
            if (modeBox.isChecked()) {
                // The mode number comes from the tag set in initModeViews.
                params.put("modeinfo[" + index + "][mode]", (Integer) modeBox.getTag());

                PracticeCountAdapter adapter = (PracticeCountAdapter) practiceCountViews[i].getAdapter();
                params.put("modeinfo[" + index + "][number]", adapter.getSelectedCount());

                params.put("modeinfo[" + index + "][type]", getHandType(
                        leftHandBoxes[i], rightHandBoxes[i]
                ));

                // Beat fields exist only for the first two modes: open_beat is 2 when the switch
                // is on and 1 when it is off, and the beat value is sent only when it is on.
                if (i < 2) {
                    params.put("modeinfo[" + index + "][open_beat]", beatEnabled[i] ? 2 : 1);
                }
                if (i < 2 && beatEnabled[i]) {
                    params.put("modeinfo[" + index + "][beat]", beatValues[i]);
                }

                index++;
            }
        }
        return params;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public void setStudents(List<Student> students, String selectedId) {
        studentAdapter.addStudentId(selectedId);
        studentAdapter.setNewData(students);
    }

    public void setSectionRange(String sectionRange) {
        this.sectionRange = sectionRange;
    }
}
