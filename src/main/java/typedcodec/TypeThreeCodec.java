package typedcodec;

import basecodec.TypeOneCodec;

/**
 * Type 3 messages: framed as the base frame (TypeOneCodec); their type byte tells them apart.
 */
public class TypeThreeCodec extends TypeOneCodec {
}
