/*
 * Serves as the retryWhen handler of an RxCallWrapper. apply receives the stream of errors and
 * merges, for each error, the source that RetryOnTokenError picks for it, as flatMap would. A
 * timer source from that mapper lets the retry go ahead, while an error source ends the retried
 * call.
 */
package app.error;

import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.plugins.RxJavaPlugins;

public class ConcurrentSourceMapper implements Function {
  public final RxCallWrapper wrapper;

  public ConcurrentSourceMapper(RxCallWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override public Object apply(Object o) throws Exception {
    Observable obs = (Observable) o;
    // The new mapper keeps a reference back to this object so it can reach wrapper.retryCount.
    RetryOnTokenError retryOnTokenError = new RetryOnTokenError(ConcurrentSourceMapper.this);
    {
      Objects.requireNonNull(obs);
      int sourceCount = Flowable.bufferSize();
      ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
      ObjectHelper.verifyPositive(sourceCount, "bufferSize");
      // a scalar source is mapped directly; an empty one completes at once
      if (obs instanceof ScalarCallable) {
        Object value = ((ScalarCallable) obs).call();
        return value == null
            ? RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE)
            : ObservableScalarXMap.scalarXMap(value, retryOnTokenError);
      }
      // With delayErrors false, the first error source ends the merge at once.
      return RxJavaPlugins.onAssembly(
          new ObservableFlatMap<>(obs, retryOnTokenError, false, Integer.MAX_VALUE, sourceCount));
    }
  }
}
