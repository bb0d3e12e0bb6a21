/*
 * Holds one backup snapshot of weight and measurement profiles and records, with SerializedName
 * fixing the JSON keys apart from the Kotlin property names. Every field has a default, so Kotlin
 * callers can pass only the lists they need; timestamp then takes the epoch milliseconds at
 * construction.
 */
package com.norvelio.weight_loss_calculator.backup

import com.google.gson.annotations.SerializedName
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord

/**
 * Backup/restore payload holding weight and measurement profiles and records.
 */
data class BackupData(
    @SerializedName("version") val version: Int = CURRENT_VERSION,
    @SerializedName("timestamp") val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("weight_profiles") val weightProfiles: List<WeightProfile> = emptyList(),
    @SerializedName("weight_records") val weightRecords: List<WeightRecord> = emptyList(),
    @SerializedName("measure_profiles") val measureProfiles: List<MeasureProfile> = emptyList(),
    @SerializedName("measure_records") val measureRecords: List<MeasureRecord> = emptyList()
) {
    companion object {
        /**
         * The version stamped on each backup built without an explicit version argument.
         */
        const val CURRENT_VERSION = 2
    }
}
