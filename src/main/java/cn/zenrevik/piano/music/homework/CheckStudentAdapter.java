/*
 * Lists students with an avatar, a nickname and a check box, and keeps the set of checked student
 * ids in this adapter rather than in the rows. Tapping an avatar toggles that id.
 * getSelectedIdsText turns the set into comma-joined text. addStudentId can preselect a student
 * before the list is shown.
 */
package cn.zenrevik.piano.music.homework;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import rx.Observable;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckStudentAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {
    private List<String> selectedIds = new ArrayList<>();
    private String currentStudentId;

    public CheckStudentAdapter(List<Student> data) {
        super(R.layout.dialog_check_student_item, data);
    }

    public CheckStudentAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        bindStudent(helper, item);
    }

    protected void bindStudent(BaseViewHolder helper, Student item) {
        ImageView imageView = helper.getView(R.id.iv_student_icon);
        ImageLoader.loadTeacherAvatar(item.getIcon(), imageView);
        helper.setText(R.id.tv_student_name, item.getNickname());
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The check state is always rebuilt from selectedIds, so a recycled row shows the state of
        // the student it now holds.
        checkBox.setChecked(selectedIds.contains(item.getId()));
        // Only the avatar image gets a click listener; the check box is updated here in code.
        imageView.setOnClickListener(v -> toggleStudent(item, checkBox, v));
    }

    /**
     * Flips membership of the student's id and mirrors the result on the check box, so the list
     * and the box stay in step without rebinding.
     */
    void toggleStudent(Student item, CheckBox checkBox, View v) {
        if (selectedIds.contains(item.getId())) {
            selectedIds.remove(item.getId());
            checkBox.setChecked(false);
        } else {
            selectedIds.add(item.getId());
            checkBox.setChecked(true);
        }
    }

    public String getSelectedIdsText() {
        String selectedIdsText;
        // The empty case returns early because deleteCharAt on an empty builder would be given
        // index -1.
        if (EmptyUtil.isEmpty(selectedIds)) {
            selectedIdsText = "";
        } else {
            StringBuilder idBuilder = new StringBuilder();
            // append each id followed by a comma, then drop the trailing comma
            Observable.from(selectedIds).subscribe(s -> idBuilder.append(s).append(","));
            idBuilder.deleteCharAt(idBuilder.length() - 1);
            selectedIdsText = idBuilder.toString();
        }
        return selectedIdsText;
    }

    /**
     * Records the id and adds it to the selection only when it is non-empty.
     */
    public void addStudentId(String currentStudentId) {
        this.currentStudentId = currentStudentId;
        if (EmptyUtil.isNotEmpty(currentStudentId)) {
            selectedIds.add(currentStudentId);
        }
    }
}
