/*
 * Retrofit call adapter that asks for a BaseDTO envelope and adds error handling to the delegate's
 * Rx type. For an Observable, errors become ApiExceptions, ResultUnwrapper unwraps the envelope,
 * and failures run through ConcurrentSourceMapper and RetryOnTokenError for token retries. A Maybe
 * gets only the first two steps. retryCount is state shared by the mappers and by every call
 * adapted through this instance.
 */
package app.error;

import com.renterio.study.data.http.BaseDTO;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.internal.operators.observable.ObservableRetryWhen;
import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxCallWrapper implements CallAdapter {

  public final CallAdapter delegate;
  public Function<Throwable, ObservableSource> resumeFunction;
  public Function mapper;
  public Function<Observable<Throwable>, ObservableSource<?>> handler;

  public int retryCount = 0;

  public RxCallWrapper(CallAdapter delegate) {

    this.delegate = delegate;
    this.resumeFunction = new ErrorResumeMapper(this);
    this.mapper = new ResultUnwrapper(this);
    this.handler = new ConcurrentSourceMapper(this);
  }

  // BaseDTO parameterized with the delegate's response type
  @Override public Type responseType() {
    // For example, a delegate type of User gives BaseDTO<User> for the converter.
    Type type = TypeToken.getParameterized(BaseDTO.class, delegate.responseType()).getType();
    return type;
  }

  @Override public Object adapt(Call call) {

    if (call == null) {
      return null;
    }

    Object adaptedObj = delegate.adapt(call);
    if (adaptedObj instanceof Observable) {
      // resume on error, unwrap the result, then retry through the handler
      Objects.requireNonNull(resumeFunction, "resumeFunction is null");
      // With allowFatal false, every Throwable is resumed, not only Exceptions.
      ObservableOnErrorNext onErrorNext = new ObservableOnErrorNext((Observable) adaptedObj, resumeFunction, false);
      Objects.requireNonNull(mapper, "mapper is null");
      // Mapping after the resume step means an ApiException thrown by ResultUnwrapper reaches
      // retryWhen without being wrapped again.
      ObservableMap mapped = new ObservableMap<>(onErrorNext, mapper);
      Objects.requireNonNull(handler, "handler is null");
      // A timer emission from the handler resubscribes to mapped, and so to the delegate's
      // Observable.
      return new ObservableRetryWhen<>(mapped, handler);
    } else if (adaptedObj instanceof Maybe) {
      Objects.requireNonNull(resumeFunction, "resumeFunction is null");
      Function<Throwable, MaybeSource> maybeResume = new Function<Throwable, MaybeSource>() {
        @Override public MaybeSource apply(Throwable t) throws Exception {
          return Observable.wrap(resumeFunction.apply(t)).singleElement();
        }
      };
      // With allowFatal true, only Exceptions are resumed here; Errors pass through.
      MaybeOnErrorNext onErrorNext = new MaybeOnErrorNext((Maybe) adaptedObj, maybeResume, true);
      Objects.requireNonNull(mapper, "mapper is null");
      // No retry stage is added for Maybe.
      return new MaybeMap<>(onErrorNext, mapper);
    }
    return adaptedObj;
  }

}
