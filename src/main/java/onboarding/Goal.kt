package onboarding

/** The goals the user can pick on the first onboarding step (several at once). */
enum class Goal { LOSE_WEIGHT, GAIN_WEIGHT, MAINTAIN_WEIGHT, IMPROVE_FITNESS, EYE_ON_HEALTH, TRACK_MEASUREMENTS }
