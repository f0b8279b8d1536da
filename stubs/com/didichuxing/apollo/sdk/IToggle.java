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

    /** Whether the toggle is on, as sixydjlkwu. */
    default boolean allow() {
        return sixydjlkwu();
    }

    /** The toggle's parameters, as sixypkip. */
    default IExperiment getExperiment() {
        return sixypkip();
    }
}
