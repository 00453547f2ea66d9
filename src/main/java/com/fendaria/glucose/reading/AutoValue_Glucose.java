/*
 * Immutable value type behind Glucose, with its Builder. The reading holds an egv, a predicted
 * egv, a non-null Trend and a double rate. The Builder records each value as it is set, and
 * build() fails unless all four are present. equals and hashCode cover all four fields, and
 * toBuilderImpl() reloads an instance into a Builder for modified copies.
 */
package com.fendaria.glucose.reading;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
final class AutoValue_Glucose extends Glucose {

  private final int egv;

  private final int predictedEgv;

  private final Trend trend;

  /**
   * The rate is compared by its bit pattern, so NaN equals NaN, while 0.0 and -0.0 are unequal.
   */
  private final double rate;

  private AutoValue_Glucose(
      int egv,
      int predictedEgv,
      Trend trend,
      double rate) {
    this.egv = egv;
    this.predictedEgv = predictedEgv;
    this.trend = trend;
    this.rate = rate;
  }

  @Override
  public int getEgv() {
    return egv;
  }

  @Override
  public int getPredictedEgv() {
    return predictedEgv;
  }

  @Nonnull
  @Override
  public Trend getTrend() {
    return trend;
  }

  @Override
  public double getRate() {
    return rate;
  }

  @Override
  public String toString() {
    return "Glucose{"
         + "egv=" + egv + ", "
         + "predictedEgv=" + predictedEgv + ", "
         + "trend=" + trend + ", "
         + "rate=" + rate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Glucose) {
      Glucose that = (Glucose) o;
      // Equality accepts any Glucose implementation and compares through its getters.
      return (this.egv == that.getEgv())
           && (this.predictedEgv == that.getPredictedEgv())
           && (this.trend.equals(that.getTrend()))
           && (Double.doubleToLongBits(this.rate) == Double.doubleToLongBits(that.getRate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= egv;
    h *= 1000003;
    h ^= predictedEgv;
    h *= 1000003;
    h ^= trend.hashCode();
    h *= 1000003;
    // Folds the 64-bit bit pattern of the rate into 32 bits by XOR-ing its high and low halves, as
    // is done for a long.
    h ^= (int) ((Double.doubleToLongBits(rate) >>> 32) ^ Double.doubleToLongBits(rate));
    return h;
  }

  @Override
  protected Glucose.Builder toBuilderImpl() {
    return new AutoValue_Glucose.Builder(this);
  }

  static final class Builder extends Glucose.Builder {
    /**
     * Boxed types let null mark an unset value. All four properties are required, and
     * Glucose.builder() presets none of them.
     */
    private Integer egv;
    private Integer predictedEgv;
    private Trend trend;
    private Double rate;
    Builder() {
    }
    /**
     * Copying from a built instance fills all four slots, so build() succeeds straight away.
     */
    private Builder(Glucose source) {
      egv = source.getEgv();
      predictedEgv = source.getPredictedEgv();
      trend = source.getTrend();
      rate = source.getRate();
    }
    @Override
    public Glucose.Builder setEgv(int egv) {
      this.egv = egv;
      return this;
    }
    @Override
    public Glucose.Builder setPredictedEgv(int predictedEgv) {
      this.predictedEgv = predictedEgv;
      return this;
    }
    @Override
    public Glucose.Builder setTrend(Trend trend) {
      if (trend == null) {
        throw new NullPointerException("Null trend");
      }
      this.trend = trend;
      return this;
    }
    @Override
    public Glucose.Builder setRate(double rate) {
      this.rate = rate;
      return this;
    }
    @Override
    public Glucose build() {
      // Absent names are collected with leading spaces. A builder given only an egv fails with
      // "Missing required properties: predictedEgv trend rate".
      String missing = "";
      if (this.egv == null) {
        missing += " egv";
      }
      if (this.predictedEgv == null) {
        missing += " predictedEgv";
      }
      if (this.trend == null) {
        missing += " trend";
      }
      if (this.rate == null) {
        missing += " rate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Glucose(
          this.egv,
          this.predictedEgv,
          this.trend,
          this.rate);
    }
  }

}
