/*
 * Fetches, uploads and looks up avatars for directory users. Downloads and uploads wait for
 * ContactRequestDepency to emit the login's host, port, token and uuid, then run a blocking OkHttp
 * call on the io scheduler. A download writes the image file and saves the resulting
 * HeadPortraitInfoModel through HeadPortraitInfoDBImpl. getHeadportrait reads that database first
 * and downloads only when no path is stored, and getAvatarPath maps a SIP number to a user account
 * through CorporateContactInfoImpl before doing the same.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.RxHttp;

/**
 * Avatars of the directory users: downloaded from the user's server into
 * <external files>/<own uuid>/<user uuid>.png, with the server's tag kept in the private database.
 */
public class HeadPortraitInfoImpl implements HeadPortraitInfoApi {
    /**
     * Filled by String.format with host, port and a user uuid, in that order. The download appends
     * "?size=" plus the HeadPortraitSize value, so MIDDLE adds "?size=medium".
     */
    private static final String AVATAR_API = "https://%s:%d/rest/usg/abs/v1/avatar/%s";

    /**
     * Passed to every collaborator's getInstance and used to find the external files directory.
     */
    private final Application application;

    public HeadPortraitInfoImpl(Application application) {
        this.application = application;
    }

    public static synchronized HeadPortraitInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoImpl.class, application, true);
    }

    @Override
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String userId) {
        // Callers that give no size get the MIDDLE avatar.
        return downloadHeadPortrait(userId, HeadPortraitSize.MIDDLE);
    }

    @Override
    @CheckToken
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String userId, HeadPortraitSize size) {
        // observeOn moves the mapping to the io scheduler because execute below blocks the thread
        // until the response arrives.
        return ContactRequestDepency.waitContactRequestDepency(application).observeOn(Schedulers.io()).map(depency -> {
            Request request = new Request.Builder()
                    .url(String.format(AVATAR_API, depency.getHost(), depency.getPort(), userId) + "?size=" + size.getValue())
                    .header("Authorization", "Basic " + depency.getToken())
                    .build();
            // try-with-resources closes the response, and with it the body, on every path out of
            // the block.
            try (Response response = RxHttp.getOkHttpClient().newCall(request).execute()) {
                // Throwing here turns a non-2xx status or a missing body into an error on the
                // returned Observable, and nothing is written or saved.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("avatar download failed: " + response.code());
                }
                // Files are grouped under a folder named by the logged-in user's uuid, so
                // different logins keep separate avatar copies.
                File file = new File(FileUtil.getExternalFilesDir(application) + "/" + depency.getUuid(), userId + ".png");
                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    throw new IOException("cannot create " + file.getParent());
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                // A missing ETag header yields "".
                String etag = response.header("ETag", "");
                HeadPortraitInfoModel model = new HeadPortraitInfoModel();
                model.setUuid(userId);
                // Only the tag of the requested size is set and the other two become "": a SMALL
                // download with tag t gives etagSmall t, etagMiddle "" and etagLarge "".
                model.setEtagSmall(size == HeadPortraitSize.SMALL ? etag : "");
                model.setEtagMiddle(size == HeadPortraitSize.MIDDLE ? etag : "");
                model.setEtagLarge(size == HeadPortraitSize.LARGE ? etag : "");
                model.setPath(file.getPath());
                // This model goes on to saveHeadPortraitInfo, and the Observable emits the same
                // model once the save emits, whatever Boolean the save reports.
                return model;
            }
        }).flatMap(model -> HeadPortraitInfoDBImpl.getInstance(application).saveHeadPortraitInfo(model).map(saved -> model));
    }

    /**
     * The stored avatar when its file is there, else a fresh download.
     */
    @Override
    public Observable<HeadPortraitInfoModel> getHeadportrait(String userId) {
        // An empty stored path, as in a model that was never downloaded, triggers
        // downloadHeadPortrait at MIDDLE size; otherwise the stored model is emitted as it is.
        return HeadPortraitInfoDBImpl.getInstance(application).queryHeadPortraitInfo(userId)
                .flatMap(model -> TextUtils.isEmpty(model.getPath()) ? downloadHeadPortrait(userId) : Observable.just(model));
    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> getAllHeadportrait() {
        return HeadPortraitInfoDBImpl.getInstance(application).queryAllHeadPortraitInfo();
    }

    /**
     * The avatar file of the directory user with this number; "" when nobody has it.
     */
    @Override
    public Observable<String> getAvatarPath(String sipNumber) {
        // The directory user's account is used as the avatar id, so a user record with no account
        // gives "" without any request.
        return CorporateContactInfoImpl.getInstance(application).queryUserDetailByNumber(sipNumber)
                .flatMap(user -> TextUtils.isEmpty(user.getAccount()) ? Observable.just("")
                        : getHeadportrait(user.getAccount()).map(HeadPortraitInfoModel::getPath));
    }

    /**
     * Uploads the image as the own avatar; emits the HTTP status code.
     */
    @Override
    @CheckToken
    public Observable<Integer> uploadHeadPortrait(String filePath) {
        return ContactRequestDepency.waitContactRequestDepency(application).observeOn(Schedulers.io()).map(depency -> {
            Request request = new Request.Builder()
                    .url(String.format(AVATAR_API, depency.getHost(), depency.getPort(), depency.getUuid()))
                    .header("Authorization", "Basic " + depency.getToken())
                    .put(RequestBody.create(new File(filePath), MediaType.parse("image/*")))
                    .build();
            try (Response response = RxHttp.getOkHttpClient().newCall(request).execute()) {
                // The status code is emitted for any response, failed ones included; only a failed
                // call itself, such as an IOException from execute, ends the Observable with an
                // error.
                return response.code();
            }
        });
    }
}
