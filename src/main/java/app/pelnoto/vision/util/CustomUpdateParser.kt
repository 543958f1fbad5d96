/*
 * Turns the server's JSON version reply into an UpdateEntity by comparing its version number with
 * the installed app's version code.
 */
package app.pelnoto.vision.util

import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.AppVersionBean
import com.google.gson.Gson
import com.tamsiree.rxkit.RxAppTool
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateParser

class CustomUpdateParser : IUpdateParser {

    override fun parseJson(json: String?): UpdateEntity {
        val updateAppBean = Gson().fromJson(json, AppVersionBean::class.java)
        // A null bean, for example from null JSON, yields an entity with no update. For example, a
        // server versionNum of 12 against an installed 11 gives hasUpdate true, and equal values
        // give false.
        return updateAppBean?.let {
            val lastVersion = RxAppTool.getAppVersionCode(MyApp.Companion.instance)
            // isForce equal to 1 marks a forced update; a non-empty updateUrl is used as the
            // download address, otherwise downloadUrl.
            UpdateEntity().setHasUpdate(it.versionNum > lastVersion)//确定是否升级
                    .setForce(it.isForce == 1)//是否强制升级
                    .setVersionCode(it.versionNum)
                    .setVersionName(it.versionName)
                    .setUpdateContent(it.updateInfo)
                    .setDownloadUrl(if ((it.updateUrl == null || it.updateUrl!!.isEmpty())) it.downloadUrl else it.updateUrl)//下载安装包地址
        } ?: UpdateEntity().setHasUpdate(false)
    }
}
