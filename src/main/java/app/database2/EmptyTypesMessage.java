/*
 * A Kotlin zero-argument function that builds an error message listing a set of types, only when
 * it is invoked.
 */
package app.database2;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class EmptyTypesMessage extends Lambda implements Function0 {
   public final Set<SimpleType> types;

   public EmptyTypesMessage(Set<? extends SimpleType> set) {
      super(0);
      this.types = (Set<SimpleType>) set;
   }

   @Override
   public final Object invoke() {
      // A limit of -1 means no cut-off, so every type is joined with ", " and the "..." marker
      // never appears.
      return Intrinsics.stringPlus("This collections cannot be empty! input types: ", CollectionsKt.joinToString(this.types, ", ", "", "", -1, "...", null));
   }
}
