/*
 * Retrofit adapter factory that wraps each adapter the RxJava2 factory produces in an
 * RxCallWrapper.
 */
package app.error;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxCallAdapterFactory extends CallAdapter.Factory {
  public final RxJava2CallAdapterFactory delegateFactory;

  public RxCallAdapterFactory(RxJava2CallAdapterFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    final CallAdapter delegate = delegateFactory.get(returnType, annotations, retrofit);
    if (delegate == null) {
      // Null tells Retrofit this factory cannot handle the return type, so it tries the next one.
      return null;
    }

    return new RxCallWrapper(delegate);
  }
}
