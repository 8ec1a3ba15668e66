/*
 * Builds the host's room card. refreshView reads this device's local address from GameUtils,
 * writes the room code into the text view and encodes "address,code" as a QR bitmap. The
 * constructor draws once with code 0, and every setCode draws again, so the address is read anew
 * on each call. When no address is found, the QR view is cleared instead of showing a code without
 * one. startLoading only reveals the waiting view, and nothing here hides it again.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.util.GameUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oem.zhyxt.R;

/**
 * The host's room card for a local match: a QR code of "address,code" that a guest scans to join,
 * the room code in words, and a waiting sign once the room is open.
 */
public class CodeDialog extends Dialog {
    /**
     * Width and height of the QR bitmap in pixels; the writer scales the QR modules to fill this
     * square.
     */
    private static final int QR_SIZE = 400;
    private final ImageView qrView;
    private final TextView codeView;
    private final View loadingView;
    private int code;

    public CodeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_code_dialog);
        qrView = (ImageView) findViewById(R.id.code_dialog_qr);
        codeView = (TextView) findViewById(R.id.code_dialog_code);
        loadingView = findViewById(R.id.code_dialog_loading);
        refreshView();
    }

    public void setCode(int code) {
        this.code = code;
        refreshView();
    }

    /** Draws the card again with this device's current address. */
    public void refreshView() {
        String ip = GameUtils.getLocalIpAddress(getContext());
        codeView.setText("房间号: " + code);
        // A null address gives a null bitmap, which empties the image view.
        qrView.setImageBitmap(ip == null ? null : qrCode(ip + "," + code));
    }

    public void startLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a QR_SIZE by QR_SIZE bitmap of the text, or null when the writer cannot encode it.
     * Each set matrix cell becomes a black pixel and every other cell a white one, stored row by
     * row, so cell (x, y) lands at y * 400 + x.
     */
    static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 uses two bytes a pixel, so 400 * 400 pixels take 320,000 bytes; it is enough
            // because only black and white are drawn.
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            return null;
        }
    }
}
