/*
 * Serves as the resume function of the call chain: any upstream throwable is wrapped by
 * ApiException.FACTORY into an ApiException and re-emitted as an error.
 */
package app.error;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.plugins.RxJavaPlugins;

public class ErrorResumeMapper implements Function {
  public ErrorResumeMapper(RxCallWrapper wrapper) {

  }

  @Override public Object apply(Object o) throws Exception {
    Throwable throwable = (Throwable) o;
    ApiException e = ApiException.FACTORY.wrap(throwable, null);
    // Every subscriber gets that same instance.
    return RxJavaPlugins.onAssembly(new ObservableError<>(Functions.justCallable(e)));
  }
}
