package app.expr

import meta.StableAnnotation

/**
 * 表达式基础接口
 */
@ExpressionDsl
@StableAnnotation
@SinceKotlin("1.3")
interface Expression
