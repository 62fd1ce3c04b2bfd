/*
 * Builds RTSP requests and responses as CRLF-delimited text and passes each finished string to
 * RTSPRequest or RTSPResponse for parsing, so callers get parsed message objects rather than raw
 * text. Each public create method starts from a shared start-line builder and appends header lines
 * from small private helpers in a fixed order. It then closes the header block with an empty line.
 * Every response starts with a 200 OK status line, and only the DESCRIBE response gets a separate
 * SDP body, built by createDESCRIBEResponseBody. The authorization scheme and client ID are
 * mutable state set through the setters and read whenever a request includes those headers.
 */
package com.bradero.streaming.rtsp.message;

import com.bradero.streaming.rtsp.auth.RTSPAuthenticator$Scheme;
import config.StreamConfiguration;

public class RTSPMessageGenerator {
    /**
     * Every header and SDP line ends with this pair, and a lone CRLF after the last header marks
     * the end of the header block.
     */
    private final static String CRLF = "\r\n";
    private StreamConfiguration streamConfiguration;
    /**
     * Null means no Authorization header is added; see getAuthenticationValue.
     */
    private RTSPAuthenticator$Scheme authScheme;
    /**
     * Optional; when null, requests leave out the client ID header.
     */
    private String clientId;

    public RTSPMessageGenerator(StreamConfiguration streamConfiguration) {

    }

    /**
     * The headers are parsed right away, so a start line without a URL raises RTSPMessageException
     * here rather than when fields are read later.
     */
    private RTSPRequest createRTSPRequest(String messagePayload) throws RTSPMessageException {
        RTSPRequest request = new RTSPRequest(messagePayload);
        request.parseRequestHeaders();
        return request;
    }

    /**
     * The headers are parsed before the body, and the body string is kept apart from the header
     * text instead of being appended to it.
     */
    private RTSPResponse createRTSPResponse(String rtspHeaderInfo, String rtspSdp) throws RTSPMessageException {
        RTSPResponse resp = new RTSPResponse(rtspHeaderInfo, rtspSdp);
        resp.parseResponseHeaders();
        resp.parseResponseBody();
        return resp;
    }

    private StringBuilder createRequestBuilder(RTSPType requestType) {
        new StringBuilder().append(requestType).append(" ");
        // the request target is never available, so building a request always fails
        throw null;
    }

    /**
     * The status is fixed, so no response built by this class reports anything other than success.
     */
    private StringBuilder createResponseBuilder() {
        return new StringBuilder("RTSP/1.0 200 OK" + CRLF);
    }

    private StringBuilder createSETUPRequestBuilder(String prefix) {
        new StringBuilder().append(RTSPType.SETUP).append(" ");
        // the request target is never available, so building a request always fails
        throw null;
    }

    /**
     * Asks for the session description in SDP form.
     */
    private String getAccept() {
        StringBuilder builder = new StringBuilder();
        builder.append(RTSPHeaderField.Accept).append(": ").append("application/sdp").append(CRLF);
        return builder.toString();
    }

    /**
     * Returns null both when no scheme is set and when the scheme is neither BASIC nor DIGEST, and
     * getAuthorization treats null as no header.
     */
    private String getAuthenticationValue() {
        if (null == authScheme) {
            return null;
        } else if (authScheme.equals(RTSPAuthenticator$Scheme.BASIC)) {
            new StringBuilder().append("Basic ");
            // the credentials are never available, so this always fails
            throw null;
        } else if (authScheme.equals(RTSPAuthenticator$Scheme.DIGEST)) {
            new StringBuilder().append("Digest ");
            // the credentials are never available, so this always fails
            throw null;
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string rather than null when there is no credential, so the request
     * builders can append the result unconditionally.
     */
    private String getAuthorization() {
        String auth = getAuthenticationValue();
        return auth != null ? RTSPHeaderField.Authorization + ": " + auth + CRLF : "";
    }

    private String getCacheControl() {
        return "Cache-Control: no-cache" + CRLF;
    }

    /**
     * The same empty-string rule as getAuthorization applies, so a null client ID adds nothing to
     * the request.
     */
    private String getClientIdField() {
        String clientId = getClientId();
        if (clientId != null) {
            return RTSPHeaderField.Client_ID + ": " + getClientId() + CRLF;
        }
        return "";
    }

    private String getContentBase(String host) {
        return "Content-Base: " + host + CRLF;
    }

    /**
     * The size is written exactly as given; nothing here measures a body, so the caller supplies
     * the length of the SDP sent with it.
     */
    private String getContentLength(String strSize) {
        return "Content-Length: " + strSize + CRLF;
    }

    private String getContentType() {
        return "Content-Type: application/sdp" + CRLF;
    }

    private String getCseq(int cseq) {
        return RTSPHeaderField.CSeq + ": " + cseq + CRLF;
    }

    /**
     * Adds the token header only when a directory server response is present; a null response
     * gives an empty string.
     */
    private String getProxyAuthentication(DirectoryServerResponse dirSrvResponse) {
        return dirSrvResponse != null
                ? RTSPHeaderField.CP_Authenticate.value() + ": token=" + dirSrvResponse.getToken() + CRLF
                : "";
    }

    private String getPublicMethods() {
        return "Public: DESCRIBE, SETUP, PLAY, PAUSE, TEARDOWN, SET_PARAMETER, GET_PARAMETER" + CRLF;
    }

    /**
     * The given text follows url= verbatim, so any further RTP-Info parameters have to be part of
     * it already.
     */
    private String getRTPInfo(String rtpInfo) {
        return RTSPHeaderField.RTP_Info.value() + ": url=" + rtpInfo + CRLF;
    }

    /**
     * Open-ended range from the start, shared by the PLAY request and the PLAY response.
     */
    private String getRange() {
        return "Range: npt=0.000-" + CRLF;
    }

    /**
     * For port "5000-5001" and a null IP this gives Transport:
     * RTP/AVP;unicast;client_port=5000-5001 followed by CRLF; a non-null IP adds ;destination= and
     * the IP before the line break.
     */
    private String getRequestTransport(String destinationPort, String destinationIP) {
        StringBuilder builder = new StringBuilder();
        builder.append("Transport: RTP/AVP;unicast;client_port=").append(destinationPort);
        if (destinationIP != null) {
            builder.append(";").append("destination=").append(destinationIP);
        }
        builder.append(CRLF);
        return builder.toString();
    }

    /**
     * Lines are joined with CRLF, but the last line has none, which is why
     * createDESCRIBEResponseBody appends one; the crypto attribute, when given, comes after the
     * video media lines, so it is the final line.
     */
    private String getResponseBody(String host, String crypto) {
        String body = "v=0" + CRLF + "o=- 1318215010392683 1318215010392683 IN IP4 " + host + CRLF + "s=Media Presentation" + CRLF + "e=NONE" + CRLF + "c=IN IP4 0.0.0.0" + CRLF + "b=AS:50000" + CRLF + "t=0 0" + CRLF + "a=control:*" + CRLF + "a=range:npt=0.000000-" + CRLF + "m=video 0 RTP/AVP 96" + CRLF + "b=AS:50000" + CRLF + "a=framerate:30.0" + CRLF + "a=transform:1,0,0;0,1,0;0,0,1" + CRLF + "a=control:trackID=1" + CRLF + "a=rtpmap:96 H264/90000" + CRLF + "a=fmtp:96 packetization-mode=1; profile-level-id=420029; sprop-parameter-sets=Z0IAKeNQFAe2AtwEBAaQeJEV,aM48gA==";
        if (crypto != null) {
            body = body + CRLF + "a=crypto:1 AES_CM_128_HMAC_SHA1_80 inline:" + crypto;
        }
        return body;
    }

    /**
     * Parameters appear in the order source, client_port, server_port, ssrc, and the value passed
     * as destinationIP fills source=; for example ("h", "5000-5001", "6000-6001", "AB12") gives
     * Transport:
     * RTP/AVP/UDP;unicast;source=h;client_port=5000-5001;server_port=6000-6001;ssrc=AB12.
     */
    private String getResponseTransport(String destinationIP, String destinationPort, String sourcePort, String ssrc) {
        StringBuilder builder = new StringBuilder();
        builder.append("Transport: RTP/AVP/UDP;unicast;")
                .append("source=").append(destinationIP).append(";")
                .append("client_port=").append(destinationPort).append(";")
                .append("server_port=").append(sourcePort).append(";")
                .append("ssrc=").append(ssrc).append(CRLF);
        return builder.toString();
    }

    private String getServer() {
        return "Server: RtpRtspFlyer" + CRLF;
    }

    private String getSession(String sessionId) {
        return RTSPHeaderField.Session + ": " + sessionId + CRLF;
    }

    private String getUserAgent() {
        return "User-Agent: LibVLC/3.0.0-git (LIVE555 Streaming Media v2016.02.22)" + CRLF;
    }

    /**
     * Header order is CSeq, optional Authorization, User-Agent, Accept, optional client ID, and
     * then the blank line that ends the headers.
     */
    public RTSPRequest createDESCRIBERequest(int cseq) throws RTSPMessageException {
        StringBuilder builder = createRequestBuilder(RTSPType.DESCRIBE);
        builder.append(getCseq(cseq));
        builder.append(getAuthorization());
        builder.append(getUserAgent());
        builder.append(getAccept());
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    /**
     * Header and SDP are passed as separate strings, so the Content-Length in the header is
     * whatever strSize says, independent of the sdp argument.
     */
    public RTSPResponse createDESCRIBEResponse(int cseq, String hostURL, String strSize, String sdp) throws RTSPMessageException {
        String rtspHeader = createDESCRIBEResponseHeader(cseq, hostURL, strSize);
        return createRTSPResponse(rtspHeader, sdp);
    }

    /**
     * sharedKey may be null to leave out the crypto line; the trailing CRLF added here ends the
     * last SDP line.
     */
    public String createDESCRIBEResponseBody(String host, String sharedKey) {
        StringBuilder builder = new StringBuilder();
        builder.append(getResponseBody(host, sharedKey));
        builder.append(CRLF);
        return builder.toString();
    }

    public String createDESCRIBEResponseHeader(int cseq, String hostURL, String strSize) {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getServer());
        builder.append(getContentType());
        builder.append(getContentBase(hostURL));
        builder.append(getContentLength(strSize));
        builder.append(CRLF);
        return builder.toString();
    }

    public RTSPRequest createGETPARAMETERRequest(int cseq, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createRequestBuilder(RTSPType.GET_PARAMETER);
        builder.append(getCseq(cseq));
        builder.append(getAuthorization());
        builder.append(getUserAgent());
        builder.append(getSession(sessionid));
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    /**
     * An empty body string is passed, as in every response except DESCRIBE.
     */
    public RTSPResponse createGETPARAMETERResponse(int cseq, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getSession(sessionid));
        builder.append(CRLF);
        return createRTSPResponse(builder.toString(), "");
    }

    /**
     * Unlike the other requests, OPTIONS carries no Authorization header.
     */
    public RTSPRequest createOPTIONSRequest(int cseq) throws RTSPMessageException {
        StringBuilder builder = createRequestBuilder(RTSPType.OPTIONS);
        builder.append(getCseq(cseq));
        builder.append(getUserAgent());
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    /**
     * The Public header lists the methods this side answers.
     */
    public RTSPResponse createOPTIONSResponse(int cseq) throws RTSPMessageException {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getPublicMethods());
        builder.append(CRLF);
        return createRTSPResponse(builder.toString(), "");
    }

    public RTSPRequest createPLAYRequest(int cseq, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createRequestBuilder(RTSPType.PLAY);
        builder.append(getCseq(cseq));
        builder.append(getAuthorization());
        builder.append(getUserAgent());
        builder.append(getSession(sessionid));
        builder.append(getRange());
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    public RTSPResponse createPLAYResponse(int cseq, String sessionid, String rtpInfo) throws RTSPMessageException {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getSession(sessionid));
        builder.append(getRange());
        builder.append(getRTPInfo(rtpInfo));
        builder.append(CRLF);
        return createRTSPResponse(builder.toString(), "");
    }

    /**
     * A prefix is taken instead of a request type because SETUP has its own start-line builder;
     * the Transport header carries the client port and, if given, a destination address, and the
     * token header is added only with a directory server response.
     */
    public RTSPRequest createSETUPRequest(int cseq, String prefix, String destinationPort, String destinationIP, DirectoryServerResponse dirSrvResponse) throws RTSPMessageException {
        StringBuilder builder = createSETUPRequestBuilder(prefix);
        builder.append(getCseq(cseq));
        builder.append(getAuthorization());
        builder.append(getUserAgent());
        builder.append(getRequestTransport(destinationPort, destinationIP));
        builder.append(getProxyAuthentication(dirSrvResponse));
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    /**
     * Cache-Control: no-cache appears only in this response.
     */
    public RTSPResponse createSETUPResponse(int cseq, String destinationIP, String destinationPort, String sourcePort, String ssrc, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getServer());
        builder.append(getResponseTransport(destinationIP, destinationPort, sourcePort, ssrc));
        builder.append(getCacheControl());
        builder.append(getSession(sessionid));
        builder.append(CRLF);
        return createRTSPResponse(builder.toString(), "");
    }

    public RTSPRequest createTEARDOWNRequest(int cseq, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createRequestBuilder(RTSPType.TEARDOWN);
        builder.append(getCseq(cseq));
        builder.append(getAuthorization());
        builder.append(getUserAgent());
        builder.append(getSession(sessionid));
        builder.append(getClientIdField());
        builder.append(CRLF);
        return createRTSPRequest(builder.toString());
    }

    public RTSPResponse createTEARDOWNResponse(int cseq, String sessionid) throws RTSPMessageException {
        StringBuilder builder = createResponseBuilder();
        builder.append(getCseq(cseq));
        builder.append(getSession(sessionid));
        builder.append(CRLF);
        return createRTSPResponse(builder.toString(), "");
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Takes effect on the next request built; null turns the Authorization header off.
     */
    public void setAuthScheme(RTSPAuthenticator$Scheme authScheme) {
        this.authScheme = authScheme;
    }

    /**
     * Takes effect on the next request built; null leaves out the client ID header.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
