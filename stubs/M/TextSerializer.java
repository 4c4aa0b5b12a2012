// Stand-in for the app's data store: its data format, a value stored as its UTF-8 text.
package M;

import k3.n_2;
import k3.p_2;

public final class TextSerializer {
    public static final TextSerializer instance = new TextSerializer();

    /** The value of a file that does not exist. */
    public final Object defaultValue = "";

    /** Gives the text, or M2.c_2.SUSPENDED; this one never suspends. */
    public Object readFrom(p_2 source, M2.c_2 continuation) {
        return source.readUtf8();
    }

    /** Writes the value's text and gives the unit, or M2.c_2.SUSPENDED; this one never suspends. */
    public Object writeTo(Object value, n_2 sink, M2.c_2 continuation) {
        sink.writeUtf8(String.valueOf(value));
        return H2.i_2.a;
    }
}
