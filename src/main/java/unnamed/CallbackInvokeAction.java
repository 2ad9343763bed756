/*
 * Adapts a nullable no-argument callback to a one-argument function. The incoming value must be
 * non-null but is otherwise ignored, and the stored Function0 is invoked if present. Kinds 0 and 1
 * behave the same; other kinds throw a NullPointerException.
 */
package unnamed;

public final class CallbackInvokeAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final int kind;
    /**
     * May be null; invoke then only performs the null check on its argument.
     */
    public final Object callback;

    public CallbackInvokeAction(int kind, Object callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final kotlin.Unit invoke(Object p1) {
        kotlin.Unit finishUnit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                if (p1 == null) {
                    // A null argument fails the non-null check named it, so the callback does not
                    // run.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                    throw null;
                }
                kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) callback;
                if (block != null) {
                    block.invoke();
                }
                return finishUnit;
            }
            case 1: {
                if (p1 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                    throw null;
                }
                kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) callback;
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
