/*
 * A BooleanExpression subtype that adds no members of its own.
 */
package app.expr

import meta.StableAnnotation

@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface BooleanLiteralExpression : BooleanExpression
