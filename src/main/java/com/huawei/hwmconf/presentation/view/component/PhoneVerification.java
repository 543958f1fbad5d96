/*
 * Builds a compound view for phone verification by inflating one layout and wiring its
 * country-code selector, phone-number field, verification-code field, send-code text and next
 * button. Text watchers on the country code and phone number set the number's length limit. They
 * also decide whether the send-code text is clickable and, for non-Chinese codes, whether next is
 * enabled. For Chinese codes they show or hide the code-entry area. Clicks, focus changes and code
 * edits are forwarded to a Listener, which is null until setListener is called, so events before
 * that are dropped.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmmobileconfui.R;

public class PhoneVerification extends FrameLayout implements View.OnClickListener {
    /**
     * Code-entry area, made visible when the country code becomes Chinese and GONE otherwise.
     */
    LinearLayout mSendMessageVerifyLayout;

    /**
     * "Code has been sent" reminder, GONE for non-Chinese codes, INVISIBLE after switching to a
     * Chinese code, and otherwise driven by setVerifySendRemindVisibility.
     */
    LinearLayout mHasSendVerify;

    TextView mVerifySendPhoneText;

    TextView mPrivacyService;

    TextView mNextBtn;

    TextView mCountryCode;

    /**
     * Acts as the send-code button; the watchers make it clickable and blue only while the number
     * passes isChinesePhoneNumber, otherwise unclickable and grey.
     */
    TextView mVertificationTime;

    AutoCompleteTextView mPhoneNumberText;

    AutoCompleteTextView mPhoneVerifyText;

    ImageView mPhoneNumberUnderline;

    ImageView mPhoneVerifyUnderline;

    LinearLayout mSelectCountryCode;

    private Listener mListener;

    /**
     * One helper per view, returned by getComponentHelper and titled by ActualHelper.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    /**
     * Resolves the title from a string resource against this view's context on every call, so it
     * follows that context's locale.
     */
    class ActualHelper extends ComponentHelper {

        public ActualHelper(View component) {
            super(component);
        }

        @Override
        public String getTitle() {
            return PhoneVerification.this.getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_phone_vertify);
        }
    }

    public interface Listener{
        void onPhoneNumberTextFocusChangeListener(EditText phoneNumberText, boolean hasFocus);

        void onPhoneVerifyTextFocusChangeListener(EditText phoneVerifyText, boolean hasFocus);

        void onPhoneVerifyEditTextChanged(EditText phoneVerifyText);

        void onClickSelectCountryCode();

        /**
         * onClick passes the phone number first and the country code second, in this parameter
         * order.
         */
        void onClickSendVerification(String phoneNumber, String areaCode);

        void onClickNextBtn();

    }

    /**
     * Every constructor calls init, so all child views are wired whichever one the inflater or
     * caller uses.
     */
    public PhoneVerification(Context context) {
        super(context);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot false and then calling addView makes the layout this
        // FrameLayout's only child, which the findViewById calls below search.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_verify_phone_layout,
                this, false);
        addView(view);

        mSelectCountryCode = this.findViewById(R.id.conf_select_country_code);
        if (mSelectCountryCode != null) {
            mSelectCountryCode.setOnClickListener(this);
        }

        mCountryCode = this.findViewById(R.id.conf_country_code);
        if (mCountryCode != null) {
            mCountryCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For a non-Chinese code, allow up to 16 characters and hide both the
                    // code-entry area and the reminder, leaving only the number and next button in
                    // use.
                    if (!StringUtil.isChineseCountryCode(editable.toString())) {
                        mPhoneNumberText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                16   // 16: maximum length for non-Chinese phone numbers
                        )});
                        mSendMessageVerifyLayout.setVisibility(GONE);
                        mHasSendVerify.setVisibility(GONE);
                    } else {
                        mPhoneNumberText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                11    // 11: china mobile phone number length
                        )});

                        // LengthFilter only limits later edits and does not trim existing text, so
                        // a longer entry is cleared instead. For example, 13 digits typed under a
                        // foreign code are wiped on switching to a Chinese code.
                        if (mPhoneNumberText.getText().toString().length() > 11) {   // 11: china mobile phone number length
                            mPhoneNumberText.setText("");
                        }
                        // Send-code state is rechecked here with the new code, because the
                        // phone-number watcher only runs when the number itself changes.
                        if (StringUtil.isChinesePhoneNumber(editable.toString(),
                                mPhoneNumberText.getText().toString())) {
                            mVertificationTime.setClickable(true);
                            mVertificationTime.setTextColor(getResources().getColor(R.color.hwmconf_color_blue));
                        } else {
                            mVertificationTime.setClickable(false);
                            mVertificationTime.setTextColor(getResources().getColor(R.color.hwmconf_textThirdly));
                        }
                        // Switching to a Chinese code resets the flow: next is disabled and any
                        // typed code is cleared. INVISIBLE keeps the reminder's space reserved,
                        // unlike GONE.
                        setNextBtnEnable(false);
                        mPhoneVerifyText.setText("");
                        mSendMessageVerifyLayout.setVisibility(VISIBLE);
                        mHasSendVerify.setVisibility(INVISIBLE);
                    }
                }
            });
        }

        mNextBtn = this.findViewById(R.id.conf_btn_one);
        if (null != mNextBtn) {
            mNextBtn.setOnClickListener(this);
            mNextBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_next);
        }

        mVertificationTime = this.findViewById(R.id.conf_get_verification_time);
        // Starts unclickable and grey until a valid number is typed.
        mVertificationTime.setClickable(false);
        mVertificationTime.setTextColor(getResources().getColor(R.color.hwmconf_textThirdly));
        if (null != mVertificationTime) {
            mVertificationTime.setOnClickListener(this);
            mVertificationTime.setClickable(false);
        }

        mPhoneNumberText = this.findViewById(R.id.conf_phone_number);
        mPhoneNumberText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (null != mListener) {
                mListener.onPhoneNumberTextFocusChangeListener(mPhoneNumberText, hasFocus);
            }
        });
        mPhoneNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecked on every edit, pairing the current country code with the full number
                // text.
                if (StringUtil.isChinesePhoneNumber(mCountryCode.getText().toString(), editable.toString())) {
                    mVertificationTime.setClickable(true);
                    mVertificationTime.setTextColor(getResources().getColor(R.color.hwmconf_color_blue));
                } else {
                    mVertificationTime.setClickable(false);
                    mVertificationTime.setTextColor(getResources().getColor(R.color.hwmconf_textThirdly));
                }

                // For Chinese codes this watcher leaves next untouched; it stays as the
                // country-code watcher or a setNextBtnEnable caller left it. For foreign codes,
                // "123" keeps it disabled and "1234" enables it.
                if (!StringUtil.isChineseCountryCode(mCountryCode.getText().toString())) {
                    // Non-Chinese numbers only need at least 4 digits to enable the next button
                    if (editable.toString().length() >= 4) {
                        mNextBtn.setEnabled(true);
                    } else {
                        mNextBtn.setEnabled(false);
                    }
                }
            }
        });

        mPhoneVerifyText = this.findViewById(R.id.conf_enter_verification_code);
        mPhoneVerifyText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (null != mListener) {
                mListener.onPhoneVerifyTextFocusChangeListener(mPhoneVerifyText, hasFocus);
            }
        });
        mPhoneVerifyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Sent from onTextChanged on every edit, passing the field itself so the listener
                // can read its current text.
                if (null != mListener) {
                    mListener.onPhoneVerifyEditTextChanged(mPhoneVerifyText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mPhoneNumberUnderline = this.findViewById(R.id.conf_include_phone_number_underline);

        mPhoneVerifyUnderline = this.findViewById(R.id.conf_include_phone_verify_underline);

        mHasSendVerify = this.findViewById(R.id.conf_verify_has_send);

        mSendMessageVerifyLayout = this.findViewById(R.id.conf_input_verification_code_layout);

        mVerifySendPhoneText = this.findViewById(R.id.conf_verify_send_phone);
    }

    /**
     * Swaps the underline between a blue and a grey colour drawable loaded through the application
     * context; does nothing if the underline view is absent.
     */
    public void setPhoneNumberUnderlineBackground(boolean isBlue) {
        if (mPhoneNumberUnderline != null) {
            if (isBlue) {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }
    }

    public void setPhoneVerifyUnderlineBackground(boolean isBlue) {
        if (mPhoneVerifyUnderline != null) {
            if (isBlue) {
                mPhoneVerifyUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                mPhoneVerifyUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setVerifySendRemindVisibility(int visibility) {
        if (mHasSendVerify != null) {
            mHasSendVerify.setVisibility(visibility);
        }
    }

    public void setNextBtnEnable(boolean enable) {
        if (mNextBtn != null) {
            mNextBtn.setEnabled(enable);
        }
    }

    /**
     * Null or empty input is ignored, so this cannot clear the field; a non-empty value runs the
     * phone-number watcher.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (mPhoneNumberText != null) {
                mPhoneNumberText.setText(phoneNumber);
            }
        }
    }

    /**
     * Null or empty input is ignored; a non-empty value runs the country-code watcher, which can
     * reset the code field and next button.
     */
    public void setCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            if (mCountryCode != null) {
                mCountryCode.setText(countryCode);
            }
        }
    }

    public void setSendVerifyText(String text) {
        if (mVertificationTime != null) {
            mVertificationTime.setText(text);
        }
    }

    /**
     * Returns an empty string rather than null when the view is absent.
     */
    public String getPhoneVerifyCode() {
        if (mPhoneVerifyText != null) {
            return mPhoneVerifyText.getText().toString();
        }
        return "";
    }

    public String getCountryCode() {
        if (mCountryCode != null) {
            return mCountryCode.getText().toString();
        }
        return "";
    }

    public String getPhoneNumber() {
        if (mPhoneNumberText != null) {
            return mPhoneNumberText.getText().toString();
        }
        return "";
    }

    /**
     * Overrides the watchers' clickable state only until the next number or country-code edit
     * re-evaluates it.
     */
    public void setTextClickable(boolean clickable) {
        if (mVertificationTime != null) {
            mVertificationTime.setClickable(clickable);
        }
    }

    /**
     * Like setTextClickable, the colour set here is replaced by the watchers on the next relevant
     * edit.
     */
    public void setSendVerifyTextColor(int color) {
        if (mVertificationTime != null) {
            mVertificationTime.setTextColor(color);
        }
    }

    /**
     * Fills the sent-code message with the country code and the number as reformatted by
     * StringUtil.formatPhoneNumber, in that argument order.
     */
    public void setVerifySendPhoneText(String countryCode, String phoneNumber) {
        if (mVerifySendPhoneText != null) {
            mVerifySendPhoneText.setText(String.format(Utils.getApp()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_verification_code_has_send), countryCode,
                    StringUtil.formatPhoneNumber(phoneNumber)));
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // With no listener set, every click on the three wired views is ignored.
        if (null == mListener) {
            return;
        }
        if(id == R.id.conf_select_country_code) {
            mListener.onClickSelectCountryCode();
        } else if(id == R.id.conf_get_verification_time) {
            // Reads both fields at click time, so the listener gets exactly what is shown,
            // including any text cleared by a code switch.
            mListener.onClickSendVerification(mPhoneNumberText.getText().toString(), mCountryCode.getText().toString());
        } else if(id == R.id.conf_btn_one) {
            mListener.onClickNextBtn();
        }
    }

    /**
     * Returns the single helper created at construction, not a new one per call.
     */
    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }
}
