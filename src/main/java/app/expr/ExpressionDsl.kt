package app.expr

/**
 * Marks the types and functions of the expression DSL.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExpressionDsl
