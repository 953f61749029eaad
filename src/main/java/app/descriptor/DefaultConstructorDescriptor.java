package app.descriptor;

import tb.i0_2;
import tb.o0_2;

public final class DefaultConstructorDescriptor extends BaseDescriptor {
    /**
     * Only whether optionalMember is non-null is kept; the kind is always DECLARATION.
     */
    public DefaultConstructorDescriptor(tb.e_2 ownerDescriptor, o0_2 sourceMember, o0_2 optionalMember, i0_2 namedMember) {
        super(ownerDescriptor, ub.h_2.a_2.b, sourceMember.t(), sourceMember.h(), optionalMember != null, namedMember.getName(), sourceMember.m(), null, tb.b_2.a_2.DECLARATION, false, null);
    }
}
