/*
 * Loads one measure record by id on demand and exposes it read-only; values stays empty until
 * refresh runs.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    private val _values = MutableLiveData<MeasureRecord>()
    val values: LiveData<MeasureRecord>
        get() = _values

    /**
     * Runs on viewModelScope's main dispatcher, so value can be set directly.
     */
    fun refresh(recordId: Long) = viewModelScope.launch {
        _values.value = App.repositories.getById(recordId)
    }
}
