// Stand-in for Flutter's engine: the binding handed to a plug-in when it is attached.
package s2;

import w2.Messenger;

public final class a_2 {
    public final Messenger b;

    public a_2(Messenger messenger) {
        this.b = messenger;
    }
}
