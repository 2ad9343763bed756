/*
 * Decides, for each error of a retried call, whether to try again: a delay timer lets the retry go
 * ahead, and an error source ends it. Only an ApiException with code -200 is retried, using the
 * wrapper's shared retryCount.
 */
package app.error;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.bootstrap.AppStore;
import app.model.holder.UnusedTextHolder;
import app.util2.EventBus;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;

public class RetryOnTokenError implements Function {

  public final ConcurrentSourceMapper parent;

  public RetryOnTokenError(ConcurrentSourceMapper parent) {

    this.parent = parent;
  }

  @Override public Object apply(Object o) throws Exception {
    Throwable throwable = (Throwable) o;
    if (throwable instanceof ApiException) {
      ApiException e = ((ApiException) throwable);
      // code -200: drop the access token and retry after a delay
      if (e.code == -200) {
        // Counts 0, 1, 2 and 3 pass, giving four delayed retries; at count 4 the count resets, the
        // message is posted and the error goes on.
        if (parent.wrapper.retryCount <= 3) {
          AppStore.INSTANCE.accessToken = null;
          parent.wrapper.retryCount++;
          return Observable.timer(4L, TimeUnit.SECONDS);
        } else {
          parent.wrapper.retryCount = 0;
          EventBus.INSTANCE.post(new UnusedTextHolder(e.getMessage()));
        }
      }
    }
    Objects.requireNonNull(throwable, "exception is null");
    return new ObservableError<>(Functions.justCallable(throwable));
  }
}
