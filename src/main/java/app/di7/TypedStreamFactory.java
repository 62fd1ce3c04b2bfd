/*
 * Gives injection sites a Subject that both accepts and emits Selection objects of any element
 * type, asking the module for it on every get call.
 */
package app.di7;

import selection.Selection;

/**
 * Exposes the stream returned by AppModule.provideUpdateSubject, typed over any Selection.
 */
public final class TypedStreamFactory implements dagger.internal.Factory<io.reactivex.subjects.Subject<Selection<?>>> {
  private final AppModule component;

  public TypedStreamFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public io.reactivex.subjects.Subject<Selection<?>> get() {
    return proxyTypedStream(component);
  }

  public static TypedStreamFactory create(AppModule component) {
    return new TypedStreamFactory(component);
  }

  public static io.reactivex.subjects.Subject<Selection<?>> proxyTypedStream(AppModule instance) {
    // A null Subject from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdateSubject());
  }
}
