/*
 * Handles an install upload. It rejects a request that has no version query parameter, otherwise
 * streams the body as a ByteReadChannel into the shared installer and replies with a success
 * DefRep. runCatching logs any exception instead of letting it propagate.
 */
package tv.routes

import com.m3u.data.tv.http.endpoint.DefRep
import install.InstallerImpl
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import io.ktor.utils.io.ByteReadChannel

class ChannelReceiveHandler(
    private val routes: SayHelloRoutes
) : suspend (RoutingContext) -> Unit {

    override suspend fun invoke(ctx: RoutingContext) {
        val logger = routes.logger
        runCatching {
            if (ctx.call.queryParameters["version"] == null) {
                ctx.call.respond(DefRep(false, "require version query parameter"))
                // runCatching is inline, so this return leaves invoke itself and skips the
                // install.
                return
            }

            val installer = routes.installer
            val channel = ctx.call.receive<ByteReadChannel>()
            (installer as InstallerImpl).install(channel)
            ctx.call.respond(DefRep(true))
        }.exceptionOrNull()?.let { e ->
            logger.log(e)
        }
    }

}
