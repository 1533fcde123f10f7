/*
 * Sorting rule selected by classId. 0 orders AdminUser objects so that those with a non-blank
 * reply come first. Any other value orders SupportTicket objects by created_at, descending.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.AdminUser;
import com.m3u.data.repository.playlist.SupportTicket;

import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TicketComparator implements Comparator {
    public final int classId;

    public TicketComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    // Users with a non-blank reply sort first
                    String string = ((AdminUser) obj2).getReply();
                    // A null reply counts as false. Putting obj2's flag first reverses Boolean
                    // order: if obj replied (true) and obj2 did not (false), compareValues(false,
                    // true) < 0, so obj sorts first.
                    Boolean bool = string != null ? Boolean.valueOf(!StringsKt.isBlank(string)) : Boolean.FALSE;
                    String string2 = ((AdminUser) obj).getReply();
                    return ComparisonsKt.compareValues(bool, string2 != null ? Boolean.valueOf(!StringsKt.isBlank(string2)) : Boolean.FALSE);
                }
            default:
                // compareValues treats null as smaller, so with the arguments swapped, tickets
                // with a null created_at sort last.
                return ComparisonsKt.compareValues(((SupportTicket) obj2).getCreated_at(), ((SupportTicket) obj).getCreated_at());
        }
    }
}
