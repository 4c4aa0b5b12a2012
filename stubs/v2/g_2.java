// Stand-in for Flutter's engine: the reply to a method call, kept for the host to read. Like the
// engine's, it takes one answer only.
package v2;

import w2.o_2;

public final class g_2 implements o_2 {
    public String answer = "no answer";
    public Object value;
    public String code;
    public String message;

    private void submit(String answer) {
        if (!"no answer".equals(this.answer)) {
            throw new IllegalStateException("Reply already submitted");
        }
        this.answer = answer;
    }

    @Override
    public void a(Object value) {
        submit("success");
        this.value = value;
    }

    @Override
    public void b(String code, String message, Object details) {
        submit("error");
        this.code = code;
        this.message = message;
        this.value = details;
    }

    @Override
    public void c() {
        submit("not implemented");
    }

    @Override
    public String toString() {
        return "error".equals(answer) ? "error " + code + ": " + message + " " + value : answer + ": " + value;
    }
}
