/*
 * A landmark that also carries a label and a status and declares binary streaming, whose readFrom
 * and writeTo bodies are empty, so nothing is written or read.
 */
package app.navigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import streaming.BinaryStreamable;

public class RouteLeg extends Landmark implements BinaryStreamable {
    public static final int LEG_KIND_2 = 2;
    public static final int LEG_KIND_3 = 3;
    public static final int LEG_KIND_4 = 4;
    public static final int LEG_KIND_1 = 1;

    public String label;
    public int status = 0;

    public RouteLeg() {
    }

    @Override
    public void readFrom(DataInputStream stream) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream stream) throws Exception {

    }
}
