/*
 * Update prompter that ignores the library's PromptEntity and shows the app's own update dialog
 * instead, built from the update entity, the proxy and the stored context.
 */
package app.pelnoto.vision.util

import android.content.Context
import app.pelnoto.vision.widgets.ShowUpdateAppDialog
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy

class CustomUpdatePrompter(private val mContent: Context) : IUpdatePrompter {
    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {
        with(ShowUpdateAppDialog(mContent, updateEntity, updateProxy)) {
            show()
        }
    }
}
