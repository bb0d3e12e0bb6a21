/*
 * Switches between a list and its empty-state view on each adapter change: with zero items the
 * empty view shows and the list turns invisible, otherwise the empty view is removed from layout.
 */
package com.norvelio.weight_loss_calculator.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewObserver internal constructor(private val recyclerView: RecyclerViewEmptySupport) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val adapter = recyclerView.adapter
        // If either the adapter or the empty view is unset, nothing changes.
        if (adapter != null && recyclerView.emptyStateView != null) {
            if (adapter.itemCount == 0) {
                recyclerView.emptyStateView!!.visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE
            } else {
                recyclerView.emptyStateView!!.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
