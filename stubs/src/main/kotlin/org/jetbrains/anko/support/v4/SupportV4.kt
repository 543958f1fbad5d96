// Stand-in for Anko's support-fragment helpers: starting activities and toasts from an androidx Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent
import org.jetbrains.anko.toast

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(requireActivity(), T::class.java, params))

fun Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)
