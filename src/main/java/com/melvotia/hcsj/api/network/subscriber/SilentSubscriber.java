/*
 * Base RxJava subscriber whose onNext ignores items, leaving onCompleted and onError to
 * subclasses.
 */
package com.melvotia.hcsj.api.network.subscriber;

import rx.Subscriber;

public abstract class SilentSubscriber<T> extends Subscriber<T> {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
    }
}
