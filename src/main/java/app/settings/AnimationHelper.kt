/*
 * Builds reusable view animations. The three factory methods return configured view animations
 * that the caller must start on a view. shakeView and wobbleView build property animators and
 * start them on the given view at once. Each call makes fresh objects, and no state is kept
 * between calls.
 */
package app.settings

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation

object AnimationHelper {

	/**
	 * Creates a fade-in animation that gently pulses a view by alternating opacity.
	 */
	fun createFadePulse(duration: Long = 400L): AlphaAnimation {
		// With REVERSE and an infinite count, the 400 ms default runs from 0 to 1, then back to 0,
		// and keeps going until the animation is cancelled.
		return AlphaAnimation(0f, 1f).apply {
			this.duration = duration
			interpolator = AccelerateDecelerateInterpolator()
			repeatCount = Animation.INFINITE
			repeatMode = Animation.REVERSE
		}
	}

	/**
	 * Creates a bounce-like scale animation that grows the view from its center.
	 */
	fun createScaleBounce(
		duration: Long = 300L,
		startOffset: Long = 300L,
	): ScaleAnimation {
		return ScaleAnimation(
			0f, 1f, 0f, 1f,
			ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
			ScaleAnimation.RELATIVE_TO_SELF, 0.5f
		).apply {
			this.duration = duration
			// A tension of 1 lets the scale dip slightly below 0 and pass 1 before it settles,
			// which makes the bounce.
			interpolator = AnticipateOvershootInterpolator(1f)
			this.startOffset = startOffset
		}
	}

	/**
	 * Creates a pulsating scale animation that repeats three times, reversing each time.
	 */
	fun createScalePulse(
		fromX: Float = 1f,
		toX: Float = 0.85f,
		fromY: Float = 1f,
		toY: Float = 0.85f,
		duration: Long = 500L,
	): ScaleAnimation {
		return ScaleAnimation(
			fromX, toX,
			fromY, toY,
			ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
			ScaleAnimation.RELATIVE_TO_SELF, 0.5f
		).apply {
			this.duration = duration
			interpolator = AccelerateDecelerateInterpolator()
			// Three repeats mean four plays in all (shrink, grow, shrink, grow). With the defaults
			// this takes about 2 s and ends at the from scale.
			repeatCount = 3
			repeatMode = Animation.REVERSE
		}
	}

	fun shakeView(view: View) {
		val set = AnimatorSet()
		val anim = android.animation.ObjectAnimator.ofFloat(
			view,
			View.TRANSLATION_X,
			0f, 30f, 0f, -30f, 0f, 30f, 0f
		)
		// The seven keyframes leave six steps that share the 300 ms, about 50 ms each. The view
		// ends back at translation 0.
		set.duration = 300
		set.play(anim)
		set.start()
	}

	fun wobbleView(view: View) {
		val moveRight = android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 24f)
		val moveLeft = android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -24f)

		val wobble = android.animation.ObjectAnimator
			.ofPropertyValuesHolder(view, moveRight, moveLeft)

		wobble.interpolator = android.view.animation.CycleInterpolator(5f) // 5 шатання
		// Five cycles in 500 ms give about 100 ms for each back-and-forth swing.
		wobble.duration = 500
		wobble.start()
	}
}
