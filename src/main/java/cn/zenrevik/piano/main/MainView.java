/*
 * Callbacks MainPresenter uses to push loaded music books and students to the home screen and to
 * stop its refresh spinner.
 */
package cn.zenrevik.piano.main;

import cn.zenrevik.piano.common.base.LoadingView;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;

import java.util.List;

public interface MainView extends LoadingView
{

    void showMusicBooks(List<MusicBook> musicBooks);

    void showStudents(List<Student> students);

    void hideRefreshing();
}
