/*
 * Another BooleanExpression subtype with no added members, inheriting only onlyIf.
 */
package app.expr

import meta.StableAnnotation

@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface ValueBooleanExpression : BooleanExpression
