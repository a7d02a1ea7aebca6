/*
 * Downloads a list of media file names for the current guide into its media directory on a
 * background thread, while a dialog that Back cannot close counts the files done. show(Activity,
 * List) must run first: it reads the product identifier and space uid from the activity's intent
 * extras, sets the target directory and copies the names, and only then does onCreateDialog size
 * the progress bar and start the worker thread. The worker fetches one name at a time through
 * UpdateApi, saves it and posts progress and the final result to the main thread through
 * mainHandler. The volatile cancelled flag, set by the Cancel button or by onDestroy, stops the
 * loop between files and makes finish drop a late result.
 */
package com.sydato.android.app.activity.tour.media;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a track's audio files from the guide's bundle on the server, showing the progress; the
 * listener hears of the end, a cancel or an error (with the share of the files done so far).
 */
public class DownloadMediaDialogFragment extends DialogFragment {
    private static final String TAG = "DownloadMedia";

    public interface DialogProgressListener {
        void onCancelled(float totalDownloadProgress, long currentTrackId);

        void onComplete(long currentTrackId);

        void onError(float totalDownloadProgress, long currentTrackId);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> files = new ArrayList<>();
    private DialogProgressListener listener;
    private ProgressBar progressBar;
    /**
     * Written on the main thread and read by the worker thread between files, so it is volatile.
     */
    private volatile boolean cancelled;
    private String productIdentifier;
    private String spaceUid;
    private File directory;

    public static DownloadMediaDialogFragment newInstance() {
        return new DownloadMediaDialogFragment();
    }

    public void setDialogProgressListener(DialogProgressListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, List<String> requiredMedia) {
        // A second call while the fragment is attached is ignored, so the fields are not
        // overwritten under a running download.
        if (isAdded()) {
            return;
        }
        GuideParams params = new GuideParams(activity.getIntent().getExtras());
        Guide guide = params.getGuide();
        productIdentifier = guide != null ? guide.getProductIdentifier() : "";
        spaceUid = params.getSpaceUid();
        directory = TourMediaFileManager.getMediaFile(activity, productIdentifier, "").getAbsoluteFile();
        files.clear();
        files.addAll(requiredMedia);
        // Reset so that an instance shown again after a cancel downloads again.
        cancelled = false;
        show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_download_media, null);
        progressBar = view.findViewById(R.id.progressBar);
        // The bar counts whole files: with 4 names and 3 saved it reads 3 of 4.
        progressBar.setMax(files.size());
        // Back and outside touches do not close the dialog, so the Cancel button is the only way
        // out, and it is what sets the flag and tells the listener.
        setCancelable(false);
        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.DOWNLOADING_AUDIO)
                .setView(view)
                .setNegativeButton(R.string.CANCEL, (d, which) -> {
                    cancelled = true;
                    if (listener != null) {
                        listener.onCancelled(progress(progressBar.getProgress()), 0);
                    }
                })
                .create();
        // The worker starts only once the dialog and progressBar exist, which the progress updates
        // it posts rely on.
        new Thread(this::download, TAG).start();
        return dialog;
    }

    @Override
    public void onDestroy() {
        // The download ends with its dialog, e.g. when the screen turns: the dialog made again in
        // its place holds no files and no listener, and closes at once.
        cancelled = true;
        super.onDestroy();
    }

    private float progress(int done) {
        // Share of files done, e.g. 3 of 4 gives 0.75; an empty list counts as fully done rather
        // than dividing by zero.
        return files.isEmpty() ? 1f : (float) done / files.size();
    }

    private void download() {
        UpdateApi api = RetrofitProvider.newBuilderApi(UpdateApi.class);
        // The loop reads its own copy, not the list that show() clears and refills on the main
        // thread.
        List<String> names = new ArrayList<>(files);
        for (int i = 0; i < names.size(); i++) {
            // Cancel is checked only between files, so a file already underway is still saved, but
            // nothing is posted after the return.
            if (cancelled) {
                return;
            }
            try {
                Response<ResponseBody> response = api.getFile(productIdentifier, names.get(i), spaceUid).execute();
                // A non-2xx reply or a missing body is turned into an IOException so it takes the
                // same error path as a failed connection.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                save(response.body(), names.get(i));
            } catch (IOException | RuntimeException e) {
                // Only the files before the failing one count: failing at index 2 of 5 reports 2 /
                // 5 = 0.4.
                final int done = i;
                mainHandler.post(() -> finish(false, done));
                return;
            }
            final int done = i + 1;
            // Posted because the bar may only be changed on the main thread.
            mainHandler.post(() -> progressBar.setProgress(done));
        }
        mainHandler.post(() -> finish(true, names.size()));
    }

    private void save(ResponseBody body, String name) throws IOException {
        directory.mkdirs();
        // The bytes go to a ".part" file first and get the real name only after the whole body is
        // written, so a broken download never sits under the final name.
        File part = new File(directory, name + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // renameTo reports failure only by returning false, so it is turned into an IOException to
        // reach the error path.
        if (!part.renameTo(new File(directory, name))) {
            throw new IOException("Could not keep " + name);
        }
    }

    private void finish(boolean success, int done) {
        // After a cancel or onDestroy, a result posted by the worker is dropped, so the listener
        // is not told twice.
        if (cancelled) {
            return;
        }
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onComplete(0);
        } else {
            listener.onError(progress(done), 0);
        }
    }
}
