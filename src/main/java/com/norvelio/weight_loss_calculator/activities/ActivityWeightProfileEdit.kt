/*
 * Edits one stored weight profile. The profile id arrives as an intent extra, and the view model
 * loads that profile. Observers then copy each of its observable fields (name, icon, gender, birth
 * date, height, units) into the views. User input flows back the other way through the view
 * model's setters, so each field makes a round trip from view to view model and back. Saving
 * checks that the name is not blank, then, in a coroutine, persists the profile, forces both
 * home-screen widgets to update and closes the screen.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.binding.WeightProfileEditBinding
import app.dialogs.DatePickerHelper
import app.dialogs.IconSelectionDialog
import app.dialogs.WeightIcon
import app.metrics.Gender
import app.metrics.HeightUnit
import app.settings.LanguageDialog
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.ProfileViewModel
import app.util.NumberFormatter
import dates.DateFormats
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.widget.WidgetProviderBmi
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class ActivityWeightProfileEdit : BaseActivity() {
    private val viewModel: ProfileViewModel by viewModels()
    private lateinit var binding: WeightProfileEditBinding
    private lateinit var iconPickerDialog: IconSelectionDialog

    companion object {
        /**
         * Opens the editor for one profile. The id goes under the "weightProfileId" key, which
         * loadWeightProfile reads back.
         */
        fun start(context: Context, weightProfileId: Long) {
            val intent = Intent(context, ActivityWeightProfileEdit::class.java)
            intent.putExtra("weightProfileId", weightProfileId)
            context.startActivity(intent)
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, the same space as the global visible rect,
                // so the hit test holds however deeply the field is nested.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a tap on another view still reaches it after the
        // keyboard hides.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeightProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The profile is requested before the observers below are attached. They still receive
        // whatever values the view model holds or later fills in.
        loadWeightProfile()
        setupToolbar()
        setupNameInput()
        setupButtons()
        observeHeightUnit()
        observeProfileFields()
        setupInsets()
    }

    private fun loadWeightProfile() {
        val intent = this.intent
            ?: throw IllegalArgumentException("Impossible to start this activity without having weight profile Id")
        // A missing extra gives -1, which is handed to loadProfileById as is.
        val weightProfileId = intent.getLongExtra("weightProfileId", -1)
        viewModel.loadProfileById(weightProfileId)
        // Every emission of the loaded profile is spread into the view model's per-field values by
        // loadProfile. Those values then drive observeProfileFields and observeHeightUnit.
        viewModel.profile.observe(this) { profile -> viewModel.loadProfile(profile) }
    }

    private fun observeProfileFields() {
        viewModel.name.observe(this) { name -> updateNameInput(name) }
        viewModel.icon.observe(this) { iconName ->
            val iconRes = WeightIcon.getIconRes(iconName)
            val color = ThemeUtils.getThemeColor(this, R.attr.colorPrimary)
            binding.inputUserName.endIconDrawable = ThemeUtils.getTintedDrawable(this, iconRes, color)
        }
        viewModel.gender.observe(this) { gender ->
            binding.btnGenderMan.isActivated = gender == Gender.MALE
            binding.btnGenderWoman.isActivated = gender == Gender.FEMALE
        }
        viewModel.birthDate.observe(this) { date ->
            binding.btnUserBirthdate.text =
                DateFormats.format(date, "MMMM d yyyy", LanguageDialog.getCurrentLocale())
        }
        viewModel.height.observe(this) { height ->
            binding.tvHeightValue.text =
                WeightFormatter.formatHeight(this, height, valueSize = 20, labelSize = 14)
        }
    }

    private fun updateNameInput(str: String?) {
        val editText = binding.inputUserName.editText
        val currentText = editText?.text.toString()
        // Equal text is skipped because setText would fire the TextWatcher from setupNameInput
        // again. That would call setName again and move the cursor. Example: typing "Ann" calls
        // setName("Ann"), the observer receives "Ann", finds it equal and returns. A null name
        // falls through and clears the field.
        if (str != null && str == currentText) return
        binding.inputUserName.editText?.setText(str)
    }

    private fun observeHeightUnit() {
        viewModel.units.observe(this) { heightUnit ->
            val toggleId = when (heightUnit) {
                HeightUnit.CM -> R.id.toggle_cm
                HeightUnit.FT -> R.id.toggle_ft
            }
            // The ruler is rebuilt on each unit change so that its range, step and listener match
            // the unit.
            setRulerFor(heightUnit)
            binding.togglesHeight.setToggled(toggleId, true)
        }
    }

    private fun saveProfile() {
        val name = binding.inputUserName.editText?.text.toString()
        // Only blank names are rejected. The error stays until the field's focus changes.
        if (name.isBlank()) {
            binding.inputUserName.error = getString(R.string.profile_setup_user_name_error)
            return
        }
        // The widget updates and finish run only after viewModel.saveProfile returns. Because the
        // coroutine is tied to lifecycleScope, it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            viewModel.saveProfile()
            WidgetProviderWeight.sendForceUpdate(this@ActivityWeightProfileEdit)
            WidgetProviderBmi.sendForceUpdate(this@ActivityWeightProfileEdit)
            finish()
        }
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The status-bar inset pads the app bar and the navigation-bar inset pads the root.
            // Returning the insets unconsumed lets child views see them as well.
            binding.appBarLayout.updatePadding(top = bars.top)
            view.updatePadding(bottom = bars.bottom)
            insets
        }
    }

    private fun setupNameInput() {
        binding.inputUserName.setEndIconOnClickListener { showIconPicker() }
        // Any focus gain or loss clears the blank-name error set by saveProfile.
        binding.inputUserName.editText?.setOnFocusChangeListener { _, _ -> binding.inputUserName.error = null }
        binding.inputUserName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s.toString())
            }
        })
    }

    private fun showIconPicker() {
        // A new dialog is built on every click. It is stored in the field so the selection
        // callback can dismiss it.
        iconPickerDialog = IconSelectionDialog(this) { selectedIcon ->
            viewModel.setIcon(selectedIcon)
            iconPickerDialog.dismiss()
        }
        iconPickerDialog.show()
    }

    private fun setupButtons() {
        binding.fabSaveProfile.setOnClickListener { saveProfile() }
        binding.btnGenderMan.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.btnGenderWoman.setOnClickListener { viewModel.setGender(Gender.FEMALE) }
        binding.btnUserBirthdate.setOnClickListener { showBirthDatePicker() }
        binding.togglesHeight.setOnToggledListener { _, toggle, _ ->
            when (toggle.id) {
                R.id.toggle_cm -> viewModel.setUnits(HeightUnit.CM)
                R.id.toggle_ft -> viewModel.setUnits(HeightUnit.FT)
            }
        }
    }

    private fun showBirthDatePicker() {
        // Calendar and the picker both count months from zero, so month passes straight through.
        // set(year, month, day) leaves the time of day at the current time.
        DatePickerHelper.showDatePicker(this, viewModel.getBirthDateValue()) { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance().apply {
                set(year, month, dayOfMonth)
            }
            val selectedDate = Date(calendar.timeInMillis)
            viewModel.setBirthDate(selectedDate)
        }
    }

    private fun setRulerFor(unit: HeightUnit) {
        // Height is always stored in centimetres. With no height yet, the ruler starts at 0, below
        // both minimums.
        val heightCm = viewModel.height.value ?: 0f
        when (unit) {
            HeightUnit.CM -> {
                // Metric ruler: 50 to 250 cm in steps of 1, with the value written back unchanged.
                binding.rulerPickerHeight.setup(heightCm, 50f, 250f, 1f, RulerView.Mode.METRIC)
                binding.rulerPickerHeight.setOnValueChangeListener { value ->
                    viewModel.setHeight(value)
                }
            }

            HeightUnit.FT -> {
                val feet = NumberFormatter.cmToFeet(heightCm)
                // Feet ruler: 2 to 15 ft in steps of 0.1. On change, feet times 12 gives inches,
                // which are converted back to centimetres. For example, 5.5 ft becomes 66 in, and
                // inchesToCm turns that into the stored height.
                binding.rulerPickerHeight.setup(feet, 2f, 15f, 0.1f, RulerView.Mode.FEET_INCHES)
                binding.rulerPickerHeight.setOnValueChangeListener { value ->
                    viewModel.setHeight(NumberFormatter.inchesToCm(value * 12f))
                }
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarEditProfile)
        binding.toolbarEditProfile.setNavigationIcon(R.drawable.ic_arrow_back)
        // Back leaves without saving and runs any exit transition first.
        binding.toolbarEditProfile.setNavigationOnClickListener { supportFinishAfterTransition() }
    }
}
