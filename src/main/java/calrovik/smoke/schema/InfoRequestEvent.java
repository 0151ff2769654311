package calrovik.smoke.schema;

@org.apache.avro.specific.AvroGenerated
public class InfoRequestEvent extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"InfoRequestEvent\",\"namespace\":\"calrovik.smoke.schema\",\"fields\":[],\"classType\":\"event\"}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // The schema has no fields, so every index throws AvroRuntimeException.
    throw new org.apache.avro.AvroRuntimeException("Bad index");
  }
  // Used by DatumReader.  Applications should not call. 
  public void put(int field$, java.lang.Object value$) {
    throw new org.apache.avro.AvroRuntimeException("Bad index");
  }
}
