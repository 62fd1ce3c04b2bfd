package app.di7;

import selection.Selection;

/**
 * Exposes the stream returned by ItemComponent.provideUpdateSubject, typed over any Selection.
 */
public final class TypedStreamFactory implements dagger.internal.Factory<Oi.f_2<Selection<?>>> {
  private final ItemComponent component;

  public TypedStreamFactory(ItemComponent component) {
    this.component = component;
  }

  @Override
  public Oi.f_2<Selection<?>> get() {
    // Delegates on each call and holds no cache here.
    return proxyTypedStream(component);
  }

  public static TypedStreamFactory create(ItemComponent component) {
    return new TypedStreamFactory(component);
  }

  public static Oi.f_2<Selection<?>> proxyTypedStream(ItemComponent instance) {
    // Static accessor used by generated component code.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdateSubject());
  }
}
