/*
 * Empty final class whose Kotlin metadata marks it as a multi-file facade over ten listed parts.
 * Everything it offers is inherited from CollectionsKt___CollectionsKt, the last part in that
 * list.
 */
package kotlin.collections;

import kotlin.Metadata;

@Metadata(
   d1 = {"kotlin/collections/sixfggnhyt", "kotlin/collections/CollectionsKt__CollectionsKt", "kotlin/collections/sixtxljjf", "kotlin/collections/sixwhfrkk", "kotlin/collections/sixudvfiik", "kotlin/collections/valtanex", "kotlin/collections/sixeetqukhj", "kotlin/collections/sixowbgmuv", "kotlin/collections/sixyrnfynj", "kotlin/collections/CollectionsKt___CollectionsKt"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixhkzvquy_2 extends CollectionsKt___CollectionsKt {
}
