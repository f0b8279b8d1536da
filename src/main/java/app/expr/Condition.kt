package app.expr

import meta.StableAnnotation

/**
 * 条件
 */
@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface Condition : Expression
