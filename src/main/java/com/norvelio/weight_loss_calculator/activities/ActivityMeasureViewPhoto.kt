/*
 * Shows one measurement record full screen, with its photo, length and date. onCreate reads a
 * record id from the launching intent's extras and passes it to HistoryViewModel.refresh. It then
 * observes viewModel.values, and each emitted record redraws the photo and both texts. launch
 * stores the id under KEY_EXTRA_MEASURE_RECORD_ID and starts the screen through the caller's
 * ActivityResultLauncher, so the caller gets a result callback once finish() closes it.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.MeasureViewPhotoBinding
import com.bumptech.glide.Glide
import dates.DateFormatter
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.weight.model.MeasureRecord
import app.ui.BaseActivity
import app.ui.HistoryViewModel
import app.settings.WeightFormatter

/**
 * Full-screen viewer for a measurement photo.
 */
class ActivityMeasureViewPhoto : BaseActivity() {

    private lateinit var binding: MeasureViewPhotoBinding
    private val viewModel: HistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeasureViewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            // Bundle.getLong returns 0 when the key is absent, so a missing id still reaches
            // refresh as 0L.
            val recordId = it.getLong(KEY_EXTRA_MEASURE_RECORD_ID)
            viewModel.refresh(recordId)
        }
        // The observer is registered even when there are no extras; in that case refresh is never
        // called here.
        observeRecord()

        binding.btnClose.setOnClickListener { closeOnClick(it) }
        binding.ivPhoto.setZoom(1.15f)

        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding takes systemBars.bottom; the other sides keep their current
            // padding.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            insets
        }
    }

    private fun observeRecord() {
        // Fires again on each new value, so Glide reloads the photo and both texts are rewritten
        // every time.
        viewModel.values.observe(this) { record ->
            Glide.with(this)
                .load(record.photoUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivPhoto)

            binding.tvMeasure.text =
                WeightFormatter.formatLength(this, record.lengthCm, valueSize = 28, unitSize = 16)
            binding.tvDate.text = DateFormatter.formatDate(this, record.timestamp)
        }
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    companion object {

        const val KEY_EXTRA_MEASURE_RECORD_ID = "keyExtraMeasureRecordId"

        fun launch(context: Context, record: MeasureRecord, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityMeasureViewPhoto::class.java)
            intent.putExtra(KEY_EXTRA_MEASURE_RECORD_ID, record.id)
            // The record's id is the only data passed; the record itself is looked up again
            // through the view model.
            adOnCloseLauncher.launch(intent)
        }
    }
}
