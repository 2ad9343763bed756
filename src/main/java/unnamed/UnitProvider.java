package unnamed;

/**
 * Both instances only return the unit value; any other kind throws a NullPointerException.
 */
public final class UnitProvider extends s1.t.c.i implements s1.t.b.a<s1.m> {
    public static final UnitProvider FIRST_UNIT = new UnitProvider(0);
    public static final UnitProvider SECOND_UNIT = new UnitProvider(1);
    public final int kind;

    public UnitProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override // s1.t.b.a
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return s1.m.a;
        }
        if (i == 1) {
            return s1.m.a;
        }
        throw null;
    }
}
