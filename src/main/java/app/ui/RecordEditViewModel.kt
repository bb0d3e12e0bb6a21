/*
 * Backs the screen that creates or edits one weight record. The caller sets profileId and
 * recordId, calls loadRecord, changes the loaded record through the update methods, and saves it
 * with persistRecord. A recordId of 0 means a new record, both when loading and when saving. Each
 * change is made in place on the object held in currentRecord and is followed by refresh() so that
 * observers see it.
 */
package app.ui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.FormulaCalculator
import app.util.refresh
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordEditViewModel : ViewModel() {

    var profileId: Long = 0L
    var recordId: Long = 0L
    var measurement: WeightProfile? = null
    var currentRecord: MutableLiveData<WeightRecord?> = MutableLiveData<WeightRecord?>()
        private set
    /**
     * The profile must already have a record, since first() throws on an empty list; a new record
     * copies weight, fat and water from that first record and takes the current time.
     */
    fun loadRecord(): Job {
        return viewModelScope.launch(context = Dispatchers.IO) {
            val lastRecord =
                App.repositories.getWeightRecordsForProfile(profileId).first()
            val weight = lastRecord.weight
            val date = System.currentTimeMillis()
            val fat = lastRecord.fatPercent
            val water = lastRecord.waterPercent
            val record = if (recordId == 0L) WeightRecord(
                0L, weight, date, fat, water, "", false, profileId
            ) else {
                App.repositories.findWeightRecordById(recordId)
            }
            // LiveData's value may only be set on the main thread, so the result is switched back
            // from IO.
            withContext(Dispatchers.Main) {
                currentRecord.value = record
            }
        }
    }

    fun updateFatPercent(fatPercent: Float) {
        this.currentRecord.value?.waterPercent = fatPercent
        currentRecord.refresh()
    }

    fun updateDate(date: Long) {
        currentRecord.value?.timestamp = date
        currentRecord.refresh()
    }

    fun persistRecord(): Job {
        return viewModelScope.launch(context = Dispatchers.IO) {
            // Requires loadRecord to have finished, because the !! throws while currentRecord is
            // still null.
            if (recordId == 0L) {
                App.repositories.saveSummary(currentRecord.value!!)
            } else {
                App.repositories.updateSummary(currentRecord.value!!)
            }
        }
    }

    fun changeWeight(weight: Float): Job {
        return viewModelScope.launch {
            measurement =
                App.repositories.findWeightProfileById(currentRecord.value!!.weightProfileId)
            val currentMeasurement = measurement
            if (currentMeasurement != null) {
                // BMI comes from the new weight and the profile's height, and body fat then comes
                // from that BMI, the profile's age and gender; nothing changes if the profile is
                // not found.
                val bmi = FormulaCalculator.calculateBmi(
                    weight, currentMeasurement.heightCm
                )
                val bodyFat = FormulaCalculator.calculateBodyFatFromBmi(
                    bmi, currentMeasurement.getAge(), currentMeasurement.gender
                )
                currentRecord.value?.fatPercent = bmi
                currentRecord.value?.waterPercent = bodyFat
                currentRecord.value?.weight = weight
                currentRecord.refresh()
            }
        }
    }

    fun setPhotoUri(imageUri: Uri) {
        currentRecord.value?.photoUri = imageUri
        currentRecord.refresh()
    }

    fun clearPhoto() {
        // Deletes the local file behind the current photo before resetting to the default URI; the
        // !! throws if the URI has no path.
        val file = File(currentRecord.value?.photoUri?.path!!)
        if (file.exists()) file.delete()
        currentRecord.value?.photoUri = WeightRecord.defaultPhotoUri
        currentRecord.refresh()
    }

}
