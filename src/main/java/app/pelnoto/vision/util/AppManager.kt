/*
 * Keeps a process-wide stack of activities that is reached through a lazily built singleton.
 * Callers push and remove activities themselves, and curr reads the top one. exitApp finishes all
 * of them, asks the system to kill background processes for this package, and then ends the
 * process.
 */
package app.pelnoto.vision.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack

class AppManager {


    /**
     *  保存所有activity的栈
     */
    private val activityStack: Stack<Activity>? = Stack()

    /**
     *  添加Activity到堆栈
     * @param activity
     */
    fun addActivity(activity: Activity) {
        activityStack!!.add(activity)
    }

    /**
     *  移除一个activity
     * @param activity
     */
    fun removeActivity(activity: Activity) {
        activityStack!!.remove(activity)
    }

    /**
     *  结束所有Activity
     */
    fun finishAllActivity() {
        for (activity in activityStack!!) {
            activity.finish()
        }

        // The stack is cleared only after the loop, so it is not changed while it is being
        // iterated.
        activityStack.clear()
    }

    /**
     *  退出应用程序
     * @param context
     */
    fun exitApp(context: Context) {
        finishAllActivity()

        val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityMgr.killBackgroundProcesses(context.packageName)

        System.exit(0)
    }

    /**
     *  获取当前Activity
     */
    val curr: Activity
        get() = activityStack!!.lastElement()

    fun clearAll() {
        activityStack!!.clear()
    }

    companion object {
        /**
         * Created on first access; instance and getInstance both return this same object.
         */
        @get:JvmName("appManager") val instance: AppManager by lazy { AppManager() }
        fun getInstance() = instance
    }
}
