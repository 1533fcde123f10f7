/*
 * Composes one support ticket card with its click callback, choosing the card by classId. A
 * classId of 0 calls AdminTicketCardKt.adminTicketCard, and any other value calls
 * ChatComposablesKt.supportTicketCard.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.SupportTicket;

public final class SupportTicketContent implements s9.n {
    public final int classId;
    public final SupportTicket $ticket;
    public final s9.a_2 $onClick;
    public final int $$changed;

    public SupportTicketContent(SupportTicket supportTicket, s9.a_2 onClick, int changed, int classId) {
        this.classId = classId;
        this.$ticket = supportTicket;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
            {
                r0.q_2 composer = (r0.q_2) obj;
                ((Integer) obj2).intValue();
                // The stored changed value is ORed with 1 before conversion, so bit 0 is always
                // set. For example, a stored 6 becomes 7 and a stored 7 stays 7.
                int changedFlags = r0.h_2.N(this.$$changed | 1);
                AdminTicketCardKt.adminTicketCard(this.$ticket, this.$onClick, composer, changedFlags);
                return e9.C_2.a;
            }
            default:
            {
                r0.q_2 composer = (r0.q_2) obj;
                ((Integer) obj2).intValue();
                // Same flag derivation as in branch 0.
                int changedFlags2 = r0.h_2.N(this.$$changed | 1);
                ChatComposablesKt.supportTicketCard(this.$ticket, this.$onClick, composer, changedFlags2);
                return e9.C_2.a;
            }
        }
    }
}
