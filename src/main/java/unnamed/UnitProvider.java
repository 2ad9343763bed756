/*
 * Zero-argument function objects that return Unit. FIRST_UNIT and SECOND_UNIT are shared instances
 * for kinds 0 and 1.
 */
package unnamed;

public final class UnitProvider extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final UnitProvider FIRST_UNIT = new UnitProvider(0);
    public static final UnitProvider SECOND_UNIT = new UnitProvider(1);
    public final int kind;

    public UnitProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return kotlin.Unit.INSTANCE;
        }
        if (i == 1) {
            return kotlin.Unit.INSTANCE;
        }
        // Any kind other than 0 or 1 throws a NullPointerException when invoked, not when
        // constructed.
        throw null;
    }
}
