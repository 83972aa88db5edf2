package utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows one fragment at a time in a container, creating each class once and hiding the rest. */
class FragmentNavigator(private val fragmentManager: FragmentManager, private val containerId: Int) {

    private var current: Fragment? = null

    fun currentFragment(): Fragment? = current

    /**
     * Commits at once when the manager allows it (else later), then calls back with the fragment
     * and whether it was created now.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> showFragment(clazz: Class<T>, callback: (T, Boolean) -> Unit = { _, _ -> }) {
        val found = fragmentManager.findFragmentByTag(clazz.name) as T?
        val fragment = found ?: clazz.getDeclaredConstructor().newInstance()
        val tx = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .filter { it !== fragment && it.id == containerId && !it.isHidden }
            .forEach { tx.hide(it) }
        if (found == null) tx.add(containerId, fragment, clazz.name) else tx.show(fragment)
        if (fragmentManager.isStateSaved) tx.commitAllowingStateLoss() else tx.commitNow()
        current = fragment
        callback(fragment, found == null)
    }
}
