package app.descriptor;

/**
 * Adds no members; everything comes from tb.e_2.
 */
public interface ClassConstructorDescriptor extends tb.e_2 {
}
