/*
 * Moshi adapter that wraps another adapter and refuses JSON null both when reading and when
 * writing. Instead of handing null to the delegate, it throws JsonDataException naming the current
 * path.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullAdapter<T> extends JsonAdapter<T> {

  private final JsonAdapter<T> delegate;

  public NonNullAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T fromJson(JsonReader reader) throws IOException {
    // peek only inspects the next token without consuming it, so on non-null input the delegate
    // still reads the whole value.
    if (reader.peek() == JsonReader.Token.NULL) {
      throw new JsonDataException("Unexpected null at " + reader.getPath());
    } else {
      return delegate.fromJson(reader);
    }
  }

  @Override public void toJson(JsonWriter writer, T value) throws IOException {
    if (value == null) {
      throw new JsonDataException("Unexpected null at " + writer.getPath());
    } else {
      delegate.toJson(writer, value);
    }
  }

  @Override public String toString() {
    return delegate + ".nonNull()";
  }
}
