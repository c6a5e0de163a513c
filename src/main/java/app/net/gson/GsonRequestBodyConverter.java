/*
 * Serializes a value of type T into a JSON request body. The type adapter writes through a
 * Gson-configured JsonWriter and a UTF-8 OutputStreamWriter into an in-memory okio Buffer. The
 * buffered bytes then become a RequestBody labelled application/json with UTF-8 charset.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/** Converter which uses GSON to serialize instances of class T to JSON. */
@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  private static final Charset CHARSET = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JsonWriter flushes characters still held by the OutputStreamWriter into the
    // buffer; reading the buffer before this could lose the end of the JSON.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
