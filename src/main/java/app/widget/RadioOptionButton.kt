package app.widget

import android.content.Context
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * One option of a settings radio group (theme, language), built in code and tinted by the theme.
 */
class RadioOptionButton(context: Context) : MaterialRadioButton(context)
