package unnamed;

/**
 * Both instances return the unit value and do nothing else; kind 0 and 1 differ only by identity.
 */
public final class UnitThunk extends s1.t.c.i implements s1.t.b.a<s1.m> {
    public static final UnitThunk FIRST_UNIT = new UnitThunk(0);
    public static final UnitThunk SECOND_UNIT = new UnitThunk(1);
    public final int subject;

    public UnitThunk(int i) {
        super(0);
        this.subject = i;
    }

    @Override // s1.t.b.a
    public final Object invoke() {
        switch (this.subject) {
            case 0:
                return s1.m.a;
            case 1:
                return s1.m.a;
            default:
                // Any other subject throws a NullPointerException.
                throw null;
        }
    }
}
