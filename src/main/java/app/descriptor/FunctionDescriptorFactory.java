package app.descriptor;

import id.y_2;

import java.util.List;

import ta.i_2;

public interface FunctionDescriptorFactory extends tb.b_2 {
    /**
     * Returns the factory type itself, so calls can be chained.
     */
    FunctionDescriptorFactory createFunction(y_2 firstType, List<ParameterData> parameters, y_2 secondType, i_2<tb.a_2.a_3<?>, ?> extraEntry);
}
