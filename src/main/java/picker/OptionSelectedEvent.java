package picker;

import choice.ChoiceItem;

/**
 * Posted on the bus when an option picker closes with a choice; the request id tells the
 * subscriber whether the picker was its own.
 */
public class OptionSelectedEvent {

    private final String requestId;
    private final ChoiceItem choice;

    public OptionSelectedEvent(String requestId, ChoiceItem choice) {
        this.requestId = requestId;
        this.choice = choice;
    }

    public String getRequestId() {
        return requestId;
    }

    public ChoiceItem getChoice() {
        return choice;
    }
}
