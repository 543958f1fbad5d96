// Stand-in for the XUpdate library's update flow: check the URL through the app's HTTP service, parse the answer with
// the app's parser, prompt through the app's prompter and download/install through the HTTP service.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final String url;
    private final IUpdateParser parser;
    private final IUpdateChecker checker;
    private final IUpdatePrompter prompter;

    private UpdateManager(Builder b) {
        context = b.context;
        url = b.url;
        parser = b.parser;
        checker = b.checker != null ? b.checker : new DefaultUpdateChecker();
        prompter = b.prompter;
    }

    public void update() {
        if (!XUpdate.mayCheck(context)) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi");
            return;
        }
        checker.checkVersion(XUpdate.isGet(), url, new HashMap<>(), this);
    }

    @Override
    public IUpdateHttpService getIUpdateHttpService() {
        return XUpdate.httpService();
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return parser.parseJson(json);
    }

    @Override
    public void findNewVersion(UpdateEntity entity) {
        // With no prompter set, the download starts at once. The library instead falls back to its
        // own dialog prompter, so here a prompt only appears when the app supplies one.
        if (XUpdate.isAutoMode() || prompter == null) {
            startDownload(entity, null);
        } else {
            prompter.showPrompt(entity, this, new PromptEntity());
        }
    }

    @Override
    public void startDownload(UpdateEntity entity, OnFileDownloadListener listener) {
        String downloadUrl = entity.getDownloadUrl();
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "xupdate");
        dir.mkdirs();
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        getIUpdateHttpService().download(downloadUrl, dir.getPath(), name == null || name.isEmpty() ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            XUpdate.runOnMain(listener::onStart);
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (listener != null) {
                            XUpdate.runOnMain(() -> listener.onProgress(progress, total));
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        XUpdate.runOnMain(() -> {
                            if (listener == null || listener.onCompleted(file)) {
                                install(file);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            XUpdate.runOnMain(() -> listener.onError(throwable));
                        }
                        XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                    }
                });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            XUpdate.onUpdateError(UpdateError.INSTALL_FAILED, e.toString());
        }
    }

    public static class Builder {
        private final Context context;
        private String url;
        private IUpdateParser parser;
        private IUpdateChecker checker;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
