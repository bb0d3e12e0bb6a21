/*
 * Holds the Application instance in a static field as soon as it is constructed, so code elsewhere
 * can reach the app context, one shared database and one shared repository. The database is opened
 * lazily on first use through DatabaseProvider. The repository is built lazily through
 * RepositoryProvider, and building it opens the database first. onCreate sets up settings, then
 * applies night mode, then configures purchases.
 */
package com.norvelio.weight_loss_calculator.core

import android.app.Application
import android.content.Context
import app.alarms.WeightProfileDao
import app.data.repository.DataRepository
import app.data.repository.WeightRepository
import app.settings.SettingsStore
import app.settings.ThemeDialog
import com.norvelio.weight_loss_calculator.database.AppDatabase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

class App : Application() {
    /**
     * Runs in the constructor, before onCreate, so appContext and both providers can be used from
     * onCreate on; reading them before this assignment throws, because instance is lateinit.
     */
    init {
        instance = this
    }

    companion object {
        private lateinit var instance: App

        val appContext: Context get() = instance.applicationContext

        private val database: AppDatabase get() = databaseLazy.value
        /**
         * Kotlin's default lazy is synchronized, so threads racing on first access still get a
         * single database.
         */
        private val databaseLazy = lazy(DatabaseProvider)

        val repositories: DataRepository get() = repositoriesLazy.value
        /**
         * The WeightRepository that the provider builds is handed out under the DataRepository
         * type, and is created at most once.
         */
        private val repositoriesLazy = lazy(RepositoryProvider)

        /** The weight profiles' DAO, for screens that list the profiles once rather than observe them. */
        fun recordDao(): WeightProfileDao = database.reminderDao
    }

    override fun onCreate() {
        super.onCreate()
        SettingsStore.initialize(this)
        ThemeDialog.applyNightMode(appContext)
        val purchasesConfiguration = PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY")
            .build()
        Purchases.configure(purchasesConfiguration)
    }

    private object DatabaseProvider : () -> AppDatabase {
        /**
         * The object implements the function type so it can be passed straight to lazy; it reads
         * instance, so it only works once App exists.
         */
        override fun invoke(): AppDatabase = AppDatabase.getDatabase(instance)
    }

    private object RepositoryProvider : () -> WeightRepository {
        override fun invoke(): WeightRepository {
            // Reading database here triggers databaseLazy, and the five DAOs are then passed in
            // this order along with the database itself.
            val db = database
            return WeightRepository(
                db.settingsDao,
                db.reminderDao,
                db.profileDao,
                db.statsDao,
                db.entryDao,
                db
            )
        }
    }
}
