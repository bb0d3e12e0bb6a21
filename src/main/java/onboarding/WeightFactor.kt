package onboarding

/** What the user finds affects their weight most (the challenge step, one choice). */
enum class WeightFactor { PHYSICAL_ACTIVITY, CALORIE_INTAKE, METABOLISM, PORTION_SIZE, FOOD_QUALITY, STRESS }
