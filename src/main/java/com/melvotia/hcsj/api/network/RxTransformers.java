package com.melvotia.hcsj.api.network;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.common.L;

import i.d_2;
import i.j;
import i.l.b.a_2;
import i.n.o;

public class RxTransformers {

    // An io-to-main transformer that is created once and not kept
    static {
        new d_2.d_3() {
            @Override
            public Object call(Object abservable) {
                return ((d_2) abservable).subscribeOn(i.s.a_2.io()).unsubscribeOn(i.s.a_2.io()).observeOn(a_2.mainThread());
            }
        };
    }

    /**
     * Subscribes and unsubscribes on io and delivers on the main thread; single() fails the stream
     * unless exactly one item arrives.
     */
    public static <T> d_2.d_3<T, T> ioToMainSingle() { // Transformer
        return new d_2.d_3<T, T>() {
            @Override
            public d_2<T> call(d_2<T> tObservable) {
                return tObservable.subscribeOn(i.s.a_2.io()).unsubscribeOn(i.s.a_2.io()).observeOn(a_2.mainThread()).single();
            }
        };
    }

    /**
     * Codes 0 and 1 both count as success and yield data; any other code becomes an ApiException
     * carrying that code and message.
     */
    public static <T> d_2.d_3<BaseResponse<T>, T> unwrapResponse() { // Transformer
        return new d_2.d_3<BaseResponse<T>, T>() {
            @Override
            public d_2<T> call(d_2<BaseResponse<T>> tObservable) {
                return tObservable.flatMap(new o<BaseResponse<T>, d_2<T>>() {
                    @Override
                    public d_2<T> call(BaseResponse<T> response) {
                        if (response.getCode() == 0 || response.getCode() == 1) {
                            // Code 1 still passes data through, but also shows the server message
                            // as a toast on the current activity's UI thread.
                            if (response.getCode() == 1) {
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        L.showCenterToast(response.getMessage());
                                    }
                                });
                            }

                            return just(response.data);
                        } else {
                            return d_2.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                    }
                }).subscribeOn(i.s.a_2.io()).observeOn(a_2.mainThread()).single();
            }
        };
    }

    /**
     * Emits t even when it is null, then completes; an exception thrown during delivery is passed
     * to onError.
     */
    private static <T> d_2<T> just(final T t) {
        return d_2.create(new d_2.a_2<T>() {
            @Override
            public void call(j<? super T> subscriber) {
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
