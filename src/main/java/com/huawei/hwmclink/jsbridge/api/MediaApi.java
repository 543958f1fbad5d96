/*
 * Exposes media operations to web pages under the "media" bridge name: capturing a photo or video,
 * picking gallery items, saving an image to the gallery, reading an image's rotation, and
 * extracting a theme color from an image. Each public static method reads its JSON arguments and
 * answers through the Callback with applySuccess or applyFail. Camera and picker results both pass
 * through sendSuccessCallback, so the page receives the same {"medias":[...]} shape from either.
 * Camera and picker screens are started on the activity's UI thread, while color picking runs on a
 * thread from Foundation's thread handle.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.huawei.cloudlink.permission.R;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.media.Camera;
import com.huawei.hwmcommonui.media.DICMHelper;
import com.huawei.hwmcommonui.media.ImagePicker;
import com.huawei.hwmcommonui.media.MediaConstant;
import com.huawei.hwmcommonui.media.MediaModel;
import com.huawei.hwmcommonui.media.util.MediaUtil;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaApi implements IBridgeImpl {
    /**
     * Besides naming the bridge namespace, this string is the log tag in the camera and picker
     * callbacks.
     */
    public static String RegisterName = "media";

    /**
     * A missing "mode" reads as 0 and falls to capture only; 1 selects recorder only, 2 selects
     * both, and any other number also stays capture only.
     */
    public static void takeCamera(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        int mode = args.optInt("mode");
        MediaConstant.CameraMode cameraMode = MediaConstant.CameraMode.ONLY_CAPTURE;
        if (mode == 1) {
            cameraMode = MediaConstant.CameraMode.ONLY_RECORDER;
        } else if (mode == 2) {
            cameraMode = MediaConstant.CameraMode.BOTH;
        }
        Activity activity = controller.getCurActivity();
        // The builder and build() run on the calling thread when this expression is evaluated;
        // only the takeCamera call itself is posted to the UI thread.
        activity.runOnUiThread(new Camera.Builder(activity).setMode(cameraMode)
                .setTipText(activity.getResources().getString(R.string.hwmconf_take_pic_or_video))
                .setTipDuration(3000)
                .setCompleteListener(new HwmCallback<MediaModel>() {
                    @Override
                    public void onSuccess(MediaModel object) {
                        HCLog.i(RegisterName, "take camera  result ");
                        List<MediaModel> result = new ArrayList<>();
                        // The single capture is wrapped in a one-element list so the page gets the
                        // same "medias" array as from pickerImage.
                        result.add(object);
                        sendSuccessCallback(result, callback);
                    }

                    @Override
                    public void onFailed(int errorId, String desc) {
                        HCLog.i(RegisterName, "take camera fail");
                        // Only the description reaches the page; errorId is dropped.
                        callback.applyFail(desc);
                    }
                })
                .build()::takeCamera);
    }

    /**
     * A missing or 0 "maxLimit" becomes 1, and anything above 9 is cut to 9, so 15 becomes 9.
     */
    public static void pickerImage(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        int maxLimit = args.optInt("maxLimit");
        if (maxLimit == 0) {
            maxLimit = 1;
        }
        if (maxLimit > 9) {
            maxLimit = 9;
        }
        int actionType = args.optInt("actionType");
        int filterType = args.optInt("filterType");

        Activity activity = controller.getCurActivity();
        // "filterType" 0, which is also the value when it is missing, lets videos be picked; any
        // other value does not. "actionType" 1 selects the hwmconf_complete label for the right
        // button, and anything else selects hwmconf_send.
        activity.runOnUiThread(new ImagePicker.Builder(activity)
                .setContainVideo(filterType == 0)
                .setMaxLimit(maxLimit)
                .setRightBtnText(activity.getResources().getString(actionType == 1 ? R.string.hwmconf_complete : R.string.hwmconf_send))
                .setCompleteListener(new HwmCallback<List<MediaModel>>() {
                    @Override
                    public void onSuccess(List<MediaModel> object) {
                        HCLog.i(RegisterName, "picker image  result size:" + object.size());
                        sendSuccessCallback(object, callback);
                    }

                    @Override
                    public void onFailed(int errorId, String desc) {
                        HCLog.i(RegisterName, "take camera fail");
                        callback.applyFail(desc);
                    }
                })

                .build()::start);

    }

    public static void saveImageToGallery(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String resourcePath = args.optString("path");
        // An empty or missing path fails at once, without constructing DICMHelper.
        if (TextUtils.isEmpty(resourcePath)) {
            // 缺少参数
            callback.applyFail("args error");
            return;
        }
        new DICMHelper(controller.getCurActivity()).saveImageToGallery(resourcePath, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                // The Integer passed to onSuccess is ignored, and the page gets success with no
                // data.
                callback.applySuccess();
            }

            @Override
            public void onFailed(int errorId, String desc) {
                callback.applyFail(desc);
            }
        });

    }


    /**
     * Runs synchronously on the calling thread and echoes the path back next to the degree, for
     * example {"path":"/sdcard/a.jpg","degree":90}.
     */
    public static void readPictureDegree(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String resourcePath = args.optString("path");
        if (TextUtils.isEmpty(resourcePath)) {
            // 缺少参数
            callback.applyFail("args error");
            return;
        }

        try {
            int degree = MediaUtil.readPictureDegree(resourcePath);
            JSONObject dataObject = new JSONObject();
            dataObject.put("path", resourcePath);
            dataObject.put("degree", degree);
            callback.applySuccess(dataObject);
        } catch (IOException e) {
            // I/O and JSON failures are reported with different fixed messages so the page can
            // tell them apart.
            callback.applyFail("io exception");
        } catch (JSONException e) {
            callback.applyFail("result json exception");
        }
    }

    /**
     * Gson serializes the list to JSON text, which is parsed again into an org.json JSONArray so
     * it can sit under "medias" in a JSONObject. The element fields are whatever Gson derives from
     * MediaModel. A parse failure is reported as "result json exception".
     */
    private static void sendSuccessCallback(List<MediaModel> result, Callback callback) {
        try {
            JSONObject dataObject = new JSONObject();
            String jsonString = new GsonBuilder().create().toJson(result);
            JSONArray listObject = new JSONArray(jsonString);
            dataObject.put("medias", listObject);
            callback.applySuccess(dataObject);
        } catch (JSONException e) {
            callback.applyFail("result json exception");
        }
    }

    public static void pickColor(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String path = args.optString("path");
        // Work runs on a background thread, so the caller returns before the callback fires.
        // optString yields "" rather than null for a missing path, so trim() is safe.
        Foundation.getThreadHandle().start(() -> {
            String filePath = path.trim();
            filePath = filePath.replace("file://", "");
            try {
                // 获取图片颜色
                ColorPicker.pickThemeColor(BitmapFactory.decodeFile(filePath), new HwmCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer object) {
                        Map<String, String> data = new HashMap<>();
                        // The hex string is not zero-padded: 0xFF336699 gives "ff336699", but
                        // 0x00336699 gives "336699".
                        String color = Integer.toHexString(object);
                        data.put("color", "" + color);
                        callback.applySuccess(data);
                    }

                    @Override
                    public void onFailed(int errorId, String desc) {
                        callback.applyFail("desc");
                    }
                });
            } catch (Exception e) {
                // Any exception from decoding or picking is reported to the page as its
                // toString().
                callback.applyFail(e.toString());
            }
        });
    }
}
