/*
 * When subscribed, runs one blocking OkHttp call and streams the body to disk in 8 KB chunks.
 * After each chunk it records the task's running total in a map shared with the other downloads
 * and emits only that chunk's size. On success it moves the finished file into place and tells the
 * task's group. On any failure it deletes the partial file and ends with a cancelled or failed
 * error.
 */
package com.sydato.rxdownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one task's file, emitting the bytes written per chunk. The body goes to a ".part" file
 * that replaces the target only when complete, so a failed or cancelled download leaves no partial
 * file behind.
 */
class FileDownloadFlowable implements FlowableOnSubscribe<FileProgress> {
    private static final int BUFFER_SIZE = 8192;

    private final DownloadData downloadData;
    private final Call call;
    /**
     * Shared between tasks and guarded by synchronizing on the map itself; it holds each task's
     * total bytes written.
     */
    private final Map<DownloadTask, Long> filesProgress;

    FileDownloadFlowable(DownloadData downloadData, Call call, Map<DownloadTask, Long> filesProgress) {
        this.downloadData = downloadData;
        this.call = call;
        this.filesProgress = filesProgress;
    }

    @Override
    public void subscribe(FlowableEmitter<FileProgress> emitter) {
        // Disposing the subscription cancels the HTTP call, which makes a blocked read throw and
        // leave the loop.
        emitter.setCancellable(call::cancel);
        DownloadTask task = downloadData.getTask();
        File target = task.getFile();
        File partial = new File(target.getPath() + ".part");
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
            }
            File parent = partial.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            long written = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel takes effect within one chunk of at
                    // most 8192 bytes.
                    if (task.isCancelled() || emitter.isCancelled()) {
                        throw new RxDownloader.DownloadCancelledException();
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    synchronized (filesProgress) {
                        filesProgress.put(task, written);
                    }
                    emitter.onNext(new FileProgress(task, read));
                }
            }
            // An existing target is deleted first because File.renameTo may not replace an
            // existing file.
            if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                throw new IOException("Cannot move " + partial + " to " + target);
            }
            task.parentGroup.onItemDownloaded(task);
            emitter.onComplete();
        } catch (RxDownloader.DownloadCancelledException e) {
            partial.delete();
            // tryOnError drops the error instead of failing if the subscriber has already gone.
            emitter.tryOnError(e);
        } catch (Exception e) {
            partial.delete();
            emitter.tryOnError(new RxDownloader.DownloadFailedException(e));
        }
    }
}
