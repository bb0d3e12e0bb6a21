/*
 * Shows the weight records of one profile as a list and closes once the user picks one. Callers
 * open it through the companion start, which puts the profile id in the intent. onCreate copies
 * that id into viewModel.selectedId. The selectedEntry LiveData then feeds the adapter. A tap on a
 * record is passed to viewModel.selectEntry off the main thread before the activity finishes,
 * which lets the caller's launcher callback run.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WeightHistoryAdapter
import app.binding.StartingPointBinding
import app.ui.BaseActivity
import app.ui.EntryListViewModel
import app.weight.model.WeightRecord
import utils.FeedbackHelper
import com.norvelio.weight_loss_calculator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityWeightStartingPoint : BaseActivity() {

    private val viewModel: EntryListViewModel by viewModels()
    private lateinit var binding: StartingPointBinding
    private lateinit var adapter: WeightHistoryAdapter
    /**
     * True until the first list arrives, so the entry animation plays once and later updates don't
     * replay it.
     */
    private var animationPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StartingPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields -1L rather than an exception; the throw only covers a null
        // intent.
        intent?.let { intent ->
            viewModel.selectedId.value = intent.getLongExtra(WEIGHT_PROFILE_ID, -1L)
        } ?: throw IllegalArgumentException("Impossible to start this activity without having weight profile ID")

        // setupRecycler assigns the lateinit adapter that submitRecords uses, so it must run
        // before observeRecords.
        setupToolbar()
        setupRecycler()
        observeRecords()
        setupWindowInsets()
    }

    private fun runLayoutAnimation() {
        // Guarded by animationPending so repeated submissions from the observer don't re-run the
        // slide-in.
        if (!animationPending) return
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom)
        binding.recyclerStartingPointItems.layoutAnimation = animation
        binding.recyclerStartingPointItems.scheduleLayoutAnimation()
        animationPending = false

    }

    private fun setupRecycler() {
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val horizontalDivider = ContextCompat.getDrawable(this, R.drawable.divider)!!
        dividerItemDecoration.setDrawable(horizontalDivider)
        binding.recyclerStartingPointItems.addItemDecoration(dividerItemDecoration)

        binding.recyclerStartingPointItems.layoutManager = when {
            // Two columns only when the device is both a tablet and in landscape; every other case
            // gets a single vertical list.
            FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this) -> GridLayoutManager(this, 2)
            else -> LinearLayoutManager(this)
        }
        adapter = WeightHistoryAdapter { selectedRecord ->
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.selectEntry(selectedRecord)
                // finish is switched back to the main thread, and it only runs after selectEntry
                // has returned.
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }

        binding.recyclerStartingPointItems.adapter = adapter
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            
            // Apply top padding to AppBarLayout for status bar
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                systemBars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            
            // Apply bottom padding to root for navigation bar
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                systemBars.bottom
            )
            
            // The insets are returned unchanged, so child views still receive them after these
            // paddings are applied.
            insets
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarStartingPoint)
        binding.toolbarStartingPoint.setNavigationIcon(R.drawable.ic_arrow_back)

        binding.toolbarStartingPoint.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // Plays any shared-element exit transition in reverse before closing, and otherwise just
        // finishes.
        supportFinishAfterTransition()
    }

    private fun observeRecords() {
        viewModel.selectedEntry.observe(this) { records -> submitRecords(records) }
    }

    private fun submitRecords(records: List<WeightRecord>) {
        adapter.setRecords(records)
        runLayoutAnimation()
    }

    companion object {

        /**
         * The same key is used by start to write the id and by onCreate to read it back.
         */
        private const val WEIGHT_PROFILE_ID = "weightProfileId"

        fun start(
            context: Context,
            weightProfileId: Long,
            adOnCloseLauncher: ActivityResultLauncher<Intent>
        ) {
            val startingPointIntent = Intent(context, ActivityWeightStartingPoint::class.java).apply {
                putExtra(WEIGHT_PROFILE_ID, weightProfileId)
            }
            // Launching through the caller's launcher means its result callback fires when this
            // activity finishes.
            adOnCloseLauncher.launch(startingPointIntent)
        }
    }
}
