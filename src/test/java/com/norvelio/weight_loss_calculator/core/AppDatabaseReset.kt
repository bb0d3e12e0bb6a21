package com.norvelio.weight_loss_calculator.core

import com.norvelio.weight_loss_calculator.database.AppDatabase

/**
 * App and AppDatabase keep the database for the life of the process, while Robolectric gives every
 * test a new App and a new data directory. This closes the database and puts App's two lazies back
 * to their first-use state, so the next App.repositories opens weight.db of the running test.
 */
fun resetAppDatabase() {
    val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (instance.get(null) as AppDatabase?)?.close()
    instance.set(null, null)
    val unset = Class.forName("kotlin.UNINITIALIZED_VALUE").getDeclaredField("INSTANCE").get(null)
    for ((field, provider) in listOf("databaseLazy" to "DatabaseProvider", "repositoriesLazy" to "RepositoryProvider")) {
        val lazy = App::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null)
        val initializer = Class.forName("${App::class.java.name}\$$provider").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unset)
    }
}
