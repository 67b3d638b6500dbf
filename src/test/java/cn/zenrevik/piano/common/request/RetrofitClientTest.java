package cn.zenrevik.piano.common.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.piano.common.event.NoLoginEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.stub.StandInServer;
import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private StandInServer server;
    private final List<Object> events = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @Subscribe
    public void onNoLogin(NoLoginEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private void request(rx.Observable observable) {
        TeacherApi.createBuilder().request(observable, new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                results.add(o);
            }
        });
        for (int i = 0; i < 200 && errors.isEmpty() && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void status12003PostsNoLoginAndOtherFailuresDoNot() {
        request(TeacherApi.getService2().getStudents());
        assertEquals(1, events.size());
        assertEquals("请先登录", errors.get(0));

        errors.clear();
        request(TeacherApi.getService2().login("13800138000", "wrong"));
        assertEquals("手机号或密码错误", errors.get(0));
        assertEquals(1, events.size());
        assertEquals(0, results.size());
    }
}
