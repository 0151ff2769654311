package calrovik.smoke.schema;

@org.apache.avro.specific.AvroGenerated
public class InfoResponseEvent extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * SCHEMA$ declares exactly one field, SmokeDetected, so index 0 in get, put and the Builder
   * always refers to it.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"InfoResponseEvent\",\"namespace\":\"smart_things.smoke.schema\",\"fields\":[{\"name\":\"SmokeDetected\",\"type\":\"boolean\"}],\"classType\":\"event\"}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private boolean SmokeDetected;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>. 
   */
  public InfoResponseEvent() {}

  /**
   * All-args constructor.
   */
  public InfoResponseEvent(Boolean SmokeDetected) {
    // The field is a primitive boolean, so passing a null Boolean here throws NullPointerException
    // on unboxing.
    this.SmokeDetected = SmokeDetected;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Only index 0 exists; any other index throws AvroRuntimeException.
    switch (field$) {
    case 0: return SmokeDetected;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The value must be a Boolean: another type throws ClassCastException, and null throws
    // NullPointerException when unboxed.
    case 0: SmokeDetected = (Boolean)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'SmokeDetected' field.
   */
  public Boolean getSmokeDetected() {
    return SmokeDetected;
  }

  /**
   * Sets the value of the 'SmokeDetected' field.
   * @param value the value to set.
   */
  public void setSmokeDetected(Boolean value) {
    this.SmokeDetected = value;
  }

  /**
   * Creates a new InfoResponseEvent RecordBuilder.
   * @return A new InfoResponseEvent RecordBuilder
   */
  public static calrovik.smoke.schema.InfoResponseEvent.Builder newBuilder() {
    return new calrovik.smoke.schema.InfoResponseEvent.Builder();
  }
  
  /**
   * Creates a new InfoResponseEvent RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new InfoResponseEvent RecordBuilder
   */
  public static calrovik.smoke.schema.InfoResponseEvent.Builder newBuilder(calrovik.smoke.schema.InfoResponseEvent.Builder other) {
    return new calrovik.smoke.schema.InfoResponseEvent.Builder(other);
  }
  
  /**
   * Creates a new InfoResponseEvent RecordBuilder by copying an existing InfoResponseEvent instance.
   * @param other The existing instance to copy.
   * @return A new InfoResponseEvent RecordBuilder
   */
  public static calrovik.smoke.schema.InfoResponseEvent.Builder newBuilder(calrovik.smoke.schema.InfoResponseEvent other) {
    return new calrovik.smoke.schema.InfoResponseEvent.Builder(other);
  }
  
  /**
   * RecordBuilder for InfoResponseEvent instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<InfoResponseEvent>
    implements org.apache.avro.data.RecordBuilder<InfoResponseEvent> {

    private boolean SmokeDetected;

    /** Creates a new Builder */
    private Builder() {
      super(calrovik.smoke.schema.InfoResponseEvent.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(calrovik.smoke.schema.InfoResponseEvent.Builder other) {
      super(other);
      // The copied value is flagged as set, so build() uses it instead of the schema default.
      if (isValidValue(fields()[0], other.SmokeDetected)) {
        this.SmokeDetected = data().deepCopy(fields()[0].schema(), other.SmokeDetected);
        fieldSetFlags()[0] = true;
      }
    }
    
    /** Creates a Builder by copying an existing InfoResponseEvent instance */
    private Builder(calrovik.smoke.schema.InfoResponseEvent other) {
            // This starts from the bare schema, so every flag is false until the copy below sets
            // flag 0.
            super(calrovik.smoke.schema.InfoResponseEvent.SCHEMA$);
      if (isValidValue(fields()[0], other.SmokeDetected)) {
        this.SmokeDetected = data().deepCopy(fields()[0].schema(), other.SmokeDetected);
        fieldSetFlags()[0] = true;
      }
    }

    /** Gets the value of the 'SmokeDetected' field */
    public Boolean getSmokeDetected() {
      return SmokeDetected;
    }
    
    /** Sets the value of the 'SmokeDetected' field */
    public calrovik.smoke.schema.InfoResponseEvent.Builder setSmokeDetected(boolean value) {
      validate(fields()[0], value);
      this.SmokeDetected = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'SmokeDetected' field has been set */
    public boolean hasSmokeDetected() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'SmokeDetected' field */
    public calrovik.smoke.schema.InfoResponseEvent.Builder clearSmokeDetected() {
      // Only the flag is reset; the stored value stays, but build() ignores it from now on.
      fieldSetFlags()[0] = false;
      return this;
    }

    @Override
    public InfoResponseEvent build() {
      try {
        InfoResponseEvent record = new InfoResponseEvent();
        // An unset field falls back to the schema default, and SCHEMA$ declares none for
        // SmokeDetected. So a builder that was never set, or was cleared, fails here.
        record.SmokeDetected = fieldSetFlags()[0] ? this.SmokeDetected : (Boolean) defaultValue(fields()[0]);
        return record;
      } catch (Exception e) {
        // Any failure, including a missing default, reaches the caller as AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

}
