/*
 * Analytics sink that records named events with a category and parameter map, plus user id and
 * user properties.
 */
package app.bridge2;

import java.util.Map;

public interface Analytics {
  void trackEvent(String name, String category, Map<String, Object> params);
  void setUserId(String userId);
  void setUserProperty(String key, String value);
}
