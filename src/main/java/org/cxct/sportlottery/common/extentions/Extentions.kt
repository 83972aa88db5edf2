/*
 * Helpers for view models, activities and fragments: toasts from any thread, a loading dialog kept
 * on the activity, and starting an activity.
 */
package org.cxct.sportlottery.common.extentions

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import base.BaseViewModel
import org.cxct.sportlottery.ui.base.BaseActivity

fun BaseViewModel.toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    // Posting to the main looper lets a background coroutine call this.
    Handler(Looper.getMainLooper()).post { Toast.makeText(androidContext, msg, Toast.LENGTH_SHORT).show() }
}

@Suppress("DEPRECATION")
fun BaseActivity<*, *>.showLoading() {
    // The dialog is stored in loadingDialog and reused on later calls, so hideLoading dismisses
    // the same dialog that was shown.
    val dialog = loadingDialog ?: ProgressDialog(this).apply { setCancelable(false) }.also { loadingDialog = it }
    if (!isFinishing) dialog.show()
}

fun BaseActivity<*, *>.hideLoading() {
    loadingDialog?.dismiss()
}

fun Fragment.jumpToActivity(clazz: Class<*>) {
    startActivity(Intent(requireContext(), clazz))
}
