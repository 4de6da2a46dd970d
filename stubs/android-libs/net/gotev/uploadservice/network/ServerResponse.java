// Stand-in for the net.gotev uploadservice library: see UploadServiceConfig.
package net.gotev.uploadservice.network;

/** The server's answer to an upload. */
public final class ServerResponse {
    private final String bodyString;

    public ServerResponse(String bodyString) {
        this.bodyString = bodyString;
    }

    public String getBodyString() {
        return bodyString;
    }
}
