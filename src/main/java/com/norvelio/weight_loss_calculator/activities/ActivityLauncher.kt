/*
 * Routes app start behind the splash screen: it counts the stored weight profiles on a coroutine
 * and opens onboarding when there are none, otherwise the main screen. When onboarding returns OK,
 * the main screen opens; when it is cancelled, the app closes. Any other result code leaves this
 * activity open.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.onboarding.ActivityOnboarding
import kotlinx.coroutines.launch

class ActivityLauncher : BaseActivity() {

    /**
     * Registered as a field so it exists before the activity starts, which result registration
     * requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // Відкриваємо головну
                    startActivity(Intent(this, ActivityMain::class.java))
                    finish()
                }
                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        lifecycleScope.launch {
            val count = App.repositories.countWeightProfiles()
            // A count of zero or less means first launch; any positive count skips onboarding.
            if (count <= 0) {
                // перший запуск — профілів ще немає
                ActivityOnboarding.launch(this@ActivityLauncher, resultLauncher)
            } else {
                startActivity(Intent(this@ActivityLauncher, ActivityMain::class.java))
                finish()
            }
        }
    }
}
