/*
 * Stand-in for the Kaa client SDK's EventManager, which no registry here serves, and for the Kaa
 * server behind it, which is not rebuilt: it hands incoming events to the registered families, and
 * logs and keeps, in order, each event that is sent, where the example and the tests read it.
 */
package org.kaaproject.kaa.client.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.kaaproject.kaa.client.transact.TransactionId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventManager {

    private static final Logger LOG = LoggerFactory.getLogger(EventManager.class);

    /** One sent event: its FQN, its Avro bytes and its target endpoint (null: all). */
    public static final class SentEvent {
        public final String fqn;
        public final byte[] data;
        public final String target;

        SentEvent(String fqn, byte[] data, String target) {
            this.fqn = fqn;
            this.data = data;
            this.target = target;
        }

        @Override
        public String toString() {
            return fqn + " -> " + (target == null ? "all" : target) + ": " + Arrays.toString(data);
        }
    }

    private final List<EventFamily> families = new CopyOnWriteArrayList<>();
    private final List<SentEvent> sent = new CopyOnWriteArrayList<>();
    private final Map<TransactionId, List<SentEvent>> blocks = new ConcurrentHashMap<>();

    public void registerEventFamily(EventFamily family) {
        families.add(family);
    }

    /** Hands an incoming event to each registered family that supports its FQN. */
    public void onGenericEvent(String fqn, byte[] data, String source) {
        for (EventFamily family : families) {
            if (family.getSupportedEventFQNs().contains(fqn)) {
                family.onGenericEvent(fqn, data, source);
            }
        }
    }

    public void produceEvent(String fqn, byte[] data, String target) {
        send(new SentEvent(fqn, data, target));
    }

    public void produceEvent(String fqn, byte[] data, String target, TransactionId trxId) {
        blocks.get(trxId).add(new SentEvent(fqn, data, target));
    }

    public TransactionId beginTransaction() {
        TransactionId trxId = new TransactionId();
        blocks.put(trxId, new CopyOnWriteArrayList<>());
        return trxId;
    }

    /** Sends the transaction's block, in the order its events were added. */
    public void commit(TransactionId trxId) {
        blocks.remove(trxId).forEach(this::send);
    }

    /** The events sent so far, in order. */
    public List<SentEvent> getSentEvents() {
        return new ArrayList<>(sent);
    }

    private void send(SentEvent event) {
        LOG.info("Sent event {}", event);
        sent.add(event);
    }
}
