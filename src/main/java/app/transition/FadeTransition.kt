/*
 * Fades a target from its current drawable to the drawable of a success or error result by
 * building TransitionArgs and passing them to onSuccess or onError. Factory chooses the
 * transition: results that are not successes, and successes served from the memory cache, get the
 * NONE factory's transition, and every other success gets a FadeTransition. Both classes reject a
 * duration that is not positive. Factories compare equal when their duration and preferExact
 * match.
 */
package app.transition

import app.cache.CachePolicy
import app.drawable.TransitionArgs
import app.result.ErrorResult
import app.result.ImageResult
import app.result.SuccessResult
import app.transition.Transition.TransitionFactory

/**
 * A [Transition] that fades from the target's current drawable to the result's drawable.
 */
class FadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExact: Boolean
) : Transition {

    init {
        // A duration of zero or less throws IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // shouldFadeIn is false only for a SuccessResult whose isPlaceholderCached is true. It is
        // true for error results and for successes without a cached placeholder.
        val args = TransitionArgs(
            previousDrawable = target.drawable,
            drawable = result.drawable,
            dataSource = result.request.dataSource,
            durationMillis = durationMillis,
            shouldFadeIn = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExact
        )

        // A result that is neither a success nor an error builds args but calls no target method.
        if (result is SuccessResult) {
            target.onSuccess(args)
        } else if (result is ErrorResult) {
            target.onError(args)
        }
    }

    /** The factory for [FadeTransition]. */
    class Factory(
        private val durationMillis: Int = 100,
        private val preferExact: Boolean = false
    ) : TransitionFactory {

        /**
         * Checking here makes a bad duration fail when the factory is constructed, instead of at
         * its first create call.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) return TransitionFactory.NONE.create(target, result)

            // Skip the transition if the image came from the memory cache.
            if (result.cacheType == CachePolicy.MEMORY_CACHE) return TransitionFactory.NONE.create(target, result)

            // Else, return a FadeTransition.
            return FadeTransition(target, result, durationMillis, preferExact)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Factory) return false
            return durationMillis == other.durationMillis && preferExact == other.preferExact
        }

        /**
         * With the defaults, 100 and false, the hash is 31 × 100 + 1237 = 4337. It uses the same
         * two fields as equals, so equal factories hash alike.
         */
        override fun hashCode(): Int = 31 * durationMillis + preferExact.hashCode()
    }
}
