/*
 * Holds an optional empty-state view and keeps its visibility in step with the adapter through one
 * shared observer.
 */
package com.norvelio.weight_loss_calculator.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport(context: Context?, attrs: AttributeSet?) :
    RecyclerView(context!!, attrs) {

    internal var emptyStateView: View? = null

    private val dataObserver = EmptyViewObserver(this)

    fun updateEmptyState() {
        dataObserver.onChanged()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        // Runs the check at once, so the state matches the new adapter before any data change.
        dataObserver.onChanged()
    }

    /**
     * This does not re-run the check; call updateEmptyState afterwards.
     */
    fun setEmptyStateView(view: View?) {
        emptyStateView = view
    }
}
