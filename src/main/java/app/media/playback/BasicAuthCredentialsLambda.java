/*
 * Suspend supplier of BasicAuthCredentials built from the username and password captured at
 * construction. invoke makes a copy bound to the given continuation and returns what that copy's
 * invokeSuspend returns. That value is a new BasicAuthCredentials holding the same two strings,
 * produced each time the resume value passes ComposeUtils.throwOnFailure.
 */
package app.media.playback;

import app.compose.ComposeUtils;

import io.ktor.client.plugins.auth.providers.BasicAuthCredentials;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class BasicAuthCredentialsLambda extends SuspendLambda implements Function1 {

    public final String username;
    public final String password;

    public BasicAuthCredentialsLambda(String username, String password, Continuation continuation) {
        super(1, continuation);
        this.username = username;
        this.password = password;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BasicAuthCredentialsLambda(username, password, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((BasicAuthCredentialsLambda) create((Continuation) obj))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ComposeUtils.throwOnFailure(obj);
        return new BasicAuthCredentials(username, password);
    }
}
