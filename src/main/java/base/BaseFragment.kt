/*
 * Subclasses declare VM and VB and override the setup hooks. The binding exists from onCreateView
 * onward, and the view model is first built whenever viewModel is first read.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.cxct.sportlottery.ui.base.typeArguments

/**
 * Creates the view model and the binding from the type arguments; initViews(view) runs before
 * onViewCreated(view).
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        // Built on first read, which needs an attached activity. It is scoped to this fragment, so
        // it outlives configuration changes.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[
            typeArguments(javaClass, BaseFragment::class.java)[0] as Class<VM>]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls VB's static inflate with attach set to false; the container only supplies layout
        // params, because the framework attaches the returned view itself.
        binding = (typeArguments(javaClass, BaseFragment::class.java)[1] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        onViewCreated(view)
    }

    open fun initViews(view: View) {}

    open fun onViewCreated(view: View) {}
}
