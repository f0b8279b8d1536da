/*
 * Holds one navigation instruction as a hint, a type code, display text and a duration, exposed
 * through plain getters and setters. writeTo and readFrom have empty bodies, so streaming an
 * instance neither writes nor reads any bytes.
 */
package app.navigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import streaming.BinaryStreamable;

public class NaviInstruction implements BinaryStreamable {
    /**
     * hint and text start as empty strings rather than null, so they can be compared without a
     * null check.
     */
    public String hint = "";
    public int type;
    public String text = "";
    public int duration;

    public NaviInstruction() {
    }

    public String getText() {
        return this.text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return this.type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHint() {
        return this.hint;
    }

    public int getDuration() {
        return this.duration;
    }

    @Override
    public void writeTo(DataOutputStream stream) throws Exception {

    }

    @Override
    public void readFrom(DataInputStream stream) throws Exception {

    }
}
