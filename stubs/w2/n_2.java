// Stand-in for Flutter's engine: the handler of a method channel's calls.
package w2;

public interface n_2 {
    void onMethodCall(m_2 call, o_2 result);
}
