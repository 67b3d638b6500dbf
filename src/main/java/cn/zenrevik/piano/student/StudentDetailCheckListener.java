/*
 * Adapts RadioGroup check changes to the fragment. create returns a listener that forwards every
 * group and checked id unchanged to StudentDetailFragment.onTabChecked, which decides what each
 * tab id does.
 */
package cn.zenrevik.piano.student;

import android.widget.RadioGroup;

final class StudentDetailCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final StudentDetailFragment fragment;

    private StudentDetailCheckListener(StudentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener create(StudentDetailFragment fragment) {
        return new StudentDetailCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onTabChecked(group, checkedId);
    }
}
