package app.ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed; a
 * read after the next onCreateView binds the new view.
 */
class ViewBindingProperty<F : Fragment, VB : ViewBinding>(
    private val fragment: F,
    private val viewBindingFactory: (View) -> VB
) : ReadOnlyProperty<F, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB {
        binding?.let { return it }
        val view = fragment.requireView()
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBindingFactory(view).also { binding = it }
    }
}
