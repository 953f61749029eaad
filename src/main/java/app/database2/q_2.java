package app.database2;

import eb.v_2;

import id.y_2;

public final class q_2 extends eb.f_2 implements db.p {
   public q_2(Object receiver) {
      super(2, receiver);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      y_2 p0 = (y_2)o;
      y_2 p1 = (y_2)o1;
      eb.h_2.e(p0, "p0");
      eb.h_2.e(p1, "p1");
      // Uses the shared checker j_2.a_2.b, not the receiver passed to the constructor.
      k_2 checker = j_2.a_2.b;
      // strict: the relation holds for (p0, p1) but not for (p1, p0)
      return checker.e(p0, p1) && !checker.e(p1, p0);
   }

   @Override
   public final String getName() {
      // Keep this name in step with the signature returned by x().
      return "isStrictSupertype";
   }

   @Override
   public final kb.f_2 v() {
      return v_2.a(o_2.class);
   }

   @Override
   public final String x() {
      return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }
}
