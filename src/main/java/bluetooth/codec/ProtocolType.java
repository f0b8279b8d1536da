/*
 * Integer protocol-type codes that BleCodec.getCodec switches on to pick a codec; types one and
 * four map to the same codec class.
 */
package bluetooth.codec;

public class ProtocolType {

    public static final int TYPE_ONE = 0x01;

    public static final int TYPE_TWO = 0x02;

    public static final int TYPE_THREE = 0x03;

    public static final int TYPE_FOUR = 0x04;

}
