package app.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * Adds no members; everything comes from ClassDescriptor.
 */
public interface ClassConstructorDescriptor extends ClassDescriptor {
}
