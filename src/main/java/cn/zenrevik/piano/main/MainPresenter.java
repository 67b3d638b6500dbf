/*
 * Fetches the teacher's music books and students through TeacherApi and hands each result to the
 * MainView. The two loads run independently; only the student load reports completion by hiding
 * the refresh spinner, on data and on error alike.
 */
package cn.zenrevik.piano.main;

import rx.Observable;
import rx.Subscriber;

import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.request.TeacherApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home lists and reports them to the MainView.
 */
public class MainPresenter
{

    private MainView view;

    public MainPresenter(MainView view)
    {
        this.view = view;
    }

    public void loadMusicBooks()
    {
        Observable<HttpResult<List<MusicBook>>> observable = TeacherApi.getTeacherService().getUsedBooks("1");

        // The subscriber is typed on the list rather than on HttpResult, so request hands it the
        // payload carried inside each result.
        TeacherApi.getClient().request(observable, new Subscriber<List<MusicBook>>()
        {

            @Override
            public void onCompleted()
            {

            }

            // Book load failures are ignored; the view keeps whatever books it showed before.
            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(List<MusicBook> musicBooks)
            {
                onData(musicBooks);
            }

            public void onData(List<MusicBook> musicBooks)
            {
                // An empty or null book list leaves the previous books on screen instead of
                // clearing them.
                if (EmptyUtil.isNotEmpty(musicBooks))
                {
                    view.showMusicBooks(musicBooks);
                }
            }
        });
    }

    public void loadStudents()
    {
        Observable<HttpResult<List<Student>>> observable = TeacherApi.getTeacherService().getStudents();

        TeacherApi.getClient().request(observable, new Subscriber<List<Student>>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                view.hideRefreshing();
            }

            @Override
            public void onNext(List<Student> students)
            {
                onData(students);
            }

            public void onData(List<Student> students)
            {
                view.hideRefreshing();
                // A null body becomes an empty list, so the view clears its students and its
                // id-matching loop has nothing to scan.
                if (students == null) students = new ArrayList<>(0);
                view.showStudents(students);
            }
        });
    }
}
