// Stand-in for the Twilio Chat SDK (not served here): the error that the chat client
// hands to failed requests, with the service's error code (50400: not a member of the channel).
package com.twilio.chat;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo(" + code + ", " + message + ")";
    }
}
