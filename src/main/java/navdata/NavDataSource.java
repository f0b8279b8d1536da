package navdata;

/**
 * Where the navigation engine gets its route data.
 */
public interface NavDataSource {
}
