/*
 * A PublishSubject keeps no past events, so post reaches only those subscribed at that moment, and
 * a later subscriber never sees it. Callers pair doSubscribe with addSubscription under an owner
 * key, and unSubscribe(owner) ends all of that owner's subscriptions at once.
 */
package com.belvelin.kingkong.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events go to the subscribers of their type on the main thread; subscriptions
 * are kept per owner so that unSubscribe(owner) disposes them together.
 */
public class RxBus {
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads at the same time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private RxBus() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static RxBus getIntanceBus() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        // ofType also passes events whose class is a subclass of type.
        return bus.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    public synchronized void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable composite = subscriptions.get(owner);
        // An owner's first subscription creates its group. Owners are matched by their equals and
        // hashCode.
        if (composite == null) {
            composite = new CompositeDisposable();
            subscriptions.put(owner, composite);
        }
        composite.add(disposable);
    }

    public synchronized void unSubscribe(Object owner) {
        // The group is removed as well as disposed. A later addSubscription for the same owner
        // then starts a fresh composite, because adding to a disposed CompositeDisposable would
        // dispose the new subscription at once.
        CompositeDisposable composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
