/*
 * Observes a profile's measure records and moves the single starting-point flag to a clicked
 * record, writing every record back in one update.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App

class SelectionViewModel : ViewModel() {

    val selection = MutableLiveData<Long>()
    val records = selection.switchMap { App.repositories.observeAllForProfile(it!!) }

    // Makes the clicked record the only starting point and stores the updated copies.
    suspend fun select(clickedRecord: MeasureRecord) {
        if (clickedRecord.isStartingPoint) return

        // Copies keep the observed objects untouched; records must have emitted or !! throws.
        val newSelection = records.value!!.map { it.copy() }.toMutableList()
        newSelection.forEach { it.isStartingPoint = false }
        // If no copy equals clickedRecord, indexOf gives -1 and the next line throws.
        val index = newSelection.indexOf(clickedRecord)
        newSelection[index].isStartingPoint = true

        App.repositories.updateAll(newSelection)
    }
}
