/*
 * Suspend block applied to a ktor Application. It installs content negotiation with an M.b_2 built
 * from 16, then installs Authentication, whose configuration runs
 * AuthRouteConfigurer.configureBasic, and then sets up routing through
 * AuthRouteConfigurer.configureRoutes, with every configurer built around the owning AuthProvider.
 * The body calls no suspend function, so invoke makes a copy bound to the Application and runs it
 * to completion at once.
 */
package app.media.playback;

import io.ktor.server.application.Application;
import io.ktor.server.application.ApplicationPluginKt;
import io.ktor.server.auth.Authentication;
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.server.routing.RoutingRootKt;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplicationSetupLambda extends SuspendLambda implements Function2 {

    public final AuthProvider owner;
    public Object application;

    public ApplicationSetupLambda(AuthProvider owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AuthProvider owner = this.owner;
        ApplicationSetupLambda lambda = new ApplicationSetupLambda(owner, continuation);
        lambda.application = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create casts obj to Application, so any other argument fails here with
        // ClassCastException.
        ApplicationSetupLambda lambda = (ApplicationSetupLambda) create((Application) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored; invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Application application = (Application) this.application;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);

        ApplicationPluginKt.install(
                application,
                ContentNegotiationKt.getContentNegotiation(),
                new M.b_2(16)
        );

        // Both AuthRouteConfigurer instances share this provider. The first configures the
        // Authentication plugin and the second the routes.
        AuthProvider provider = this.owner;
        // This configuration lambda builds a new AuthRouteConfigurer each time ktor runs it, and
        // then calls configureBasic on the plugin config.
        ApplicationPluginKt.install(
                application,
                Authentication.Companion,
                config -> { new AuthRouteConfigurer(provider).configureBasic(config); return Unit.INSTANCE; }
        );

        // The routing configurer is built once, before routing is called, and is captured by the
        // routing lambda.
        AuthRouteConfigurer configurer = new AuthRouteConfigurer(provider);
        RoutingRootKt.routing(application, routing -> { configurer.configureRoutes(routing); return Unit.INSTANCE; });

        return Unit.INSTANCE;
    }
}
