/*
 * Holds a TextureView that shows the camera preview. The camera is opened by startCamera and
 * released by stopCamera, which also runs when the surface is destroyed or the view leaves its
 * window. The preview starts once both the camera and the surface exist, whichever comes second.
 * Every frame passes through onPreviewFrame, which decodes only while scanning is set and hands
 * the text to onCodeRead.
 */
package com.sydato.android.qrscanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sydato.android.identity.util.IdentityScanParser;
import com.sydato.models.scanning.IdentityScanResult;
import com.sydato.util.router.UriLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A camera preview that reads QR codes while scanning is on. An attendee badge is handed to the
 * listener as an identity; any other code that the app's router can open is handed over as the
 * intent that opens it. Insets keep the preview's content clear of the system bars.
 */
public class QRScannerView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    public interface Listener {
        void onIntentScanned(@NonNull Intent intent);

        void onIdentityScanned(@NonNull IdentityScanResult identityScanResult);
    }

    private final TextureView preview;
    private final QRCodeReader reader = new QRCodeReader();
    @Nullable private Camera camera;
    @Nullable private Listener listener;
    /**
     * Frames still arrive while this is false; they are only dropped, so the camera keeps running.
     */
    private boolean scanning;
    /**
     * Tracks the torch state last set through toggleFlash. It is false whenever no camera is held.
     */
    private boolean flash;
    private int insetTop;
    private int insetBottom;

    public QRScannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        preview = new TextureView(context);
        preview.setSurfaceTextureListener(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public boolean getScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean getFlash() {
        return flash;
    }

    public int getInsetTop() {
        return insetTop;
    }

    /**
     * Both setters write both paddings, so setting one keeps the other: top 48 then bottom 24
     * gives padding 0, 48, 0, 24.
     */
    public void setInsetTop(int insetTop) {
        this.insetTop = insetTop;
        preview.setPadding(0, insetTop, 0, insetBottom);
    }

    public int getInsetBottom() {
        return insetBottom;
    }

    public void setInsetBottom(int insetBottom) {
        this.insetBottom = insetBottom;
        preview.setPadding(0, insetTop, 0, insetBottom);
    }

    /** Tells the callback whether the device has a flash the scanner can turn on. */
    public void deviceHasFlash(Function1<? super Boolean, Unit> callback) {
        // Checks the device feature only, not the camera in use, and calls back at once on the
        // caller's thread.
        callback.invoke(getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            // Camera.open returns null when there is no back-facing camera, and startPreview then
            // does nothing.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null; // no camera, or it is in use
            return;
        }
        // If the surface is not ready yet, onSurfaceTextureAvailable starts the preview once it
        // is.
        if (preview.isAvailable()) {
            startPreview(preview.getSurfaceTexture());
        }
    }

    public void stopCamera() {
        if (camera == null) return;
        // The callback is cleared first so that no further frame reaches onPreviewFrame.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        // Reset so that the first toggleFlash on a newly opened camera turns the torch on.
        flash = false;
    }

    public void toggleFlash() {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        flash = !flash;
        parameters.setFlashMode(flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void startPreview(SurfaceTexture surface) {
        if (camera == null || surface == null) return;
        try {
            camera.setPreviewTexture(surface);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (java.io.IOException e) {
            // A preview that cannot attach to the surface releases the camera, and startCamera can
            // then open it again.
            stopCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || data == null) return;
        // The whole frame is read as luminance at the preview size, with no cropping and no
        // mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            onCodeRead(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    /**
     * An attendee badge goes to onIdentityScanned; any other code goes to onIntentScanned when the
     * router can open it, and is ignored otherwise.
     */
    protected void onCodeRead(String content) {
        // Scanning stays on after a read, so a code held in view is handed over again on every
        // frame that decodes it.
        if (listener == null || content == null) return;
        try {
            // The badge parser is tried first, so a text that parses as a badge never reaches the
            // router.
            listener.onIdentityScanned(new IdentityScanParser().parse(content));
            return;
        } catch (IdentityScanParser.ParseException e) {
            // not a badge
        }
        try {
            Intent intent = UriLauncher.getIntent(content, getContext());
            if (intent != null) {
                listener.onIntentScanned(intent);
            }
        } catch (RuntimeException e) {
            // a code the router cannot open
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        stopCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the camera when the view leaves its window, whether or not the surface callback
        // has already done so.
        stopCamera();
        super.onDetachedFromWindow();
    }
}
