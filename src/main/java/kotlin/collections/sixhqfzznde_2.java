/*
 * Empty final multi-file facade over four listed parts. Everything it offers is inherited from
 * ArraysKt___ArraysKt.
 */
package kotlin.collections;

import kotlin.Metadata;

@Metadata(
   d1 = {"kotlin/collections/sixgffmmwisb", "kotlin/collections/sixqujwl", "kotlin/collections/sixidkozp", "kotlin/collections/ArraysKt___ArraysKt"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixhqfzznde_2 extends ArraysKt___ArraysKt {
}
