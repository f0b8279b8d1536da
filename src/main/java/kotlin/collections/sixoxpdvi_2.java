/*
 * Empty final multi-file facade over two parts; its members come only by inheritance.
 */
package kotlin.collections;

import kotlin.Metadata;

@Metadata(
   d1 = {"kotlin/collections/sixgtzwfi", "kotlin/collections/sixpbmoz"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixoxpdvi_2 extends sixpbmoz_2 {
}
