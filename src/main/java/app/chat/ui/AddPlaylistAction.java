/*
 * Builds a new UserPlaylist from null, two empty strings, 1 and null, adds it to the held list on
 * each invocation, and returns e9.C_2.a. classId picks a branch, but both branches do exactly the
 * same thing.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.UserPlaylist;

public final class AddPlaylistAction implements s9.a_2 {
    public final int classId;
    public final D0.u_2 playlist;

    public AddPlaylistAction(D0.u_2 list, int classId) {
        this.classId = classId;
        this.playlist = list;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
            {
                UserPlaylist newPlaylist = new UserPlaylist(null, "", "", 1, null);
                playlist.add(newPlaylist);
                return e9.C_2.a;
            }
            default:
            {
                UserPlaylist newPlaylist = new UserPlaylist(null, "", "", 1, null);
                playlist.add(newPlaylist);
                return e9.C_2.a;
            }
        }
    }
}
