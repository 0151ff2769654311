/*
 * Drives SmokeEventClassFamily through the stub EventManager. Incoming info requests, encoded with
 * Avro, enter through EventManager.onGenericEvent and must reach the registered listeners.
 * Outgoing events are read back from EventManager's ordered sent log. JUnit builds a new instance
 * for each test, so every test gets its own manager, executor, family and call log. Listener calls
 * are read only after the ExecutorContext callback executor has drained.
 */
package calrovik.smoke.schema;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.kaaproject.kaa.client.context.ExecutorContext;
import org.kaaproject.kaa.client.event.EventManager;
import org.kaaproject.kaa.client.transact.TransactionId;
import org.kaaproject.kaa.common.avro.AvroByteArrayConverter;

public class SmokeEventClassFamilyTest {

    /**
     * EventManager compares this name against the family's supported FQNs before it hands over an
     * event.
     */
    private static final String REQUEST = "calrovik.smoke.schema.InfoRequestEvent";

    private final EventManager eventManager = new EventManager();
    private final ExecutorContext executorContext = new ExecutorContext();
    private final SmokeEventClassFamily family = new SmokeEventClassFamily(eventManager, executorContext);
    /**
     * The list is synchronized because listener calls may add to it from the callback thread while
     * the test thread reads it.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Avro binary encoding of a record with no fields is empty, so these bytes carry only the
     * FQN's meaning.
     */
    private byte[] request;

    @Before
    public void setUp() throws Exception {
        // Without registration, EventManager.onGenericEvent would find no family and no listener
        // would ever be called.
        eventManager.registerEventFamily(family);
        request = new AvroByteArrayConverter<>(InfoRequestEvent.class).toByteArray(new InfoRequestEvent());
    }

    private SmokeEventClassFamily.Listener recorder(String name) {
        // Records entries such as "a:InfoRequestEvent:thermostat-1": listener name, event class
        // and source endpoint.
        return (event, source) -> calls.add(name + ":" + event.getClass().getSimpleName() + ":" + source);
    }

    private List<String> callsAfterCallbacks() throws InterruptedException {
        // After shutdown the executor takes no new tasks, so a test can call this only once, after
        // its last event. If awaitTermination times out it returns false and the assertion fails.
        executorContext.getCallbackExecutor().shutdown();
        assertTrue(executorContext.getCallbackExecutor().awaitTermination(5, TimeUnit.SECONDS));
        return calls;
    }

    @Test
    public void infoRequestReachesListenerWithItsSource() throws Exception {
        family.addListener(recorder("a"));
        eventManager.onGenericEvent(REQUEST, request, "thermostat-1");
        assertEquals(List.of("a:InfoRequestEvent:thermostat-1"), callsAfterCallbacks());
    }

    @Test
    public void otherFqnReachesNoListener() throws Exception {
        family.addListener(recorder("a"));
        // Sends directly to the family an FQN that is only ever sent out, so no listener may be
        // called.
        family.onGenericEvent("calrovik.smoke.schema.InfoResponseEvent", request, "thermostat-1");
        // No family supports this FQN, so EventManager must skip the dispatch entirely.
        eventManager.onGenericEvent("calrovik.smoke.schema.Unknown", request, "thermostat-1");
        assertEquals(List.of(), callsAfterCallbacks());
    }

    @Test
    public void listenerAddedTwiceIsCalledOnceAndRemovedOneNotAtAll() throws Exception {
        SmokeEventClassFamily.Listener twice = recorder("twice");
        SmokeEventClassFamily.Listener removed = recorder("removed");
        assertTrue(family.addListener(twice));
        // A second add of the same listener must return false and must not lead to a second call.
        assertFalse(family.addListener(twice));
        family.addListener(removed);
        assertTrue(family.removeListener(removed));
        eventManager.onGenericEvent(REQUEST, request, "thermostat-1");
        assertEquals(List.of("twice:InfoRequestEvent:thermostat-1"), callsAfterCallbacks());
    }

    @Test
    public void infoResponseGoesToTargetWithItsAvroBytes() {
        family.sendEvent(new InfoResponseEvent(true), "thermostat-1");
        EventManager.SentEvent sent = eventManager.getSentEvents().get(0);
        assertEquals("calrovik.smoke.schema.InfoResponseEvent", sent.fqn);
        // Avro writes a boolean true as the single byte 1, and the record has only that one field.
        assertArrayEquals(new byte[] {1}, sent.data);
        assertEquals("thermostat-1", sent.target);
    }

    @Test
    public void smokeDetectionGoesToAll() {
        family.sendEventToAll(new smokeDetectionEvent());
        EventManager.SentEvent sent = eventManager.getSentEvents().get(0);
        assertEquals("calrovik.smoke.schema.smokeDetectionEvent", sent.fqn);
        assertEquals(0, sent.data.length);
        // A null target in SentEvent means the event went to all endpoints.
        assertNull(sent.target);
    }

    @Test
    public void backToNormalGoesToAll() {
        family.sendEventToAll(new backToNormalEvent());
        EventManager.SentEvent sent = eventManager.getSentEvents().get(0);
        assertEquals("calrovik.smoke.schema.backToNormalEvent", sent.fqn);
        assertNull(sent.target);
    }

    @Test
    public void blockIsSentInOrderOnCommitOnly() {
        TransactionId trxId = eventManager.beginTransaction();
        family.addEventToBlock(trxId, new smokeDetectionEvent(), "hub");
        family.addEventToBlock(trxId, new backToNormalEvent());
        family.addEventToBlock(trxId, new InfoResponseEvent(false), "hub");
        family.addEventToBlock(trxId, new smokeDetectionEvent());
        family.addEventToBlock(trxId, new backToNormalEvent(), "hub");
        family.addEventToBlock(trxId, new InfoResponseEvent(false));
        // Events added to a block wait in the manager's per-transaction list and stay out of the
        // sent log.
        assertEquals(List.of(), eventManager.getSentEvents());
        // Commit removes the block and sends its events in the order they were added.
        eventManager.commit(trxId);
        List<String> sent = new ArrayList<>();
        for (EventManager.SentEvent event : eventManager.getSentEvents()) {
            // Strips the package prefix. A null target becomes "null" through string
            // concatenation, which marks the overloads called without a target.
            sent.add(event.fqn.substring("calrovik.smoke.schema.".length()) + "->" + event.target);
        }
        assertEquals(List.of("smokeDetectionEvent->hub", "backToNormalEvent->null", "InfoResponseEvent->hub",
                "smokeDetectionEvent->null", "backToNormalEvent->hub", "InfoResponseEvent->null"), sent);
    }
}
