/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.restlet.Context;
import org.restlet.data.Protocol;
import org.restlet.data.Reference;
import org.restlet.data.Status;
import org.restlet.representation.Representation;

/**
 * A client for one resource, doing its GET through java.net, so that the JVM's network settings
 * (http.proxyHost, jdk.net.hosts.file) apply to it.
 */
public class ClientResource {
    private final Reference reference;
    private Protocol protocol = Protocol.HTTP;
    private Status status;
    private Representation responseEntity;

    public ClientResource(Context context, Reference reference) {
        // The context is not kept here, unlike Restlet, which holds it for the resource.
        this.reference = reference;
    }

    public void setProtocol(Protocol protocol) {
        // The protocol is stored but get never reads it; the connection follows the scheme of the
        // URL itself.
        this.protocol = protocol;
    }

    /** Throws ResourceException when the status is not a success. */
    public Representation get() throws ResourceException {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(reference.toString()).openConnection();
            con.setRequestMethod("GET");
            status = new Status(con.getResponseCode());
            InputStream in = status.isSuccess() ? con.getInputStream() : con.getErrorStream();
            responseEntity = new Representation(in == null ? null : readAll(in));
        } catch (IOException e) {
            status = Status.CONNECTOR_ERROR_COMMUNICATION;
            responseEntity = new Representation(null);
            throw new ResourceException(status, e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        if (status.isError()) {
            throw new ResourceException(status, null);
        }
        return responseEntity;
    }

    public Status getStatus() {
        return status;
    }

    public Representation getResponseEntity() {
        return responseEntity;
    }

    public void release() {
        if (responseEntity != null) {
            responseEntity.release();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
