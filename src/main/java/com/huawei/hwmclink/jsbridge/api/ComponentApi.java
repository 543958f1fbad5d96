/*
 * Exposes native UI widgets to web pages. Each public static method takes a
 * GalaxyHybridViewController, the WebView, a JSON params object and a Callback, reads its options
 * from the JSON, then builds a toast, popup list, dialog, loading indicator, picker, dial pad or
 * share sheet on the controller's current Activity. Taps and button presses go back through
 * callback.applySuccess as maps keyed "index", "id" and, for some dialogs, "isChecked" or "input".
 * The three dialog entry points share static button fields: each public method resets and fills
 * them, and a private overload reads them when its UI-thread runnable runs. Toast and the
 * popup-list methods log exceptions, while the dialog and loading methods report them with
 * callback.applyFail.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.model.ButtonStyleEnum;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialpad.DialPadBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingController;
import com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker.DurationPickerBuilder;
import com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker.TimePickerBuilder;
import com.huawei.hwmcommonui.ui.popup.picker.timezonepicker.TimeZonePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowStyle;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComponentApi implements IBridgeImpl {

    /**
     * Static name string for this API; it is public and not final, so other code can read or
     * reassign it.
     */
    public static String registerName = "component";

    /**
     * Button titles and style ids shared by showBaseDialog, showCheckboxDialog and showEditDialog.
     * Each of those methods first writes null text and -1 style here, then parses its "buttons"
     * object into these fields. The private builders read the fields inside a runnable posted to
     * the UI thread, so each call's values must stay in place until its runnable has run; a later
     * dialog call made before then replaces them.
     */
    private static String leftButtonText = null;
    private static String rightButtonText = null;
    private static int leftButtonStyle = -1;
    private static int rightButtonStyle = -1;

    /**
     * 全局定义mGravity，不要在多线程里面调用就可以
     */
    private static int mGravity = -1;

    /**
     * Log tag, the simple class name, used in the error logs of toast and the popup-list methods.
     */
    private static final String TAG = ComponentApi.class.getSimpleName();

    /**
     * toast
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void toast(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {
            // getString and getInt throw JSONException when "text", "times" or "position" is
            // missing or cannot be converted. A toast with any such key is then only logged by the
            // catch below and never shown; the callback is not used on any path.
            final String text = params.getString("text");
            final int times = params.getInt("times");
            String position = params.getString("position");
            // Only the exact string "center" centres the toast; any other position, such as
            // "bottom", stores -1, which is passed to setmGravity as-is.
            if ("center".equals(position)) {
                mGravity = Gravity.CENTER;
            } else {
                mGravity = -1;
            }

            if (controller == null) {
                return;
            }

            // runOnUiThread runs the toast at once when already on the UI thread and otherwise
            // posts it. Text and duration are captured as finals, but the gravity is read from the
            // static field when the lambda runs, so it holds whatever the latest toast call
            // stored.
            final Activity activity = controller.getCurActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> ToastBuilder.getInstance()
                        .setmContextReference(activity)
                        .setmText(text)
                        .setmDuration(times)
                        .setmGravity(mGravity)
                        .showToast());
            }
        } catch (Exception e) {
            HCLog.e(TAG, "[toast]: " + e.toString());
        }
    }

    /**
     * popover
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void popover(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {
            // "align" supplies the placement numbers: left and top go to jsPopup together with the
            // WebView and Gravity.NO_GRAVITY, and width sets the popup width.
            JSONObject alignObject = params.getJSONObject("align");
            final int left = alignObject.getInt("left");
            final int top = alignObject.getInt("top");
            final int width = alignObject.getInt("width");

            JSONArray listArray = params.getJSONArray("list");
            List<PopWindowItem> itemList = new ArrayList<>();
            // Each list entry contributes only its required "title"; an entry without one throws
            // and the whole popover is skipped.
            for(int i = 0; i < listArray.length(); i++) {
                JSONObject object = listArray.getJSONObject(i);
                String item = object.getString("title");
                itemList.add(new PopWindowItem(item));
            }

            String bgCls = params.getString("bgCls");
            // Any bgCls other than the exact string "black" selects the light style; getString
            // throws when the key is absent, so bgCls is required.
            boolean isLightStyle = !"black".equals(bgCls);

            // placement is passed unchanged as the triangle position and, like bgCls, is required
            // because getString throws when it is absent.
            String placement = params.getString("placement");

            PopupWindowStyle style = new PopupWindowStyle(isLightStyle);

            // The controller check comes after all parsing, so malformed params are logged even
            // when there is no controller.
            if (controller == null) {
                return;
            }

            Activity activity = controller.getCurActivity();
            if (activity != null) {
                // Built on the calling thread without runOnUiThread, with a pointer triangle drawn
                // at the requested placement.
                new PopupWindowBuilder(activity)
                        .setItemList(itemList)
                        .setmStyle(style)
                        .setmWidth(width)
                        .setPopupWindowItemCallBack((view, pos) -> {
                            // Runs when an item is tapped, possibly long after popover has
                            // returned. The position is sent as a decimal string, so position 2
                            // becomes "2", unlike the dialog callbacks, which put the raw
                            // position.
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", Integer.toString(pos));
                            callback.applySuccess(result);
                        })
                        .setHasTrangle(true)
                        .setTranglePosition(placement)
                        .jsPopup(webView, android.view.Gravity.NO_GRAVITY, left, top);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "[popover]: " + e.toString());
        }
    }


    /**
     * popup pop-up sheet
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void popup(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {
            // title and isShowCancelBtn are required; a missing key throws and the sheet is not
            // shown. isShowCancelBtn drives setHasRootLayout below.
            final String title = params.getString("title");
            final boolean isShowCancelBtn = params.getBoolean("isShowCancelBtn");
            JSONArray listArray = params.getJSONArray("list");
            List<PopWindowItem> itemList = new ArrayList<>();
            // bgCls lives outside the loop and is overwritten only by entries that have "color",
            // so the last such entry decides the style of the whole sheet. For colours black,
            // none, white the result is light; for white, black, none it is dark.
            String bgCls = "";
            boolean disabled = false;
            for(int i = 0; i < listArray.length(); i++) {
                JSONObject object = listArray.getJSONObject(i);
                // Reset for every entry so that one disabled item does not hide the items after
                // it.
                disabled = false;
                JSONArray itemArray = object.getJSONArray("text");
                if (object.has("color")) {
                    bgCls = object.getString("color");
                }
                if (object.has("disabled")) {
                    disabled = object.getBoolean("disabled");
                }
                // Disabled entries and entries whose "text" array is empty are dropped, so
                // reported positions count only the items shown. With entries A, B (disabled) and
                // C, tapping C reports index "1", not "2".
                if (!disabled && itemArray.length() != 0) {
                    // text[0] is the item label and text[1], when present, its context name;
                    // further array elements are ignored.
                    PopWindowItem item = new PopWindowItem(itemArray.getString(0));
                    if(itemArray.length() > 1) {
                        item.setItemContextName(itemArray.getString(1));
                    }
                    itemList.add(item);
                }
            }

            boolean isLightStyle = !"black".equals(bgCls);
            PopupWindowStyle style = new PopupWindowStyle(isLightStyle);

            if (controller == null) {
                return;
            }
            Activity activity = controller.getCurActivity();
            if(activity != null) {
                // The sheet fills the parent, has a header showing the title, darkens the area
                // outside, and is popped up with Gravity.BOTTOM and zero offsets.
                new PopupWindowBuilder(activity)
                        .setItemList(itemList)
                        .setmStyle(style)
                        .setPopupWindowItemCallBack((view, pos) -> {
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", Integer.toString(pos));
                            callback.applySuccess(result);
                        })
                        .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHasHeadLayout(true)
                        .setHeadStr(title)
                        .setHasRootLayout(isShowCancelBtn)
                        .setOutsideDark(true)
                        .jsPopup(webView, android.view.Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "[popup]: " + e.toString());
        }
    }

    /**
     * operationModal The action sheet pop-up
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void operationModal(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {
            // Here each entry's "text" is a single required string, unlike popup where it is an
            // array; a missing "text" throws and the whole sheet is skipped.
            JSONArray listArray = params.getJSONArray("list");
            List<PopWindowItem> itemList = new ArrayList<>();
            boolean disabled = false;
            for(int i = 0; i < listArray.length(); i++) {
                JSONObject object = listArray.getJSONObject(i);
                // Reset for every entry; entries with disabled true are left out, which shifts the
                // indices reported for the items after them.
                disabled = false;
                String item = object.getString("text");
                if (object.has("disabled")) {
                    disabled = object.getBoolean("disabled");
                }
                if (!disabled) {
                    // Every item gets an empty context name.
                    itemList.add(new PopWindowItem(item).setItemContextName(""));
                }
            }

            // Always the light style; this sheet reads no colour option.
            PopupWindowStyle style = new PopupWindowStyle(true);
            if (controller == null) {
                return;
            }

            Activity activity = controller.getCurActivity();
            if (activity != null) {
                // Shown centred with item padding and no pointer triangle; the reply is the tapped
                // position among the enabled items, as a string.
                new PopupWindowBuilder(activity)
                        .setItemList(itemList)
                        .setmStyle(style)
                        .setPopupWindowItemCallBack((view, pos) -> {
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", Integer.toString(pos));
                            callback.applySuccess(result);
                        })
                        .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setOutsideDark(true)
                        .setItemHasPadding(true)
                        .setHasTrangle(false)
                        .jsPopup(webView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "[operationModal]: " + e.toString());
        }
    }

    /**
     * showBaseDialog Show basic dialog box
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showBaseDialog(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {

            /**
             * 弹窗ID，用来表示当前JS调用的是那个弹窗，确保弹窗的唯一性
             */
            final String id = params.optString("id");
            // optString and optBoolean return defaults instead of throwing, so every key read here
            // is optional; cancelable and canceledOnTouchOutside default to false.
            final String title = params.optString("title");
            final String message = params.optString("message");
            final boolean isCancelable = params.optBoolean("cancelable", false);
            final boolean isCanceledTouchOut = params.optBoolean("canceledOnTouchOutside", false);

            /**
             * 确认、取消按钮组
             */
            JSONObject buttons = params.optJSONObject("buttons");

            //重置按钮
            leftButtonText = null;
            rightButtonText = null;
            leftButtonStyle = -1;
            rightButtonStyle = -1;

            // When "buttons", leftBtn or rightBtn is absent, that side keeps null text and style
            // -1 from the reset above. A present button with an unrecognised style name also gets
            // -1 from getStyleId.
            if (buttons != null) {
                JSONObject leftButton = buttons.optJSONObject("leftBtn");
                if (leftButton != null) {
                    leftButtonText = leftButton.optString("title");
                    leftButtonStyle = getStyleId(leftButton.optString("style"));
                }

                JSONObject rightButton = buttons.optJSONObject("rightBtn");
                if (rightButton != null) {
                    rightButtonText = rightButton.optString("title");
                    rightButtonStyle = getStyleId(rightButton.optString("style"));
                }
            }

            // The shared button fields are already written before this check, so even a call with
            // no controller overwrites the values left by an earlier dialog call.
            if (controller == null) {
                return;
            }

            // Delegates to the private overload, which reads the button fields set above rather
            // than taking them as arguments.
            showBaseDialog(controller, callback, id, title, message, isCancelable, isCanceledTouchOut);

        } catch (Exception e) {
            // Unlike toast and the popup lists, a failure here is reported to JS through applyFail
            // with the exception text.
            callback.applyFail(e.toString());
        }
    }

    /**
     * Builds and shows the dialog on the UI thread. Both button pairs are read from the static
     * fields when the runnable executes, not when it is posted. Each action replies with the
     * position supplied by the dialog plus the id taken back from the dialog, then dismisses it.
     */
    private static void showBaseDialog(GalaxyHybridViewController controller, Callback callback, String id, String title, String message, boolean isCancelable, boolean isCanceledTouchOut) {
        final Activity activity = controller.getCurActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> new BaseDialogBuilder(activity)
                    .setIdFromJS(id)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(isCancelable)
                    .setCanceledOnTouchOutside(isCanceledTouchOut)
                    .addAction(leftButtonText, leftButtonStyle, (dialog, button, position) -> {
                        // The id comes from the dialog object rather than the captured local, so
                        // the reply carries whatever setIdFromJS stored on that dialog.
                        String backId = ((BaseDialog) dialog).getIdFromJS();
                        Map<String, Object> result = new HashMap<>();
                        result.put("index", position);
                        result.put("id", backId);
                        callback.applySuccess(result);
                        // Dismissal follows applySuccess, so each button press sends one reply and
                        // then closes the dialog.
                        dialog.dismiss();
                    })
                    .addAction(rightButtonText, rightButtonStyle, (dialog, button, position) -> {
                        String backId = ((BaseDialog) dialog).getIdFromJS();
                        Map<String, Object> result = new HashMap<>();
                        result.put("index", position);
                        result.put("id", backId);
                        callback.applySuccess(result);
                        dialog.dismiss();
                    })
                    .show());
        }
    }

    /**
     * showCheckboxDialog Show the dialog box with "not prompt".
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showCheckboxDialog(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {

            /**
             * 弹窗ID，用来表示当前JS调用的是那个弹窗，确保弹窗的唯一性
             */
            final String id = params.optString("id");
            // Same optional parsing as the basic dialog; isChecked defaults to false and is passed
            // to the builder's constructor as the initial checkbox state.
            final String title = params.optString("title");
            final String message = params.optString("message");
            final boolean isChecked = params.optBoolean("isChecked");
            final boolean isCancelable = params.optBoolean("cancelable", false);
            final boolean isCanceledTouchOut = params.optBoolean("canceledOnTouchOutside", false);

            /**
             * 确认、取消按钮组
             */
            JSONObject buttons = params.optJSONObject("buttons");

            //重置按钮
            leftButtonText = null;
            rightButtonText = null;
            leftButtonStyle = -1;
            rightButtonStyle = -1;

            // Same button parsing as showBaseDialog, writing the same shared static fields.
            if (buttons != null) {
                JSONObject leftButton = buttons.optJSONObject("leftBtn");
                if (leftButton != null) {
                    leftButtonText = leftButton.optString("title");
                    leftButtonStyle = getStyleId(leftButton.optString("style"));
                }

                JSONObject rightButton = buttons.optJSONObject("rightBtn");
                if (rightButton != null) {
                    rightButtonText = rightButton.optString("title");
                    rightButtonStyle = getStyleId(rightButton.optString("style"));
                }
            }

            if (controller == null) {
                return;
            }

            showCheckBoxDialog(controller,callback,id,title,message,isChecked,isCancelable,isCanceledTouchOut);

        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Same flow as the basic dialog, but the message becomes the checkbox label rather than body
     * text, and each reply adds "isChecked".
     */
    private static void showCheckBoxDialog(GalaxyHybridViewController controller, Callback callback, String id, String title, String message, boolean isChecked, boolean isCancelable, boolean isCanceledTouchOut) {
        final Activity activity = controller.getCurActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> new CheckboxDialogBuilder(activity, isChecked)
                    .setIdFromJS(id)
                    .setTitle(title)
                    .setCheckboxText(message)
                    .setCancelable(isCancelable)
                    .setCanceledOnTouchOutside(isCanceledTouchOut) /* Touchable outside the screen */
                    .addAction(leftButtonText, leftButtonStyle, (dialog, button, position) -> {
                        CheckboxDialog checkbox = (CheckboxDialog) dialog;
                        String backId = checkbox.getIdFromJS();
                        Map<String, Object> result = new HashMap<>();
                        result.put("index", position);
                        result.put("id", backId);
                        // Read at press time, so it reflects any toggling the user did, not the
                        // initial isChecked value.
                        result.put("isChecked", checkbox.isChecked());
                        callback.applySuccess(result);
                        dialog.dismiss();
                    })
                    .addAction(rightButtonText, rightButtonStyle, (dialog, button, position) -> {
                        CheckboxDialog checkbox = (CheckboxDialog) dialog;
                        String backId = checkbox.getIdFromJS();
                        Map<String, Object> result = new HashMap<>();
                        result.put("index", position);
                        result.put("id", backId);
                        result.put("isChecked", checkbox.isChecked());
                        callback.applySuccess(result);
                        dialog.dismiss();
                    })
                    .show());
        }
    }

    /**
     * showEditDialog Shows a popup box that requires the user to enter input.
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showEditDialog(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {

            /**
             * 弹窗ID，用来表示当前JS调用的是那个弹窗，确保弹窗的唯一性
             */
            final String id = params.optString("id");
            final String title = params.optString("title");
            // placeholder becomes the input hint, and inputType is mapped by getInputType, which
            // yields -1 for any unrecognised name.
            final String hint = params.optString("placeholder");
            final int inputType = getInputType(params.optString("inputType"));
            final String defaultValue = params.optString("defaultValue");
            // optInt returns 0 when maxLength is absent, and that 0 is passed to setMaxLength
            // unchanged.
            final int maxLength = params.optInt("maxLength");
            // Defaults to false and is handed to setAllowInputNullable; its effect lies inside the
            // edit dialog.
            final boolean allowInputNullable = params.optBoolean("allowInputNullable", false);
            final boolean isCancelable = params.optBoolean("cancelable", false);
            final boolean isCanceledTouchOut = params.optBoolean("canceledOnTouchOutside", false);

            /**
             * 确认、取消按钮组
             */
            JSONObject buttons = params.optJSONObject("buttons");

            //重置按钮
            leftButtonText = null;
            rightButtonText = null;
            leftButtonStyle = -1;
            rightButtonStyle = -1;

            if (buttons != null) {
                JSONObject leftButton = buttons.optJSONObject("leftBtn");
                if (leftButton != null) {
                    leftButtonText = leftButton.optString("title");
                    leftButtonStyle = getStyleId(leftButton.optString("style"));
                }

                JSONObject rightButton = buttons.optJSONObject("rightBtn");
                if (rightButton != null) {
                    rightButtonText = rightButton.optString("title");
                    rightButtonStyle = getStyleId(rightButton.optString("style"));
                }
            }

            if (controller == null) {
                return;
            }

            // The overload receives every parsed value except the buttons, which it reads from the
            // static fields.
            showEditDialog(controller,callback,id,title,hint,inputType,defaultValue, maxLength,
                    allowInputNullable,isCancelable,isCanceledTouchOut);

        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }

        /**
         * Posts an EditDialogBuilder to the UI thread. Each button reply adds "input", the text
         * returned by getInput at press time, alongside the position and id.
         */
        private static void showEditDialog(GalaxyHybridViewController controller, Callback callback, String id, String title, String hint, int inputType, String defaultValue, int maxLength, boolean allowInputNullable, boolean isCancelable, boolean isCanceledTouchOut) {
            final Activity activity = controller.getCurActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> new EditDialogBuilder(activity)
                        .setIdFromJS(id)
                        .setTitle(title)
                        .setHint(hint)
                        .setInputType(inputType)
                        .setDefaultValue(defaultValue)
                        .setMaxLength(maxLength)
                        .setAllowInputNullable(allowInputNullable)
                        .setCancelable(isCancelable)
                        .setCanceledOnTouchOutside(isCanceledTouchOut) /* 触摸屏幕外可取消 */
                        .addAction(leftButtonText, leftButtonStyle, (dialog, button, position) -> {
                            EditDialog editDialog = (EditDialog) dialog;
                            String backId = editDialog.getIdFromJS();
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", position);
                            result.put("id", backId);
                            result.put("input", editDialog.getInput());
                            callback.applySuccess(result);
                            dialog.dismiss();
                        })
                        .addAction(rightButtonText, rightButtonStyle, (dialog, button, position) -> {
                            EditDialog editDialog = (EditDialog) dialog;
                            String backId = editDialog.getIdFromJS();
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", position);
                            result.put("id", backId);
                            result.put("input", editDialog.getInput());
                            callback.applySuccess(result);
                            dialog.dismiss();
                        })
                        .show());
            }
    }

    /**
     * showLoading Show global loading
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showLoading(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        try {

            // Read with optString, so a missing description falls back to a default instead of
            // throwing; the third builder argument is fixed at false.
            final String loadingDesc = params.optString("loadingDesc");

            if (controller == null) {
                return;
            }

            final Activity activity = controller.getCurActivity();
            if (activity != null) {
                // applySuccess is sent from the UI thread only after show() returns. Exceptions
                // thrown inside this runnable happen later on the UI thread and are not caught by
                // the surrounding try, which covers only reading params and posting.
                activity.runOnUiThread(() -> {
                    new GlobalLoadingBuilder(activity, loadingDesc, false)
                            .show();
                    callback.applySuccess();
                });
            }

        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * hideLoading Hide global loading.
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void hideLoading(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        // A null controller returns before the try, with no reply to JS.
        if (controller == null) {
            return;
        }

        try {
            Activity activity = controller.getCurActivity();
            // No runnable is posted when the Activity is finishing, so JS gets no reply in that
            // case.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    // dismissLoading is called statically on GlobalLoadingController, so no
                    // reference to the builder created in showLoading is needed.
                    GlobalLoadingController.dismissLoading();
                    callback.applySuccess();
                });
            }
        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }


    /**
     * Posts a TimePickerBuilder to the UI thread for the current Activity.
     */
    public static void showDatePicker(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        if (controller == null) {
            return;
        }
        Activity activity = controller.getCurActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new TimePickerBuilder(activity, s -> {
                    }).show();
                }
            });
        }


    }

    /**
     * Shows a duration picker, titled from params, on the UI thread.
     */
    public static void showDurationPicker(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {

        final String title = params.optString("title");

        if (controller == null) {
            return;
        }

        Activity activity = controller.getCurActivity();
        if (activity != null) {
            // The callback::applySuccess method reference hands the picker's result straight to
            // JS, whatever value the picker reports.
            activity.runOnUiThread(() -> new DurationPickerBuilder(controller.getCurActivity(), callback::applySuccess)
                    .setTitle(title)
                    .show());
        }
    }

    /**
     * 显示时区选择器
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showTimezonePicker(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        // checkedPos defaults to 0, the position at index 0, and title falls back to a fixed
        // default when absent.
        final int checkedPos = params.optInt("checkedPos", 0);
        final String title = params.optString("title", "时区");

        if (controller == null) {
            return;
        }
        Activity activity = controller.getCurActivity();
        if (activity != null) {
            // Shown on the calling thread, anchored at controller.getGHWebView() rather than the
            // webView argument.
            new TimeZonePopupBuilder(activity, (id, displayName, timeZone) -> {
            }, checkedPos)
                    .setTitle(title)
                    .show(controller.getGHWebView());
        }
    }

    /**
     * showDialPad Shows the dial-up keyboard.
     *
     * @param controller controller
     * @param webView webView
     * @param params JSONObject
     * @param callback Callback
     */
    public static void showDialPad(GalaxyHybridViewController controller, WebView webView, JSONObject params, Callback callback) {
        if (controller == null) {
            return;
        }

        final Activity activity = controller.getCurActivity();
        if (activity != null) {
            // Opens the dial pad from the calling thread; no reply is sent to JS.
            new DialPadBuilder(activity).showKeyboard();
        }
    }

    public static void share(GalaxyHybridViewController controller, WebView dapWebView, JSONObject params, Callback callback) {
        // All three fields are optional through optString and are distributed differently per
        // channel below.
        final String title = params.optString("title");
        final String message = params.optString("message");
        final String url = params.optString("url");
        if (controller == null) {
            return;
        }

        final Activity activity = controller.getCurActivity();
        if (activity != null) {
            // The WeChat model receives title, message and url separately. SMS and copy get one
            // string joining message and url with a newline, so "msg" and "u" become "msg\nu".
            // Email gets title and message but not the url.
            WeChatShareModel wechatModel = new WeChatShareModel();
            wechatModel.setMessage(message);
            wechatModel.setTitle(title);
            wechatModel.setUrl(url);
            SmsShareModel smsShareModel = new SmsShareModel();
            smsShareModel.setContent(message + "\n" + url);
            EmailShareModel emailShareModel = new EmailShareModel();
            emailShareModel.setContent(message);
            emailShareModel.setTitle(title);

            CopyShareModel copyShareModel = new CopyShareModel();
            copyShareModel.setContent(message + "\n" + url);
            List<IShareModel> shareModelList = new ArrayList<>();

            // WeChat and SMS are offered only when isChinaSite() is true; email and copy are
            // always added. Items appear in the order added, so on a China site the order is
            // WeChat, SMS, email, copy.
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                shareModelList.add(wechatModel);
                shareModelList.add(smsShareModel);
            }
            shareModelList.add(emailShareModel);
            shareModelList.add(copyShareModel);

            new SharePopupBuilder(activity)
                    .addShareItems(shareModelList)
                    .show();

        }
    }

    // ButtonBuilder : gray_no_bg/blue_no_bg/orange_no_bg/blue_bg/orange_bg/blue_bg_frame/gray_bg_frame/orange_bg_frame/trans_bg_blue_txt/trans_bg_gray_txt
    private static int getStyleId(String style) {
        // Maps the ten style names listed above to ButtonStyleEnum values. Any other name returns
        // -1, the same value the dialog methods store for no style. A String switch throws on
        // null, but callers pass only optString results, which are not null.
        switch (style) {
            case "gray_no_bg":
                return ButtonStyleEnum.GRAY_NO_BG.getStyle();
            case "blue_no_bg":
                return ButtonStyleEnum.BLUE_NO_BG.getStyle();
            case "orange_no_bg":
                return ButtonStyleEnum.ORANGE_NO_BG.getStyle();
            case "blue_bg":
                return ButtonStyleEnum.BLUE_BG.getStyle();
            case "orange_bg":
                return ButtonStyleEnum.ORANGE_BG.getStyle();
            case "blue_bg_frame":
                return ButtonStyleEnum.BLUE_BG_FRAME.getStyle();
            case "gray_bg_frame":
                return ButtonStyleEnum.GRAY_BG_FRAME.getStyle();
            case "orange_bg_frame":
                return ButtonStyleEnum.ORANGE_BG_FRAME.getStyle();
            case "trans_bg_blue_txt":
                return ButtonStyleEnum.TRANS_BG_BLUE_TXT.getStyle();
            case "trans_bg_gray_txt":
                return ButtonStyleEnum.TRANS_BG_GRAY_TXT.getStyle();
            default:
                return -1;
        }
    }

    private static int getInputType(String type) {
        int id = -1;
        // "text" gives TYPE_CLASS_TEXT (1), "tel" gives TYPE_CLASS_NUMBER (2), and "password"
        // combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, 1 | 0x80 = 129; any other
        // name gives -1.
        switch (type) {
            case "text":
                id = InputType.TYPE_CLASS_TEXT;
                break;
            case "tel":
                id = InputType.TYPE_CLASS_NUMBER;
                break;
            case "password":
                id = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            default:
                id = -1;
        }
        return id;
    }

    /**
     * 修改音频通道
     * @param callback 回调
     */
    public static void changeAudioRouter(Callback callback) {
        // The current route is encoded as 1 when ConfUIConfig reports speaker mode and 0
        // otherwise, and that value is passed to setAudioRouter; with the speaker on,
        // setAudioRouter(1, ...) is called. This is the only method here that takes just a
        // callback, with no params, controller or WebView.
        int currentAudioType = ConfUIConfig.getInstance().isSpeaker() ? 1 : 0;

        HWMConf.getInstance().getConfSdkApi().getDeviceApi().setAudioRouter(currentAudioType,
            new HwmCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                // The Integer the SDK reports on success is forwarded unchanged.
                callback.applySuccess(integer);
            }

            // On failure only errorDes reaches JS through applyFail; errorCode is not passed on.
            @Override
            public void onFailed(int errorCode, String errorDes) {
                //错误码和错误描述返回给回调
                callback.applyFail(errorDes);
            }
        });
    }
}
