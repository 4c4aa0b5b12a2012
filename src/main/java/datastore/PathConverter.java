/*
 * Default pathConverter for FileStorage: builds a SingleProcessCoordinator from the normalized
 * string form of the given path. The FileSystem argument is only null-checked and plays no further
 * part.
 */
package datastore;

import M.SingleProcessCoordinator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.FileSystem;
import okio.Path;

public final class PathConverter extends Lambda implements Function2 {
    public static final PathConverter instance = new PathConverter(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Path filePath = (Path) obj;
        FileSystem fileSystem = (FileSystem) obj2;
        Intrinsics.checkNotNullParameter(filePath, "path");
        Intrinsics.checkNotNullParameter(fileSystem, "<anonymous parameter 1>");
        String canonicalPath = Path.get(filePath.toString(), true).toString();
        return new SingleProcessCoordinator(canonicalPath);
    }

    public PathConverter(int arity) {
        super(arity);
    }
}
