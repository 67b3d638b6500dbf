/*
 * Shows students in a list with an avatar, an unchecked-count badge and a nickname, and records
 * which students are ticked for deletion by keeping their ids in checkedIds. bindStudent restores
 * each recycled row's checkbox from checkedIds and routes changes to onStudentChecked, so a
 * selection survives scrolling. A caller reads the selection as a comma-joined string through
 * getCheckedIds, then calls removeChecked to drop those rows and clear the selection.
 */
package cn.zenrevik.piano.main.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import rx.Observable;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<Student, StudentHolder> {

    /**
     * A List rather than a set, so contains and remove scan it linearly; it is shared by binding,
     * getCheckedIds and removeChecked.
     */
    private List<String> checkedIds = new ArrayList<>();

    public StudentAdapter(@LayoutRes int layoutResId, @Nullable List<Student> data) {
        super(layoutResId, data);
    }

    public StudentAdapter(List<Student> data) {
        super(R.layout.frgment_main_student_item, data);
    }

    public StudentAdapter() {
        this(null);
    }

    @Override
    protected void convert(StudentHolder holder, Student student) {
        bindStudent(holder, student);
    }

    protected void bindStudent(StudentHolder holder, Student student) {
        ImageView iconView = holder.getView(R.id.iv_student_icon);
        ImageLoader.loadTeacherAvatar(student.getIcon(), iconView);
        holder.getBadgeView().setBadgeNumber(student.getNochecknum());
        holder.setText(R.id.tv_student_name, student.getNickname());
        CheckBox checkBox = holder.getView(R.id.cb_delete_student);
        // Layouts without the delete checkbox skip selection entirely, and their rows get no click
        // handler.
        if (checkBox != null) {
            // The listener is cleared before setChecked so that restoring state on a recycled row
            // does not fire the previous row's listener and add or remove the wrong id.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedIds.contains(student.getId()));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onStudentChecked(student, buttonView, isChecked));
            // Tapping anywhere on the row toggles the box, and the change then reaches checkedIds
            // through the listener set above.
            holder.convertView.setOnClickListener((v) -> checkBox.toggle());
        }
    }

    void onStudentChecked(Student student, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkedIds.add(student.getId());
        } else {
            checkedIds.remove(student.getId());
        }
    }

    // -------------------------- student delete --------------------------

    public String getCheckedIds() {
        // The empty check keeps deleteCharAt from running on an empty builder; for example, ids a
        // and b build "a,b," and trimming the trailing comma gives "a,b".
        if (EmptyUtil.isEmpty(checkedIds)) return "";
        StringBuilder sb = new StringBuilder();
        Observable.from(checkedIds).subscribe((id) ->
                sb.append(id).append(","));
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void removeChecked() {
        if (EmptyUtil.isEmpty(mData)) return;
        // Copies only unchecked students into a new list and swaps it in. The ids are cleared
        // afterwards, so a stale selection cannot tick rows that are added later.
        List<Student> data = new ArrayList<>();
        Observable.from(mData)
                .filter(this::isUnchecked)
                .subscribe(data::add);
        setNewData(data);
        checkedIds.clear();
    }

    Boolean isUnchecked(Student student) {
        return !checkedIds.contains(student.getId());
    }
}
