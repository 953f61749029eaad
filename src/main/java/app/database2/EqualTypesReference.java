/*
 * A Kotlin function reference bound to a receiver: invoke checks both arguments for null and asks
 * the receiver whether the two types are equal, returning a Boolean. getName, getOwner and
 * getSignature describe the referenced equalTypes function for Kotlin reflection.
 */
package app.database2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl;

public final class EqualTypesReference extends FunctionReference implements Function2 {
   public EqualTypesReference(Object receiver) {
      super(2, receiver);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      KotlinType p0 = (KotlinType)o;
      KotlinType p1 = (KotlinType)o1;
      // A null argument throws here, naming p0 or p1, before the receiver is used.
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      // The receiver is cast to NewKotlinTypeCheckerImpl only here, so a receiver of another type
      // fails at call time.
      return ((NewKotlinTypeCheckerImpl)this.receiver).equalTypes(p0, p1);
   }

   @Override
   public final String getName() {
      return "equalTypes";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(NewKotlinTypeCheckerImpl.class);
   }

   @Override
   public final String getSignature() {
      // This is the JVM descriptor of the function: two KotlinType parameters and a boolean (Z)
      // result.
      return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }
}
