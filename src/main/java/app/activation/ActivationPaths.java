/*
 * Names the enable, activation-code and status paths that one operator's activation uses.
 */
package app.activation;

public interface ActivationPaths {
    String getEnablePath();

    String getActivationCodePath();

    String getStatusPath();
}
