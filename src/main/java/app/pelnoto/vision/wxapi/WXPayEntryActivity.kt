/*
 * Activity that WeChat starts with a pay result. onCreate and onNewIntent hand the intent to the
 * IWXAPI, which calls onResp for a response it recognises. A cancelled or failed payment posts
 * nothing, so the pay screens simply get no event.
 */
package app.pelnoto.vision.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.pelnoto.vision.event.PayCallbackEvent

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

/**
 * Receives WeChat's pay result: a successful payment posts PayCallbackEvent with method 2
 * (WeChat), as the pay screens wait for; any result then closes this screen.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When handleIntent returns false the intent held nothing for the API, so no onResp will
        // come to close the screen.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent, so getIntent later returns it rather than the one the activity
        // started with.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(PayCallbackEvent(2))
        }
        finish()
    }
}
