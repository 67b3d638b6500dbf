/*
 * Bottom-sheet picker for a school age in years, offering 1 through 40 on a wheel. The constructor
 * fills the wheel through buildAgeList, which maps each number to an AgeItem with SchoolAgeMapper
 * and gathers the results with SchoolAgeCollector. Confirm dismisses the sheet and hands the
 * wheel's current AgeItem to the listener set by setOnAgeSelectedListener. Cancel only dismisses.
 */
package cn.zenrevik.piano.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import rx.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.a.BaseBottomSheetDialog;
import cn.zenrevik.piano.teacher.R;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rey.material.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SchoolAgeDialog extends BaseBottomSheetDialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.wp_school_age)
    WheelPicker mWpSchoolAge;

    /**
     * This may stay null, in which case confirm only dismisses.
     */
    private OnAgeSelectedListener listener;

    public SchoolAgeDialog(Activity context) {
        super(context);
        // The picker field is assigned only when createContentView binds the layout, so that
        // method must have run during super(context) before this line.
        mWpSchoolAge.setData(buildAgeList());
    }

    public void setOnAgeSelectedListener(OnAgeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_school_age, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The item is read before dismiss. The cast holds because the wheel's data comes
                // from buildAgeList.
                AgeItem item = (AgeItem) mWpSchoolAge.getData().get(mWpSchoolAge.getCurrentItemPosition());
                dismiss();
                if (listener != null) {
                    listener.onAgeSelected(item);
                }
                break;
        }
    }

    public List buildAgeList() {
        final List<AgeItem> list = new ArrayList<>();
        // range(1, 40) emits 40 values, 1 through 40. With no scheduler, subscribe finishes
        // synchronously, so the list is full when it is returned.
        Observable.range(1, 40)
                .map(SchoolAgeMapper.create(this))
                .subscribe(SchoolAgeCollector.create(list));
        return list;
    }

    AgeItem toAgeItem(Integer age) {
        // For age 5, the label is 5 followed by the fixed suffix, and toString returns that label.
        return new AgeItem(age, age + "年");
    }

    interface OnAgeSelectedListener {
        void onAgeSelected(AgeItem item);
    }

    class AgeItem {
        private int age;
        private String label;

        public AgeItem(int age, String label) {
            this.age = age;
            this.label = label;
        }

        public int getAge() {
            return age;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
