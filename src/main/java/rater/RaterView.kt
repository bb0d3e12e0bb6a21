/*
 * Runs a two-step rating prompt inside a card: it first asks whether the user enjoys the app, then
 * asks them either to rate it or to send feedback. Each click logs an analytics event, updates
 * RateManager's stored flags and may pass control to host callbacks. The first-step handlers
 * replace both buttons' listeners, so the same two buttons drive the second step. Until
 * setCallbacks runs, clicks only log events and update state.
 */
package rater

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.norvelio.weight_loss_calculator.R
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

class RaterView(context: Context) : LinearLayout(context) {

    private lateinit var positiveButton: MaterialButton
    private lateinit var negativeButton: MaterialButton

    private lateinit var titleView: TextView
    private lateinit var titleImage: AppCompatImageView

    private lateinit var rateManager: RateManager

    /**
     * These are null until setCallbacks runs, and each is invoked with ?. so a missing callback is
     * skipped.
     */
    private var sendToRateCallback: (() -> Unit)? = null
    private var sendFeedbackCallback: (() -> Unit)? = null
    private var removeRaterCardCallback: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Attaches the layout to this LinearLayout; it must come before the findViewById calls
        // below, which would otherwise return nothing.
        LayoutInflater.from(context).inflate(R.layout.view_rater, this)

        rateManager = RateManager.getInstance(context)

        positiveButton = findViewById(R.id.btnPositive)
        negativeButton = findViewById(R.id.btnNegative)

        titleView = findViewById(R.id.tvTitle)
        titleImage = findViewById(R.id.ivImageTitle)

        // These listeners handle only the first question; whichever one fires overwrites both
        // listeners.
        setupPositiveButton()
        setupNegativeButton()
    }

    private fun resetButtonIcons(){
        positiveButton.icon = null
        negativeButton.icon = null
    }

    private fun setupPositiveButton(){
        positiveButton.setOnClickListener {
            onEnjoyYesClicked(it)
        }
    }

    private fun setupNegativeButton(){
        negativeButton.setOnClickListener {
            onEnjoyNoClicked(it)
        }
    }

    private fun onEnjoyYesClicked(view:View){
        FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_ENJOY_YES,null)
        stylePositiveButton()
        setTitleTextSize()
        resetButtonIcons()
        titleView.text = context.getText(R.string.rater_title_rate_app)
        titleImage.setImageResource(R.drawable.ic_art_rater_title_raiting)
        positiveButton.text = context.getText(R.string.rater_button_rate_yes)
        // remindMeLater is true only after an earlier postponement through resetRating, so a
        // second visit offers a final "no" instead of "later".
        negativeButton.text = if (rateManager.remindMeLater) context.getText(R.string.rater_button_rate_no) else context.getText(R.string.rater_button_rate_later)

        // Reassigning the listeners moves the card to its second step: the next positive click
        // rates and the next negative click postpones or declines.
        positiveButton.setOnClickListener {
            onRateYesClicked(it)
        }
        negativeButton.setOnClickListener {
            onRateLaterClicked(it)
        }
    }

    private fun onEnjoyNoClicked(view: View) {
        FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_ENJOY_NO,null)
        stylePositiveButton()
        setTitleTextSize()
        resetButtonIcons()
        titleView.text = context.getText(R.string.rater_title_send_feedback)
        titleImage.setImageResource(R.drawable.ic_art_rater_title_feedback)
        positiveButton.text = context.getText(R.string.rater_button_send_feedback)
        negativeButton.text = context.getText(R.string.rater_button_rate_no)

        // Setting the flag here means shouldShowRater returns false from now on, whether or not
        // the user sends feedback.
        rateManager.markRated()

        positiveButton.setOnClickListener {
            onSendFeedbackClicked(it)
        }
        negativeButton.setOnClickListener {
            onFeedbackNoClicked(it)
        }
    }

    private fun onRateYesClicked(view: View) {
        FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_RATE_YES,null)
        rateManager.markRateCompleted()
        sendToRateCallback?.invoke()
    }

    private fun onRateLaterClicked(view: View) {
        // The first postponement calls resetRating, so the card can return; a second one marks the
        // app rated for good. Example: with resetRating at time T, shouldShowRater is true once
        // two launches are recorded, or at T + 86,400,000 ms.
        if (rateManager.remindMeLater) {
            rateManager.markRated()
            FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_RATE_NO,null)
        } else {
            rateManager.resetRating()
            FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_RATE_LATER,null)
        }
        // The card is removed in both branches, after the state has been saved.
        removeRaterCardCallback?.invoke()
    }

    private fun onSendFeedbackClicked(view:View){
        FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_FEEDBACK_YES,null)
        sendFeedbackCallback?.invoke()
    }

    private fun onFeedbackNoClicked(view: View){
        FirebaseAnalytics.getInstance(context).logEvent(FB_RATER_FEEDBACK_NO,null)
        removeRaterCardCallback?.invoke()
    }

    /**
     * Both first-step answers apply this styling, so the positive button looks the same at the
     * second step whichever path was taken.
     */
    private fun stylePositiveButton(){
        positiveButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.app_color_red)
        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.app_color_white))
        positiveButton.strokeWidth = 0
    }


    private fun setTitleTextSize(){
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
    }

    /**
     * Задаёт колбэки из хоста для обработки действий пользователя внутри `RaterView`.
     */
    fun setCallbacks(
        sendToRateCallback: () -> Unit,
        sendFeedbackCallback: () -> Unit,
        removeRaterCardCallback: () -> Unit
    ) {
        this.sendToRateCallback = sendToRateCallback
        this.sendFeedbackCallback = sendFeedbackCallback
        this.removeRaterCardCallback = removeRaterCardCallback
    }

    companion object {
        /**
         * Event names passed to logEvent with no parameters, one for each button outcome.
         */
        private const val FB_RATER_ENJOY_YES = "rater_enjoy_yes"
        private const val FB_RATER_ENJOY_NO = "rater_enjoy_no"
        private const val FB_RATER_RATE_YES = "rater_rate_yes"
        private const val FB_RATER_RATE_LATER = "rater_rate_later"
        private const val FB_RATER_RATE_NO = "rater_rate_no"
        private const val FB_RATER_FEEDBACK_YES = "rater_feedback_yes"
        private const val FB_RATER_FEEDBACK_NO = "rater_feedback_no"
    }
}
