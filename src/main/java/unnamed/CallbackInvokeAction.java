package unnamed;

/**
 * Wraps an optional no-argument callback as a one-argument function. The argument must be non-null
 * but is otherwise ignored; kinds 0 and 1 behave the same.
 */
public final class CallbackInvokeAction extends s1.t.c.i implements s1.t.b.l<Object, s1.m> {

    public final int kind;
    public final Object callback;

    public CallbackInvokeAction(int kind, Object callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final s1.m f(Object p1) {
        s1.m finishUnit = s1.m.a;
        switch (kind) {
            case 0: {
                if (p1 == null) {
                    s1.t.c.h.g("it");
                    throw null;
                }
                s1.t.b.a block = (s1.t.b.a) callback;
                // A null callback is allowed and turns the call into a no-op.
                if (block != null) {
                    block.invoke();
                }
                return finishUnit;
            }
            case 1: {
                if (p1 == null) {
                    s1.t.c.h.g("it");
                    throw null;
                }
                s1.t.b.a block = (s1.t.b.a) callback;
                if (block != null) {
                    block.invoke();
                }
                return finishUnit;
            }
            default:
                throw null;
        }
    }
}
