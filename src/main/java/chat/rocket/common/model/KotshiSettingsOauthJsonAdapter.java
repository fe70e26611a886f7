/*
 * Converts SettingsOauth to and from a JSON object with one "services" key holding a list of
 * string-keyed maps. The constructor builds the list adapter once from Moshi. toJson writes the
 * object through that adapter, and fromJson reads it back, ignoring other keys and rejecting input
 * without a non-null services value.
 */
package chat.rocket.common.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSettingsOauthJsonAdapter extends NamedJsonAdapter<SettingsOauth> {
  /**
   * Index 0 matches "services"; selectName returns -1 for any other key.
   */
  private final static JsonReader.Options OPTIONS = JsonReader.Options.of("services");

  private final JsonAdapter<List<Map<String, Object>>> servicesAdapter;

  public KotshiSettingsOauthJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SettingsOauth)");
    this.servicesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class)));
  }

  @Override public void toJson(JsonWriter writer, SettingsOauth value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("services");
    servicesAdapter.toJson(writer, value.getServices());
    writer.endObject();
  }

  @Override public SettingsOauth fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null SettingsOauth rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    List<Map<String, Object>> services = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          services = servicesAdapter.fromJson(reader);
          break;
        case -1:
          // Unknown names are consumed and their values skipped, so {"services":[],"x":1} still
          // parses.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    StringBuilder error = null;
    // A missing key and an explicit "services": null both leave services null, ending in a
    // NullPointerException that names the field.
    if (services == null) {
      error = KotshiUtils.appendNullableError(error, "services");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new SettingsOauth(
        services
    );
  }
}
