/*
 * Holds one shared string tag constant for the address package.
 */
package address;

public class AddressTags {

    public static final String addressTag = "TAG_ADDRESS";
}
