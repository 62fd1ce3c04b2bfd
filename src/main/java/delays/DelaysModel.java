package delays;

import java.io.Serializable;

import app.home.model.SecuritySystem;

/**
 * Title and the two delays the wizard's delays step starts with. The delays are copied from the
 * security system when the model is built, so the model can travel in a bundle.
 */
public class DelaysModel implements Serializable {

    private final String title;
    private final Delays delays;

    private DelaysModel(String title, Delays delays) {
        this.title = title;
        this.delays = delays;
    }

    public String getTitle() {
        return title;
    }

    public Delays getDelays() {
        return delays;
    }

    /**
     * The pair of delays: the first is the security system's count, the second its delay.
     */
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
        private int firstDelay;
        private int secondDelay;

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSecuritySystem(SecuritySystem securitySystem) {
            this.firstDelay = securitySystem.getCount();
            this.secondDelay = securitySystem.getDelay();
            return this;
        }

        public DelaysModel build() {
            return new DelaysModel(title, new Delays(firstDelay, secondDelay));
        }
    }
}
