package app.element;

/**
 * The content of a map element that was drawn.
 */
public class AppContextProvider {
}
