/*
 * Shows the full-screen page for an audio-only conference: title, description, an optional
 * encryption notice and a background coloured from a bitmap. setAvatarBackground extracts up to
 * two colours with Palette asynchronously, then paints them into the bottom gradient view and two
 * fading overlay images. init calls it with null, so the bundled default image sets the colours
 * until a caller supplies a bitmap. Clicks on the top or bottom background pass through onClick
 * into the UiHook aspect, whose closure calls handleClick to post a notice through ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfAudioPage extends LinearLayout implements View.OnClickListener {
    /**
     * Built once in the static initializer and used by onClick to make a join point for each
     * click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private RelativeLayout encryptCall;
    private TextView infoEcryptView;

    /**
     * Replaces the alpha byte of baseColor. alpha is scaled by 255, clamped to 0..255 and shifted
     * into the top byte. For example, 0.5 gives 127, so the result is 0x7F000000 plus the RGB; 1
     * or any larger value such as 255 gives opaque; 0 gives transparent. Adding equals OR here
     * because the two parts never overlap.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    private ImageView mTransBackgroundTwoView;
    private ImageView mTransBackgroundOneView;

    private ConfBottomBackgroundView mBottomBackgroundView;

    private TextView mAudioConfTitle;
    private TextView mAudioConfDesc;
    private RelativeLayout mTopBackground;
    /**
     * Root of the inflated layout, added as the only child of this LinearLayout.
     */
    View mContextView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfAudioPage.java", ConfAudioPage.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfAudioPage",
                "android.view.View", "v", "", "void"), 133);
    }

    public ConfAudioPage(Context context) {
        super(context);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContextView = inflater.inflate(R.layout.hwmconf_audio_conf_layout, this, false);
        addView(mContextView);

        // findViewById on this also searches the child just added. The spacer is sized to the
        // system status bar height so the content starts below it.
        LinearLayout statusBarLayout = findViewById(R.id.conf_audio_conf_status_bar_layout);
        if (statusBarLayout != null) {
            ViewGroup.LayoutParams params = statusBarLayout.getLayoutParams();
            if (params != null) {
                params.height = LayoutUtil.getStatusBarHeight(Utils.getApp());
                statusBarLayout.setLayoutParams(params);
            }
        }

        mTopBackground = (RelativeLayout) findViewById(R.id.conf_top_background);
        if (null != mTopBackground) {
            mTopBackground.setOnClickListener(this);
        }

        mBottomBackgroundView = (ConfBottomBackgroundView) findViewById(R.id.conf_bottom_background);
        if (null != mBottomBackgroundView) {
            mBottomBackgroundView.setOnClickListener(this);
        }
        mTransBackgroundOneView = (ImageView) findViewById(R.id.conf_transparent_background_one);
        mTransBackgroundTwoView = (ImageView) findViewById(R.id.conf_transparent_background_two);


        mAudioConfTitle = (TextView) findViewById(R.id.conf_audio_conf_title);
        mAudioConfDesc = (TextView) findViewById(R.id.conf_audio_conf_desc);
        encryptCall = findViewById(R.id.conf_audio_conf_encryptinfo);
        infoEcryptView = findViewById(R.id.conf_encryption_conf_desc);

        // Passing null makes the default drawable seed the gradient colours at creation.
        setAvatarBackground(null);
    }

    /**
     * Null or empty strings are ignored and the previous text stays.
     */
    public void setAudioConfDesc(String desc) {
        if (null != mAudioConfDesc && !TextUtils.isEmpty(desc)) {
            mAudioConfDesc.setText(desc);
        }
    }

    public void setAudioConfDesc(int descResourceId) {
        if (null != mAudioConfDesc) {
            mAudioConfDesc.setText(descResourceId);
        }
    }

    public void setAudioConfDescVisibility(int visibility) {
        if (null != mAudioConfDesc) {
            mAudioConfDesc.setVisibility(visibility);
        }
    }

    public void setAudioConfTitle(String title) {
        if (null != mAudioConfTitle && !TextUtils.isEmpty(title)) {
            mAudioConfTitle.setText(title);
            // Runs after setText with the same title, so TextViewUtil works on the text just set.
            TextViewUtil.ellipsizeEmoji(mAudioConfTitle, title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Asks the bottom gradient view for a new layout pass after a change such as rotation.
        if (null != mBottomBackgroundView) {
            mBottomBackgroundView.requestLayout();
        }
    }

    /**
     * Both background areas post the same notice code with null data; any other id does nothing.
     */
    static final void handleClick(ConfAudioPage page, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.conf_top_background || id == R.id.conf_bottom_background) {
            ConfMsgHandler.getInstance().noticeDataChange(900002, null);
        }
    }

    // Click handling is routed through the UI hook aspect.
    @Override
    public void onClick(View view) {
        // A Throwable from the hook or handleClick is rethrown unchanged through sneakyThrow; each
        // click gets a fresh join point.
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            hook.aroundJoinClickPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A non-null bitmap also becomes the top area's background. With null, the default resource is
     * used only for colour extraction and the top background is left as it is; if that resource
     * cannot be decoded, the method returns and no gradient changes.
     */
    public void setAvatarBackground(Bitmap bitmap) {
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hwmconf_background);
            if (null == bitmap) {
                return;
            }
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            mTopBackground.setBackground(bitmapDrawable);
        }

        // Caps extraction at two colours. generate works off the calling thread and delivers the
        // palette to the lambda later, on the main thread.
        Palette.Builder builder = new Palette.Builder(bitmap);
        builder = builder.maximumColorCount(2);
        builder.generate(palette -> {
            // Pads the list to two entries: a single swatch is duplicated, and an empty result is
            // replaced by the dark vibrant and dominant swatches, either of which may be null. Two
            // swatches pass through unchanged.
            List list = new ArrayList();
            list.addAll(palette.getSwatches());
            if (list.size() == 1) {
                list.add(palette.getSwatches().get(0));
            } else if (palette.getSwatches().size() == 0) {
                list.add(palette.getDarkVibrantSwatch());
                list.add(palette.getDominantSwatch());
            }

            Palette.Swatch swatch0 = (Palette.Swatch) list.get(0);
            Palette.Swatch swatch1 = (Palette.Swatch) list.get(1);

            // A null swatch falls back to a fixed colour resource, a different one for each
            // position.
            int color0 = (swatch0 == null)
                    ? ContextCompat.getColor(getContext(), R.color.hwmconf_black_50) : swatch0.getRgb();
            int color1 = (swatch1 == null)
                    ? ContextCompat.getColor(getContext(), R.color.hwmconf_black_80) : swatch1.getRgb();

            // The bottom view runs from color1 at its top-left corner to color0 at its
            // bottom-right corner.
            mBottomBackgroundView.setGradient(color1, color0, Utils.getApp());

            // Fades from opaque color1 at the bottom to the same RGB fully transparent at the top;
            // alpha 0 clears only the alpha byte.
            int[] arrayTwo = new int[]{color1, ConfAudioPage.getColorWithAlpha(0, color1)};
            GradientDrawable gradientDrawableTwo = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, arrayTwo);
            mTransBackgroundTwoView.setBackground(gradientDrawableTwo);

            // An alpha of 255 is clamped to fully opaque, so this fades from opaque color0 at the
            // top to transparent color0 at the bottom.
            int[] arrayOne = new int[]{ConfAudioPage.getColorWithAlpha(255, color0),
            ConfAudioPage.getColorWithAlpha(0, color0)};
            GradientDrawable gradientDrawableOne = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, arrayOne);
            mTransBackgroundOneView.setBackground(gradientDrawableOne);
        });
    }

    public void showEncryptCallInfo(String encryptInfo){
        if (encryptCall == null) {
            return;
        }
        // An empty string hides the encryption row but still writes the empty text; any other
        // value shows the row.
        if (encryptInfo.equals("")) {
            encryptCall.setVisibility(GONE);
        } else {
            encryptCall.setVisibility(VISIBLE);
        }
        if (null != infoEcryptView) {
            infoEcryptView.setText(encryptInfo);
        }
    }

    /**
     * Rethrows the Throwable as-is. The cast to T avoids wrapping checked exceptions, and the
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The array order matches onClick's args: page, view, join point.
            Object[] state = this.state;
            ConfAudioPage.handleClick((ConfAudioPage) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
