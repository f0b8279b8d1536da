/*
 * Pairs a flag with a numeric type code; the four type constants run from 1 to 4, but the
 * constructor accepts any int.
 */
package app.safety.appeal;

public class StatusCode {
    public final boolean flagEnabled;
    public final int typeCode;

    public static final int typeOne = 1;

    public static final int typeTwo = 2;

    public static final int typeThree = 3;

    public static final int typeFour = 4;

    public StatusCode(boolean flagEnabled, int typeCode) {
        this.flagEnabled = flagEnabled;
        this.typeCode = typeCode;
    } // end of constructor

    public boolean isTypeOne() {
        // Only code 1 gives true; codes 2 to 4 need a direct comparison with typeCode.
        return typeCode == typeOne;
    }
}
