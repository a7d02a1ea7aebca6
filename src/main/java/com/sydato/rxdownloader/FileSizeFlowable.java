/*
 * Sizes every task before downloading, running the calls one after another on the subscribing
 * thread. Files and calls are paired by index, so both lists must match in length and order. Each
 * size also goes into a map shared across flowables, guarded by the map's own lock.
 */
package com.sydato.rxdownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs one HEAD call per task and emits the tasks with their sizes as one list. A size the server
 * does not report counts as 0; a failed call fails the download.
 */
class FileSizeFlowable implements FlowableOnSubscribe<List<DownloadData>> {
    private final List<DownloadTask> files;
    private final List<Call> calls;
    private final Map<DownloadTask, Long> filesSizes;

    FileSizeFlowable(List<DownloadTask> files, List<Call> calls, Map<DownloadTask, Long> filesSizes) {
        this.files = files;
        this.calls = calls;
        this.filesSizes = filesSizes;
    }

    @Override
    public void subscribe(FlowableEmitter<List<DownloadData>> emitter) {
        // Disposal cancels every call, including those already finished or not yet run.
        emitter.setCancellable(() -> {
            for (Call call : calls) {
                call.cancel();
            }
        });
        List<DownloadData> result = new ArrayList<>();
        try {
            for (int i = 0; i < files.size(); i++) {
                DownloadTask task = files.get(i);
                long size = 0;
                try (Response response = calls.get(i).execute()) {
                    // A non-success answer still gives size 0 rather than a failure; only an
                    // exception fails the sizing.
                    if (response.isSuccessful()) {
                        String length = response.header("Content-Length");
                        // Negative lengths are clamped to 0; a non-numeric header throws and fails
                        // the whole sizing.
                        size = length != null ? Math.max(0, Long.parseLong(length.trim())) : 0;
                    }
                }
                synchronized (filesSizes) {
                    filesSizes.put(task, size);
                }
                result.add(new DownloadData(task, size));
            }
        } catch (Exception e) {
            emitter.tryOnError(new RxDownloader.DownloadFailedException(e));
            return;
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
