/*
 * Static wrappers over android.os.Trace; each beginSection must be closed by endSection on the
 * same thread.
 */
package app.tracing;

import android.os.Trace;

public final class TraceSections {

    public static void endSection() {
        Trace.endSection();
    }

    public static void beginSection(String title) {
        Trace.beginSection(title);
    }
}
