/*
 * A bare holder; nodeData is untyped, so readers must cast it.
 */
package navbase;

/**
 * A node of a navigation route; nodeData is the node's data from the route service.
 */
public class NavNode {
    public Object nodeData;
}
