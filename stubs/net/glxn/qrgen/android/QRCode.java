// Stand-in for QRGen's Android module (net.glxn.qrgen:android, not served here; its core module is):
// draws the QR code that zxing encodes into a Bitmap, one pixel block per module, black on white.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import net.glxn.qrgen.core.AbstractQRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QRCode extends AbstractQRCode {

    private final String text;

    protected QRCode(String text) {
        this.text = text;
        qrWriter = new com.google.zxing.qrcode.QRCodeWriter();
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    @Override
    public QRCode withSize(int width, int height) {
        super.withSize(width, height);
        return this;
    }

    @Override
    public QRCode withErrorCorrection(ErrorCorrectionLevel level) {
        super.withErrorCorrection(level);
        return this;
    }

    @Override
    public QRCode withHint(EncodeHintType hintType, Object value) {
        super.withHint(hintType, value);
        return this;
    }

    /**
     * Pixels here are always black on white, while QRGen's own Android QRCode takes its two colors
     * from withColor.
     */
    public Bitmap bitmap() {
        try {
            BitMatrix matrix = createMatrix(text);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    @Override
    public File file() {
        try {
            File file = createTempFile();
            writeTo(new FileOutputStream(file));
            return file;
        } catch (IOException e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    @Override
    public File file(String name) {
        try {
            File file = createTempFile(name);
            writeTo(new FileOutputStream(file));
            return file;
        } catch (IOException e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    @Override
    protected void writeToStream(OutputStream stream) throws IOException, WriterException {
        // This stub always writes PNG, whatever type was set with to(...), while QRGen's Android
        // QRCode writes the image type chosen there.
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
}
