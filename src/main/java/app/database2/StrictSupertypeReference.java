package app.database2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;

public final class StrictSupertypeReference extends FunctionReference implements Function2 {
   public StrictSupertypeReference(Object receiver) {
      super(2, receiver);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      KotlinType p0 = (KotlinType)o;
      KotlinType p1 = (KotlinType)o1;
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      // Uses the shared checker NewKotlinTypeChecker.Default, not the receiver passed to the
      // constructor.
      NewKotlinTypeCheckerImpl checker = NewKotlinTypeChecker.Companion.getDefault();
      // strict: the relation holds for (p0, p1) but not for (p1, p0)
      return checker.isSubtypeOf(p0, p1) && !checker.isSubtypeOf(p1, p0);
   }

   @Override
   public final String getName() {
      // Keep this name in step with the signature returned by getSignature().
      return "isStrictSupertype";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(TypeIntersector.class);
   }

   @Override
   public final String getSignature() {
      return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }
}
