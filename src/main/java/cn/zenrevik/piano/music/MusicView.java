/*
 * Screen contract that the presenter drives from loadStudents: loading state from LoadingView,
 * then either the student list or an empty view.
 */
package cn.zenrevik.piano.music;

import cn.zenrevik.piano.common.base.LoadingView;
import cn.zenrevik.piano.common.request.bean.Student;

import java.util.List;

public interface MusicView extends LoadingView{
    void showStudents(List<Student> students);

    void showEmptyView();
}
