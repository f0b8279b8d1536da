/*
 * Empty final class marked in its Kotlin metadata as a multi-file facade; its members come only by
 * inheritance.
 */
package kotlin.io.path;

@kotlin.Metadata(
   d1 = {"kotlin/io/path/b", "kotlin/io/path/PathsKt__PathRecursiveFunctionsKt", "kotlin/io/path/m1"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixotbzbir_2 extends m1_2 {
}
