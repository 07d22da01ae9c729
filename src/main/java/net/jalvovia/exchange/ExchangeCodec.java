package net.jalvovia.exchange;

import Lc.C_2;
import Lc.E_2;
import Lc.G_2;
import Lc.v_2;

import stream.H_2;
import stream.J_2;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface ExchangeCodec {

    /** Returns an output stream where the request body can be streamed. */
    H_2 createRequestBody(C_2 request, long contentLength) throws ProtocolException;

    /**
     * As HTTP requires, headers go out before any body written through createRequestBody.
     */
    void writeRequestHeaders(C_2 request) throws IOException;

    void flushRequest();

    void finishRequest();

    /**
     * Reads the response headers.
     */
    E_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException;

    long contentLength(E_2 response);

    J_2 openResponseBody(E_2 response);

    v_2 connection();

    ExchangeHandle handle();

    /**
     * Cancel this stream.
     */
    void cancel();

    /**
     * fail takes the call together with the IOException that ended it.
     */
    interface ExchangeHandle {
        G_2 session();
        void cancel();
        void release();
        void fail(Qc.k_2 call, IOException e);
    }
}
