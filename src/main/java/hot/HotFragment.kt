/*
 * Loads the first-deposit detail when its view is created, caches it, and passes it to the parent
 * HomeFragment. showFirstDepositDialog later builds a dialog from that cache, so it shows nothing
 * until a load has succeeded.
 */
package hot

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import come.game.okgames.R
import config.ServiceProvider
import deposit.FirstDepositDetail
import home.ui.HomeFragment
import kotlinx.coroutines.launch
import log.LogUtil
import page.TextPageFragment
import utils.TextUtil

/** The first page of the home screen; it loads the first-deposit offer for HomeFragment's float. */
class HotFragment : TextPageFragment(R.string.page_hot) {

    /**
     * Holds the last successful load; a failed load keeps the previous value.
     */
    private var firstDeposit: FirstDepositDetail? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = refreshFirstDeposit()

    /** Loads the first-deposit detail and hands it to the parent HomeFragment. */
    fun refreshFirstDeposit() {
        // Uses the fragment's lifecycle, not the view's, so the load can finish after the view is
        // gone.
        lifecycleScope.launch {
            // An exception or a null payload ends the coroutine without touching the cache or the
            // parent.
            val detail = try {
                ServiceProvider.homeService().getFirstDepositDetail().respData()
            } catch (e: Exception) {
                LogUtil.e("first deposit: ${e.message}")
                null
            } ?: return@launch
            firstDeposit = detail
            (parentFragment as? HomeFragment)?.showFirstDeposit(detail)
        }
    }

    /** Shows the last loaded detail, if any. */
    fun showFirstDepositDialog(fragmentManager: FragmentManager, cancelable: Boolean) {
        val detail = firstDeposit ?: return
        // Showing the dialog after state is saved would throw IllegalStateException on commit, so
        // the dialog is skipped.
        if (fragmentManager.isStateSaved) return
        val message = getString(
            R.string.first_deposit_info,
            detail.currentDepositConfig?.limit.toString(),
            TextUtil.formatMoney(detail.rewardAmount ?: 0)
        )
        FirstDepositDialog().apply {
            // The message goes through arguments, so a recreated dialog still has it.
            arguments = Bundle().apply { putString("message", message) }
            isCancelable = cancelable
        }.show(fragmentManager, "firstDeposit")
    }

    /**
     * Nested, and therefore static, with a no-argument constructor, so the framework can recreate
     * it.
     */
    class FirstDepositDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.first_deposit)
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
