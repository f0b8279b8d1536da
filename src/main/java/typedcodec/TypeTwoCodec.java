package typedcodec;

import basecodec.TypeOneCodec;

/**
 * Type 2 messages: framed as the base frame (TypeOneCodec); their type byte tells them apart.
 */
public class TypeTwoCodec extends TypeOneCodec {
}
