/*
 * Holds a list of string-keyed service maps, storing the given list reference and returning that
 * same reference.
 */
package chat.rocket.common.model;

import java.util.List;
import java.util.Map;

public final class SettingsOauth {
  private final List<Map<String, Object>> services;

  public SettingsOauth(List<Map<String, Object>> services) {
    this.services = services;
  }

  public List<Map<String, Object>> getServices() {
    return services;
  }
}
