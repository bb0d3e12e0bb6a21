package onboarding

/** The way a sample measurement trend runs on the measurements step's cards. */
enum class MeasurementDirection { UP, DOWN }
