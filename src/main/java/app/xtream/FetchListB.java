/*
 * Requests url through the ApiClient's httpClient and, when response.H holds and a body exists,
 * decodes it with source.json using a serializer built from VodItem.Companion.serializer(). create
 * makes a fresh instance with the same source and url for a new continuation, and invoke calls
 * invokeSuspend on that fresh copy. A throw from the request or the decoding is caught, logged
 * through source.logger with the argument 4, and any e9.n result becomes null.
 */
package app.xtream;

import app.logging.ErrorLogger;
import app.network.ApiClient;
import java.io.InputStream;

public final class FetchListB extends k9.i_2 implements s9.n {
    public final ApiClient source;
    public final String url;

    public FetchListB(ApiClient source, String url, i9.c_2 continuation) {
        super(2, continuation);
        this.source = source;
        this.url = url;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new FetchListB(this.source, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchListB) create((H9.C_2) obj, (i9.c_2) obj2)).invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        ApiClient source = this.source;
        String url = this.url;
        Object failure;
        // Unsuccessful responses and missing bodies yield null; thrown errors are logged.
        try {
            xa.z_2 requestBuilder = new xa.z_2();
            requestBuilder.f(url);

            xa.J_2 response = source.httpClient.b(new xa.A_2(requestBuilder)).d();
            // A response failing the H check has its body closed right away, since it is set to
            // null next and never read again.
            if (!response.H) {
                if (response.x != null) {
                    response.x.close();
                }
                response = null;
            }
            if (response != null) {
                xa.L_2 responseBody = response.x;
                if (responseBody != null) {
                    // The stream is opened from the body only on the success path and closed by
                    // try-with-resources when decoding finishes or throws.
                    try (InputStream inputStream = responseBody.b()) {
                        failure = f0.d_2.t(source.json, (ea.b_2) f0.h_2.n(new ia.d_2(VodItem.Companion.serializer(), 0)), inputStream);
                    }
                } else {
                    failure = null;
                }
            } else {
                failure = null;
            }
        } catch (Throwable e) {
            failure = C4.e_2.v(e);
        }
        Throwable error = e9.o_2.a(failure);
        if (error != null) {
            ErrorLogger.log(source.logger, error, 4);
        }
        // Decoded values and null are returned as they are; an e9.n result is returned as null
        // instead.
        return !(failure instanceof e9.n) ? failure : null;
    }
}
