package utils

/**
 * Base for a companion that hands out one instance of [T], built on first use from [creator] and
 * the argument of that first call (RateManager builds on the application context).
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
}
