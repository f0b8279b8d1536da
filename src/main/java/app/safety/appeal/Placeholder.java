package app.safety.appeal;

/**
 * Empty type with no fields or behaviour.
 */
public class Placeholder {
} // end of class
