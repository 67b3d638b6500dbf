package cn.zenrevik.piano.stub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.request.bean.UploadHeadResult;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.HomeworkListResult;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;
import cn.zenrevik.piano.request.bean.MusicBookDetail;
import cn.zenrevik.piano.request.bean.MusicCategory;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class StandInSmokeTest {
    @Test
    public void smoke() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AtomicReference<Object> got = new AtomicReference<>();
            TeacherApi.createBuilder().request(TeacherApi.getService2().login("13800138000", "bad"), new Subscriber<Object>() {
                public void onCompleted() {}
                public void onError(Throwable e) { got.set(e.getMessage()); }
                public void onNext(Object o) { got.set(o); }
            });
            for (int i = 0; i < 100 && got.get() == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
            assertEquals("手机号或密码错误", got.get());
            got.set(null);
            TeacherApi.createBuilder().request(TeacherApi.getService2().login("13800138000", "123456"), new Subscriber<Object>() {
                public void onCompleted() {}
                public void onError(Throwable e) { got.set(e); }
                public void onNext(Object o) { got.set(o); }
            });
            for (int i = 0; i < 100 && got.get() == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
            UserInfo info = (UserInfo) got.get();
            assertEquals("1", info.getId());
            SessionManager.getUserSession().login(info);
            HttpResult<List<Student>> students = TeacherApi.getService2().getStudents().toBlocking().first();
            assertTrue(students.isSuccess());
            assertEquals(2, students.getData().get(0).getNochecknum());
            HttpResult<List<MusicCategory>> cats = TeacherApi.getService2().getOpernList("1").toBlocking().first();
            assertEquals("推荐", cats.getData().get(0).getName());
            HttpResult<MusicBookDetail> book = TeacherApi.getService2().getBookMusicList("1", "1").toBlocking().first();
            String url = book.getData().getMusiclist().get(0).getFileurl();
            assertTrue(TeacherApi.getService2().downloadFile(url).map(b -> { try { return b.string(); } catch (java.io.IOException e) { throw new RuntimeException(e); } }).toBlocking().first().contains("score-partwise"));
            HttpResult<HomeworkListResult> hw = TeacherApi.getService2().getHomeworkList("101").toBlocking().first();
            assertEquals(2, hw.getData().getNocheck().size());
            assertEquals("识谱模式", hw.getData().getHistory().get(0).getModeDesc());
            HttpResult<HomeworkPracticeResult> pr = TeacherApi.getService2().getHomeworkInfo(1, hw.getData().getNocheck().get(1).getDate()).toBlocking().first();
            assertEquals("1,3,5", pr.getData().getHomework().get(0).getErrorinfoS());
            assertEquals(0, pr.getData().getHomework().get(1).getErrorCount());
            List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("img", "crop.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build().parts();
            HttpResult<UploadHeadResult> up = TeacherApi.getService().uploadImage(new ArrayList<>(parts)).toBlocking().first();
            assertEquals(server.uploads().get(0), up.getData().getUrl());
            server.dropSessions();
            assertEquals(12003, TeacherApi.getService2().getStudents().toBlocking().first().getStatus());
        } finally {
            SessionManager.getUserSession().logout();
            server.stop();
        }
    }
}
