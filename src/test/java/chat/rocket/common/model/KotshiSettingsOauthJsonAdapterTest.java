/*
 * Tests a JSON adapter for SettingsOauth, built from a default Moshi, against literal JSON:
 * reading nested service maps, skipping other keys, writing, passing JSON null through, and
 * refusing a missing or null services field.
 */
package chat.rocket.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public final class KotshiSettingsOauthJsonAdapterTest {
  private final KotshiSettingsOauthJsonAdapter adapter = new KotshiSettingsOauthJsonAdapter(new Moshi.Builder().build());

  @Test public void readsServices() throws IOException {
    SettingsOauth value = adapter.fromJson("{\"services\":[{\"service\":\"a\"},{\"service\":\"b\",\"scope\":[\"x\"]}]}");
    // Comparing toString output checks contents and key order together: the second service keeps
    // service before scope, as in the input.
    assertEquals("[{service=a}, {service=b, scope=[x]}]", value.getServices().toString());
  }

  @Test public void skipsUnknownKeys() throws IOException {
    // The unknown id holds a nested object with an array, so passing shows whole nested values are
    // skipped.
    SettingsOauth value = adapter.fromJson("{\"id\":{\"a\":[1]},\"services\":[],\"enabled\":true}");
    assertEquals(Collections.emptyList(), value.getServices());
  }

  @Test public void writesServices() {
    Map<String, Object> service = Collections.singletonMap("scope", Collections.singletonList("x"));
    assertEquals("{\"services\":[{\"scope\":[\"x\"]}]}", adapter.toJson(new SettingsOauth(Collections.singletonList(service))));
  }

  @Test public void nullBothWays() throws IOException {
    assertNull(adapter.fromJson("null"));
    assertEquals("null", adapter.toJson(null));
  }

  @Test public void refusesMissingOrNullServices() {
    // An absent key and an explicit null must both fail with the same message naming the property.
    for (String json : new String[] {"{\"id\":1}", "{\"services\":null}"}) {
      NullPointerException e = assertThrows(NullPointerException.class, () -> adapter.fromJson(json));
      assertEquals("The following properties were null: services", e.getMessage());
    }
  }
}
