/*
 * Declares the app's data access in two styles: suspend functions for one-shot reads and writes,
 * called from a coroutine, and functions returning LiveData, which a lifecycle owner observes for
 * updates. A few members, such as the alarm reads and getWeightStartingPoint, are neither, so they
 * run on whatever thread calls them. Weight and measure data are keyed by Long ids, alarms by Int
 * ids.
 */
package app.data.repository

import alarm.Alarm
import android.content.Context
import androidx.lifecycle.LiveData
import app.metrics.StatisticPeriod
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord

/**
 * The data the screens read and write: weight and measure profiles, their records and the alarms.
 * App.repositories hands out the one implementation, WeightRepository.
 */
interface DataRepository {
    suspend fun updateSummary(record: WeightRecord)
    val weightProfiles: LiveData<List<WeightProfile>>
    /**
     * Going by its type, this emits measure profiles, not measure records.
     */
    val measureRecords: LiveData<List<MeasureProfile>>
    /**
     * Of the inserts, only insertProfile and insertWeightProfile hand a Long back to the caller;
     * insertRecord and insertAlarm return nothing.
     */
    suspend fun insertProfile(profile: MeasureProfile): Long
    /**
     * Null means no record; observeLatestForProfile gives the same kind of value as LiveData.
     */
    suspend fun getLatestForProfile(profileId: Long): MeasureRecord?
    suspend fun updateProfile(profile: MeasureProfile)
    suspend fun updateList(records: List<WeightRecord>)
    suspend fun findWeightRecordById(id: Long): WeightRecord?
    fun observeMeasureProfileById(profileId: Long): LiveData<MeasureProfile?>
    suspend fun deleteAll()
    suspend fun deleteProfile(profile: MeasureProfile)
    suspend fun getStartingPoint(profileId: Long): MeasureRecord?
    fun observeRecordById(recordId: Long): LiveData<MeasureRecord?>
    suspend fun deleteMeasureProfileById(profileId: Long)
    fun observeWeightRecord(recordId: Long): LiveData<WeightRecord?>
    fun observeLatestForProfile(profileId: Long): LiveData<MeasureRecord?>
    fun observeAllForProfile(profileId: Long): LiveData<List<MeasureRecord>>
    /**
     * Same parameters as observeBetween, but it returns measure records.
     */
    fun observeRecordsBetween(profileId: Long, chartPeriod: StatisticPeriod): LiveData<List<MeasureRecord>>
    suspend fun updateMeasureGoal(goalCm: Float, profileId: Long)
    suspend fun getById(recordId: Long): MeasureRecord?
    suspend fun deleteRecord(record: MeasureRecord)
    suspend fun deleteWeightRecordById(recordId: Long)
    fun observeWeightRecords(profileId: Long): LiveData<List<WeightRecord>>
    fun observeLatest(profileId: Long): LiveData<WeightRecord?>
    fun observeWeightProfile(profileId: Long): LiveData<WeightProfile?>
    suspend fun insertRecord(record: MeasureRecord)
    fun observeBetween(profileId: Long, chartPeriod: StatisticPeriod): LiveData<List<WeightRecord>>
    suspend fun updateRecord(record: MeasureRecord)
    suspend fun deleteWeightProfile(weightProfile: WeightProfile)
    suspend fun updateWeightProfile(weightProfile: WeightProfile)
    suspend fun insertWeightProfile(weightProfile: WeightProfile): Long
    suspend fun findWeightProfileById(profileId: Long): WeightProfile?
    suspend fun updateAll(profiles: List<MeasureRecord>)
    suspend fun countRecords(): Int
    fun observeMeasureProfiles(): LiveData<List<MeasureProfile>>
    suspend fun deleteAllWeightRecords()
    suspend fun getWeightRecordsForProfile(profileId: Long): List<WeightRecord>
    /**
     * Not suspending, unlike most members, so the caller chooses the thread.
     */
    fun getAllAlarms(): List<Alarm>
    fun observeAllAlarms(): LiveData<List<Alarm>>
    fun getAlarmById(alarmId: Int): Alarm?
    suspend fun insertAlarm(context: Context, alarm: Alarm)
    fun updateAlarm(context: Context, alarm: Alarm)
    fun deleteAlarm(context: Context, alarm: Alarm)
    suspend fun countWeightProfiles(): Int
    /**
     * saveSummary, updateSummary and removeSummary all take a WeightRecord.
     */
    suspend fun saveSummary(profile: WeightRecord)
    suspend fun removeSummary(summary: WeightRecord)
    suspend fun updateWeightGoal(goalKg: Float, profileId: Long)
    fun observeWeightStartingPoint(profileId: Long): LiveData<WeightRecord?>
    /**
     * Not suspending, unlike getStartingPoint for measure records.
     */
    fun getWeightStartingPoint(profileId: Long): WeightRecord?
    fun observeStartingPointForProfile(profileId: Long): LiveData<MeasureRecord?>
}
