package app.expr

import meta.StableAnnotation

/**
 * 谓词
 */
@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface Predicate : Expression
