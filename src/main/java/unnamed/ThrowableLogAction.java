package unnamed;

import app.res.AppUtils;

/**
 * Error callback that shows the throwable's message. Kinds 0 and 1 behave the same; any other kind
 * throws.
 */
public final class ThrowableLogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    public static final ThrowableLogAction logInstanceZero = new ThrowableLogAction(0);
    public static final ThrowableLogAction logInstanceOne = new ThrowableLogAction(1);
    
    public final int kind;

    public ThrowableLogAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final kotlin.Unit invoke(Throwable p1) {
        final kotlin.Unit finishUnit = kotlin.Unit.INSTANCE;
        
        switch (kind) {
            case 0:
                Throwable it = p1;
                // A null throwable fails the non-null check on the parameter named "it".
                if (it == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                AppUtils.showErrorMessage(it.getMessage());
                return finishUnit;
            case 1:
                Throwable it1 = p1;
                if (it1 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it1, "it");
                    throw null;
                }
                AppUtils.showErrorMessage(it1.getMessage());
                return finishUnit;
            default:
                throw null;
        }
    }
    
}
