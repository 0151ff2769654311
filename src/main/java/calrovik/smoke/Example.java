package calrovik.smoke;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import calrovik.smoke.schema.InfoRequestEvent;
import calrovik.smoke.schema.InfoResponseEvent;
import calrovik.smoke.schema.SmokeEventClassFamily;
import calrovik.smoke.schema.backToNormalEvent;
import calrovik.smoke.schema.smokeDetectionEvent;
import org.kaaproject.kaa.client.context.ExecutorContext;
import org.kaaproject.kaa.client.event.EventManager;
import org.kaaproject.kaa.client.transact.TransactionId;
import org.kaaproject.kaa.common.avro.AvroByteArrayConverter;

/**
 * Does the Kaa client's part for the smoke detector's event class family, through the stand-in
 * SDK in stubs/: one info request comes in and is answered, the alarm is raised, and a block is
 * committed. Then it prints every event that was sent.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        EventManager eventManager = new EventManager();
        ExecutorContext executorContext = new ExecutorContext();
        SmokeEventClassFamily family = new SmokeEventClassFamily(eventManager, executorContext);
        eventManager.registerEventFamily(family);

        family.addListener((request, source) ->
                family.sendEvent(InfoResponseEvent.newBuilder().setSmokeDetected(false).build(), source));

        byte[] request = new AvroByteArrayConverter<>(InfoRequestEvent.class).toByteArray(new InfoRequestEvent());
        eventManager.onGenericEvent("calrovik.smoke.schema.InfoRequestEvent", request, "thermostat-1");

        family.sendEventToAll(new smokeDetectionEvent());

        TransactionId trxId = eventManager.beginTransaction();
        family.addEventToBlock(trxId, new backToNormalEvent());
        family.addEventToBlock(trxId, new InfoResponseEvent(false));
        eventManager.commit(trxId);

        ExecutorService callbacks = executorContext.getCallbackExecutor();
        callbacks.shutdown();
        callbacks.awaitTermination(10, TimeUnit.SECONDS);

        System.out.println("Sent events:");
        for (EventManager.SentEvent event : eventManager.getSentEvents()) {
            System.out.println("  " + event);
        }
    }
}
