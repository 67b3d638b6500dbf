package b.h;

import rx.Observable;
import rx.Observer;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.BackpressureUtils;
import rx.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subject that emits to each subscriber the items observed after that subscriber subscribed.
 *
 * @param <T>
 *          the type of item expected to be observed by the Subject
 */
public final class a_2<T> extends Subject<T, T> {
    /**
     * Creates an empty subject.
     * @param <T> the value type
     * @return the new subject
     */
    public static <T> a_2<T> c() {
        // The same state object goes to the superclass and to b_4, so the subject's onNext,
        // onError and onCompleted reach the subscribers registered in it.
        final a_2.b_2<T> state = new a_2.b_2<T>();
        return new a_2<T>(state);
    }

    final a_2.b_2<T> b_4;

    protected a_2(a_2.b_2<T> state) {
        super(state);
        this.b_4 = state;
    }


    @Override
    public void onNext(T v) {
        b_4.onNext(v);
    }

    @Override
    public void onError(Throwable e) {
        b_4.onError(e);
    }

    @Override
    public void onCompleted() {
        b_4.onCompleted();
    }

    @Override
    public boolean hasObservers() {
        return b_4.get().length != 0;
    }

    /** Holds the current subscribers and handles new subscriptions. */
    static final class b_2<T> extends AtomicReference<a_3<T>[]>
            implements Observable.OnSubscribe, Observer<T> {
        private static final long serialVersionUID = -7568940796666027140L;
        /** The array constant representing empty subscribers. */
        @SuppressWarnings("rawtypes")
        static final a_3[] a = new a_3[0];
        /** The array constant representing terminated subject. */
        @SuppressWarnings("rawtypes")
        static final a_3[] b_4 = new a_3[0];
        
        /**
         * Set in onError before the array is swapped to b_4. It stays null after onCompleted,
         * which tells a late subscriber which terminal event to get.
         */
        Throwable c;
        
		@SuppressWarnings("unchecked")
		@Override
		public void call(Object t) {
			a((Subscriber<? super T>) t);
		}

        @SuppressWarnings("unchecked")
        public b_2() {
            // The subject starts with the shared empty array constant, never null.
            lazySet(a); // default to empty
        }

        public void a(Subscriber<? super T> t) {
            a_3<T> ps = new a_3<T>(this, t);
            t.add(ps);
            t.setProducer(ps);
            // If the subscriber unsubscribed after setProducer but before this add, its remove
            // found nothing to take out, so it is removed again here.
            if (a(ps)) {
                // if cancellation happened while a successful add, the remove() didn't work
                // so we need to do it again
                if (ps.isUnsubscribed()) {
                    b(ps);
                }
            } else { 
                // The add fails only once the subject has terminated, so the late subscriber gets
                // the stored terminal event instead.
                Throwable ex = c;
                if (ex != null) {
                    t.onError(ex);
                } else {
                    t.onCompleted();
                }
            }
        }
        /**
         * Tries to add the given subscriber to the subscribers array atomically
         * or returns false if the subject has terminated.
         * @param ps the subscriber to add
         * @return true if successful, false if the subject has terminated
         */
        boolean a(a_3<T> ps) {
            // Copy-on-write: each add builds a new array one longer, so two subscribers become a
            // new array of three. A lost compareAndSet retries with a fresh copy.
            for (;;) {
                a_3<T>[] current = get();
                // Compared by identity. Both constants are empty arrays, so only the reference
                // tells "terminated" from "no subscribers".
                if (current == b_4) {
                    return false;
                }
                
                int n = current.length;
                @SuppressWarnings("unchecked")
                a_3<T>[] next = new a_3[n + 1];
                System.arraycopy(current, 0, next, 0, n);
                next[n] = ps;
                
                if (compareAndSet(current, next)) {
                    return true;
                }
            }
        }
        /**
         * Atomically removes the given subscriber if it is subscribed to the subject.
         * @param ps the subscriber to remove
         */
        @SuppressWarnings("unchecked")
        void b(a_3<T> ps) {
            for (;;) {
                a_3<T>[] current = get();
                // There is nothing to remove from an empty or terminated subject. Terminated must
                // stay b_4 so later adds keep failing.
                if (current == b_4 || current == a) {
                    return;
                }
                
                int n = current.length;
                int j = -1;
                
                for (int i = 0; i < n; i++) {
                    if (current[i] == ps) {
                        j = i;
                        break;
                    }
                }
                
                if (j < 0) {
                    return;
                }
                
                a_3<T>[] next;
                
                // Removing the last subscriber goes back to the shared constant a, not a new empty
                // array, so the identity checks still hold. For n=3 and j=1, index 0 is copied,
                // then index 2 moves to index 1.
                if (n == 1) {
                    next = a;
                } else {
                    next = new a_3[n - 1];
                    System.arraycopy(current, 0, next, 0, j);
                    System.arraycopy(current, j + 1, next, j, n - j - 1);
                }
                
                if (compareAndSet(current, next)) {
                    return;
                }
            }
        }
        @Override
        public void onNext(T t) {
            // No termination check is needed: after termination the array is b_4, which is empty,
            // so the loop does nothing.
            a_3<T>[] subscribers = get();
            for (a_3<T> s : subscribers) {
                s.onNext(t);
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable e) {
            c = e;
            List<Throwable> errors = null;
            // The swap to b_4 comes first so that any subscribe from now on fails and replays c.
            // Each subscriber's exception is collected, so one throwing does not stop the others
            // from getting onError.
            a_3<T>[] subscribers = getAndSet(b_4);
            for (a_3<T> s : subscribers) {
                try {
                    s.onError(e);
                } catch (Throwable ex) {
                    if (errors == null) {
                        errors = new ArrayList<Throwable>(1);
                    }
                    errors.add(ex);
                }
            }
            Exceptions.throwIfAny(errors);
        }
        @SuppressWarnings("unchecked")
        @Override
        public void onCompleted() {
            // The swap to b_4 makes later subscribers get onCompleted, since c is still null.
            for (a_3<T> s : getAndSet(b_4)) {
                s.onCompleted();
            }
        }
    }

    /**
     * Wraps a subscriber of the subject and tracks its requested and emitted amounts.
     * @param <T> the value type
     */
    static final class a_3<T> 
    extends AtomicLong implements Observer<T>, Producer, Subscription {
        /**
         * The long value is the total requested, or Long.MIN_VALUE once unsubscribed. c counts
         * emitted items and is only touched in onNext.
         */
        private static final long serialVersionUID = 6451806817170721536L;
        
        /** Counts the number of emitted values so far. */
        long c;
        /** Reference to the parent. */
        final a_2.b_2<T> a;
        /** Actual subscriber to emit to. */
        final Subscriber<? super T> b_4;
        /**
         * Wraps the actual subscriber and the state.
         * @param parent the parent state
         * @param child the actual subscriber
         */
        public a_3(a_2.b_2<T> parent, Subscriber<? super T> child) {
            this.a = parent;
            this.b_4 = child;
        }

        @Override
        public void request(long n) {
            if (BackpressureUtils.validate(n)) {
                for (;;) {
                    long r = get();
                    // if terminated, ignore further requests
                    if (r == Long.MIN_VALUE) {
                        return;
                    }
                    // otherwise accumulate the requested amount
                    long u = BackpressureUtils.addCap(r, n);
                    if (compareAndSet(r, u)) {
                        return;
                    }
                }
            }
        }
        @Override
        public boolean isUnsubscribed() {
            return get() == Long.MIN_VALUE;
        }
        @Override
        public void unsubscribe() {
            // unsubscribe can happen many times
            // act like it
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                a.b(this);
            }
        }
        @Override
        public void onNext(T v) {
            // fast-path the request 
            long r = get();
            if (r == Long.MIN_VALUE) {
                // if already cancelled or terminated, return early
                return;
            }
            // check if there are indeed requested values
            long e = c;
            // Requested total and emitted count are compared directly, so r equal to e means no
            // demand is left.
            if (r != e) {
                c = e + 1;
                b_4.onNext(v);
            } else {
                // Unsubscribing first removes the wrapper from the parent and marks it done, so
                // later items and terminal events are dropped.
                unsubscribe();
                // subject doesn't deal with request amounts or emitting more than requested
                b_4.onError(new MissingBackpressureException("PublishSubject: could not emit value due to lack of requests"));
            }
        }
        @Override
        public void onError(Throwable e) {
            // if already terminated, return early
            if (get() != Long.MIN_VALUE) {
                b_4.onError(e);
            }
        }
        @Override
        public void onCompleted() {
            // if already terminated, return early
            if (get() != Long.MIN_VALUE) {
                b_4.onCompleted();
            }
        }
    }
}
