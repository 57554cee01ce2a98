/*
 * Supplies RxJava 1 transformers that move API work onto the io scheduler and deliver results on
 * the Android main thread. unwrapResponse also unwraps the BaseResponse envelope, turning the
 * server's code into either the bare data or an ApiException, and just emits that data as a
 * one-shot Observable.
 */
package com.melvotia.hcsj.api.network;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.common.AppUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformers {

    // An io-to-main transformer that is created once and not kept
    static {
        new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * single() makes the stream fail unless the source emits exactly one item, so it fits calls
     * that answer once.
     */
    public static <T> Observable.Transformer<T, T> ioToMainSingle() { // Transformer
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).single();
            }
        };
    }

    public static <T> Observable.Transformer<BaseResponse<T>, T> unwrapResponse() { // Transformer
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> tObservable) {
                return tObservable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        // Codes 0 and 1 count as success and pass data on, and code 1 also shows
                        // the server's message as a centred toast on the current activity's UI
                        // thread. Any other code, say 2, becomes ApiException(2, message) on the
                        // error path.
                        if (response.getCode() == 0 || response.getCode() == 1) {
                            if (response.getCode() == 1) {
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.showCenterToast(response.getMessage());
                                    }
                                });
                            }

                            // response.data is emitted even when it is null.
                            return just(response.data);
                        } else {
                            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).single();
            }
        };
    }

    /**
     * Emits t and then completes on each subscription. An exception thrown by the subscriber's
     * onNext is routed to onError instead of escaping.
     */
    private static <T> Observable<T> just(final T t) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
