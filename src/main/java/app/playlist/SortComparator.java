/*
 * One Comparator class with five orderings chosen by kind, each reading the delegate as a
 * different type. Kinds 1, 2 and the default compare with a wrapped comparator first and add a
 * tie-breaker only when it returns 0. Kinds 0 and 3 order by a value derived from each element.
 * The single-argument constructor always gives kind 1.
 */
package app.playlist;

import app.channel.ChannelSelector;
import app.chat.ui.TicketComparator;
import com.m3u.data.repository.playlist.AdminUser;
import f1.G_2;
import io.ktor.client.a_2;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import n1.s_2;

public final class SortComparator implements Comparator {
    public final int kind;

    public final Object delegate;

    /**
     * Any kind above 3 falls to the default branch; the delegate is cast only inside compare, so a
     * delegate of the wrong type fails there with ClassCastException.
     */
    public SortComparator(Object delegate,
                          int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public SortComparator(Comparator delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object T1, Object T2) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped, and false sorts before true, so strings in the
                // selected set come first: T1 selected and T2 not gives compare(false, true), a
                // negative result.
                String item = (String) T2;
                return ComparisonsKt.compareValues(
                        ((ChannelSelector) this.delegate).selected.contains(item),
                        ((ChannelSelector) this.delegate).selected.contains(
                                (String) T1));
            case 1:
                int iCompare = ((Comparator) this.delegate).compare(T1, T2);
                if (iCompare == 0) {
                    // Ties are broken by comparing the c field of the two s_2 values with G_2.m0.
                    iCompare = G_2.m0.compare(
                            ((s_2) T1).c,
                            ((s_2) T2).c);
                }
                return iCompare;
            case 2:
                int iCompare2 = ((SortComparator) this.delegate).compare(T1, T2);
                // Ties are broken by the int field g ascending: g 3 against g 5 gives a negative
                // result, so the first sorts earlier.
                return iCompare2 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(
                                ((s_2) T1).
                                        g),
                        Integer.valueOf(((s_2) T2).g))
                        : iCompare2;
            case 3:
                // The delegate maps each element to a Comparable key and keys are compared
                // ascending; compareValues puts a null key before any non-null one.
                return ComparisonsKt.compareValues((Comparable) ((a_2) this.delegate).invoke(
                                T1),
                        (Comparable) ((a_2) this.delegate).
                                invoke(
                                        T2));
            default:
                int iCompare3 = ((TicketComparator) this.delegate).compare(T1, T2);
                if (iCompare3 == 0) {
                    // A null or blank message counts as false; with arguments swapped again, a
                    // user with a non-blank message sorts before one without.
                    Boolean bool = Boolean.FALSE;
                    String message = ((AdminUser) T2).getMessage();
                    Boolean boolValueOf = message != null ? Boolean.valueOf(!StringsKt.isBlank(
                            message)) : Boolean.FALSE;
                    String message2 = ((AdminUser) T1).getMessage();
                    if (message2 != null) {
                        bool = Boolean.valueOf(!StringsKt.isBlank(
                                message2));
                    }
                    iCompare3 = ComparisonsKt.compareValues(boolValueOf, bool);
                }
                return iCompare3;
        }
    }
}
