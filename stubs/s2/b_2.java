// Stand-in for Flutter's engine: the plug-in interface that the engine attaches and detaches.
package s2;

public interface b_2 {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
