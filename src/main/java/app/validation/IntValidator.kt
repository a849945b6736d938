package app.validation

/**
 * The check CodeHelpers.validateAll runs on each of its five values. Which library check R8 outlined
 * there is not known and nothing calls validateAll; a value below zero is refused.
 */
object IntValidator {
    fun validate(value: Int) {
        require(value >= 0) { "Negative value: $value" }
    }
}
