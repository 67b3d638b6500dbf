package b.g;

import b.f.c;
import b.f.f;
import b.f.g;
import b.g_2;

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

    private final g_2 a;
    private final g_2 b_4;
    private final g_2 c_3;

    private a_2() {
        // Each of the three g_2 values comes from the hook when it is non-null, otherwise from the
        // matching g default.
        g hook = f.a()
                .f();
        g_2 first = hook.d();
        if (first != null) {
            this.a = first;
        } else {
            this.a = g.a();
        }
        g_2 second = hook.e();
        if (second != null) {
            this.b_4 = second;
        } else {
            this.b_4 = g.b();
        }
        g_2 third = hook.f();
        if (third != null) {
            this.c_3 = third;
        } else {
            this.c_3 = g.c();
        }
    }

    public static g_2 a() {
        return c.a(d().a);
    }

    public static g_2 b() {
        return c.b(d().b_4);
    }

    synchronized void c() {
        if (a instanceof b.d.c.g) {
            ((b.d.c.g) a).d();
        }

        if (b_4 instanceof b.d.c.g) {
            ((b.d.c.g) b_4).d();
        }

        if (c_3 instanceof b.d.c.g) {
            ((b.d.c.g) c_3).d();
        }
    }
}
