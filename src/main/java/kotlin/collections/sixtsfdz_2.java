/*
 * Empty final multi-file facade over five listed parts. Everything it offers is inherited from
 * sixwwekw_2, the last part in that list.
 */
package kotlin.collections;

import kotlin.Metadata;

@Metadata(
   d1 = {"kotlin/collections/sixotbzbir", "kotlin/collections/sixwgegr", "kotlin/collections/sixepuor", "kotlin/collections/sixwxyudf", "kotlin/collections/sixwwekw"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixtsfdz_2 extends sixwwekw_2 {
}
