package app.error;

public class ErrorResumeMapper implements q1.a.t.c {
  public ErrorResumeMapper(RxCallWrapper wrapper) {

  }

  /**
   * Turns any upstream error into an ApiException and re-emits it as an error source.
   */
  @Override public Object a(Object o) throws Exception {
    Throwable throwable = (Throwable) o;
    ApiException e = ApiException.FACTORY.create(throwable, null);
    return q1.a.v.a.U(new q1.a.u.e.d.d<>(new q1.a.u.b.a.d<>(e)));
  }
}
