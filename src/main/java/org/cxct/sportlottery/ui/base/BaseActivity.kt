/*
 * Gives each activity a view model and a view binding, both built by reflection from its two type
 * arguments, and then hands over to initViews. typeArguments walks up the superclass chain until
 * it reaches the parameterized BaseActivity, so it finds the arguments given to BaseActivity even
 * when there are intermediate superclasses.
 */
package org.cxct.sportlottery.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Creates the view model and the binding from the type arguments, then calls initViews().
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var viewModel: VM
    lateinit var binding: VB
    var loadingDialog: Dialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = typeArguments(javaClass, BaseActivity::class.java)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[types[0] as Class<VM>]
        // Calls the binding class's static inflate(LayoutInflater), which generated view binding
        // classes provide.
        binding = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        initViews()
    }

    open fun initViews() {}
}

/**
 * The type arguments that [clazz] gives to its generic base [base].
 */
fun typeArguments(clazz: Class<*>, base: Class<*>): Array<java.lang.reflect.Type> {
    var type = clazz.genericSuperclass
    while (!(type is ParameterizedType && type.rawType == base)) {
        // While the superclass is not yet base, plain or parameterized, the loop steps to the
        // superclass of its raw class.
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments
}
