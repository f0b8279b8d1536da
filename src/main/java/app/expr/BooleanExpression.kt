/*
 * Declares a DSL expression whose infix onlyIf turns a Boolean into a Condition.
 */
package app.expr

import meta.StableAnnotation

/**
 * 可附加布尔条件的表达式
 */
@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface BooleanExpression : Expression {
    @ExpressionDsl
    @StableAnnotation
    infix fun onlyIf(booleanExpression: Boolean): Condition
}
