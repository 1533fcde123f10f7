/*
 * Builds a call id from userId and the other user's id, sends it to onInvite with the tag
 * "call_invite", then passes the same id to onCallStarted. Both branches are identical, so index
 * does not change the result.
 */
package app.chat2;

import com.m3u.data.repository.playlist.AdminUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallInviteAction implements Function0 {

    public final int index;
    /**
     * The id paired with user.getId() to form the call id.
     */
    public final int userId;
    public final AdminUser user;
    public final Function2 onInvite;
    public final Function1 onCallStarted;

    public CallInviteAction(int userId, AdminUser user, Function2 onInvite, Function1 onCallStarted, int index) {
        this.index = index;
        this.userId = userId;
        this.user = user;
        this.onInvite = onInvite;
        this.onCallStarted = onCallStarted;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                Integer id = user.getId();
                // A null id on user counts as 0; e.g. userId 7 with a null user id gives min 0 and
                // max 7.
                int uid2 = id != null ? id.intValue() : 0;
                int uid1 = userId;
                Integer maxId = user.getId();
                // Smaller id first, so both sides derive the same call id
                String channelId = v.V_2.g(
                        "call_",
                        Math.min(uid1, uid2),
                        Math.max(uid1, maxId != null ? maxId.intValue() : 0),
                        "_"
                );
                // v.V_2.g gets the prefix "call_", the smaller id, the larger id and "_"; with ids
                // 12 and 5, either side passes 5 then 12.
                String callId = channelId;
                // onInvite runs before onCallStarted, and both receive the same string.
                onInvite.invoke(callId, "call_invite");
                onCallStarted.invoke(callId);
                return Unit.INSTANCE;
            default:
                Integer id1 = user.getId();
                int uid3 = id1 != null ? id1.intValue() : 0;
                int uid4 = userId;
                Integer maxId1 = user.getId();
                String channelId1 = v.V_2.g(
                        "call_",
                        Math.min(uid4, uid3),
                        Math.max(uid4, maxId1 != null ? maxId1.intValue() : 0),
                        "_"
                );
                String callId1 = channelId1;
                onInvite.invoke(callId1, "call_invite");
                onCallStarted.invoke(callId1);
                return Unit.INSTANCE;
        }
    }
}
