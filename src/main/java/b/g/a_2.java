package b.g;

import rx.Scheduler;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2  {

    private static final AtomicReference<a_2> d = new AtomicReference<a_2>();

    private static a_2 d() {
        while (true) {
            a_2 current = d.get();
            if (current != null) {
                return current;
            }
            current = new a_2();
            // Only one instance is ever published. A thread that loses the race runs c() on its
            // own unused instance, then retries and returns the winner.
            if (d.compareAndSet(null, current)) {
                return current;
            }
            // otherwise, some other thread won the race so try again
            current.c();
        }
    }

    private final Scheduler a;
    private final Scheduler b_4;
    private final Scheduler c_3;

    private a_2() {
        // Each of the three Scheduler values comes from the hook when it is non-null, otherwise from the
        // matching g default.
        RxJavaSchedulersHook hook = RxJavaPlugins.getInstance()
                .getSchedulersHook();
        Scheduler first = hook.getComputationScheduler();
        if (first != null) {
            this.a = first;
        } else {
            this.a = RxJavaSchedulersHook.createComputationScheduler();
        }
        Scheduler second = hook.getIOScheduler();
        if (second != null) {
            this.b_4 = second;
        } else {
            this.b_4 = RxJavaSchedulersHook.createIoScheduler();
        }
        Scheduler third = hook.getNewThreadScheduler();
        if (third != null) {
            this.c_3 = third;
        } else {
            this.c_3 = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    public static Scheduler a() {
        return RxJavaHooks.onComputationScheduler(d().a);
    }

    public static Scheduler b() {
        return RxJavaHooks.onIOScheduler(d().b_4);
    }

    synchronized void c() {
        if (a instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) a).shutdown();
        }

        if (b_4 instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) b_4).shutdown();
        }

        if (c_3 instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) c_3).shutdown();
        }
    }
}
