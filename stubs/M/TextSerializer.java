// Stand-in for the app's data store: its data format, a value stored as its UTF-8 text.
package M;

import k3.n_2;
import k3.p_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TextSerializer {
    public static final TextSerializer instance = new TextSerializer();

    /** The value of a file that does not exist. */
    public final Object defaultValue = "";

    /** Gives the text, or COROUTINE_SUSPENDED; this one never suspends. */
    public Object readFrom(p_2 source, Continuation continuation) {
        return source.readUtf8();
    }

    /** Writes the value's text and gives the unit, or COROUTINE_SUSPENDED; this one never suspends. */
    public Object writeTo(Object value, n_2 sink, Continuation continuation) {
        sink.writeUtf8(String.valueOf(value));
        return Unit.INSTANCE;
    }
}
