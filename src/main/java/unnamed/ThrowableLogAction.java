/*
 * Shows a throwable's message through AppUtils.showErrorMessage. The two shared instances, for
 * kinds 0 and 1, behave the same. A null throwable fails the check named it, and any other kind
 * throws a NullPointerException.
 */
package unnamed;

import app.res.AppUtils;

public final class ThrowableLogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    /**
     * Shared instances for kinds 0 and 1, so callers reuse one object per kind instead of creating
     * new ones.
     */
    public static final ThrowableLogAction logInstanceZero = new ThrowableLogAction(0);
    public static final ThrowableLogAction logInstanceOne = new ThrowableLogAction(1);
    
    public final int kind;

    public ThrowableLogAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final kotlin.Unit invoke(Throwable throwable) {
        final kotlin.Unit finishUnit = kotlin.Unit.INSTANCE;
        
        switch (kind) {
            case 0:
                if (throwable == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
                    throw null;
                }
                // getMessage may return null; showErrorMessage receives that value unchanged.
                AppUtils.showErrorMessage(throwable.getMessage());
                return finishUnit;
            case 1:
                if (throwable == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
                    throw null;
                }
                AppUtils.showErrorMessage(throwable.getMessage());
                return finishUnit;
            default:
                throw null;
        }
    }
    
}
