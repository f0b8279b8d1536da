/*
 * Empty final multi-file facade over two parts; its members are inherited from sixotbzbir_2.
 */
package kotlin;

@Metadata(
   d1 = {"kotlin/sixtsfdz", "kotlin/sixotbzbir"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixsfukzkbqq_2 extends sixotbzbir_2 {
}
