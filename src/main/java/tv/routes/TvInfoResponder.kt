/*
 * Answers a request by responding with the tvInfo value held by the shared SayHelloRoutes.
 */
package tv.routes

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class TvInfoResponder(
    private val routes: SayHelloRoutes
) : suspend (RoutingContext) -> Unit {

    override suspend fun invoke(ctx: RoutingContext) {
        ctx.call.respond(routes.tvInfo)
    }

}
