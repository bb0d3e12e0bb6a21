/*
 * Shows one weight record's photo full screen, with its weight, two percentages and its date below
 * it. onCreate reads the record id from the launch intent and asks ProgressViewModel to load it.
 * It then observes the view model's LiveData, and each record it emits reloads the image through
 * Glide with a cross-fade and rewrites every text view. The Starter companion launches the screen
 * through a caller-supplied ActivityResultLauncher, so the caller is called back when this
 * activity finishes. Only the bottom padding follows the system bars.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.binding.PhotoViewBinding
import app.util.NumberFormatter
import dates.DateFormatter
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.ProgressViewModel
import app.weight.model.WeightRecord
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ActivityWeightViewPhoto : BaseActivity() {

    private lateinit var binding: PhotoViewBinding

    private val viewModel: ProgressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The key must match the one written in start. If there are no extras, loadProgress is not
        // called at all. If extras exist without this key, Bundle.getLong returns 0L and
        // loadProgress(0) runs.
        val recordId = intent.extras?.getLong("keyExtraWeighRecordId")
        recordId?.let { viewModel.loadProgress(it) }

        observeRecord()
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.photoView.setZoom(1.15f)
        setupInsets()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyInsets(v, insets)
        }
    }

    /**
     * Only the bottom system-bar inset becomes padding, so content clears the navigation bar. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val nav = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(bottom = nav.bottom)
        return insets
    }

    private fun observeRecord() {
        // The observer is bound to this activity's lifecycle and runs for every emitted record, so
        // a later emission redraws the image and all texts.
        viewModel.getProgressData().observe(this) { record ->
            Glide.with(this)
                .load(record.photoUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.photoView)

            val weightText = WeightFormatter.formatWeight(
                this,
                record.weight,
                valueSize = 28,
                unitSize = 16
            )
            // SpannableString copies any spans already present in weightText. The colour span
            // below is then layered over the whole range, from 0 to the text's length.
            val spannableWeightText = android.text.SpannableString(weightText)

            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either end of the range take the
            // white colour too.
            spannableWeightText.setSpan(
                android.text.style.ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(
                        this,
                        R.color.app_color_white
                    )
                ),
                0,
                spannableWeightText.length,
                android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding.weightText.text = spannableWeightText
            binding.bmiText.text =
                String.format(getString(R.string.format_bmi), NumberFormatter.format(record.fatPercent))
            binding.fatText.text = String.format(
                getString(R.string.format_fat_with_label),
                NumberFormatter.format(record.waterPercent, 0)
            )
            binding.dateText.text = DateFormatter.formatDate(this, record.timestamp)
        }
    }

    companion object Starter {
        fun start(
            context: Context,
            record: WeightRecord,
            adOnCloseLauncher: androidx.activity.result.ActivityResultLauncher<Intent>
        ) {
            // Only the record's id is passed, not the record itself; the screen reloads the full
            // record through ProgressViewModel.
            val intent = Intent(context, ActivityWeightViewPhoto::class.java).apply {
                putExtra("keyExtraWeighRecordId", record.id)
            }
            adOnCloseLauncher.launch(intent)
        }
    }
}
