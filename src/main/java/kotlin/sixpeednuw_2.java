/*
 * Empty final multi-file facade over two parts; its members are inherited from sixalohkk_2.
 */
package kotlin;

@Metadata(
   d1 = {"kotlin/sixaoryrp", "kotlin/sixalohkk"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixpeednuw_2 extends sixalohkk_2 {
}
