// Stand-in for Firebase sessions' SessionEvent: the event's fields as JSON.
package sessions;

import org.json.JSONObject;

public class SessionEvent {
    public final JSONObject fields;

    public SessionEvent(JSONObject fields) {
        this.fields = fields;
    }
}
