package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

/**
 * External user profile as the registration APIs return it, with the body that creates its
 * account and the response to that.
 */
public class ExternalUserProfile {

    private String id;
    private String givenName;
    private String familyName;

    public String getId() {
        return id;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public static class Body {
        private final String firstName;
        private final String lastName;
        private final String email;
        private final String password;

        public Body(String firstName, String lastName, String email, String password) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
        }
    }

    public static class Response {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
