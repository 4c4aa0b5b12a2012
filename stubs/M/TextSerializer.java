// Stand-in for the app's data store: its data format, a value stored as its UTF-8 text.
package M;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okio.BufferedSink;
import okio.BufferedSource;

public final class TextSerializer {
    public static final TextSerializer instance = new TextSerializer();

    /** The value of a file that does not exist. */
    public final Object defaultValue = "";

    /** Gives the text, or COROUTINE_SUSPENDED; this one never suspends. */
    public Object readFrom(BufferedSource source, Continuation continuation) throws IOException {
        return source.readUtf8();
    }

    /** Writes the value's text and gives the unit, or COROUTINE_SUSPENDED; this one never suspends. */
    public Object writeTo(Object value, BufferedSink sink, Continuation continuation) throws IOException {
        sink.writeUtf8(String.valueOf(value));
        return Unit.INSTANCE;
    }
}
