package app.database2;

import id.e0_2;

import java.util.Set;

public final class p extends eb.j_2 implements db.a_2 {
   public final Set<e0_2> h;

   public p(Set<? extends e0_2> set) {
      super(0);
      this.h = (Set<e0_2>) set;
   }

   @Override
   public final Object invoke() {
      // Builds the message only when invoked, so the set is rendered just when the text is needed.
      return eb.h_2.k("This collections cannot be empty! input types: ", ua.p.D1(this.h, null, null, null, null, 63));
   }
}
