/*
 * Forwards each data call to one of five DAOs, covering weight records and profiles, measure
 * records and profiles, and alarms. Most methods pass their argument straight through and return
 * the DAO's result or LiveData unchanged. The two period queries compute their window once, at
 * call time, from the current clock. Alarm writes are the only calls that do more: they pair each
 * database change with an AlarmScheduler call, in a fixed order.
 */
package app.data.repository

import alarm.Alarm
import android.content.Context
import androidx.lifecycle.LiveData
import app.alarms.AlarmDao
import com.norvelio.weight_loss_calculator.database.AppDatabase
import app.alarms.MeasureProfileDao
import app.alarms.WeightProfileDao
import app.alarms.WeightRecordDao
import app.measure.dao.MeasureRecordDao
import app.metrics.StatisticPeriod
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.alarms.AlarmScheduler

class WeightRepository(
    private val weightRecordDao: WeightRecordDao,
    private val weightProfileDao: WeightProfileDao,
    private val measureRecordDao: MeasureRecordDao,
    private val measureProfileDao: MeasureProfileDao,
    private val alarmDao: AlarmDao,
    private val clearAllTables: AppDatabase
) : DataRepository {

    override suspend fun updateSummary(record: WeightRecord) {
        weightRecordDao.updateSummary(record)
    }

    /**
     * The getter runs on every read, so each access asks the DAO again rather than reusing one
     * LiveData.
     */
    override val weightProfiles: LiveData<List<WeightProfile>>
        get() = weightProfileDao.observeAll()

    /**
     * Despite the name, this emits measure profiles from the same DAO query as
     * observeMeasureProfiles.
     */
    override val measureRecords: LiveData<List<MeasureProfile>>
        get() = measureProfileDao.observeAll()

    override suspend fun insertProfile(profile: MeasureProfile) =
        measureProfileDao.insertProfile(profile)

    /**
     * Null when the profile has no record.
     */
    override suspend fun getLatestForProfile(profileId: Long): MeasureRecord? =
        measureRecordDao.getLatest(profileId)

    override suspend fun updateProfile(profile: MeasureProfile) {
        measureProfileDao.updateProfile(profile)
    }

    override suspend fun updateList(records: List<WeightRecord>) {
        weightRecordDao.updateList(records)
    }

    override suspend fun findWeightRecordById(id: Long): WeightRecord? =
        weightRecordDao.findById(id)

    override fun observeMeasureProfileById(profileId: Long): LiveData<MeasureProfile?> =
        measureProfileDao.observeById(profileId)

    /**
     * Clears only the measure records that the DAO keeps apart from starting points; weight
     * records are left untouched.
     */
    override suspend fun deleteAll() {
        measureRecordDao.deleteNonStartingPoints()
    }

    override suspend fun deleteProfile(profile: MeasureProfile) {
        measureProfileDao.deleteProfile(profile)
    }

    override suspend fun getStartingPoint(profileId: Long): MeasureRecord? =
        measureRecordDao.getStartingPoint(profileId)

    override fun observeRecordById(recordId: Long): LiveData<MeasureRecord?> =
        measureRecordDao.observeById(recordId)

    override suspend fun deleteMeasureProfileById(profileId: Long) =
        measureProfileDao.deleteById(profileId)

    override fun observeWeightRecord(recordId: Long): LiveData<WeightRecord?> =
        weightRecordDao.observeOne(recordId)

    override fun observeLatestForProfile(profileId: Long): LiveData<MeasureRecord?> =
        measureRecordDao.observeLatest(profileId)

    override fun observeAllForProfile(profileId: Long): LiveData<List<MeasureRecord>> =
        measureRecordDao.observeAllForProfile(profileId)

    // The upper bound lies eight hours ahead of now.
    override fun observeRecordsBetween(
        profileId: Long,
        chartPeriod: StatisticPeriod
    ): LiveData<List<MeasureRecord>> =
        measureRecordDao.observeBetween(
            profileId,
            System.currentTimeMillis() - chartPeriod.millis,
            System.currentTimeMillis() + 28800000
        )

    /**
     * Writes only the goal value for the given profile id, without loading the profile first.
     */
    override suspend fun updateMeasureGoal(goalCm: Float, profileId: Long) {
        measureProfileDao.updateGoal(goalCm, profileId)
    }

    override suspend fun getById(recordId: Long) =
        measureRecordDao.getById(recordId)

    override suspend fun deleteRecord(record: MeasureRecord) {
        measureRecordDao.delete(record)
    }

    override suspend fun deleteWeightRecordById(recordId: Long) =
        weightRecordDao.deleteById(recordId)

    override fun observeWeightRecords(profileId: Long): LiveData<List<WeightRecord>> =
        weightRecordDao.observeAll(profileId)

    override fun observeLatest(profileId: Long): LiveData<WeightRecord?> =
        weightRecordDao.observeLatest(profileId)

    override fun observeWeightProfile(profileId: Long): LiveData<WeightProfile?> =
        weightProfileDao.observeById(profileId)

    override suspend fun insertRecord(record: MeasureRecord) {
        measureRecordDao.insert(record)
    }

    // The upper bound lies eight hours ahead of now.
    override fun observeBetween(
        profileId: Long,
        chartPeriod: StatisticPeriod
    ): LiveData<List<WeightRecord>> =
        weightRecordDao.observeBetween(
            profileId,
            System.currentTimeMillis() - chartPeriod.millis,
            System.currentTimeMillis() + 28800000
        )

    override suspend fun updateRecord(record: MeasureRecord) {
        measureRecordDao.update(record)
    }

    override suspend fun deleteWeightProfile(weightProfile: WeightProfile) {
        weightProfileDao.delete(weightProfile)
    }

    override suspend fun updateWeightProfile(weightProfile: WeightProfile) {
        weightProfileDao.update(weightProfile)
    }

    override suspend fun insertWeightProfile(weightProfile: WeightProfile) =
        weightProfileDao.insert(weightProfile)

    override suspend fun findWeightProfileById(profileId: Long) =
        weightProfileDao.findById(profileId)

    override suspend fun updateAll(profiles: List<MeasureRecord>) {
        measureRecordDao.updateAll(profiles)
    }

    /**
     * Counts measure profiles, not records.
     */
    override suspend fun countRecords(): Int =
        measureProfileDao.count()

    override fun observeMeasureProfiles(): LiveData<List<MeasureProfile>> =
        measureProfileDao.observeAll()

    override suspend fun deleteAllWeightRecords() {
        weightRecordDao.deleteAll()
    }

    override suspend fun getWeightRecordsForProfile(profileId: Long) =
        weightRecordDao.getAllForProfile(profileId)

    /**
     * Not suspend, so the DAO call runs on whichever thread calls this.
     */
    override fun getAllAlarms(): List<Alarm> = alarmDao.getAll()

    override fun observeAllAlarms(): LiveData<List<Alarm>> = alarmDao.observeAll()

    override fun getAlarmById(alarmId: Int) = alarmDao.getById(alarmId)

    override suspend fun insertAlarm(context: Context, alarm: Alarm) {
        // The DAO returns the new row id as a Long, which is narrowed to Int. It must be stored on
        // the alarm before scheduling, so the scheduler sees the saved id.
        alarm.id = alarmDao.insert(alarm).toInt()
        AlarmScheduler.scheduleAlarm(context, alarm)
    }

    override fun updateAlarm(context: Context, alarm: Alarm) {
        alarmDao.update(alarm)
        // Cancelling before scheduling means the alarm is set up again from its updated values,
        // rather than left with a second pending entry.
        AlarmScheduler.cancelAlarm(context, alarm)
        AlarmScheduler.scheduleAlarm(context, alarm)
    }

    override fun deleteAlarm(context: Context, alarm: Alarm) {
        // The cancel runs while the alarm row still exists; the row is deleted afterwards.
        AlarmScheduler.cancelAlarm(context, alarm)
        alarmDao.delete(alarm)
    }

    override suspend fun countWeightProfiles(): Int = weightProfileDao.count()

    /**
     * The WeightRecord is passed through as is; summary storage is left to the DAO.
     */
    override suspend fun saveSummary(profile: WeightRecord) {
        weightRecordDao.saveSummary(profile)
    }

    override suspend fun removeSummary(summary: WeightRecord) {
        weightRecordDao.removeSummary(summary)
    }

    override suspend fun updateWeightGoal(goalKg: Float, profileId: Long) {
        weightProfileDao.updateGoal(goalKg, profileId)
    }

    /**
     * Backed by the DAO's observeGoal query, while the blocking getter below uses
     * getStartingPoint.
     */
    override fun observeWeightStartingPoint(profileId: Long): LiveData<WeightRecord?> =
        weightRecordDao.observeGoal(profileId)

    /** Blocking DAO read: call it off the main thread. */
    override fun getWeightStartingPoint(profileId: Long): WeightRecord? =
        weightRecordDao.getStartingPoint(profileId)
    /**
     * Emits null while the profile has no measure starting point.
     */
    override fun observeStartingPointForProfile(profileId: Long): LiveData<MeasureRecord?> =
        measureRecordDao.observeStartingPoint(profileId)
}
