// Stand-in for the Twilio Chat SDK (not served here): the callback of a request to the
// chat client that has no result, only success or an error.
package com.twilio.chat;

public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
