/*
 * Builds an HTML page by reading a template from the app assets and putting the caller's markup in
 * place of its {{{content}}} placeholder. The result goes to a callback in a GHHTMLBuildModel on
 * the calling thread. A single lazily created instance is shared through getInstance.
 */
package com.huawei.hwmclink.h5container.htmlbuilder;

import android.content.Context;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GHLocalHTMLBuilder {
    private static final String TAG = GHLocalHTMLBuilder.class.getSimpleName();

    private static GHLocalHTMLBuilder instance;

    private GHLocalHTMLBuilder() {

    }

    public static GHLocalHTMLBuilder getInstance() {
        if (instance == null) {
            instance = new GHLocalHTMLBuilder();
        }
        return instance;
    }

    public void buildWithHTMLFilePath(Context context, String htmlFilePath, String rawHtml, GHLocalHTMLBuildCallback callback) {
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;

        InputStreamReader isr = null;
        try {
            inputStream = context.getResources().getAssets().open(htmlFilePath); // 打开asset目录中的文件
            isr = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(isr);
            String tmpString;
            StringBuilder localHTMLBuilder = new StringBuilder();

            // readLine drops line terminators, so the template lines are joined with nothing
            // between them.
            while ((tmpString = bufferedReader.readLine()) != null) {
                localHTMLBuilder.append(tmpString);
            }

            GHHTMLBuildModel buildModel = new GHHTMLBuildModel();
            String localHTMLString = localHTMLBuilder.toString();
            // An empty template leaves the model's HTML unset, but the callback is still invoked.
            if (!StringUtil.isEmpty(localHTMLString)) {
                String toolbarString = "{{{content}}}";
                // String.replace substitutes every literal occurrence of the placeholder. A null
                // rawHtml makes it throw, and the catch below then only logs, so the callback is
                // never called.
                String htmlContentString = rawHtml;
                // 替换占位符
                localHTMLString = localHTMLString.replace(toolbarString, htmlContentString);
                buildModel.setHtmlString(localHTMLString);
            }

            if (callback != null) {
                callback.onCompletion(buildModel);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only logged, and the callback is not
            // invoked.
            HCLog.e(TAG, "[buildWithHTMLFilePath]: " + e.toString());
        } finally {

            FileUtil.closeStream(inputStream);
            FileUtil.closeStream(isr);
            FileUtil.closeStream(bufferedReader);
        }
    }
}
