/*
 * Holds a tenant and an access key, together with a URL template whose single %s placeholder takes
 * one value.
 */
package jsonrpc;

public class DirectoryServerConfig {
    private String urlTemplate = "https://directoryserver-%s.cloud.platform.example/proxies";
    private final String tenant, accessKey;

    public DirectoryServerConfig(String tenant, String accessKey) {
        this.tenant = tenant;
        this.accessKey = accessKey;
    }
}
