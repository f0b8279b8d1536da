/*
 * Maps a text query to a list of route segments.
 */
package navi.route;

import java.util.List;

public interface SuggestionProvider {

    List<RouteSegment> query(String query);
}
