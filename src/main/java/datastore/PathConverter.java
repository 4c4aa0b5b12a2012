package datastore;

import M.Y_2;

import k3.l_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PathConverter extends Lambda implements Function2 {
    public static final PathConverter instance = new PathConverter(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 filePath = (l_2) obj;
        k3.f_2 options = (k3.f_2) obj2;
        Intrinsics.checkNotNullParameter(filePath, "path");
        Intrinsics.checkNotNullParameter(options, "<anonymous parameter 1>");
        // Re-parses the path's string form with the flag set to true and keeps the resulting
        // string. The second argument is only null-checked.
        String canonicalPath = X0.j_2.i(filePath.m.n(), true).m.n();
        return new Y_2(canonicalPath);
    }

    public PathConverter(int arity) {
        super(arity);
    }
}
