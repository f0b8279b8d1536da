/*
 * Holds one per-instance int with a plain getter and setter. Two static fields, a counter starting
 * at 0 and a step starting at 1, are shared by all instances and are not read or changed by this
 * class.
 */
package map.route;

public class SequenceCounter {

    public static int sCounter = 0;

    public static int sStep = 1;

    public int value;

    public SequenceCounter(int v) {
        this.value = v;
    }

    public void setValue(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
