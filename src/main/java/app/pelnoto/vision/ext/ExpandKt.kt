/*
 * Extension helpers: run Observables on io with results on the main thread, gate actions on a
 * non-empty MyApp.mToken, check permissions before picking an avatar, start an update check, load
 * images through Glide without disk cache, and throttle clicks through two top-level vars shared
 * by every view. The JvmName exposes these to Java as ExpandKt statics.
 */
@file:JvmName("ExpandKt")

package app.pelnoto.vision.ext

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.ui.activity.LoginAct
import app.pelnoto.vision.util.CameraUtils
import app.pelnoto.vision.util.CusUpdateChecker
import app.pelnoto.vision.util.CustomUpdateParser
import app.pelnoto.vision.util.CustomUpdatePrompter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xuexiang.xupdate.XUpdate

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Infix, so callers write `source execute observer`; upstream work runs on Schedulers.io() and
 * observer callbacks arrive on the main thread, where they may touch views.
 */
infix fun <T> Observable<T>.execute(observer: Observer<T>) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

/**
 * Java-facing form; without its own JvmName it would compile to the same static signature as the
 * infix extension and clash.
 */
@JvmName("executeOn") fun <T> execute(observable: Observable<T>, observer: Observer<T>) = observable execute observer

/**
 * A null or empty token opens LoginAct and drops onNext; it is not queued, so nothing reruns after
 * login.
 */
fun Activity.checkLogin(onNext: () -> Unit) {
    if (MyApp.mToken.isNullOrEmpty()) startActivity<LoginAct>() else onNext()
}

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
fun Fragment.checkLogin(onNext: () -> Unit) {
    if (MyApp.mToken.isNullOrEmpty()) requireActivity().startActivity<LoginAct>()
    else onNext()
}


fun FragmentActivity.chooseAvatar(
    language: Int = 0,
    callback: OnResultCallbackListener<LocalMedia>
) {
    // The combined result is granted only when all three permissions are; otherwise a toast asks
    // for them.
    RxPermissions(this).requestEachCombined(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    ).subscribe { p ->
        if (p.granted) CameraUtils.startAvatar(this, language, callback) else toast(R.string.hint_please_photo_and_storage_permissions)
    }
}


fun FragmentActivity.checkAppVersion(onCheckClick: (type: Int) -> Unit) {
    // The base comes from the vision.api.base system property, else the fixed address, with type=0
    // appended.
    XUpdate.newBuild(this).updateUrl(System.getProperty("vision.api.base", "http://203.0.113.10/web/api/") + "appVersion/versions?type=0")
        .updateParser(CustomUpdateParser()).updateChecker(CusUpdateChecker {
            // Always reports 0 to onCheckClick, whatever the check found.
            onCheckClick(0)
        }).updatePrompter(CustomUpdatePrompter(this)).update()
}

fun ImageView.loadAvatarUrl(url: String?) {
    val requestOptions = RequestOptions()
        .placeholder(R.mipmap.ic_default_avatar) // 设置加载中的占位图
        .error(R.mipmap.ic_default_avatar) // 设置加载失败的错误图
        .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存

    // Bound to the application, not the calling screen, so leaving that screen does not cancel the
    // request.
    Glide.with(MyApp.getInstance())
        .load(url)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.loadUrl(url: String?) {
    val requestOptions = RequestOptions()
        .placeholder(R.mipmap.ic_default_load) // 设置加载中的占位图
        .error(R.mipmap.ic_default_load) // 设置加载失败的错误图
        .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存

    Glide.with(MyApp.getInstance())
        .load(url)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.loadBannerUrl(url: String?) {
    val requestOptions = RequestOptions()
        .placeholder(R.mipmap.ic_default_banner_load) // 设置加载中的占位图
        .error(R.mipmap.ic_default_banner_load) // 设置加载失败的错误图
        .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存

    Glide.with(MyApp.getInstance())
        .load(url)
        .apply(requestOptions)
        .into(this)
}

var lastClickTime = 0L

var lastClickView: View? = null

// Ignores repeated clicks on the same view within 500 ms
fun View.checkSingleClick(clickView: () -> Unit) {
    // Only repeats on the same view are throttled: A at 0 ms, B at 100 ms, A at 200 ms all fire.
    if (lastClickView == this) {
        // Blocked clicks leave the time unchanged: clicks on A at 0, 300 and 600 ms fire at 0 and
        // 600.
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickView = this
            lastClickTime = System.currentTimeMillis()
            clickView.invoke()
        }
    } else {
        lastClickView = this
        lastClickTime = System.currentTimeMillis()
        clickView.invoke()
    }
}
