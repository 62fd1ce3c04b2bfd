/*
 * Immutable holder for a single Payload; outside its package, instances come only from the Builder
 * because the constructor is package-private. A builder with no payload set yields an envelope
 * with a null payload, which is what EMPTY holds.
 */
package envelope;

import encoding.ApiTag;

import com.google.firebase.messaging.K_2;

public final class Envelope {

    private static final Envelope EMPTY = builder().build();

    private final Payload payload;

    Envelope(Payload payload) {
        this.payload = payload;
    }

    public static Builder builder() {
        return new Builder();
    }

    @ApiTag(tag = 1)
    public Payload getPayload() {
        return payload;
    }

    public byte[] toBytes() {
        return K_2.a(this);
    }

    public static final class Builder {

        private Payload payload = null;

        Builder() {
        }

        public Envelope build() {
            return new Envelope(payload);
        }

        public Builder setPayload(Payload payload) {
            this.payload = payload;
            return this;
        }
    }
}
