/*
 * Empty final multi-file facade over four listed parts. Everything it offers is inherited from
 * FilesKt__UtilsKt, the last part in that list.
 */
package kotlin.io;

import kotlin.Metadata;

@Metadata(
   d1 = {"kotlin/io/sixhqfzznde", "kotlin/io/FilesKt__FileReadWriteKt", "kotlin/io/sixgffmmwisb", "kotlin/io/FilesKt__UtilsKt"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class sixmoidigmej_2 extends FilesKt__UtilsKt {
}
