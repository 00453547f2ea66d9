/*
 * Immutable value type behind CgmReading, with its Builder. The Builder collects an id, a
 * timestamp, a state and an optional glucose, and autoBuild() refuses to create an instance until
 * the three required properties are set. Instances compare, hash and print using all four values.
 * toBuilderImpl() copies an instance back into a fresh Builder so that a modified copy can be
 * built.
 */
package com.fendaria.glucose.reading;

import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings("all")
final class AutoValue_CgmReading extends CgmReading {

  private final long id;

  private final Date timestamp;

  private final CgmReadingState cgmReadingState;

  /**
   * Glucose is the only field allowed to be null, and equals and hashCode both test for that case.
   */
  private final Glucose glucose;

  private AutoValue_CgmReading(
      long id,
      Date timestamp,
      CgmReadingState cgmReadingState,
      @Nullable Glucose glucose) {
    this.id = id;
    this.timestamp = timestamp;
    this.cgmReadingState = cgmReadingState;
    this.glucose = glucose;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nonnull
  @Override
  public Date getTimestamp() {
    return timestamp;
  }

  @Nonnull
  @Override
  public CgmReadingState getCgmReadingState() {
    return cgmReadingState;
  }

  @Nullable
  @Override
  public Glucose getGlucose() {
    return glucose;
  }

  @Override
  public String toString() {
    return "CgmReading{"
         + "id=" + id + ", "
         + "timestamp=" + timestamp + ", "
         + "cgmReadingState=" + cgmReadingState + ", "
         + "glucose=" + glucose
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any CgmReading and reads the other side through its getters, not only
    // objects of this class.
    if (o instanceof CgmReading) {
      CgmReading that = (CgmReading) o;
      return (this.id == that.getId())
           && (this.timestamp.equals(that.getTimestamp()))
           && (this.cgmReadingState.equals(that.getCgmReadingState()))
           && (this.glucose == null ? that.getGlucose() == null : this.glucose.equals(that.getGlucose()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies the running hash by 1000003 before XOR-ing in the next field, so the
    // same values in a different field order give a different hash.
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id 1 gives
    // 1, and id -1 gives 0.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= timestamp.hashCode();
    h *= 1000003;
    h ^= cgmReadingState.hashCode();
    h *= 1000003;
    h ^= (glucose == null) ? 0 : glucose.hashCode();
    return h;
  }

  @Override
  protected CgmReading.Builder toBuilderImpl() {
    return new AutoValue_CgmReading.Builder(this);
  }

  static final class Builder extends CgmReading.Builder {
    /**
     * The boxed Long uses null to mean "not set yet". CgmReading.builder() presets the id to -1,
     * so only a bare Builder can report the id as missing.
     */
    private Long id;
    private Date timestamp;
    private CgmReadingState cgmReadingState;
    private Glucose glucose;
    Builder() {
    }
    /**
     * The source's timestamp and state getters are non-null, so a copied builder passes
     * autoBuild() without any further setters.
     */
    private Builder(CgmReading source) {
      id = source.getId();
      timestamp = source.getTimestamp();
      cgmReadingState = source.getCgmReadingState();
      glucose = source.getGlucose();
    }
    public CgmReading.Builder setId(long id) {
      this.id = id;
      return this;
    }
    @Override
    public CgmReading.Builder setTimestamp(Date timestamp) {
      // A null is rejected here, when it is set, instead of surfacing later as "missing" in
      // autoBuild().
      if (timestamp == null) {
        throw new NullPointerException("Null timestamp");
      }
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public CgmReading.Builder setCgmReadingState(CgmReadingState cgmReadingState) {
      if (cgmReadingState == null) {
        throw new NullPointerException("Null cgmReadingState");
      }
      this.cgmReadingState = cgmReadingState;
      return this;
    }
    @Override
    public CgmReading.Builder setGlucose(@Nullable Glucose glucose) {
      this.glucose = glucose;
      return this;
    }
    @Override
    CgmReading autoBuild() {
      // Every absent property name is appended with a leading space. A builder with no timestamp
      // and no state fails with "Missing required properties: timestamp cgmReadingState".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.cgmReadingState == null) {
        missing += " cgmReadingState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CgmReading(
          this.id,
          this.timestamp,
          this.cgmReadingState,
          this.glucose);
    }
  }

}
