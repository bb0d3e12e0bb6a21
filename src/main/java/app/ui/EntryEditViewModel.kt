package app.ui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.refresh
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntryEditViewModel : ViewModel() {

    var entryId = 0L
    var profileId = 0L

    val entry = MutableLiveData<MeasureRecord>()

    fun deletePhoto() {
        entry.value?.photoUri?.path!!
            .let { File(it) }
            .let { if (it.exists()) it.delete() }
        entry.value?.photoUri = MeasureRecord.defaultPhotoUri
        // Mutating the record in place does not notify observers, so each setter re-notifies.
        entry.refresh()
    }

    fun createOrLoadEntry() = viewModelScope.launch(Dispatchers.IO) {
        // A new entry starts from the last record's lengthCm, or zero when the profile has none.
        val lastLength = App.repositories.getLatestForProfile(profileId)?.lengthCm ?: 0f
        val currentTimeMillis = System.currentTimeMillis()
        // entryId 0 means a new record, and persistEntry uses the same test to choose insert or
        // update.
        val record = if (entryId == 0L) {
            // New entry, creating a fresh one
            MeasureRecord(0, lastLength, currentTimeMillis, "", false, profileId)
        } else {
            // editing current entry, load from database
            App.repositories.getById(entryId)
        }
        // LiveData.setValue must run on the main thread, so the result is handed back from IO.
        withContext(Dispatchers.Main) {
            entry.value = record
        }
    }

    /**
     * The entry must have been loaded by createOrLoadEntry first, or this throws.
     */
    fun persistEntry() = viewModelScope.launch(Dispatchers.IO) {
        if (entryId == 0L) {
            App.repositories.insertRecord(entry.value!!)
        } else {
            App.repositories.updateRecord(entry.value!!)
        }
    }

    fun setLength(lengthCm: Float) {
        entry.value?.lengthCm = lengthCm
        entry.refresh()
    }

    /**
     * Updates the photo URI of the entry and notifies observers.
     */
    fun setPhotoUri(uri: Uri) {
        entry.value?.photoUri = uri
        entry.refresh()
    }

    /**
     * Updates the timestamp of the entry and notifies observers.
     */
    fun setTimestamp(timestamp: Long) {
        entry.value?.timestamp = timestamp
        entry.refresh()
    }
}
