/*
 * Forwards each message received on the handler's looper to a MessageListener, which the handler
 * reaches only through a weak reference.
 */
package com.melvotia.hcsj.toutiao.messages;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 *
 * 静态handler避免内存泄露
 */

public class SafeHandler extends Handler {
    public interface MessageListener {
        public void handleMsg(Message msg);
    }

    private final WeakReference<MessageListener> listenerRef;

    public SafeHandler(MessageListener listener) {
        listenerRef = new WeakReference<SafeHandler.MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the listener has been collected, or when the message is null, the message is
        // dropped without notice.
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }
}
