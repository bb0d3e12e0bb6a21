package app.dialogs

import app.weight.model.MeasureRecord

/**
 * Actions of MeasureBottomSheet; each gets the record the sheet was opened for.
 */
interface MeasureActionListener {
    fun openPhoto(record: MeasureRecord)
    fun edit(record: MeasureRecord)
    fun delete(record: MeasureRecord)
    fun duplicate(record: MeasureRecord)
}
