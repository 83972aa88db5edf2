/*
 * Apart from placing the pages, the activity observes VersionUpdateViewModel for an update prompt
 * that cannot be dismissed when the update is forced. It also checks login, with an optional
 * toast, and offers a picker dialog that clears the back stack before it opens another page.
 */
package org.cxct.sportlottery.ui.maintab

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.versionupdate.VersionUpdateState
import app.versionupdate.VersionUpdateViewModel
import base.BaseViewModel
import come.game.okgames.R
import databinding.ActivityMainTabBinding
import featured.FeaturedPageFragment
import home.ui.HomeFragment
import org.cxct.sportlottery.ui.base.BaseActivity
import repository.UserSession
import tabpage.TabPageFragment

/**
 * The launcher. HomeFragment lives in flHome; the tab and featured pages are shown in flPage
 * with home hidden, and back returns to home.
 */
class MainTabActivity : BaseActivity<BaseViewModel, ActivityMainTabBinding>() {

    override fun initViews() {
        // This is skipped when the fragment manager restored flHome after recreation, so home is
        // not added twice.
        if (supportFragmentManager.findFragmentById(R.id.flHome) == null) {
            val home = HomeFragment()
            home.loadInitialFragment()
            supportFragmentManager.beginTransaction().add(R.id.flHome, home).commit()
        }
        ViewModelProvider(this)[VersionUpdateViewModel::class.java].apply {
            getUpdateLiveData().observe(this@MainTabActivity) { showUpdate(it) }
            checkAppMinVersion()
        }
    }

    /**
     * True (with a toast when [toast]) if the user must log in first.
     */
    fun checkNeedLogin(toast: Boolean): Boolean {
        if (UserSession.isLoggedIn()) return false
        if (toast) Toast.makeText(this, R.string.start_login_first, Toast.LENGTH_SHORT).show()
        return true
    }

    fun showTabPage() = showPage(TabPageFragment())

    fun showFeaturedPage() = showPage(FeaturedPageFragment())

    private fun showPage(page: Fragment) {
        // Without a fragment in flHome nothing is opened, because there would be nothing to hide.
        val home = supportFragmentManager.findFragmentById(R.id.flHome) ?: return
        supportFragmentManager.beginTransaction().hide(home).replace(R.id.flPage, page)
            .addToBackStack(null).commit()
    }

    /**
     * Lists home, tab page and featured page; [current] (home's page) means home.
     */
    fun showLeftMenu(current: Class<*>?) {
        val pages = listOf(HomeFragment::class.java, TabPageFragment::class.java, FeaturedPageFragment::class.java)
        // A class not in pages, such as home's current page or null, gives -1, which maxOf turns
        // into row 0, the home row.
        AlertDialog.Builder(this).setSingleChoiceItems(R.array.start_pages, maxOf(0, pages.indexOf(current))) { d, which ->
            d.dismiss()
            // Popping inclusively with a null name empties the whole back stack and shows home
            // again before any new page opens. Choosing 0 (home) stops here. For example, picking
            // 1 while the featured page is open pops that page, shows home, and then opens the tab
            // page on a fresh back stack entry.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            if (which == 1) showTabPage() else if (which == 2) showFeaturedPage()
        }.show()
    }

    fun onUserMoneyClick() = viewModel.refreshMoney(true)

    private fun showUpdate(state: VersionUpdateState) {
        if (!state.isNeedUpdate) return
        // A forced update gets no OK button and is not cancelable, so neither back nor an outside
        // tap closes the dialog.
        AlertDialog.Builder(this).setMessage(getString(R.string.start_new_version, state.versionName))
            .setCancelable(!state.isForceUpdate)
            .apply { if (!state.isForceUpdate) setPositiveButton(android.R.string.ok, null) }
            .show()
    }
}
