/*
 * Opens the icon picker over a bare AppCompatActivity, lays out its RecyclerView by hand and taps
 * one item. The callback must receive exactly that icon, once, and the dialog must still be
 * showing. View holders are only found for laid-out items, so the recycler is measured and given a
 * 1000 × 2000 layout before any holder is looked up.
 */
package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvelio.weight_loss_calculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The icon picker hands the tapped icon (not its neighbour, not the first) to the caller and stays
 * open until the caller dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class IconSelectionDialogTest {

    @Test
    fun tappedIconReachesTheCaller() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picked = mutableListOf<WeightIcon>()

        IconSelectionDialog(activity) { picked.add(it) }.show()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val recycler = dialog.findViewById<RecyclerView>(R.id.recyclerIcons)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)

        // The adapter shows one item per WeightIcon value.
        assertEquals(WeightIcon.values().size, recycler.adapter!!.itemCount)
        // Adapter position 4 is the fifth icon, ICON_5, so handing over the neighbour or the first
        // icon would not match the list below.
        recycler.findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        assertEquals(listOf(WeightIcon.ICON_5), picked)
        assertTrue(dialog.isShowing)
    }
}
