package di

/** A key for the component container: a type under a qualifier. */
data class QualifiedKey(val qualifier: String, val type: Class<*>)
