/*
 * Prepares a WebDAV setting dialog by copying the current stored value of one setting into the
 * shared text state, then setting visible to true. classId 0 reads the password, 1 the port, and
 * any other value the username.
 */
package app.chat.ui;

import callbacks.Action;
import app.host.MutableState;
import app.prefs.AuthSettings;
import types.Unit;

public final class WebdavFieldSyncAction implements Action {
    public final int classId;
    public final AuthSettings settings;
    public final MutableState value;
    public final MutableState visible;

    public WebdavFieldSyncAction(AuthSettings authSettings, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.settings = authSettings;
        this.value = mutableState;
        this.visible = mutableState2;
    }

    @Override // callbacks.Action
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    String value = (String) this.settings.webdavPassword.state.getValue();
                    // A null password becomes the empty string, so the text state never receives
                    // null.
                    String string = value == null ? "" : value;
                    this.value.setValue(string);
                    this.visible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The port is read as a Number and turned into decimal text, e.g. 8080 becomes
                    // "8080".
                    String string = String.valueOf(((Number) this.settings.webdavPort.state.getValue()).intValue());
                    this.value.setValue(string);
                    this.visible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String value2 = (String) this.settings.webdavUsername.state.getValue();
                    // A null username is mapped to the empty string, as for the password.
                    String string = value2 == null ? "" : value2;
                    this.value.setValue(string);
                    this.visible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
