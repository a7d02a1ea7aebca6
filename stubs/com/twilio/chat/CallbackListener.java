// Stand-in for the Twilio Chat SDK (com.twilio:chat-android, not served here): the callback that
// receives the result of a request to the chat client, or its error.
package com.twilio.chat;

public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
