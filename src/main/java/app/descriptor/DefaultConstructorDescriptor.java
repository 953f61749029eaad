/*
 * Builds a Java property descriptor for Kotlin reflection from a source function, an optional
 * second function and a named property.
 */
package app.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

public final class DefaultConstructorDescriptor extends JavaPropertyDescriptor {
    public DefaultConstructorDescriptor(ClassDescriptor ownerDescriptor, SimpleFunctionDescriptor sourceMember, SimpleFunctionDescriptor optionalMember, PropertyDescriptor namedMember) {
        // Modality, visibility and source come from sourceMember and the name from namedMember.
        // The flag after visibility is true only when optionalMember is non-null, and annotations
        // are always empty.
        super(ownerDescriptor, Annotations.Companion.getEMPTY(), sourceMember.getModality(), sourceMember.getVisibility(), optionalMember != null, namedMember.getName(), sourceMember.getSource(), null, CallableMemberDescriptor.Kind.DECLARATION, false, null);
    }
}
