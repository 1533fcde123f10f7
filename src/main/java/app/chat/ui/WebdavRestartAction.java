/*
 * Applies an edited WebDAV setting when its confirm button is pressed. It reads the text state,
 * stores the value in AuthSettings and hides the dialog. If the WebDAV service is running, it then
 * stops and restarts it with the same intent. classId 0 handles the port, 1 the username, and any
 * other value the password.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;

import com.m3u.smartphone.service.WebdavService;

import callbacks.Action;
import app.host.MutableState;
import app.prefs.AuthSettings;
import strings.StringUtils;
import types.Unit;

public final class WebdavRestartAction implements Action {
    public final int classId;
    public final AuthSettings settings;
    public final Context context;
    public final MutableState value;
    public final MutableState visible;

    public WebdavRestartAction(AuthSettings authSettings, Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.settings = authSettings;
        this.context = context;
        this.value = mutableState;
        this.visible = mutableState2;
    }

    @Override // callbacks.Action
    public final Object invoke() {
        AuthSettings value;
        Intent webdavIntent;
        switch (this.classId) {
            case 0:
                {
                    Integer parsed = StringUtils.toIntOrNull((String) this.value.getValue());
                    // Text that is not a valid integer falls back to 8080: "9000" stores 9000,
                    // while "abc" or "" stores 8080.
                    int newPort = parsed != null ? parsed.intValue() : 8080;
                    value = this.settings;
                    // The setting is saved before the running check, so the restarted service
                    // starts after the new value is in place.
                    value.webdavPort.setValue(newPort);
                    this.visible.setValue(Boolean.FALSE);
                    // Restart a running service so it picks up the new setting
                    if (value.isWebdavRunning()) {
                        Context context = this.context;
                        webdavIntent = new Intent(context, WebdavService.class);
                        // Stopping first and then starting as a foreground service gives the
                        // service a fresh start; startForegroundService needs API level 26 or
                        // later.
                        context.stopService(webdavIntent);
                        context.startForegroundService(webdavIntent);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String value2 = (String) this.value.getValue();
                    value = this.settings;
                    // The username is stored exactly as typed, with no trimming or empty check.
                    value.webdavUsername.setValue(value2);
                    this.visible.setValue(Boolean.FALSE);
                    if (value.isWebdavRunning()) {
                        Context context = this.context;
                        webdavIntent = new Intent(context, WebdavService.class);
                        context.stopService(webdavIntent);
                        context.startForegroundService(webdavIntent);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String value3 = (String) this.value.getValue();
                    value = this.settings;
                    // The password is likewise stored exactly as typed.
                    value.webdavPassword.setValue(value3);
                    this.visible.setValue(Boolean.FALSE);
                    if (value.isWebdavRunning()) {
                        Context context = this.context;
                        webdavIntent = new Intent(context, WebdavService.class);
                        context.stopService(webdavIntent);
                        context.startForegroundService(webdavIntent);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
