/*
 * Passes through every component of a Firebase ComponentRegistrar in order. Where comp.i() is
 * non-null, it replaces the component with original.t(...), given a lambda that runs
 * original.h().a(container) through traceCall. traceCall opens a trace section titled with that
 * value, and its finally block closes the section even when the call throws. Components whose i()
 * is null are added unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import v4.c_2;
import v4.e_2;
import v4.j_2;

public class TracingComponentRegistrar implements j_2{

    private static Object traceCall(String name, c_2 registration, e_2 container) {
        try {
            TraceSections.beginSection(name);
            return registration.h().a(container);
        } finally {
            TraceSections.endSection();
        }
    }

    @Override
    public List<c_2<?>> a(ComponentRegistrar component) {
        List<c_2<?>> result = new ArrayList<>();
        for (c_2<?> comp : component.getComponents()) {
            String name = comp.i();
            if (name != null) {
                // wrap the factory so that each creation runs inside a named trace section
                c_2 original = comp;
                comp = original.t(o -> traceCall(
                        name,
                        original,
                        o));
            }
            result.add(comp);
        }

        return result;
    }
}
