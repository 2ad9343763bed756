package app.error;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import w1.f0;

public final class RxCallAdapterFactory extends w1.e.a {
  public final w1.k0.a.g delegateFactory;

  public RxCallAdapterFactory(w1.k0.a.g delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public w1.e a(Type returnType, Annotation[] annotations, f0 retrofit) {
    // Returns null when the delegate factory cannot handle this return type, letting the next
    // factory try.
    final w1.e delegate = delegateFactory.a(returnType, annotations, retrofit);
    if (delegate == null) {
      return null;
    }

    return new RxCallWrapper(delegate);
  }
}
