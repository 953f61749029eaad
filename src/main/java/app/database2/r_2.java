package app.database2;

import eb.v_2;

import id.y_2;

public final class r_2 extends eb.f_2 implements db.p {
   public r_2(Object receiver) {
      super(2, receiver);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      y_2 p0 = (y_2)o;
      y_2 p1 = (y_2)o1;
      eb.h_2.e(p0, "p0");
      eb.h_2.e(p1, "p1");
      // The receiver is cast to k_2 only here, so a receiver of another type fails at call time.
      return ((k_2)this.i).c(p0, p1);
   }

   @Override
   public final String getName() {
      return "equalTypes";
   }

   @Override
   public final kb.f_2 v() {
      return v_2.a(k_2.class);
   }

   @Override
   public final String x() {
      // Signature text must describe the same two-argument boolean method that invoke forwards to.
      return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }
}
