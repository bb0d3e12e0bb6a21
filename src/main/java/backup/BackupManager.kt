package backup

import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import app.settings.SettingsStore
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.backup.BackupData
import com.norvelio.weight_loss_calculator.backup.InvalidBackupException
import com.norvelio.weight_loss_calculator.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Writes and reads the backup file: a zip holding one JSON entry with BackupData. The same file goes to a local
 * document or to the app's hidden folder on Google Drive.
 */
class BackupManager(private val context: Context) {

    private val database = AppDatabase.getDatabase(context)

    /** Uris are written as their text and dates as epoch milliseconds, so that a restore gives back the same values. */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, JsonSerializer<Uri> { uri, _, _ -> JsonPrimitive(uri.toString()) })
        .registerTypeHierarchyAdapter(Uri::class.java, JsonDeserializer { json, _, _ -> Uri.parse(json.asString) })
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    suspend fun exportBackup(output: OutputStream) {
        val weightProfiles = database.reminderDao.loadAll()
        val data = BackupData(
            weightProfiles = weightProfiles,
            weightRecords = weightProfiles.flatMap { database.settingsDao.getAllForProfile(it.id) },
            measureProfiles = database.statsDao.loadAll(),
            measureRecords = database.profileDao.loadAll()
        )
        withContext(Dispatchers.IO) {
            // The stream stays open: its owner closes it.
            val zip = ZipOutputStream(output)
            zip.putNextEntry(ZipEntry(ENTRY_NAME))
            zip.write(gson.toJson(data).toByteArray(Charsets.UTF_8))
            zip.closeEntry()
            zip.finish()
        }
    }

    /**
     * Replaces the weight and measure profiles and records with those of the backup. The file is read in full
     * first: one that is not a backup throws InvalidBackupException and leaves the data as it was.
     */
    suspend fun importBackup(input: InputStream) {
        val data = withContext(Dispatchers.IO) { readBackup(input) }
        database.withTransaction {
            // Deleting a profile deletes its records too (ON DELETE CASCADE).
            database.reminderDao.loadAll().forEach { database.reminderDao.delete(it) }
            database.statsDao.loadAll().forEach { database.statsDao.deleteProfile(it) }
            data.weightProfiles.forEach { database.reminderDao.insert(it) }
            data.weightRecords.forEach { database.settingsDao.saveSummary(it) }
            data.measureProfiles.forEach { database.statsDao.insertProfile(it) }
            data.measureRecords.forEach { database.profileDao.insert(it) }
        }
        // As after a delete, the main screen keeps a profile that exists: the first restored one.
        if (data.weightProfiles.none { it.id == SettingsStore.lastUsedWeightProfileId }) {
            data.weightProfiles.firstOrNull()?.let { SettingsStore.lastUsedWeightProfileId = it.id }
        }
    }

    private fun readBackup(input: InputStream): BackupData {
        val zip = ZipInputStream(input)
        val data = try {
            var entry = zip.nextEntry
            while (entry != null && entry.name != ENTRY_NAME) entry = zip.nextEntry
            if (entry == null) throw InvalidBackupException("No $ENTRY_NAME in the file")
            gson.fromJson(zip.reader(Charsets.UTF_8), BackupData::class.java)
        } catch (e: JsonParseException) {
            throw InvalidBackupException("$ENTRY_NAME is not backup data", e)
        } catch (e: java.util.zip.ZipException) {
            throw InvalidBackupException("The file is not a zip", e)
        }
        // An empty entry reads as null.
        return data ?: throw InvalidBackupException("$ENTRY_NAME is empty")
    }

    /** Access to the app's own hidden folder on Drive, which only this app sees. */
    fun createAuthorizationRequest(): AuthorizationRequest =
        AuthorizationRequest.builder().setRequestedScopes(listOf(Scope(DriveScopes.DRIVE_APPDATA))).build()

    fun getAuthorizationClient(): AuthorizationClient = Identity.getAuthorizationClient(context)

    private fun drive(authorization: AuthorizationResult): Drive =
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { request ->
            request.headers.authorization = "Bearer ${authorization.accessToken}"
        }.setApplicationName(context.getString(R.string.app_name)).build()

    suspend fun backupToDrive(authorization: AuthorizationResult) {
        val bytes = ByteArrayOutputStream().also { exportBackup(it) }.toByteArray()
        withContext(Dispatchers.IO) {
            val file = File().setName("backup_${System.currentTimeMillis()}.zip").setParents(listOf(DRIVE_FOLDER))
            drive(authorization).files().create(file, ByteArrayContent(ZIP_TYPE, bytes)).setFields("id").execute()
        }
    }

    /** The backups in the app's Drive folder, newest first. */
    suspend fun listDriveBackups(authorization: AuthorizationResult): List<File> = withContext(Dispatchers.IO) {
        drive(authorization).files().list()
            .setSpaces(DRIVE_FOLDER)
            .setFields("files(id, name, modifiedTime)")
            .setOrderBy("modifiedTime desc")
            .execute().files.orEmpty()
    }

    suspend fun restoreFromDrive(authorization: AuthorizationResult, fileId: String) {
        val bytes = withContext(Dispatchers.IO) {
            drive(authorization).files().get(fileId).executeMediaAsInputStream().use { it.readBytes() }
        }
        importBackup(bytes.inputStream())
    }

    private companion object {
        const val ENTRY_NAME = "backup.json"
        const val ZIP_TYPE = "application/zip"
        const val DRIVE_FOLDER = "appDataFolder"
    }
}
