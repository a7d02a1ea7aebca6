package com.sydato.rxdownloader;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RxDownloader is a singleton that helps you download data.
 * <p>
 * To start downloading, you will have to define a DownloadGroup that
 * will contain a list of tasks that will be executed as a "bulk".
 * If one of the downloads fails, all the tasks will be cancelled.
 * <p>
 * Afterwards, you will call the function download() to start the download of
 * your groups.
 * <p>
 * To initialise the RxDownloader, you have to call one of the init() functions
 * before calling getInstance().
 */
public class RxDownloader {

    /**
     * Holds the single downloader built by the last init() call; calling init() again replaces it,
     * and getInstance() returns null until the first init().
     */
    private static RxDownloader INSTANCE;
    private Scheduler notificationScheduler;
    private Scheduler executionScheduler;
    private int maxConcurrency;
    private OkHttpClient client;

    private RxDownloader(Scheduler executionScheduler,
                         Scheduler notificationScheduler,
                         OkHttpClient client,
                         int maxConcurrency) {
        this.executionScheduler = executionScheduler;
        this.notificationScheduler = notificationScheduler;
        this.maxConcurrency = maxConcurrency;
        this.client = client;
    }

    /**
     * Initialises the RxDownloader with a default client.
     *
     * @param executionScheduler    Scheduler at which to run on.
     * @param notificationScheduler Scheduler to notify on.
     * @param maxConcurrency        Option to limit the number of concurrent connections.
     */
    public static void init(Scheduler executionScheduler, Scheduler notificationScheduler, int maxConcurrency) {
        // Builds a new OkHttpClient for every call, so each init() made through this overload gets
        // its own client.
        RxDownloader.init(executionScheduler, notificationScheduler, new OkHttpClient.Builder().build(), maxConcurrency);
    }

    /**
     * Initialises the RxDownloader.
     *
     * @param executionScheduler    Scheduler at which to run on.
     * @param notificationScheduler Scheduler to notify on.
     * @param client                Client used for the requests.
     * @param maxConcurrency        Option to limit the number of concurrent connections.
     */
    public static void init(Scheduler executionScheduler, Scheduler notificationScheduler, OkHttpClient client, int maxConcurrency) {
        INSTANCE = new RxDownloader(executionScheduler, notificationScheduler, client, maxConcurrency);
    }

    public Builder download() {
        return new Builder(this);
    }

    public static RxDownloader getInstance() {
        return INSTANCE;
    }

    private Call getFile(DownloadData downloadData) {
        Request request = new Request.Builder()
                .get()
                .headers(headersFromMap(downloadData.getTask().getHeaders()))
                .url(downloadData.getTask().getUrl())
                .build();
        return client.newCall(request);
    }

    private Call getSize(String url, Map<String, String> headers) {
        Request request = new Request.Builder()
                .head()
                .headers(headersFromMap(headers))
                .url(url)
                .build();
        return client.newCall(request);
    }

    private Flowable getFileSize(List<DownloadTask> files, Map<DownloadTask, Long> filesSizes) {
        List<Call> calls = new ArrayList<>();
        for (DownloadTask file : files) {
            calls.add(getSize(file.getUrl(), file.getHeaders()));
        }
        // LATEST keeps only the newest pending item when the consumer is slow, so size results
        // that are waiting can be dropped in favour of later ones.
        return Flowable.create(new FileSizeFlowable(files, calls, filesSizes), BackpressureStrategy.LATEST);
    }

    private Flowable download(DownloadData downloadData, Map<DownloadTask, Long> filesSizes) {
        // BUFFER keeps every progress event, because the running total adds up each delta and
        // losing one would undercount the bytes downloaded.
        return Flowable.create(new FileDownloadFlowable(downloadData, getFile(downloadData), filesSizes), BackpressureStrategy.BUFFER);
    }

    /**
     * Method used by the Builder to start the downloads.
     *
     * @param groups List of DownloadGroups ready to download.
     * @return Flowable with DownloadProgress.
     */
    private Flowable downloadFiles(final List<DownloadGroup> groups) {
        // Both maps are created once per downloadFiles() call and shared by every task in that
        // run, so sizes and progress never mix between separate builds.
        final Map<DownloadTask, Long> filesSizes = new HashMap<>();
        final Map<DownloadTask, Long> filesProgress = new HashMap<>();
        // The whole group list is emitted as one item, so every group's tasks are resolved and
        // every task is set up before any size request or download starts.
        return
                Flowable.just(groups)
                        .flatMap(new Function<List<DownloadGroup>, Flowable<List<DownloadTask>>>() {
                            @Override
                            public Flowable<List<DownloadTask>> apply(List<DownloadGroup> downloadGroup) throws Exception {
                                List<DownloadTask> tasks = new ArrayList<>();
                                for (DownloadGroup group : downloadGroup) {
                                    List<DownloadTask> groupTasks = new ArrayList<>();
                                    try {
                                        // Fetching a group's tasks may do I/O; if any group
                                        // throws, the whole run fails with DownloadFailedException
                                        // and none of the later groups are resolved.
                                        groupTasks.addAll(group.getTasks());
                                    } catch (IOException e) {
                                        // the call might fail and throw an exception, in that case we return a failed Flowable
                                        return Flowable.error(new DownloadFailedException(e));
                                    }
                                    // The resolved tasks are stored on the group, and each task is
                                    // linked back to it, because cancelAll() and
                                    // executeBeforeDownload() walk those links.
                                    group.setTasksInternal(groupTasks);
                                    for (DownloadTask groupTask : groupTasks) {
                                        groupTask.setParentGroup(group);
                                    }
                                    tasks.addAll(groupTasks);
                                }
                                return Flowable.just(tasks);
                            }
                        })
                        .doOnNext(downloadTasks -> executeBeforeDownload(downloadTasks))
                        .flatMap(new Function<List<DownloadTask>, Flowable<List<DownloadData>>>() {
                            @Override
                            public Flowable<List<DownloadData>> apply(final List<DownloadTask> files) {
                                return getFileSize(files, filesSizes);
                            }
                        }, getMaxConcurrency())
                        .flatMapIterable(new Function<List<DownloadData>, Iterable<DownloadData>>() {
                            @Override
                            public Iterable<DownloadData> apply(List<DownloadData> downloadData) {
                                return downloadData;
                            }
                        })
                        .flatMap(new Function<DownloadData, Flowable<FileProgress>>() {
                            @Override
                            public Flowable<FileProgress> apply(DownloadData downloadData) {
                                // Receives filesProgress, not filesSizes, so the sizes gathered by
                                // the earlier step are only used for the total further down.
                                return download(downloadData, filesProgress);
                            }
                        }, getMaxConcurrency())
                        .observeOn(getExecutionScheduler())
                        .flatMap(new Function<FileProgress, Flowable<DownloadProgress>>() {
                            // This counter lives inside a single function object for the whole
                            // run, so it only adds up correctly while apply() is never called from
                            // two threads at once.
                            private long downloaded = 0;

                            @Override
                            public Flowable<DownloadProgress> apply(FileProgress fileProgress) throws Exception {
                                downloaded += fileProgress.getDelta();
                                // The total is summed again on every event because filesSizes can
                                // still gain entries while downloads run. For example, sizes of
                                // 300 and 700 with 250 bytes done gives a total of 1000.
                                long totalSize = sum(filesSizes.values());
                                return Flowable.just(new DownloadProgress(totalSize, downloaded));
                            }
                        }, getMaxConcurrency())
                        .doOnError(throwable -> {
                            throwable.printStackTrace();
                            cancelAll(groups);
                        })
                        .doOnCancel(() -> cancelAll(groups))
                        .filter(new Predicate<DownloadProgress>() {
                            // Only passes progress that rose by at least 1% since the last emitted
                            // value, plus the final value of 1. Starting at -MIN_DELTA lets a
                            // first value of 0 through.
                            private static final float MIN_DELTA = 0.01f;
                            private float lastProgress = -MIN_DELTA;

                            @Override
                            public boolean test(DownloadProgress downloadProgress) throws Exception {
                                if (downloadProgress.getProgress() - lastProgress >= MIN_DELTA || downloadProgress.getProgress() == 1) {
                                    lastProgress = downloadProgress.getProgress();
                                    return true;
                                }
                                return false;
                            }
                        })
                        .observeOn(getNotificationScheduler())
                        .subscribeOn(getExecutionScheduler());
    }

    private void executeBeforeDownload(List<DownloadTask> tasks) throws IOException {
        for (DownloadTask task : tasks) {
            try {
                task.parentGroup.onItemBeforeDownload(task);
            } catch (IOException e) {
                throw new DownloadFailedException(e);
            }
        }
    }

    private void cancelAll(List<DownloadGroup> groups) {
        for (DownloadGroup group : groups) {
            // Reads the task list set during resolution; a group whose tasks were never resolved
            // only gets whatever getTasksInternal() returns before that.
            for (DownloadTask task : group.getTasksInternal()) {
                task.cancel();
                task.parentGroup.onItemCleanUp(task);
            }
        }
    }

    private long sum(Collection<Long> longs) {
        long sum = 0;
        for (long l : longs) {
            sum += l;
        }
        return sum;
    }

    private Headers headersFromMap(Map<String, String> headers) {
        Headers.Builder headersBuilder = new Headers.Builder();
        // Header names are taken in map order; add() keeps repeats, so no header is replaced.
        for (String key : headers.keySet()) {
            headersBuilder.add(key, headers.get(key));
        }
        return headersBuilder.build();
    }

    private Scheduler getExecutionScheduler() {
        return executionScheduler;
    }

    private Scheduler getNotificationScheduler() {
        return notificationScheduler;
    }

    private int getMaxConcurrency() {
        return maxConcurrency;
    }

    public static class DownloadFailedException extends RuntimeException {
        public DownloadFailedException() {
            super("Download failed!");
        }

        public DownloadFailedException(Exception e) {
            super("Download failed!", e);
        }
    }

    public static class DownloadCancelledException extends RuntimeException {

    }

    public class Builder {

        private List<DownloadGroup> groups = new ArrayList<>();
        private RxDownloader downloader;

        /* package */ Builder(RxDownloader downloader) {
            this.downloader = downloader;
        }

        public Builder addGroup(DownloadGroup downloadGroup) {
            this.groups.add(downloadGroup);
            return this;
        }

        /**
         * Creates a default group wrapping one or multiple tasks.
         *
         * @param task Task to add to the group.
         * @return Original Builder after adding the task to the default group.
         */
        public Builder addTask(DownloadTask task) {
            this.groups.add(new WrappingDownloadGroup(task));
            return this;
        }

        /**
         * Creates a default group wrapping one or multiple tasks.
         *
         * @param tasks Tasks to add to the group.
         * @return Original Builder after adding the task to the default group.
         */
        public Builder addTasks(List<DownloadTask> tasks) {
            this.groups.add(new WrappingDownloadGroup(tasks));
            return this;
        }

        /**
         * Execute all the tasks.
         *
         * @return Flowable ready observe to download progress, any download error and completed
         * when all the downloads have finished.
         */
        public Flowable<DownloadProgress> build() {
            return downloader.downloadFiles(groups);
        }
    }
}
