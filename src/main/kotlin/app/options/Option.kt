package app.options

/** The choices of the segmented row. */
enum class Option { First, Second, Third }
