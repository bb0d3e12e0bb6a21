/*
 * Defines statistic periods by their length in milliseconds and resolves their labels through the
 * application context held by App, so no Context argument is needed. The leading L in each product
 * keeps the arithmetic in Long: 365 days is 31,536,000,000 ms, beyond Int's 2,147,483,647.
 */
package app.metrics

import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App

// Statistic period enumeration
enum class StatisticPeriod(val millis: Long) {
    // 7 days: 7 * 24 * 60 * 60 * 1000
    DAYS_7(7L * 24 * 60 * 60 * 1000),
    // 30 days: 30 * 24 * 60 * 60 * 1000
    DAYS_30(30L * 24 * 60 * 60 * 1000),
    // 180 days: 180 * 24 * 60 * 60 * 1000
    DAYS_180(180L * 24 * 60 * 60 * 1000),
    // 365 days: 365 * 24 * 60 * 60 * 1000
    DAYS_365(365L * 24 * 60 * 60 * 1000),
    // 1825 days: 1825 * 24 * 60 * 60 * 1000
    ALL(1825L * 24 * 60 * 60 * 1000);

    /**
     * Resolved on every read, not cached.
     */
    val localizedName: String
        get() = getLocalizedName(this)

    companion object {
        // Matches on exact length, so only the five constant values resolve; any other number
        // throws NoSuchElementException.
        fun fromMillis(millis: Long): StatisticPeriod = values().first { it.millis == millis }

        fun getLocalizedName(activity: StatisticPeriod): String = when (activity) {
            DAYS_7 -> App.appContext.getString(R.string.statistic_period_7d_name)
            DAYS_30 -> App.appContext.getString(R.string.statistic_period_1m_name)
            DAYS_180 -> App.appContext.getString(R.string.statistic_period_6m_name)
            DAYS_365 -> App.appContext.getString(R.string.statistic_period_1y_name)
            ALL -> App.appContext.getString(R.string.statistic_period_all_name)
        }
    }

}
