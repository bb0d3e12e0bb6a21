package app.weight.model

/**
 * Mutable holder for one measure profile, null by default, and its records.
 */
class MeasureState {
	var profile: MeasureProfile? = null
	var records: List<MeasureRecord> = mutableListOf()
}
