// Stands in for the Apollo toggle SDK's IToggle (com.didichuxing.apollo.sdk): one toggle, on or
// off, with its experiment parameters.
package com.didichuxing.apollo.sdk;

public interface IToggle {

    /** Whether the toggle is on. */
    boolean sixydjlkwu();

    /** The toggle's parameters. */
    IExperiment sixypkip();

    /** A readable description of the toggle, for logs. */
    Object sixmoidigmej();

    /** As sixydjlkwu, under the name that other callers use. */
    default boolean allow() {
        return sixydjlkwu();
    }

    /** As sixypkip, under the name that other callers use. */
    default IExperiment getExperiment() {
        return sixypkip();
    }
}
