// Stand-in for the Twilio Chat SDK (not served here): follows the upload or download of a message's
// media in the chat client.
package com.twilio.chat;

public interface ProgressListener {
    void onStarted();

    void onProgress(long bytes);

    void onCompleted(String mediaSid);
}
