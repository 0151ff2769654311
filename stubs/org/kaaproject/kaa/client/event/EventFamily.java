/*
 * Stand-in for the Kaa client SDK's EventFamily, which no registry here serves: the two methods
 * that an event class family overrides.
 */
package org.kaaproject.kaa.client.event;

import java.util.Set;

public interface EventFamily {

    /** The FQNs of the incoming events that this family takes. */
    Set<String> getSupportedEventFQNs();

    /** Hands the family one incoming event: its FQN, its Avro bytes and the source endpoint. */
    void onGenericEvent(String fqn, byte[] data, String source);
}
