/*
 * Checks the InfoResponseEvent record and its builder: a smokeDetected value set on a builder must
 * reach the built record, builder-made and record-made copies, and positional get/put at index 0.
 * Building without the value must throw. Every record class in the family, including the three
 * field-less ones, must reject the first index past its schema's fields.
 */
package calrovik.smoke.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBase;
import org.junit.Test;

public class InfoResponseEventTest {

    @Test
    public void builderAndCopiesCarryTheValue() {
        InfoResponseEvent.Builder builder = InfoResponseEvent.newBuilder().setSmokeDetected(true);
        InfoResponseEvent record = builder.build();
        assertEquals(true, record.get(0));
        assertTrue(InfoResponseEvent.newBuilder(builder).build().getSmokeDetected());
        assertTrue(InfoResponseEvent.newBuilder(record).hasSmokeDetected());
        // Changing the record after it is built must show up in a builder copied from it
        // afterwards.
        record.put(0, false);
        assertFalse(InfoResponseEvent.newBuilder(record).build().getSmokeDetected());
    }

    @Test
    public void buildWithoutSmokeDetectedThrows() {
        assertThrows(AvroRuntimeException.class, () -> InfoResponseEvent.newBuilder().build());
        InfoResponseEvent.Builder cleared = InfoResponseEvent.newBuilder().setSmokeDetected(true).clearSmokeDetected();
        assertFalse(cleared.hasSmokeDetected());
        assertThrows(AvroRuntimeException.class, cleared::build);
    }

    @Test
    public void unknownIndexThrows() {
        for (SpecificRecordBase record : new SpecificRecordBase[] {new InfoResponseEvent(true),
                new InfoRequestEvent(), new smokeDetectionEvent(), new backToNormalEvent()}) {
            // The field count is the first out-of-range index: 1 for InfoResponseEvent and 0 for
            // the other three.
            int bad = record.getSchema().getFields().size();
            assertThrows(AvroRuntimeException.class, () -> record.get(bad));
            // The value true is never checked, because the index alone must make put throw.
            assertThrows(AvroRuntimeException.class, () -> record.put(bad, true));
        }
    }
}
