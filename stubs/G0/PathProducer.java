// Stand-in for the app's data store: the app's producer of the file's path.
package G0;

import kotlin.jvm.functions.Function0;

import okio.Path;

public final class PathProducer implements Function0 {
    public final String path;

    public PathProducer(String path) {
        this.path = path;
    }

    /** The path as given, not normalised. */
    @Override
    public Path invoke() {
        return Path.get(path, false);
    }
}
