/*
 * Builds an advanced-settings panel for a conference. It inflates one layout and wires six on/off
 * switches so that each checked change is forwarded to the registered Listener. Callers can show,
 * hide, check or enable individual rows. A click on the time-zone row goes through onClick, which
 * packs the panel, the view and a join point into an OnClickClosure and hands it to the UiHook
 * aspect; the closure then calls handleClick, which reports onClickTimeZone. Switch and time-zone
 * callbacks are dropped while no Listener is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfAdvancedSetting extends FrameLayout implements View.OnClickListener {
    /**
     * Static description of this class's onClick execution, built once by initJoinPoints and
     * shared by all instances; onClick passes it to Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * May be null, in which case the switch lambdas and handleClick return without doing anything;
     * setListener replaces any earlier listener.
     */
    private Listener mListener;

    private RelativeLayout mCameraArea;
    private RelativeLayout mMicArea;
    private RelativeLayout mSMSArea;
    private RelativeLayout mEmailCalendarArea;
    private RelativeLayout mMailArea;
    /**
     * Shows whatever text setSelectedTimeZone last received.
     */
    private TextView mSelectedTimeZone;
    private RelativeLayout mTimeZoneArea;
    private RelativeLayout mRecordArea;

    private Switch mCameraSwitch;
    private Switch mMicSwitch;
    private Switch mMailSwitch;
    private Switch mSMSSwitch;
    private Switch mEmailCalendarSwitch;
    private Switch mRecordSwitch;

    /**
     * Containers for the local rows (camera, mic) and the conference rows; setConfSetting
     * recomputes the conference container from its rows.
     */
    private LinearLayout mLocalSettingView;
    private LinearLayout mConfSettingView;

    /**
     * Supplies the panel title to ComponentHelper, reading the advanced-settings string from the
     * current context on every getTitle call.
     */
    class ActualHelper extends ComponentHelper {
        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ConfAdvancedSetting.this.getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_advanced_settings);
        }
    }

    /**
     * Built with this view when the instance is created, and returned as the same object by
     * getComponentHelper.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    /**
     * Each switch callback receives the new checked state. Calls to the set...Checked methods also
     * reach it when they change a switch's state, because CompoundButton.setChecked fires the
     * change listener.
     */
    public interface Listener {
        void onClickTimeZone();
        void onCameraSwitchCheckedChanged(boolean isChecked);
        void onMicSwitchCheckedChanged(boolean isChecked);
        void onMailSwitchCheckedChanged(boolean isChecked);
        void onSmsSwitchCheckedChanged(boolean isChecked);
        void onEmailCalendarSwitchCheckedChanged(boolean isChecked);
        void onClickGuestPassword();
        void onRecordSwitchCheckedChanged(boolean isChecked);
    }

    static {
        // Runs once when the class loads, so clickJoinPoint is already set before any instance
        // exists.
        initJoinPoints();
    }

    /**
     * Must run before any onClick, because onClick reads clickJoinPoint.
     */
    private static void initJoinPoints() {
        // The Factory is tied to this class, so the join point it makes names ConfAdvancedSetting
        // as the declaring type of onClick(View v).
        Factory factory = new Factory("ConfAdvancedSetting.java", ConfAdvancedSetting.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting", "android.view.View", "v", "",
                "void"), 133);
    }

    /**
     * All four constructors run init after the superclass constructor, so the child views exist
     * whichever constructor the inflater or code uses.
     */
    public ConfAdvancedSetting(Context context) {
        super(context);
        init(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Inflates with this as the parent for layout params but without attaching, then adds the root
     * explicitly as this FrameLayout's child. All lookups go through that root. The record-row
     * visibility is decided last, after every row has been found.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_advanced_setting_layout, this, false);
        addView(view);

        mSelectedTimeZone = (TextView) view.findViewById(R.id.conf_selected_time_zone);
        mCameraArea = (RelativeLayout) view.findViewById(R.id.conf_switch_camera_layout);
        mCameraSwitch = (Switch) view.findViewById(R.id.hwmconf_camera_switch);
        // Forwards every change, whether the user or code made it; the null check lets the switch
        // change before setListener has been called.
        mCameraSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onCameraSwitchCheckedChanged(isChecked);
            }
        });
        mMicArea = (RelativeLayout) view.findViewById(R.id.conf_switch_mic_layout);
        mMicSwitch = (Switch) view.findViewById(R.id.hwmconf_mic_switch);
        mMicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onMicSwitchCheckedChanged(isChecked);
            }
        });
        mMailArea = (RelativeLayout) view.findViewById(R.id.conf_mail_layout);
        mMailSwitch = (Switch) view.findViewById(R.id.hwmconf_confadvancesetting_email_notify);
        mMailSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onMailSwitchCheckedChanged(isChecked);
            }
        });
        mSMSArea = (RelativeLayout) view.findViewById(R.id.conf_sms_layout);
        mSMSSwitch = (Switch) view.findViewById(R.id.hwmconf_confadvancesetting_sms_notify);
        mSMSSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onSmsSwitchCheckedChanged(isChecked);
            }
        });
        mEmailCalendarArea = (RelativeLayout) view.findViewById(R.id.conf_email_calendar_layout);
        mEmailCalendarSwitch = (Switch) view.findViewById(R.id.hwmconf_confadvancesetting_email_calendar);
        mEmailCalendarSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onEmailCalendarSwitchCheckedChanged(isChecked);
            }
        });
        mRecordArea = view.findViewById(R.id.conf_record_layout);
        mRecordSwitch = view.findViewById(R.id.hwmconf_conf_recording_switch);
        mRecordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onRecordSwitchCheckedChanged(isChecked);
            }
        });
        if (mRecordSwitch != null) {
            // The record switch also gets this click listener, but handleClick only acts
            // on the time-zone id.
            mRecordSwitch.setOnClickListener(this);
        }
        mLocalSettingView = view.findViewById(R.id.conf_include_local_include_setting);
        mConfSettingView = view.findViewById(R.id.conf_include_conf_meeting_setting);
        // This is the only id that handleClick acts on; the click listener is attached only if the
        // layout contains the row.
        mTimeZoneArea = view.findViewById(R.id.hwmconf_confadvancesetting_time_zone);
        if (mTimeZoneArea != null) {
            mTimeZoneArea.setOnClickListener(this);
        }

        // When Login.isIsWelinkcVersion() is true, the record row starts hidden; a later
        // setConfSetting or setRecordAreaVisibility call can still show it.
        if (Login.isIsWelinkcVersion() && null != mRecordArea) {
            mRecordArea.setVisibility(GONE);
        }

    }

    /**
     * This is the click body that OnClickClosure runs from inside the UI hook. Clicks on any other
     * id, such as the record switch, end without effect.
     */
    static final void handleClick(ConfAdvancedSetting setting, View v, JoinPoint point) {
        if (setting.mListener == null) {
            return;
        }
        if (v.getId() == R.id.hwmconf_confadvancesetting_time_zone) {
            setting.mListener.onClickTimeZone();
        }
    }

    // Click handling is routed through the UI hook aspect.
    @Override
    public void onClick(View v) {
        // A Throwable from the hook or from handleClick is rethrown unchanged through sneakyThrow,
        // so checked exceptions leave onClick without being wrapped.
        try {
            // A fresh join point is made for each click, with this view as both this and target
            // and v as the argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            // The UI hook wraps the click, and the closure calls handleClick with this, v
            // and the join point.
            hook.aroundJoinClickPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes a View visibility constant for the whole local container, independent of the camera
     * and mic rows inside it.
     */
    public void setLocalSettingVisibility(int visibility) {
        if (mLocalSettingView != null) {
            mLocalSettingView.setVisibility(visibility);
        }
    }

    public void setConfSettingVisibility(int visibility) {
        if (mConfSettingView != null) {
            mConfSettingView.setVisibility(visibility);
        }
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden row takes no space.
     */
    public void setLocalSetting(boolean cameraVisibility, boolean micVisibility) {
        if (mCameraArea != null) {
            mCameraArea.setVisibility(cameraVisibility ? View.VISIBLE : View.GONE);
        }
        if (mMicArea != null) {
            mMicArea.setVisibility(micVisibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setConfSetting(boolean recordVisibility, boolean smsVisibility, boolean mailVisibility,
                               boolean emailCalendarVisibility, boolean timeZoneVisibility) {
        if (mRecordArea != null) {
            mRecordArea.setVisibility(recordVisibility ? View.VISIBLE : View.GONE);
        }
        if (mSMSArea != null) {
            mSMSArea.setVisibility(smsVisibility ? View.VISIBLE : View.GONE);
        }
        if (mMailArea != null) {
            mMailArea.setVisibility(mailVisibility ? View.VISIBLE : View.GONE);
        }
        if (mEmailCalendarArea != null) {
            mEmailCalendarArea.setVisibility(emailCalendarVisibility ? View.VISIBLE : View.GONE);
        }
        if (mTimeZoneArea != null) {
            mTimeZoneArea.setVisibility(timeZoneVisibility ? View.VISIBLE : View.GONE);
        }
        // The container follows its rows. For example, (false, false, false, false, true) shows
        // only the time-zone row and keeps the container VISIBLE, while all false makes it GONE.
        if (mConfSettingView != null) {
            mConfSettingView.setVisibility((recordVisibility || smsVisibility || mailVisibility
                    || emailCalendarVisibility || timeZoneVisibility) ? VISIBLE : GONE);
        }
    }

    /**
     * Changes only the record row and does not recompute the conference container's visibility the
     * way setConfSetting does.
     */
    public void setRecordAreaVisibility(int visibility) {
        if (null != mRecordArea) {
            mRecordArea.setVisibility(visibility);
        }
    }

    public void setSelectedTimeZone(String time) {
        if (mSelectedTimeZone != null) {
            mSelectedTimeZone.setText(time);
        }
    }

    /**
     * When the state differs, this fires the switch's change listener and so reaches
     * Listener.onCameraSwitchCheckedChanged.
     */
    public void setCameraSwitchChecked(boolean check) {
        if (mCameraSwitch != null) {
            mCameraSwitch.setChecked(check);
        }
    }

    public void setMicSwitchChecked(boolean check) {
        if (mMicSwitch != null) {
            mMicSwitch.setChecked(check);
        }
    }

    public void setRecordSwitchChecked(boolean check) {
        if (mRecordSwitch != null) {
            mRecordSwitch.setChecked(check);
        }
    }

    public void setSmsSwitchChecked(boolean check) {
        if (mSMSSwitch != null) {
            mSMSSwitch.setChecked(check);
        }
    }

    public void setMailSwitchChecked(boolean check) {
        if (mMailSwitch != null) {
            mMailSwitch.setChecked(check);
        }
    }

    public void setEmailCalendarChecked(boolean check) {
        if (mEmailCalendarSwitch != null) {
            mEmailCalendarSwitch.setChecked(check);
        }
    }

    /**
     * Disabling only blocks user toggling; setSmsSwitchChecked still changes the state and
     * notifies the Listener.
     */
    public void setSmsSwitchEnable(boolean enable) {
        if (mSMSSwitch != null) {
            mSMSSwitch.setEnabled(enable);
        }
    }

    public void setMailSwitchEnable(boolean enable) {
        if (mMailSwitch != null) {
            mMailSwitch.setEnabled(enable);
        }
    }

    public void setEmailCalendarEnable(boolean enable) {
        if (mEmailCalendarSwitch != null) {
            mEmailCalendarSwitch.setEnabled(enable);
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause at the
     * call site. The RuntimeException return type is never produced; it only allows callers to
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure that the UI hook invokes to run ConfAdvancedSetting's real click body.
     */
    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // state is the array given to the constructor, not the args passed to run.
            Object[] state = this.state;
            // State order must match the args array built in ConfAdvancedSetting.onClick: setting, view, join
            // point.
            ConfAdvancedSetting.handleClick((ConfAdvancedSetting) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
