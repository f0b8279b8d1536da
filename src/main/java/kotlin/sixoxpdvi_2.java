/*
 * Empty final multi-file facade over five parts; its members are inherited from sixwefyk_2.
 */
package kotlin;

@Metadata(
   d1 = {"kotlin/sixgtzwfi", "kotlin/sixpbmoz", "kotlin/sixiruwlgw", "kotlin/sixuuukojv", "kotlin/sixwefyk"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixoxpdvi_2 extends sixwefyk_2 {
}
