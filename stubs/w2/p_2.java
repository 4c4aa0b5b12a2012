// Stand-in for Flutter's engine: a method channel, which sets its handler on the messenger.
package w2;

public final class p_2 {
    public final Messenger messenger;
    public final String name;

    public p_2(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(n_2 handler) {
        messenger.handlers.put(name, handler);
    }
}
