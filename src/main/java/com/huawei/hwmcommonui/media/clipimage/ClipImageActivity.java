/*
 * Lets the user pan and pinch-zoom a picture under a fixed clip rectangle, then saves the clipped
 * region as a square JPEG and returns its file Uri as the activity result. The intent supplies the
 * source Uri and the output size. initView waits for the first layout pass before fitting the
 * picture, because the fit needs measured view and clip sizes. The touch listener edits the shared
 * matrix, and the confirm button runs generateUri, which crops the image view's drawing cache at
 * the clip rectangle.
 */
package com.huawei.hwmcommonui.media.clipimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.huawei.hwmcommonui.media.util.BitmapUtil;
import com.huawei.hwmcommonui.media.util.MediaUtil;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {
    private static final String TAG = ClipImageActivity.class.getSimpleName();

    // These matrices will be used to scale points of the image
    private Matrix matrix = new Matrix();

    /**
     * Snapshot of matrix taken when a gesture starts; each move rebuilds matrix from it so deltas
     * do not pile up event after event.
     */
    private Matrix savedMatrix = new Matrix();

    private ImageClipView mClipView;

    private ImageView mSrcImageView;

    private Uri srcPicUri;

    /**
     * Width and height in pixels of the saved square output; it comes from the intent extra
     * "distSize".
     */
    private int distSize;

    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;

    /**
     * Gesture state: DRAG after the first finger touches, ZOOM once a second finger lands far
     * enough from it, NONE after any finger lifts.
     */
    private int mode = NONE;

    private PointF start = new PointF();

    private PointF mid = new PointF();

    private float oldDistance = 1f;

    /**
     * Handles pan and pinch on the image view and reapplies matrix on every event; returning true
     * consumes the whole gesture so move events keep arriving.
     */
    private View.OnTouchListener onImageTouchListener = (view, event) -> {
        ImageView imageView = (ImageView) view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = fingerSpacing(event);
                // Zoom only starts if the fingers are more than 10 px apart, which keeps the later
                // newDist / oldDistance ratio away from a near-zero divisor.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    fingerMidPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    float newDist = fingerSpacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Scale is relative to the spacing at pinch start; fingers that began 100
                        // px apart and are now 150 px apart give 1.5, applied around the starting
                        // midpoint.
                        float scale = (newDist / oldDistance);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                } else if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // Translation is the total offset from the first touch point, applied on top
                    // of the snapshot.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                // This case has no break and falls into default, which only breaks.
                view.performClick();
            default:
                break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    };

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        distSize = bundle.getInt("distSize");
        srcPicUri = (Uri) bundle.get("uri");
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_comui_activity_cropimage;
    }

    @Override
    public void initView() {
        mSrcImageView = findViewById(R.id.iv_pic);
        mClipView = findViewById(R.id.clip_view);
        mSrcImageView.setOnTouchListener(onImageTouchListener);
        mClipView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the picture is fitted and centred only
                        // once, not on every later layout pass.
                        mClipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initSrcImageView();
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_color_black);
        View leftView = findViewById(R.id.left_layout);
        View rightView = findViewById(R.id.right_btn);
        leftView.setOnClickListener((v) -> {
            onBackPressed();
        });
        // The activity always closes in finally; when the crop or write fails no result is set, so
        // the caller gets RESULT_CANCELED.
        rightView.setOnClickListener((v) -> {
            try {
                Uri uri = generateUri();
                Intent intent = new Intent();
                intent.setData(uri);
                setResult(RESULT_OK, intent);
            } catch (IOException e) {
                HCLog.e(TAG, "clip image io error");
            } finally {
                super.onBackPressed();
            }
        });
    }

    /**
     * Loads the source picture, scales it and centres it in the image view through matrix; it
     * returns early, showing nothing, if the Uri, the resolved path or the decoded bitmap is
     * missing.
     */
    private void initSrcImageView() {
        if (srcPicUri == null) {
            return;
        }
        String path = MediaUtil.getRealFilePathFromUri(this, srcPicUri);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap rawBitmap = BitmapUtil.decodeBitmapFromFile(path, 1280, 720);
        if (rawBitmap == null) {
            return;
        }
        float scale;
        // A landscape picture is scaled to fill the view width, but never less than needed to
        // cover the clip height. Example: a 1280x720 bitmap, a 1080 px view and a 900 px clip give
        // 0.84375 against 1.25, so 1.25 is used.
        if (rawBitmap.getWidth() > rawBitmap.getHeight()) {
            scale = (float) mSrcImageView.getWidth() / rawBitmap.getWidth();
            float scaleHeight = (float) mClipView.getClipRect().height() / rawBitmap.getHeight();
            if (scale < scaleHeight) {
                scale = scaleHeight;
            }
        } else {
            // Portrait or square pictures are scaled to the view width only.
            scale = (float) mSrcImageView.getWidth() / rawBitmap.getWidth();
        }
        matrix.postScale(scale, scale);
        int dx = mSrcImageView.getWidth() / 2;
        int dy = mSrcImageView.getHeight() / 2;
        int ax = (int) (rawBitmap.getWidth() * scale / 2);
        int ay = (int) (rawBitmap.getHeight() * scale / 2);
        // Moves the scaled picture's centre onto the view centre. Example: a 1080x1920 view and a
        // 1600x900 scaled bitmap give a shift of 540 - 800 = -260 and 960 - 450 = 510.
        matrix.postTranslate(dx - ax, dy - ay);
        mSrcImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mSrcImageView.setImageMatrix(matrix);
        mSrcImageView.setImageBitmap(rawBitmap);
    }

    /**
     * Distance between the first two pointers; callers use it only once a second finger is down.
     */
    private float fingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void fingerMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Crops what is currently on screen, with the user's pan and zoom applied, by copying the clip
     * rectangle out of the image view's drawing cache, then scales it to distSize by distSize. It
     * returns null if cropping or scaling throws.
     */
    private Bitmap getZoomedCropBitmap() {
        mSrcImageView.setDrawingCacheEnabled(true);
        mSrcImageView.buildDrawingCache();

        Rect rect = mClipView.getClipRect();
        Bitmap rawBitmap = null;
        Bitmap zoomedBitmap = null;
        try {
            // The clip rectangle is used directly as pixel coordinates in the image view's cache,
            // so both views must share one coordinate space.
            rawBitmap = Bitmap.createBitmap(mSrcImageView.getDrawingCache(),
                    rect.left, rect.top, rect.width(), rect.height());
            zoomedBitmap = BitmapUtil.zoomBitmap(rawBitmap, distSize, distSize);
        } catch (Exception e) {
            HCLog.e(TAG, "[getZoomedCropBitmap]: " + e.toString());
        }

        if (rawBitmap != null) {
            // The intermediate crop is recycled once the scaled copy exists, and the drawing cache
            // is freed on every path.
            rawBitmap.recycle();
        }
        mSrcImageView.destroyDrawingCache();
        return zoomedBitmap;
    }

    /**
     * Writes the cropped bitmap as JPEG at quality 90 to a new timestamped file in the app cache
     * directory and returns its file Uri. A null crop becomes an IOException so the click
     * handler's catch handles it.
     */
    private Uri generateUri() throws IOException {
        Bitmap zoomedCropBitmap = getZoomedCropBitmap();
        if (zoomedCropBitmap == null) {
            throw new IOException("crop bitmap is null");
        }
        Uri uri = Uri.fromFile(new File(getCacheDir(),
                "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (uri != null) {
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                // zoomedCropBitmap is non-null here; a failed crop is reported above as an
                // IOException, which the caller catches.
                zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.close();
            }
        }
        return uri;
    }
}
