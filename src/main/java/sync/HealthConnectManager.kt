package sync

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Mass
import app.settings.FormulaCalculator
import app.weight.model.WeightProfile
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.enums.WeightRecordSource
import java.time.Instant
import java.time.ZoneId
import app.weight.model.WeightRecord as AppWeightRecord

/**
 * Weight sync between a weight profile (the active record) and Health Connect: reading imports the weights that
 * other apps wrote there, writing hands the app's own weights to it. Its settings are kept like SettingsStore's.
 */
object HealthConnectManager {

    private const val TAG = "HealthConnectManager"
    private const val PROVIDER_PACKAGE = "com.google.android.apps.healthdata"

    /** Between two syncs that are not forced. */
    private const val MIN_SYNC_INTERVAL_MS = 15 * 60 * 1000L

    val readPermissions = setOf(HealthPermission.getReadPermission(WeightRecord::class))
    val writePermissions = setOf(HealthPermission.getWritePermission(WeightRecord::class))

    private val prefs get() = App.appContext.getSharedPreferences("weightLossSettings", Context.MODE_PRIVATE)

    /**
     * The one place the client is taken: the system's Health Connect once it reports itself available, else none.
     * A test puts an in-memory client here.
     */
    @VisibleForTesting
    var client: HealthConnectClient? = null
        get() {
            if (field == null && getSdkStatus(App.appContext) == HealthConnectClient.SDK_AVAILABLE) {
                field = HealthConnectClient.getOrCreate(App.appContext, PROVIDER_PACKAGE)
            }
            return field
        }

    var isAutoSyncEnabled: Boolean
        get() = prefs.getBoolean("healthConnectRead", false)
        set(value) {
            prefs.edit().putBoolean("healthConnectRead", value).apply()
        }

    var isWriteEnabled: Boolean
        get() = prefs.getBoolean("healthConnectWrite", false)
        set(value) {
            prefs.edit().putBoolean("healthConnectWrite", value).apply()
        }

    /** The weight profile that is synced, or null while none was chosen. */
    val activeRecordId: Long?
        get() = if (prefs.contains("healthConnectRecordId")) prefs.getLong("healthConnectRecordId", 0L) else null

    fun saveActiveRecordId(recordId: Long) {
        prefs.edit().putLong("healthConnectRecordId", recordId).apply()
    }

    fun clearActiveRecordId() {
        prefs.edit().remove("healthConnectRecordId").apply()
    }

    /** Weights from this time on are read at the profile's next sync. */
    fun saveLastSyncTime(recordId: Long, time: Long) {
        prefs.edit().putLong("healthConnectLastSync_$recordId", time).apply()
    }

    /** Where a weight record of the app came from: imported records are marked HEALTH_CONNECT, all others are LOCAL. */
    fun getRecordSource(recordId: Long): WeightRecordSource =
        WeightRecordSource.fromConstant(prefs.getInt("healthConnectSource_$recordId", WeightRecordSource.LOCAL.constant))

    /** Health Connect runs on Android 9 and later. */
    fun isSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun getSdkStatus(context: Context): Int = HealthConnectClient.getSdkStatus(context, PROVIDER_PACKAGE)

    fun getHealthConnectIntent(): Intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)

    suspend fun ensureAvailable(): Boolean = client != null

    suspend fun hasReadPermission(context: Context): Boolean = hasPermissions(readPermissions)

    suspend fun hasWritePermission(context: Context): Boolean = hasPermissions(writePermissions)

    private suspend fun hasPermissions(permissions: Set<String>): Boolean = try {
        client?.permissionController?.getGrantedPermissions()?.containsAll(permissions) == true
    } catch (e: Exception) {
        Log.w(TAG, "Granted permissions not readable", e)
        false
    }

    /**
     * Imports the weights written by other apps since the profile's last sync (reading on), then writes the
     * profile's own weights of that time to Health Connect (writing on). Runs at most every 15 minutes unless forced.
     */
    suspend fun syncIfNeeded(recordId: Long, forceRefresh: Boolean) {
        val client = client ?: return
        val now = System.currentTimeMillis()
        val lastSync = prefs.getLong("healthConnectLastSync_$recordId", 0L)
        if (!forceRefresh && now - lastSync < MIN_SYNC_INTERVAL_MS) return
        val profile = App.repositories.findWeightProfileById(recordId) ?: return
        try {
            val local = App.repositories.getWeightRecordsForProfile(recordId)
            val read = isAutoSyncEnabled && hasPermissions(readPermissions)
            if (read) importWeights(client, profile, local, lastSync, now)
            if (isWriteEnabled && hasPermissions(writePermissions)) exportWeights(client, local, lastSync)
            // The mark moves only over what was read, so that no weight is skipped while reading is refused.
            if (read) saveLastSyncTime(recordId, now)
        } catch (e: Exception) {
            Log.w(TAG, "Health Connect sync failed", e)
        }
    }

    private suspend fun importWeights(
        client: HealthConnectClient, profile: WeightProfile, local: List<AppWeightRecord>, from: Long, to: Long
    ) {
        val known = local.map { it.timestamp }.toSet()
        val imported = mutableSetOf<Long>()
        var pageToken: String? = null
        do {
            val response = client.readRecords(
                ReadRecordsRequest(
                    WeightRecord::class,
                    TimeRangeFilter.between(Instant.ofEpochMilli(from), Instant.ofEpochMilli(to)),
                    pageToken = pageToken
                )
            )
            // The app's own weights come back from Health Connect too: they are in the database already.
            response.records.filter { it.metadata.dataOrigin.packageName != App.appContext.packageName }.forEach {
                val timestamp = it.time.toEpochMilli()
                if (timestamp !in known && imported.add(timestamp)) {
                    val kg = it.weight.inKilograms.toFloat()
                    // BMI and body fat go in the columns where the app's other records keep them.
                    val bmi = FormulaCalculator.calculateBmi(kg, profile.heightCm)
                    val fat = FormulaCalculator.calculateBodyFatFromBmi(bmi, profile.getAge(), profile.gender)
                    App.repositories.saveSummary(AppWeightRecord(0L, kg, timestamp, bmi, fat, "", false, profile.id))
                }
            }
            pageToken = response.pageToken
        } while (pageToken != null)
        if (imported.isEmpty()) return
        val editor = prefs.edit()
        App.repositories.getWeightRecordsForProfile(profile.id).filter { it.timestamp in imported }.forEach {
            editor.putInt("healthConnectSource_${it.id}", WeightRecordSource.HEALTH_CONNECT.constant)
        }
        editor.apply()
    }

    private suspend fun exportWeights(client: HealthConnectClient, local: List<AppWeightRecord>, from: Long) {
        val records = local.filter { it.timestamp >= from && getRecordSource(it.id) == WeightRecordSource.LOCAL }.map {
            val time = Instant.ofEpochMilli(it.timestamp)
            // The client record id lets Health Connect replace a weight written before rather than add it twice.
            WeightRecord(
                time, ZoneId.systemDefault().rules.getOffset(time), Mass.kilograms(it.weight.toDouble()),
                Metadata.manualEntry("weight_record_${it.id}", 0L)
            )
        }
        if (records.isNotEmpty()) client.insertRecords(records)
    }
}
