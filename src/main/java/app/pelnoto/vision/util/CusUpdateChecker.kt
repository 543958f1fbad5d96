/*
 * Update checker that passes results reporting a newer version on to the default handling and
 * otherwise calls the supplied callback.
 */
package app.pelnoto.vision.util

import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker

/**
 *  自定义版本更新检查器
 */
class CusUpdateChecker(private val onNoNewAppClick: () -> Unit) : DefaultUpdateChecker() {

    override fun processCheckResult(result: String, updateProxy: IUpdateProxy) {
        // If parseJson returns null, neither branch runs.
        updateProxy.parseJson(result)?.let {
            if (it.isHasUpdate()) {
                super.processCheckResult(result, updateProxy)
            } else {
                onNoNewAppClick()
            }
        }

    }
}
