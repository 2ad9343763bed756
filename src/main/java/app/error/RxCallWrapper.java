package app.error;

import com.renterio.study.data.http.BaseDTO;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Wraps a delegate call adapter so every response is read as BaseDTO and unwrapped, with token
 * retry.
 */
public class RxCallWrapper implements w1.e {

  public final w1.e delegate;
  /**
   * These three functions keep a reference back to this wrapper and share its retryCount.
   */
  public q1.a.t.c<Throwable, q1.a.j> resumeFunction;
  public q1.a.t.c mapper;
  public q1.a.t.c<q1.a.g<Throwable>, q1.a.j<?>> handler;

  /**
   * Shared by every call made through this adapter instance, not per call.
   */
  public int retryCount = 0;

  public RxCallWrapper(w1.e delegate) {

    this.delegate = delegate;
    this.resumeFunction = new ErrorResumeMapper(this);
    this.mapper = new ResultUnwrapper(this);
    this.handler = new ConcurrentSourceMapper(this);
  }

  // BaseDTO parameterized with the delegate's response type
  @Override public Type a() {
    Type type = k.h.b.z.a.a(new k.h.b.z.a.b(null, BaseDTO.class, new Type[]{ delegate.a() }));
    k.h.b.z.a.e(type);
    return type;
  }

  @Override public Object b(w1.d call) {

    // A null call yields null instead of reaching the delegate.
    if (call == null) {
      return null;
    }

    Object adaptedObj = delegate.b(call);
    if (adaptedObj instanceof q1.a.g) {
      // resume on error, unwrap the result, then retry through the handler
      Objects.requireNonNull(resumeFunction, "resumeFunction is null");
      q1.a.u.e.d.i onErrorNext = new q1.a.u.e.d.i<>((q1.a.g) adaptedObj, resumeFunction, false);
      Objects.requireNonNull(mapper, "mapper is null");
      q1.a.u.e.d.g mapped = new q1.a.u.e.d.g<>(onErrorNext, mapper);
      Objects.requireNonNull(handler, "handler is null");
      return new q1.a.u.e.d.j<>(mapped, handler);
    } else if (adaptedObj instanceof q1.a.d) {
      Objects.requireNonNull(resumeFunction, "resumeFunction is null");
      // For this type the error resume runs with true where the other branch passes false.
      q1.a.u.e.c.f onErrorNext = new q1.a.u.e.c.f<>((q1.a.d) adaptedObj, resumeFunction, true);
      Objects.requireNonNull(mapper, "mapper is null");
      return new q1.a.u.e.c.d<>(onErrorNext, mapper);
    }
    // Adapted types other than these two are returned unchanged, without unwrapping or retry.
    return adaptedObj;
  }

}
