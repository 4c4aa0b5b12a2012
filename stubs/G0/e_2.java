// Stand-in for the app's data store: the app's producer of the file's path.
package G0;

import k3.l_2;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    public final String path;

    public e_2(String path) {
        this.path = path;
    }

    /** The path as given, not normalised. */
    @Override
    public l_2 invoke() {
        return X0.j_2.i(path, false);
    }
}
