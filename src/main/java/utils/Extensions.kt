package utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import come.game.okgames.R
import repository.UserSession

/** Expands the bar, animated or not. */
fun AppBarLayout.expandAppBar(animate: Boolean) = setExpanded(true, animate)

/** Hide mode drops hidden banners; off unless set. */
var hideModeOn = false

fun isHideModeOn(): Boolean = hideModeOn

fun observeLoginStatus(owner: LifecycleOwner, onChange: (Boolean) -> Unit) =
    UserSession.loginState.observe(owner) { onChange(it) }

/** Runs [block] when signed in or when no login is needed; otherwise asks to log in. */
fun Context.runWithLogin(needLogin: Boolean, block: () -> Unit) {
    if (!needLogin || UserSession.isLoggedIn()) block()
    else ToastUtil.showToast(this, getString(R.string.login_first))
}

fun View.setServiceClick(fragmentManager: FragmentManager) = setOnClickListener {
    if (!fragmentManager.isStateSaved) ServiceDialog().show(fragmentManager, "service")
}

fun View.visible() {
    visibility = View.VISIBLE
}

class ServiceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.service)
        .setMessage(R.string.service_info)
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
