/*
 * Links an event manager with typed Avro event objects for one event family. Incoming raw events
 * are handled in onGenericEvent: only the request FQN is decoded from Avro bytes, and the result
 * is handed to each registered listener as a separate task on the executor context's callback
 * executor. Outgoing events come in three types, each with four methods. Each method serializes
 * the event to Avro bytes and passes them to produceEvent with a hard-coded FQN string and a
 * target, which may be null; the block variants also pass a transaction id. Serialization errors
 * are logged and never rethrown. The listener set is the only mutable state, and it is shared
 * between addListener, removeListener and onGenericEvent.
 */
package calrovik.smoke.schema;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.kaaproject.kaa.client.context.ExecutorContext;
import org.kaaproject.kaa.client.event.EventFamily;
import org.kaaproject.kaa.client.event.EventManager;
import org.kaaproject.kaa.client.transact.TransactionId;
import org.kaaproject.kaa.common.avro.AvroByteArrayConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmokeEventClassFamily implements EventFamily {

    private static final Logger LOG = LoggerFactory.getLogger(SmokeEventClassFamily.class);

    /**
     * Callback for decoded request events; source is the sender string given to onGenericEvent.
     */
    public interface Listener {
        void onEvent(InfoRequestEvent event, String source);
    }

    private final EventManager eventManager;
    private final ExecutorContext executorContext;

    /**
     * Because this is a set, a listener added twice is registered once, and dispatch order follows
     * HashSet iteration order.
     */
    private final Set<Listener> listeners = new HashSet<>();

    public SmokeEventClassFamily(EventManager eventManager, ExecutorContext executorContext) {
        this.eventManager = eventManager;
        this.executorContext = executorContext;
    }

    @Override
    public Set<String> getSupportedEventFQNs() {
        // Builds a new set on each call that holds only the request FQN, so the three outgoing
        // types are never decoded here.
        Set<String> eventFQNs = new HashSet<>();
        eventFQNs.add("calrovik.smoke.schema.InfoRequestEvent");
        return eventFQNs;
    }

    @Override
    public void onGenericEvent(String fqn, byte[] data, String source) {
        // Any other FQN falls through with no log and no listener call.
        if ("calrovik.smoke.schema.InfoRequestEvent".equals(fqn)) {
            try {
                // Decoding runs once, before the loop, so every listener gets the same event
                // instance; if decoding fails, no listener is called.
                final InfoRequestEvent event = new AvroByteArrayConverter<>(InfoRequestEvent.class).fromByteArray(data);
                for (final Listener listener : listeners) {
                    // Each listener becomes its own task, so this method returns without waiting
                    // for listener code to run.
                    executorContext.getCallbackExecutor().submit(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEvent(event, source);
                        }
                    });
                }
            } catch (IOException e) {
                // Only the exception text is logged; the bytes are dropped and the caller sees no
                // error.
                LOG.error("Exception caught while processing event with fqn [{}]: {}", fqn, e.toString());
            }
        }
    }

    public boolean addListener(Listener listener) {
        // Returns false if the listener was already present.
        return listeners.add(listener);
    }

    public boolean removeListener(Listener listener) {
        // Returns false if the listener was not present.
        return listeners.remove(listener);
    }

    public void sendEventToAll(InfoResponseEvent event) {
        // Delegates with a null target, the same path a targeted send uses.
        sendEvent(event, null);
    }

    public void sendEvent(InfoResponseEvent event, String target) {
        try {
            // A new converter is built on every call; the FQN string on the next line must name
            // this same class for the bytes to decode as intended.
            byte[] data = new AvroByteArrayConverter<>(InfoResponseEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.InfoResponseEvent", data, target);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.InfoResponseEvent", e.toString());
        }
    }

    /**
     * Passes a null target, like sendEventToAll.
     */
    public void addEventToBlock(TransactionId trxId, InfoResponseEvent event) {
        addEventToBlock(trxId, event, null);
    }

    /**
     * Matches sendEvent, except that trxId goes to produceEvent as a fourth argument.
     */
    public void addEventToBlock(TransactionId trxId, InfoResponseEvent event, String target) {
        try {
            byte[] data = new AvroByteArrayConverter<>(InfoResponseEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.InfoResponseEvent", data, target, trxId);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.InfoResponseEvent", e.toString());
        }
    }

    /**
     * These smokeDetectionEvent overloads mirror the InfoResponseEvent ones; only the converter
     * class and FQN string differ.
     */
    public void sendEventToAll(smokeDetectionEvent event) {
        sendEvent(event, null);
    }

    public void sendEvent(smokeDetectionEvent event, String target) {
        try {
            byte[] data = new AvroByteArrayConverter<>(smokeDetectionEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.smokeDetectionEvent", data, target);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.smokeDetectionEvent", e.toString());
        }
    }

    public void addEventToBlock(TransactionId trxId, smokeDetectionEvent event) {
        addEventToBlock(trxId, event, null);
    }

    public void addEventToBlock(TransactionId trxId, smokeDetectionEvent event, String target) {
        try {
            byte[] data = new AvroByteArrayConverter<>(smokeDetectionEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.smokeDetectionEvent", data, target, trxId);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.smokeDetectionEvent", e.toString());
        }
    }

    /**
     * Same four-method pattern for backToNormalEvent, with its own class and FQN string.
     */
    public void sendEventToAll(backToNormalEvent event) {
        sendEvent(event, null);
    }

    public void sendEvent(backToNormalEvent event, String target) {
        try {
            byte[] data = new AvroByteArrayConverter<>(backToNormalEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.backToNormalEvent", data, target);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.backToNormalEvent", e.toString());
        }
    }

    public void addEventToBlock(TransactionId trxId, backToNormalEvent event) {
        addEventToBlock(trxId, event, null);
    }

    public void addEventToBlock(TransactionId trxId, backToNormalEvent event, String target) {
        try {
            byte[] data = new AvroByteArrayConverter<>(backToNormalEvent.class).toByteArray(event);
            eventManager.produceEvent("calrovik.smoke.schema.backToNormalEvent", data, target, trxId);
        } catch (IOException e) {
            LOG.error("Exception caught while sending event with fqn [{}]: {}", "calrovik.smoke.schema.backToNormalEvent", e.toString());
        }
    }
}
