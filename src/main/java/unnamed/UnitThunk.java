/*
 * Zero-argument function objects that return Unit, held in two shared instances: FIRST_UNIT for
 * subject 0 and SECOND_UNIT for subject 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class UnitThunk extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitThunk FIRST_UNIT = new UnitThunk(0);
    public static final UnitThunk SECOND_UNIT = new UnitThunk(1);
    public final int subject;

    public UnitThunk(int subject) {
        // 0 is the arity passed to Lambda, matching the parameterless invoke.
        super(0);
        this.subject = subject;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.subject) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                // A subject other than 0 or 1 is accepted by the constructor but throws a
                // NullPointerException on invoke.
                throw null;
        }
    }
}
