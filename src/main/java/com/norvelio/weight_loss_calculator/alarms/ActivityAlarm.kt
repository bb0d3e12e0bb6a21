/*
 * Lists the user's alarms and lets them add new ones. onCreate wires the toolbar, then a
 * RecyclerView whose AlarmAdapter shares the AlarmViewModel, then an observer on
 * viewModel.repository that pushes each list into the adapter and refreshes the empty view. On
 * Android 13 and later, the add button first runs the notification-permission flow. A grant opens
 * the view model's time picker, a denial shows a toast, and a permanent denial shows a snackbar
 * linking to the app's notification settings. Insets pad the app bar at the top and the root at
 * the bottom.
 */
package com.norvelio.weight_loss_calculator.alarms

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alarm.AlarmViewModel
import app.adapters.AlarmAdapter
import app.binding.AlarmBinding
import app.dialogs.createDialogRationale
import app.permissions.PermissionStatus
import app.permissions.PermissionType
import app.permissions.askPermissions
import app.ui.BaseActivity
import com.norvelio.weight_loss_calculator.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar

class ActivityAlarm : BaseActivity() {

    private lateinit var binding: AlarmBinding

    private lateinit var adapter: AlarmAdapter

    private val viewModel: AlarmViewModel by viewModels()

    /**
     * The rationale dialog built from the layout is handed to askPermissions as its
     * rationaleHelper. The result lambda acts on three statuses, and any other status does
     * nothing.
     */
    private fun requestNotificationPermission() {
        val rationaleHelper = createDialogRationale(
            R.layout.dialog_notification_permission_rationale
        ) {
            setRationale(PermissionType.POST_NOTIFICATIONS, "")
        }
        askPermissions(
            arrayOf(PermissionType.POST_NOTIFICATIONS),
            rationaleHelper = rationaleHelper
        ) { permissionResults ->
            when (permissionResults.statusOf(PermissionType.POST_NOTIFICATIONS)) {
                PermissionStatus.GRANTED -> {
                    viewModel.showTimePicker(supportFragmentManager)
                }

                PermissionStatus.DENIED -> {
                    Toast.makeText(this, R.string.permission_notification_denied, Toast.LENGTH_SHORT)
                        .show()
                }

                PermissionStatus.PERMANENTLY_DENIED -> {
                    showPermissionSnackbar()
                }

                else -> {}
            }
        }
    }

    private fun setupRecyclerView() {
        binding.addButton.setOnClickListener { view -> onAddClicked(view) }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        binding.recyclerView.setEmptyStateView(binding.emptyView)
        // This tells RecyclerView that adapter content changes do not alter its own size, so it
        // can skip a full relayout on updates.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // A dy of 0, as RecyclerView reports after a layout pass, falls to the else
                    // branch and shows the button. For example, dy = 12 while scrolling down hides
                    // it, and dy = -5 shows it again.
                    super.onScrolled(recyclerView, dx, dy)
                    // Hide the add button while scrolling down, show it otherwise
                    if (dy > 0) {
                        binding.addButton.hide()
                    } else {
                        binding.addButton.show()
                    }
                }
            }
        )

        // The adapter gets the view model itself, so item actions can go straight to it.
        adapter = AlarmAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    private fun onAddClicked(view: View) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that, no
        // grant is requested and the time picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        } else {
            viewModel.showTimePicker(supportFragmentManager)
        }
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyInsets(v, insets)
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The top inset goes to the app bar rather than the root, so the toolbar background
        // extends under the status bar while its content sits below it.
        binding.appBarLayout.updatePadding(top = bars.top)
        view.updatePadding(bottom = bars.bottom)
        return insets
    }

    private fun setupToolbar() {
        // findViewById may return null here. The safe calls then skip the title, icon and
        // listener, and setSupportActionBar receives null.
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar?.setTitle(R.string.prefs_title_notifications)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener { view -> onNavigateUpClicked(view) }
    }

    private fun onNavigateUpClicked(view: View) {
        finish()
    }

    private fun showPermissionSnackbar() {
        val snackbar = Snackbar.make(
            binding.root,
            R.string.label_notification_permission_snakbar,
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(R.string.title_tab_settings) { view -> openNotificationSettings(view) }
        snackbar.show()
    }

    private fun openNotificationSettings(view: View) {
        // ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE set to this package
        // opens this app's own notification page rather than the general settings.
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        startActivity(intent)
    }

    private fun observeAlarms() {
        // Each emitted list replaces the adapter's data, and then updateEmptyState toggles the
        // empty view that was registered in setupRecyclerView.
        viewModel.repository.observe(this) { alarms ->
            adapter.updateAlarms(alarms)
            binding.recyclerView.updateEmptyState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // This must run before observeAlarms, because the observer uses the lateinit adapter; an
        // emission arriving before assignment would throw.
        setupRecyclerView()
        observeAlarms()
        setupInsets()
    }

    companion object
}
