package app.error;

import java.util.Objects;

public class ConcurrentSourceMapper implements q1.a.t.c {
  public final RxCallWrapper wrapper;

  public ConcurrentSourceMapper(RxCallWrapper wrapper) {
    this.wrapper = wrapper;
  }

  /**
   * Maps the stream of errors to per-error retry decisions, flattening them without a concurrency
   * limit.
   */
  @Override public Object a(Object o) throws Exception {
    q1.a.g obs = (q1.a.g) o;
    RetryOnTokenError retryOnTokenError = new RetryOnTokenError(ConcurrentSourceMapper.this);
    {
      Objects.requireNonNull(obs);
      int sourceCount = q1.a.c.a;
      q1.a.u.b.b.a(Integer.MAX_VALUE, "maxConcurrency");
      q1.a.u.b.b.a(sourceCount, "bufferSize");
      // a scalar source is mapped directly; an empty one completes at once
      if (obs instanceof q1.a.u.c.b) {
        // A null value means the scalar source is empty.
        Object value = ((q1.a.u.c.b) obs).call();
        return value == null
            ? q1.a.v.a.U(q1.a.u.e.d.c.a)
            : q1.a.v.a.U(new q1.a.u.e.d.l<>(value, retryOnTokenError));
      }
      return q1.a.v.a.U(
          new q1.a.u.e.d.e<>(obs, retryOnTokenError, false, Integer.MAX_VALUE, sourceCount));
    }
  }
}
