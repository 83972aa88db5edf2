package utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import come.game.okgames.R

/**
 * A plain dialog for the entry menu item; [fragmentManager] is not needed by it.
 */
@Suppress("UNUSED_PARAMETER")
fun showEntryDialog(context: Context, fragmentManager: FragmentManager) {
    AlertDialog.Builder(context).setTitle(R.string.LT050_1).setMessage(R.string.start_entry)
        .setPositiveButton(android.R.string.ok, null).show()
}
