/*
 * Shows the stored measurement records for one measure profile and closes once the user picks one.
 * A caller opens it through Launcher.start, which puts the profile ID into the intent; onCreate
 * copies that ID into the shared SelectionViewModel before anything else. The toolbar, the
 * recycler and its adapter, and the inset handling are then set up. Each list the view model's
 * records LiveData emits is handed to the adapter, and the entry animation plays the first time.
 * Tapping an item passes it to viewModel.select on a background thread and then finishes the
 * activity on the main thread.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MeasureHistoryAdapter
import app.binding.StartingPointBinding
import app.ui.BaseActivity
import app.ui.SelectionViewModel
import utils.FeedbackHelper
import com.norvelio.weight_loss_calculator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityMeasureStartingPoint : BaseActivity() {
    private lateinit var binding: StartingPointBinding
    private lateinit var adapter: MeasureHistoryAdapter
    private val viewModel: SelectionViewModel by viewModels<SelectionViewModel>()
    /**
     * Cleared after the first run, so the entry animation plays on the first records delivery only
     * and not on later updates.
     */
    private var animationPending = true

    private fun runLayoutAnimation() {
        if (!animationPending) return
        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom)
        binding.recyclerStartingPointItems.layoutAnimation = controller
        binding.recyclerStartingPointItems.scheduleLayoutAnimation()
        animationPending = false
    }

    private fun setupRecycler() {
        val divider = DividerItemDecoration(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)
        // The non-null assertion makes setup throw if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
        binding.recyclerStartingPointItems.addItemDecoration(divider)
        // A two-column grid is used only when the device is both a tablet and in landscape; every
        // other case gets a single vertical list.
        binding.recyclerStartingPointItems.layoutManager = if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else {
            androidx.recyclerview.widget.LinearLayoutManager(this)
        }
        adapter = MeasureHistoryAdapter { item ->
            // Store the chosen record off the main thread, then close the screen
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.select(item)
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
        binding.recyclerStartingPointItems.adapter = adapter
    }

    private fun applyWindowInsets() {
        // The top system-bar inset pads the app bar and the bottom inset pads the root view, while
        // the other padding is kept; the insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val appBarLayout = binding.appBarLayout
            appBarLayout.setPadding(appBarLayout.paddingLeft, bars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
            insets
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarStartingPoint)
        binding.toolbarStartingPoint.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarStartingPoint.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }

    private fun observeRecords() {
        // Each emission replaces the adapter's whole list.
        viewModel.records.observe(this) {
            adapter.setRecords(it)
            runLayoutAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartingPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val selection = viewModel.selection
        intent?.let {
            // getLongExtra gives -1 when the extra is absent; only a null intent reaches the throw
            // below.
            selection.value = it.getLongExtra(Launcher.MEASURE_PROFILE_ID_TAG, -1)
        } ?: run {
            throw IllegalArgumentException("Impossible to start this activity without having measure profile ID")
        }

        setupToolbar()
        // This must run before observeRecords, because the observer uses the lateinit adapter
        // created here.
        setupRecycler()
        observeRecords()
        applyWindowInsets()
    }

    companion object Launcher {
        private const val MEASURE_PROFILE_ID_TAG = "measureProfileId"

        fun start(sourceContext: Context, measureProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(sourceContext, ActivityMeasureStartingPoint::class.java)
            intent.putExtra(MEASURE_PROFILE_ID_TAG, measureProfileId)
            // The screen is opened through the caller's result launcher, so the caller is called
            // back when this activity finishes.
            adOnCloseLauncher.launch(intent)
        }
    }
}
