/*
 * Re-clamps every child of the container after each layout pass, and removes that listener when
 * the fragment's view is destroyed.
 */
package home.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import floating.moveInParent

/** Keeps the floats of [container] inside it whenever it is laid out (e.g. after a resize). */
class FloatingHelper(private val container: ViewGroup) {

    /**
     * Call this once the fragment's view exists, because viewLifecycleOwner throws before that.
     * Calling it twice adds two listeners.
     */
    fun bind(fragment: Fragment) {
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            for (i in 0 until container.childCount) container.getChildAt(i).run { moveInParent(x, y) }
        }
        container.addOnLayoutChangeListener(listener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = container.removeOnLayoutChangeListener(listener)
        })
    }
}
