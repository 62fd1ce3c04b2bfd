/*
 * Keeps one username and password in static fields shared across the whole process; authorize
 * writes them and then reads them back.
 */
package app.gateway.auth;

public class CredentialsHolder {

    private static String username;
    private static String password;

    public static String getPassword() {
        return password;
    }

    public static String getUsername() {
        return username;
    }

    public static void setPassword(String password) {
        CredentialsHolder.password = password;
    }

    public static void setUsername(String username) {
        CredentialsHolder.username = username;
    }
}
