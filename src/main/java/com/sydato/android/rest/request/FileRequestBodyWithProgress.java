/*
 * Streams a file into an OkHttp request body in fixed-size chunks and reports upload progress as a
 * whole percentage to an optional callback. writeTo reads the file through a 2048-byte buffer and
 * writes each chunk to the sink. It posts progress, finish and error notices to the main looper
 * through a Handler, so the listener runs on the main thread rather than on the thread doing the
 * write. ProgressUpdater carries one percentage value into a posted task.
 */
package com.sydato.android.rest.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileRequestBodyWithProgress extends RequestBody {
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private File mFile;
    private String mContentType;
    /**
     * Null when the two-argument constructor is used; every posted task checks it before calling
     * back.
     */
    private UploadCallback mListener;

    public interface UploadCallback {
        void onFinish();
        void onProgressUpdate(int value);
        void onError();
    }

    public FileRequestBodyWithProgress(File file, String contentType) {
        mFile = file;
        mContentType = contentType;
    }

    public FileRequestBodyWithProgress(File file, String contentType, UploadCallback listener) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        byte[] buff = new byte[DEFAULT_BUFFER_SIZE];
        // Listener callbacks are delivered on the main thread
        final Handler handler = new Handler(Looper.getMainLooper());

        // With no file, only an error notice is posted and nothing is written to the sink.
        if (mFile == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError();
                    }
                }
            });
            return;
        }

        FileInputStream inputStream = new FileInputStream(mFile);
        try {
            long fileLength = mFile.length();
            int read;
            long uploadedSize = 0;

            int lastUpdate = 0;

            while ((read = inputStream.read(buff)) != -1) {
                // The percentage counts bytes sent before this chunk. For a 4096-byte file, the
                // first pass gives 0, which is not posted because lastUpdate starts at 0, and the
                // second gives 2048*100/4096 = 50, which is posted.
                int progress = (int) (uploadedSize * 100/ fileLength);
                // Posting only on a change sends one message per distinct percentage rather than
                // one per chunk.
                if (progress != lastUpdate) {
                    handler.post(new ProgressUpdater(progress));
                    lastUpdate = progress;
                }
                uploadedSize += read;
                bufferedSink.write(buff, 0, read);
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            });

        } finally {
            // The stream is closed even if read or write throws; in that case the finish notice is
            // skipped and the exception reaches the caller.
            inputStream.close();
        }

    }

    private class ProgressUpdater implements Runnable {
        private int mProgress;

        public ProgressUpdater(int uploadedSize) {
            mProgress = uploadedSize;
        }

        @Override
        public void run() {
            if (mListener != null) {
                mListener.onProgressUpdate(mProgress);
            }
        }
    }
}
