/*
 * Empty final multi-file facade over two parts; its members come only by inheritance.
 */
package kotlin;

@Metadata(
   d1 = {"kotlin/sixyrvdgsrcs", "kotlin/a"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixgajaqpjd_2 extends a_2 {
}
