package rater

import android.content.Context
import android.content.SharedPreferences

import java.util.concurrent.TimeUnit

import utils.SingletonHolder

/**
 * Бизнес-логика показа блока «Оцените приложение».
 */
class RateManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("appRater", Context.MODE_PRIVATE)
    /**
     * One editor is reused for every write, and each setter applies at once.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    private var hasRatedApp: Boolean
        get() = prefs.getBoolean("hasRatedApp", false)
        private set(value) {
            editor.putBoolean("hasRatedApp", value).apply()
        }

    var remindMeLater: Boolean
        get() = prefs.getBoolean("remindmelater", false)
        set(value) {
            editor.putBoolean("remindmelater", value).apply()
        }

    private var launchCount: Long
        get() = prefs.getLong("launchCount", 0)
        set(value) = editor.putLong("launchCount", value).apply()

    private var dateOfFirstLaunch: Long
        get() = prefs.getLong("dateOfFirstLaunch", 0)
        set(value) = editor.putLong("dateOfFirstLaunch", value).apply()

    /**
     * Определяет, стоит ли показывать блок. Показ возможен при любом из двух условий,
     * если приложение ещё не было оценено.
     */
    fun shouldShowRater(): Boolean {
        // Once rated, the block stays hidden; counts and dates are not looked at.
        if (hasRatedApp) return false
        val launchCondition = launchCount >= 2
        // With no recorded first launch the stored value is 0, so this condition holds. Example: a
        // first launch at T makes it true from T + 86,400,000 ms.
        val timeCondition = System.currentTimeMillis() >= dateOfFirstLaunch + TimeUnit.DAYS.toMillis(1)
        return launchCondition || timeCondition
    }

    /**
     * Сбрасывает счётчики, чтобы показать блок позже. Вызывается при отложенном оценивании.
     */
    fun resetRating() {
        // Restarts both conditions, so the block can return after two more launches or one day.
        // Setting remindMeLater makes the next "later" final.
        dateOfFirstLaunch = System.currentTimeMillis()
        launchCount = 0
        remindMeLater = true
        hasRatedApp = false
    }

    /**
     * Помечает приложение как оценённое, чтобы блок больше не показывался.
     */
    fun markRated() {
        hasRatedApp = true
    }

    /** Явное завершение оценки, чтобы блок больше не показывался. */
    fun markRateCompleted() {
        hasRatedApp = true
    }

    /**
     * Учитывает очередной запуск.
     */
    fun recordLaunch() {
        if (hasRatedApp) return
        launchCount += 1
        // A value of 0 means unset, so the first-launch time is written only once.
        if (dateOfFirstLaunch == 0L) {
            dateOfFirstLaunch = System.currentTimeMillis()
        }
    }

    companion object : SingletonHolder<RateManager, Context>(::RateManager)
}
