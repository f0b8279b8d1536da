package core;

/**
 * The base contract of the navigation controllers.
 */
public interface NavigationBase {
}
