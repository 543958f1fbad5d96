/*
 * A slide-to-verify control. It inflates a layout holding a PictureVertifyView, a SeekBar and
 * result views, and moves the picture piece according to the seek bar's progress. A drag passes
 * through these steps in order: onStartTrackingTouch arms isDown, the first onProgressChanged
 * decides isResponse, later progress callbacks move the piece, and onStopTrackingTouch releases
 * the piece. On release it passes the piece's x position and slide time to the Listener. The
 * refresh text view reports through the same Listener, and public setters let the host load the
 * images, show a result and reset the bar for another try.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.component.PictureVertifyView;
import com.mapp.hccommonui.R;

public class SliderCaptcha extends FrameLayout implements View.OnClickListener {

    private ComponentHelper componentHelper;

    private ImageView mSliderVerifyResultImage;

    private TextView mSliderVerifyResultText;

    private PictureVertifyView mPictureVertifyView;

    private SeekBar mSeekBar;

    private TextView mRefreshImage;

    private LinearLayout mSliderSeerbarContent;

    /**
     * Set when a touch begins and cleared by the next progress change, so that one change alone
     * decides whether the drag counts.
     */
    private boolean isDown;

    /**
     * Whether the current drag is accepted. It keeps its value until a later drag's first progress
     * change sets it again.
     */
    private boolean isResponse;

    private Listener mListener;

    public SliderCaptcha(Context context) {
        super(context);
        // Every constructor builds the helper and then calls init, so both exist whichever
        // constructor the inflater uses.
        componentHelper = new ActualHelper(this);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        componentHelper = new ActualHelper(this);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        componentHelper = new ActualHelper(this);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr, int styleResId) {
        super(context, attrs, defStyleAttr, styleResId);
        componentHelper = new ActualHelper(this);
        init(context);
    }

    private void init(Context context) {
        // The parent is passed only for layout params and attachToRoot is false, so the root is
        // added explicitly; the findViewById calls below then search inside it.
        View root = LayoutInflater.from(context).inflate(R.layout.hwmconf_commonui_verify_slider_layout, this, false);
        addView(root);

        mPictureVertifyView = (PictureVertifyView)findViewById(R.id.conf_vertifyView);
        mSliderSeerbarContent = (LinearLayout)findViewById(R.id.conf_slider_seekbar_content);
        mSeekBar = (SeekBar)findViewById(R.id.conf_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag is only accepted when it starts near the left end of the bar
                if (isDown) {
                    isDown = false;
                    // If the first progress value is 10 or less, for example 5, the drag is
                    // accepted and the piece is put down at 0. At 11 or more the drag is rejected.
                    if (progress > 10) {
                        isResponse = false;
                    } else {
                        isResponse = true;
                        mPictureVertifyView.down(0);
                    }
                }
                // While the drag is accepted, each progress value moves the piece and hides the
                // hint row. A rejected drag is snapped back to 0, so the thumb does not follow the
                // finger.
                if (isResponse) {
                    mPictureVertifyView.move(progress);
                    mSliderSeerbarContent.setVisibility(GONE);
                } else {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress is reset to 0 when a touch starts, so movement is measured from the
                // left end.
                isDown = true;
                seekBar.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only an accepted drag is released and reported. The slide time is cast to int
                // for the listener.
                if (isResponse) {
                    mPictureVertifyView.loose();
                    if (mListener != null) {
                        mListener.onCheckSliderImage(mPictureVertifyView.getPointX(), (int) mPictureVertifyView.getSlideTime());
                    }
                }
            }
        });
        mRefreshImage = (TextView)findViewById(R.id.conf_refresh_image);
        // The refresh and result views are null-checked here and in the setters below, so a layout
        // without those ids leaves those features inactive instead of throwing.
        if (mRefreshImage != null) {
            mRefreshImage.setOnClickListener(this);
        }
        mSliderVerifyResultImage = (ImageView)findViewById(R.id.conf_slider_verify_result_image);
        mSliderVerifyResultText = (TextView)findViewById(R.id.conf_slider_verify_result_text);

        if (mSliderVerifyResultText != null) {
            // The control starts with the drag prompt; resetSeekbar puts the same text back.
            mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
        }
    }

    public void setShadowImage(Bitmap bitmap) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setImageBitmap(bitmap);
        }
    }

    /**
     * waterRatio is passed to the picture view unchanged.
     */
    public void setSliderImage(Bitmap bitmap, float waterRatio) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setSliderBitmap(bitmap, waterRatio);
        }
    }

    public void setPointY(int y) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setPointY(y);
        }
    }

    /**
     * Setting a drawable also makes the image visible again, undoing the GONE set by resetSeekbar.
     */
    public void setSliderVerifyResultImage(Drawable drawable) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(VISIBLE);
            mSliderVerifyResultImage.setImageDrawable(drawable);
        }
    }

    public void setSliderVerifyResultImageVisibility(int visibility) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(visibility);
        }
    }

    public void setSliderVerifyResultText(String text) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setVisibility(VISIBLE);
            mSliderVerifyResultText.setText(text);
        }
    }

    public void setSliderSeekbarResultVisibility(int visibility) {
        if (mSliderSeerbarContent != null) {
            mSliderSeerbarContent.setVisibility(visibility);
        }
    }

    public void setSeekbarThumb(Drawable drawable) {
        if (mSeekBar != null) {
            mSeekBar.setThumb(drawable);
        }
    }

    public void setSeekbarThumbVisibility(int visibility) {
        if (mSeekBar != null) {
            mSeekBar.setVisibility(visibility);
        }
    }

    public void setSeekbarThumbEnable(boolean enable) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enable);
        }
    }

    /**
     * Replaces the seek bar's layout params with the given pixel width and a fixed 48 dp height.
     * For example, width 600 at a density of 3 gives 600 by 144 px.
     */
    public void setSliderWidth(int width) {
        if (mSeekBar != null) {
            mSeekBar.setLayoutParams(new FrameLayout.LayoutParams(width, DensityUtil.dp2px(48)));
        }
    }

    /**
     * Prepares the bar for a new try: visible, with the given thumb and enabled state, progress 0
     * and a 16 dp thumb offset. The result image is hidden and the drag prompt is restored.
     * Nothing changes unless the seek bar and both result views exist.
     */
    public void resetSeekbar(int resId, boolean enable) {
        if (mSeekBar != null && mSliderVerifyResultImage != null && mSliderVerifyResultText != null) {
            mSeekBar.setVisibility(VISIBLE);
            mSeekBar.setThumb(getResources().getDrawable(resId));
            mSeekBar.setEnabled(enable);
            mSeekBar.setProgress(0);
            mSeekBar.setThumbOffset(DensityUtil.dp2px(16));
            mSliderVerifyResultImage.setVisibility(GONE);
            mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
            mSliderSeerbarContent.setVisibility(VISIBLE);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Supplies the title shown for this component through ComponentHelper, read from the context
     * of the enclosing view.
     */
    class ActualHelper extends ComponentHelper {
        public ActualHelper(View root) {
            super(root);
        }

        @Override
        public String getTitle() {
            return getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_phone_vertify);
        }
    }

    /**
     * Only the refresh view is handled, and clicks are dropped while no listener is set.
     */
    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (mListener == null) {
            return;
        }
        if (viewID == R.id.conf_refresh_image) {
            mListener.onClickRefreshImage();
        }
    }

    /**
     * onCheckSliderImage receives the piece's x position and the slide time as read when the
     * finger is lifted.
     */
    public interface Listener {
        void onClickRefreshImage();

        void onCheckSliderImage(int x, int slideTime);
    }
}
