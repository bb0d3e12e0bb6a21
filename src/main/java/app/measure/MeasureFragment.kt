/*
 * Lists the user's measure profiles and lets them add, open, edit or delete one. Profiles arrive
 * from MeasureViewModel's LiveData and are handed to the adapter, and each emission also refreshes
 * the empty-state view. Adding first counts the stored profiles and then opens either the premium
 * screen or the profile stepper, whose result comes back through activityLauncher. Deleting goes
 * through a confirmation dialog, then the view model and a widget refresh. setupRecyclerView has
 * to run before observeProfiles, because the observer uses the lateinit adapter.
 */
package app.measure

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MeasureProfileAdapter
import app.dialogs.ProfileEditor
import ads.AdHelper
import ads.CalculatorController
import app.ui.binding.viewBinding
import app.ui.ThemedAlertDialogBuilder
import utils.FeedbackHelper
import app.utils.PopupMenuHelper
import app.weight.model.MeasureProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMeasureOverview
import com.norvelio.weight_loss_calculator.activities.ActivityPremium
import com.norvelio.weight_loss_calculator.core.App
import app.binding.MeasureProfilesBinding
import com.norvelio.weight_loss_calculator.steppers.mesureprofile.ActivityStepperProfileMeasure
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import kotlinx.coroutines.launch

class MeasureFragment : BaseFragment(R.layout.fragment_measure) {
    private val binding: MeasureProfilesBinding by viewBinding(MeasureProfilesBinding::bind)
    private val viewModel: MeasureViewModel by viewModels()
    private lateinit var adapter: MeasureProfileAdapter
    /**
     * The lazy delegate waits until first use to build the helper, since requireActivity throws
     * while the fragment is not attached to an activity.
     */
    private val premiumHelper by lazy { CalculatorController(requireActivity() as AppCompatActivity, this) }

    /**
     * Declared as a field initializer so the launcher is registered while the fragment is being
     * created, which the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            AdHelper.runWhenReady(it) { premiumHelper.loadAd(activityFlag) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupRecyclerView()
        observeProfiles()

        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerMeasureProfiles) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(v, insets)
        }
    }

    /**
     * Pads the list by the system bar insets and keeps its side padding. For example, a 24 px
     * status bar and a 48 px navigation bar give a top padding of 24 and a bottom padding of 48.
     * The insets are returned unchanged.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, navigationBarHeight)
        return insets
    }

    private fun setupClickListeners() {
        binding.fabAddMeasureProfile.setOnClickListener {
            // The count is read in a coroutine on the fragment's lifecycle scope. With 0 profiles
            // the stepper always opens. With 1 or more and activityFlag false, the premium screen
            // opens instead.
            lifecycleScope.launch {
                // Non-premium users may only keep a single measure profile
                val profileCount = App.repositories.countRecords()
                if (profileCount >= 1 && !activityFlag) {
                    ActivityPremium.launch(requireContext())
                } else {
                    ActivityStepperProfileMeasure.launch(requireContext(), activityLauncher)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val context = requireContext()

        // Only a tablet in landscape gets a two-column grid. Every other device gets a
        // single-column list.
        binding.recyclerMeasureProfiles.layoutManager =
            if (FeedbackHelper.isTablet(context) && FeedbackHelper.isLandscape(context)) GridLayoutManager(context, 2) else LinearLayoutManager(context)

        binding.recyclerMeasureProfiles.setEmptyStateView(binding.ivEmptyView)

        adapter = MeasureProfileAdapter(
            itemClickListener = { profile ->
                ActivityMeasureOverview.start(requireContext(), profile.id)
            },
            optionsClickListener = { profile, anchor ->
                showProfileMenu(profile, anchor)
            }
        )

        binding.recyclerMeasureProfiles.adapter = adapter
    }

    private fun showProfileMenu(profile: MeasureProfile, anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            menuInflater.inflate(R.menu.menu_profile_option, menu)
            // The profile is captured here, so the menu callback always acts on the row whose
            // options button was tapped.
            setOnMenuItemClickListener { onMenuItemSelected(profile, it) }
            show()
            // Icons are forced only after show() has been called on the popup.
            PopupMenuHelper.forceIcons(this)
        }
    }

    private fun onMenuItemSelected(profile: MeasureProfile, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.actionProfileDelete -> {
                confirmDelete(profile)
            }

            R.id.actionProfileEdit -> {
                ProfileEditor(requireContext(), profile.id).show()
            }
        }
        // Returns true for every item id, including ones not matched above, so every click counts
        // as handled.
        return true
    }


    private fun observeProfiles() {
        // Observing with viewLifecycleOwner ties the observer to the view, so emissions stop once
        // the view and its binding are destroyed.
        viewModel.profiles.observe(viewLifecycleOwner) { profiles ->
            adapter.setProfiles(profiles)
            binding.recyclerMeasureProfiles.updateEmptyState()
        }
    }

    private fun confirmDelete(profile: MeasureProfile) {
        val dialog = ThemedAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_warning_generic)
            .setMessage(R.string.msg_delete_confirmation)
            .setNegativeButton(getString(R.string.button_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.button_delete)) { _, _ ->
                viewModel.deleteProfile(profile)
                WidgetProviderMeasure.sendForceUpdate(requireContext())
            }
            .create()
        dialog.show()
    }

    private fun handleActivityResult(result: ActivityResult) {
        // The result is not inspected. Any return from the stepper, including a cancel, leads to
        // the interstitial call with the current activityFlag.
        premiumHelper.showInterstitial(activityFlag)
    }

    companion object {
        fun newInstance() = MeasureFragment()
    }
}
