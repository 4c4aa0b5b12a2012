// Stand-in for Flutter's engine: the result of a method call.
package w2;

public interface o_2 {
    void a(Object value);

    void b(String code, String message, Object details);

    void c();
}
