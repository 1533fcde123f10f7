/*
 * Renders one of thirty fixed UI fragments, chosen by an integer given at construction. invoke
 * casts its two arguments and passes two values built from the low two bits of the second one to
 * composer.V. On a true result it hands a text literal to R5_2.b or a value from a static factory
 * to Z0_2.a; on a false result it calls composer.Y(). The only state is the final variant, so a
 * given instance always takes the same branch on every call.
 */
package app.chat.ui;

import E.C0_2;
import F0.p_2;
import M0.u_2;
import Ta.l_2;
import android.support.v4.media.session.b_2;
import e9.C_2;
import app.support.d_2;
import app.functions.R5_2;
import app.functions.Z0_2;
import app.functions.c0_2;
import app.functions.d0;
import app.host.q_2;
import s9.n;
import app.playlist.repository.j_2;

/**
 * Implements n so instances can go where an n callback is expected. invoke is the only method, and
 * its Object parameters force the casts repeated inside each branch.
 */
public final class LabelRenderer implements n {

   // Selects which label or icon this lambda renders.
   public final int variant;

   /**
    * Stores the selector without checking it. Values 0 to 28 pick a dedicated case, and any other
    * int, negatives included, falls through to the default branch.
    */
   public LabelRenderer(int i) {
      this.variant = i;
   }

   @Override
   public Object invoke(Object composerObj, Object changed) {
      switch(this.variant) {
      case 0: {
         q_2 composer = (q_2)composerObj;
         // The first argument keeps only bit 0, and the second is true unless bits 0 and 1
         // together equal exactly 2. For changed = 2, V receives 0 and false; for changed = 3, it
         // receives 1 and true; for changed = 0, it receives 0 and true.
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Every text case passes null or zero for the middle parameters and the same trailing
            // 6, 0 and 262142, so only the literal differs between them. Adding a label means
            // copying this call with a new string.
            R5_2.b("Password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            // Reached only when V returned false, so no content call is made on this pass.
            composer.Y();
         }

         // Returned on both paths, so the return value never depends on the flag test.
         return C_2.a;
      }
      case 1: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("License/Auth Token", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 2: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Unlike the text cases, this passes the result of a static factory to Z0_2.a, with
            // null as the second and third arguments and 0L as the fourth.
            Z0_2.a(l_2.P(), null, null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 3: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Max Simultaneous Devices", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 4: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Expiry Date (YYYY-MM-DD)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 5: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("2025-12-31", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 6: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Type", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 7: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Takes its value from j_2.m(), while case 27 uses j_2.n() from the same class.
            Z0_2.a(j_2.m(), null, null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 8: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Direct Message to User (Private)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 9: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Leave empty for no message", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 10: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Cases 10 and 13 make the identical call, so editing one leaves the other unchanged.
            Z0_2.a(b_2.B(), null, null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 11: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("User\'s Last Reply (ReadOnly/Clearable)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 12: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("No reply yet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 13: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(b_2.B(), null, null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 14: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Same call as case 18. Both pass u_2.g as the fourth argument instead of 0L, with
            // 3120 and 4 as the trailing values.
            Z0_2.a(b_2.D(), null, null, u_2.g, composer, 3120, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 15: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Edit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 16: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(l_2.Q(), null, null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 17: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Delete", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 18: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(b_2.D(), null, null, u_2.g, composer, 3120, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 19: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // One of only two branches that build a third argument. Here it comes from E.e_2.u
            // applied to p_2.a and 6, while case 22 uses C0_2.m with p_2.a and 40.
            Z0_2.a(f0.a_2.o(), null, E.e_2.u(p_2.a, 6), 0L, composer, 432, 8);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 20: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Cases 20 and 21 are identical, both using u9.a_2.z() with u_2.f as the fourth
            // argument.
            Z0_2.a(u9.a_2.z(), null, null, u_2.f, composer, 3120, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 21: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(u9.a_2.z(), null, null, u_2.f, composer, 3120, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 22: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Takes no default trailing value (0), unlike the other Z0_2.a calls. It is also the
            // only call that sets both a third argument and a u_2 constant.
            Z0_2.a(D9.a_2.v(), null, C0_2.m(p_2.a, 40), u_2.f, composer, 3504, 0);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 23: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Delete Message?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 24: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("This message will be removed for everyone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 25: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            R5_2.b("Choose Chat Style", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 26: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Cases 26 to 28 pass a descriptive string as the second argument and take the fourth
            // from the composer itself. The result of composer.j(d0.a) is cast to c0_2 and its
            // field a is read on every invocation, so the value depends on the composer supplied.
            Z0_2.a(f0.e_2.g(), "Send Challenge", null, ((c0_2)composer.j(d0.a)).a, composer, 48, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 27: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(j_2.n(), "Voice Call", null, ((c0_2)composer.j(d0.a)).a, composer, 48, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      case 28: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            Z0_2.a(d_2.B(), "Change Layout", null, ((c0_2)composer.j(d0.a)).a, composer, 48, 4);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      // Reached for any variant outside 0 to 28. It passes "Cancel reply" as the second argument
      // with 0L as the fourth, rather than reading it from the composer as cases 26 to 28 do.
      default: {
         q_2 composer = (q_2)composerObj;
         if(composer.V(((Integer)changed).intValue() & 1, (((Integer)changed).intValue() & 3) != 2)) {
            // Shares u9.a_2.z() with cases 20 and 21 but uses different trailing values, 48 and 12
            // instead of 3120 and 4.
            Z0_2.a(u9.a_2.z(), "Cancel reply", null, 0L, composer, 48, 12);
         } else {
            composer.Y();
         }

         return C_2.a;
      }
      }
   }
}
