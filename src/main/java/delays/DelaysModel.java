/*
 * Holds what the alarm wizard's delays step displays: a title, the security system being set up,
 * and a Delays pair taken from that system. The constructor is private, so Builder.build is the
 * only way to make one. All fields are final, but the referenced SecuritySystem can still be
 * changed elsewhere. After such a change, getDelays keeps the values read when the model was
 * built.
 */
package delays;

import java.io.Serializable;

import app.home.model.SecuritySystem;

/**
 * What the alarm wizard's delays step shows: its title and the two delays of the security
 * system being set up (first the count, then the delay, in the order onDelaysChanged takes them).
 */
public class DelaysModel implements Serializable {

    private final String title;
    private final Delays delays;
    private final SecuritySystem securitySystem;

    private DelaysModel(String title, Delays delays, SecuritySystem securitySystem) {
        this.title = title;
        this.delays = delays;
        this.securitySystem = securitySystem;
    }

    public String getTitle() {
        return title;
    }

    public Delays getDelays() {
        return delays;
    }

    public SecuritySystem getSecuritySystem() {
        return securitySystem;
    }

    public static class Delays implements Serializable {
        private final int firstDelay;
        private final int secondDelay;

        public Delays(int firstDelay, int secondDelay) {
            this.firstDelay = firstDelay;
            this.secondDelay = secondDelay;
        }

        public int getFirstDelay() {
            return firstDelay;
        }

        public int getSecondDelay() {
            return secondDelay;
        }
    }

    public static class Builder {
        private String title;
        private Delays delays;
        private SecuritySystem securitySystem;

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSecuritySystem(SecuritySystem securitySystem) {
            // Reads count into firstDelay and delay into secondDelay at this moment, in the order
            // DelaysStepCallback.onDelaysChanged takes them. A null system throws
            // NullPointerException before either field is set.
            this.delays = new Delays(securitySystem.getCount(), securitySystem.getDelay());
            this.securitySystem = securitySystem;
            return this;
        }

        /**
         * Fields never set stay null. Without withSecuritySystem, both delays and securitySystem
         * are null; DelaysPresenter.setModel skips copying delays in that case.
         */
        public DelaysModel build() {
            return new DelaysModel(title, delays, securitySystem);
        }
    }
}
