/*
 * Declares a callable member descriptor that can produce an enhanced copy of itself from new types
 * and value parameter data.
 */
package app.descriptor;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.ValueParameterData;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface FunctionDescriptorFactory extends CallableMemberDescriptor {
    /**
     * Returns the same interface type, and extraEntry adds a single user-data key and value to the
     * copy.
     */
    FunctionDescriptorFactory enhance(KotlinType firstType, List<ValueParameterData> parameters, KotlinType secondType, Pair<CallableDescriptor.UserDataKey<?>, ?> extraEntry);
}
