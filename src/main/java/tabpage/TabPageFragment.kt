/*
 * Builds a horizontal list in code. Its adapter receives the header cards first and the sport
 * items from MainHomeViewModel once the menu arrives.
 */
package tabpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mibetra.GameTypeAdapter
import home.ui.MainHomeViewModel

/**
 * The sport menu: the two header cards and one card per sport game type, in a horizontal list.
 */
class TabPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val gameTypes = GameTypeAdapter { _, _ -> }
            adapter = gameTypes
            gameTypes.addHeaderCards(requireActivity())
            // The view model is scoped to this fragment, so it outlives view recreation, while
            // getSportMenu is called again on every onCreateView.
            val viewModel = ViewModelProvider(this@TabPageFragment)[MainHomeViewModel::class.java]
            // Observing with viewLifecycleOwner stops updates to the adapter of a destroyed view.
            viewModel.sportMenuResult.observe(viewLifecycleOwner) { gameTypes.setItems(it) }
            viewModel.getSportMenu()
        }
}
