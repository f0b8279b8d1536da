/*
 * Empty class declaring no fields, methods or constructors of its own.
 */
package misc.stub;

public class PlaceholderStub {

}
