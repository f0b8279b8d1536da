/*
 * Declares a single comparison method that takes an entry size and two array-and-index positions,
 * and returns an Int.
 */
package bytes

internal interface ByteArrayComparator {
    fun compare(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int) : Int
}
