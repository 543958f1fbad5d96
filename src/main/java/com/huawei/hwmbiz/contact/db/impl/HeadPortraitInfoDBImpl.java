/*
 * Persists, removes and looks up avatar tags in the PrivateDB of the logged-in user, where each
 * tag is an account uuid with small, medium and large etags. Every operation follows the same
 * path: on subscription it blocks for the current user uuid from LoginInfoCache, opens that user's
 * PrivateDB, makes one add, delete or query call, and turns the reply into a value or an error on
 * the returned Observable. getInstance must run first, because every method reads the static
 * application it stores. The single-tag query also looks for the avatar image on disk and drops
 * the tag when no image file exists. No method calls onComplete.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.HeadPortraitInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadPortraitInfoDBImpl implements HeadPortraitInfoDB {
    private static final String TAG = HeadPortraitInfoDBImpl.class.getSimpleName();

    /**
     * Shared by all instances and replaced on each getInstance call; it stays null until
     * getInstance has run, so the database methods need that call first.
     */
    private static Application mApplication;

    /**
     * 获取HeadPortraitInfoDBImpl实例对象
     *
     * @return HeadPortraitInfoDBImpl实例对象
     */
    public static synchronized HeadPortraitInfoDB getInstance(Application application) {
        // Stored before the instance is fetched so that the returned object's methods read this
        // application.
        mApplication = application;
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoDBImpl.class, false);
    }

    @Override
    public Observable<Boolean> saveHeadPortraitInfo(HeadPortraitInfoModel headPortraitInfoModel) {
        // The log line dereferences the model at once, so a null argument throws here at call
        // time, before any Observable exists.
        HCLog.i(TAG, "[saveHeadPortraitInfo] " + headPortraitInfoModel.getUuid());

        // The work is deferred, so each subscription repeats both the uuid lookup and the insert.
        // Failures become false rather than an error, so subscribers get a boolean either way.
        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().flatMap((userUuid) -> PrivateDB
                        .getInstance(mApplication, userUuid).addAvatarTag(headPortraitInfoModel.getUuid(), headPortraitInfoModel.getEtagSmall(), headPortraitInfoModel.getEtagMiddle(),
                                headPortraitInfoModel.getEtagLarge()))
                        .subscribe((result) -> {
                            // The reply counts as success only when its "result" field is above
                            // zero; for example, 0 or -1 logs the "reason" field and emits false.
                            if (result.getInt("result") <= 0) {
                                HCLog.w(TAG, "[saveHeadPortraitInfo] failed: " + result.getString("reason"));
                                observableEmitter.onNext(false);
                            } else {
                                HCLog.i(TAG, "[saveHeadPortraitInfo] succeed.");
                                observableEmitter.onNext(true);
                            }
                        }, (throwable) -> {
                            HCLog.e(TAG, "[saveHeadPortraitInfo] failed: " + throwable.toString());
                            observableEmitter.onNext(false);
                        }));
    }

    @Override
    public Observable<Integer> deleteHeadPortraitInfo(String headPortraitUuid) {
        HCLog.i(TAG, "[deleteHeadPortraitInfo] " + headPortraitUuid);

        // 类型1：删除单个头像标签
        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().flatMap((userUuid) -> PrivateDB
                        .getInstance(mApplication, userUuid).delAvatarTag(1, headPortraitUuid))
                        .subscribe((result) -> {
                            HCLog.i(TAG, "[deleteHeadPortraitInfo] succeed.");
                            // Emits the integer carried by the delete reply; unlike saving,
                            // failures reach the subscriber through onError.
                            observableEmitter.onNext(result.getResult());
                        }, (throwable) -> {
                            HCLog.e(TAG, "[deleteHeadPortraitInfo] failed: " + throwable.toString());
                            observableEmitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<Integer> deleteAllHeadPortraitInfo() {
        HCLog.i(TAG, "[deleteAllHeadPortraitInfo] start.");

        // 类型2：删除全部头像标签
        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().flatMap((userUuid) -> PrivateDB
                        .getInstance(mApplication, userUuid).delAvatarTag(2, ""))
                        .subscribe((result) -> {
                            HCLog.i(TAG, "[deleteAllHeadPortraitInfo] succeed.");
                            // Errors here are also forwarded with onError, so callers that clear
                            // all tags must handle the error path.
                            observableEmitter.onNext(result.getResult());
                        }, (throwable) -> {
                            HCLog.e(TAG, "[deleteAllHeadPortraitInfo] failed: " + throwable.toString());
                            observableEmitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(String queryUuid) {
        HCLog.d(TAG, "[queryHeadPortraitInfo] " + queryUuid);

        // One-slot holder that carries the user uuid from the flatMap lambda to the subscribe
        // lambda, because captured locals must be effectively final. It is created once per call,
        // so resubscribing the same Observable overwrites it.
        final String[] userUuidString = new String[1];

        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().flatMap((userUuid) -> {
                    userUuidString[0] = userUuid;
                    return PrivateDB.getInstance(mApplication, userUuidString[0]).queryAvatarTag(1, queryUuid);
                })
                        .subscribe((result) -> {
                            // Stays unset unless exactly one row matches and an image file exists,
                            // so callers receive this bare model for no match, for duplicate
                            // matches and for a missing file.
                            HeadPortraitInfoModel infoModel = new HeadPortraitInfoModel();
                            JSONObject res = result.getParam();

                            // _retlen is the row count in the query reply: 0 and any value above 1
                            // only log, and 1 goes on to the file check.
                            if (res.getInt("_retlen") == 0) {
                                HCLog.i(TAG, "[queryHeadPortraitInfo] failed: No Result.");
                            } else if (res.getInt("_retlen") > 1) {
                                HCLog.w(TAG, "[queryHeadPortraitInfo] failed: reduplicated Result: " + res.getInt("_retlen"));
                            } else {
                                // The candidate image paths are <external files
                                // dir>/<userUuid>/<queryUuid> with .png, .jpg or .jpeg; for user
                                // u1 and contact c9 the first is .../u1/c9.png.
                                String path = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuidString[0] + "/" + queryUuid + ".png";
                                String path1 = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuidString[0] + "/" + queryUuid + ".jpg";
                                String path2 = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuidString[0] + "/" + queryUuid + ".jpeg";

                                File png = new File(path);
                                File jpg = new File(path1);
                                File jpeg = new File(path2);
                                // 本地头像文件均不存在时删除数据库中的头像标签
                                if(!png.exists() && !jpg.exists() && !jpeg.exists()) {
                                    HCLog.i(TAG, "[queryHeadPortraitInfo] headportrait not exist: " + queryUuid);
                                    // The stale tag is deleted fire-and-forget: its outcome is
                                    // only logged, and this query still emits the bare model
                                    // below.
                                    deleteHeadPortraitInfo(queryUuid).subscribe((integer) -> {
                                        HCLog.i(TAG, "deleteHeadPortraitInfo");
                                    }, (throwable) -> {
                                        HCLog.e(TAG, throwable.toString());
                                    });
                                } else {
                                    HCLog.i(TAG, "[queryHeadPortraitInfo] succeed.");
                                    // Only entry 0 of _avatartaglist is read, and this branch is
                                    // reached only when _retlen is 1.
                                    JSONObject useJObj = (JSONObject) res.getJSONArray("_avatartaglist").get(0);
                                    infoModel.setUuid(useJObj.getString("account"));
                                    infoModel.setEtagLarge(useJObj.getString("etag_large"));
                                    infoModel.setEtagMiddle(useJObj.getString("etag_medium"));
                                    infoModel.setEtagSmall(useJObj.getString("etag_small"));
                                    // The path is the first existing file, checked in png, jpg,
                                    // jpeg order.
                                    infoModel.setPath(png.exists() ? path : (jpg.exists() ? path1 : path2));
                                }
                            }

                            // One model is emitted per successful query, whichever branch ran.
                            observableEmitter.onNext(infoModel);
                        }, (throwable) -> {
                            HCLog.e(TAG, "[queryHeadPortraitInfo] failed: " + throwable.toString());
                            observableEmitter.onError(throwable);

                        })
        );

    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo() {
        HCLog.d(TAG, "[queryAllHeadPortraitInfo]");

        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().flatMap((userUuid) -> PrivateDB.getInstance(mApplication, userUuid)
                        .queryAvatarTag(2, ""))
                        .subscribe((result) -> {
                            HCLog.i(TAG, "[queryAllHeadPortraitInfo] got response.");
                            List<HeadPortraitInfoModel> infoModels = new ArrayList<>();

                            JSONObject res = result.getParam();

                            // When _retlen is positive, the loop runs over the length of
                            // _avatartaglist itself, not over _retlen. Each row maps to a model
                            // whose path stays unset, because no image files are checked here.
                            if (res.getInt("_retlen") > 0) {
                                HCLog.i(TAG, "[queryAllHeadPortraitInfo] got results: " + res.getInt("_retlen"));
                                JSONArray useJArr = res.getJSONArray("_avatartaglist");
                                for (int i = 0; i < useJArr.length(); i++) {
                                    JSONObject useJObj = (JSONObject) useJArr.get(i);
                                    HeadPortraitInfoModel infoModel = new HeadPortraitInfoModel();
                                    infoModel.setUuid(useJObj.getString("account"));
                                    infoModel.setEtagLarge(useJObj.getString("etag_large"));
                                    infoModel.setEtagMiddle(useJObj.getString("etag_medium"));
                                    infoModel.setEtagSmall(useJObj.getString("etag_small"));
                                    infoModels.add(infoModel);
                                }
                            } else {
                                HCLog.i(TAG, "[queryAllHeadPortraitInfo] got no result.");
                            }
                            // When nothing matches, an empty list is emitted, so subscribers see
                            // an empty list rather than an error.
                            observableEmitter.onNext(infoModels);
                        }, (throwable) -> {
                            // Failures are only logged, and in this case nothing is emitted to the
                            // subscriber.
                            HCLog.e(TAG, "[queryAllHeadPortraitInfo] failed: " + throwable.toString());
                        })
        );

    }
}
