package unnamed;

import app.res.AppUtils;

/**
 * Error callback that shows the throwable's message. Kinds 0 and 1 behave the same; any other kind
 * throws.
 */
public final class ThrowableLogAction extends s1.t.c.i implements s1.t.b.l<Throwable, s1.m> {

    public static final ThrowableLogAction logInstanceZero = new ThrowableLogAction(0);
    public static final ThrowableLogAction logInstanceOne = new ThrowableLogAction(1);
    
    public final int kind;

    public ThrowableLogAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final s1.m f(Throwable p1) {
        final s1.m finishUnit = s1.m.a;
        
        switch (kind) {
            case 0:
                Throwable it = p1;
                // A null throwable fails the non-null check on the parameter named "it".
                if (it == null) {
                    s1.t.c.h.g("it");
                    throw null;
                }
                AppUtils.showErrorMessage(it.getMessage());
                return finishUnit;
            case 1:
                Throwable it1 = p1;
                if (it1 == null) {
                    s1.t.c.h.g("it");
                    throw null;
                }
                AppUtils.showErrorMessage(it1.getMessage());
                return finishUnit;
            default:
                throw null;
        }
    }
    
}
