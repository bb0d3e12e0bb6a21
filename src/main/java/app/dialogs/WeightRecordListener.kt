package app.dialogs

import app.weight.model.WeightRecord

/**
 * Actions of WeightRecordSheet; each gets the record the sheet was opened for.
 */
interface WeightRecordListener {
    fun viewPhoto(record: WeightRecord)
    fun change(record: WeightRecord)
    fun remove(record: WeightRecord)
    fun share(record: WeightRecord)
}
