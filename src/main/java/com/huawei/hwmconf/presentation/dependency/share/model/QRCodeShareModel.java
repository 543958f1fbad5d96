/*
 * Turns the stored conference's guest URI into a square black-and-white bitmap with ZXing and
 * shows it in a dialog titled with the subject. setConfInfo must run before handleShareAction, or
 * nothing is shown.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * Share entry that shows the conference's guest join link as a QR code to scan.
 */
public class QRCodeShareModel implements IShareModel {
    private static final String TAG = QRCodeShareModel.class.getSimpleName();
    /**
     * Width and height in pixels of both the encoded matrix and the bitmap, so the loops cover the
     * matrix exactly.
     */
    private static final int SIZE = 600;
    private ConfInfo confInfo;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_qrcode_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_qrcode;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_qrcode;
    }

    public void setConfInfo(ConfInfo confInfo) {
        this.confInfo = confInfo;
    }

    @Override
    public void handleShareAction(Context context) {
        // With no conference or no guest URI there is nothing to encode, so the method logs and
        // returns without a dialog.
        if (confInfo == null || confInfo.getConfGuestUri() == null) {
            HCLog.e(TAG, "no join link to encode");
            return;
        }
        try {
            // Encoding throws WriterException for content the writer cannot encode; that case is
            // logged below.
            BitMatrix matrix = new QRCodeWriter().encode(confInfo.getConfGuestUri(), BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
            // Copies the matrix one pixel at a time; a set module becomes black and an unset one
            // white.
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(bitmap);
            // The dialog shows the generated image, with the conference subject as its title.
            new AlertDialog.Builder(context).setTitle(confInfo.getConfSubject()).setView(imageView).show();
        } catch (WriterException e) {
            HCLog.e(TAG, "encode join link failed");
        }
    }
}
