/*
 * Fixed int codes, 1 through 4, one per way a share can fail, passed to an error callback as plain
 * ints.
 */
package shareerror;

/**
 * Why a share failed, as ShareStatusListener.onError hears it.
 */
public final class ShareErrorCodes {
    public static final int NOT_INSTALLED = 1;
    public static final int VERSION_TOO_LOW = 2;
    public static final int NO_CONTENT = 3;
    public static final int IMAGE_LOAD_FAILED = 4;
}
