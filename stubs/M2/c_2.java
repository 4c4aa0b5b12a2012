// Stand-in for the Kotlin runtime: the base of a suspended function's continuation.
package M2;

public abstract class c_2 {
    /** What a function returns when it suspended: it resumes its continuation later. */
    public static final Object SUSPENDED = new Object();

    public final c_2 completion;

    public c_2(c_2 completion) {
        this.completion = completion;
    }

    /** Resumes the suspended function with the value it waited for. */
    public abstract Object f(Object result);

    public void resume(Object value) {
        Object result = f(value);
        if (result != SUSPENDED && completion != null) {
            completion.resume(result);
        }
    }
}
