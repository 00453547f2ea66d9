/*
 * Immutable value type behind GlucoseDisplayConfig, with its Builder. The config carries a high
 * threshold and a low threshold, each with an inclusive flag and an enabled flag. It also holds a
 * minimum and maximum display value, the display units and the graph plot bounds. The Builder
 * stores each setter's value, and build() refuses to create a config until all eleven properties
 * are set. equals and hashCode use every field. Unlike the other value types in this package, this
 * class has no toBuilderImpl, so a config cannot be reloaded into a builder.
 */
package com.fendaria.glucose.reading;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
final class AutoValue_GlucoseDisplayConfig extends GlucoseDisplayConfig {

  /**
   * The thresholds, display limits and plot bounds are plain ints in whatever units the caller
   * chose. Nothing here ties them to displayGlucoseUnits or converts them.
   */
  private final int highThreshold;

  private final int lowThreshold;

  /**
   * The inclusive flags and enabled flags are stored independently of each other, and this class
   * never interprets them.
   */
  private final boolean highThresholdInclusive;

  private final boolean lowThresholdInclusive;

  private final int maxValue;

  private final int minValue;

  private final boolean highThresholdEnabled;

  private final boolean lowThresholdEnabled;

  /**
   * The units are the only object field, and the Builder rejects a null value for them.
   */
  private final GlucoseUnits displayGlucoseUnits;

  private final int graphPlotMax;

  private final int graphPlotMin;

  /**
   * The values arrive already checked for presence by build(); the constructor itself does not
   * look at them.
   */
  private AutoValue_GlucoseDisplayConfig(
      int highThreshold,
      int lowThreshold,
      boolean highThresholdInclusive,
      boolean lowThresholdInclusive,
      int maxValue,
      int minValue,
      boolean highThresholdEnabled,
      boolean lowThresholdEnabled,
      GlucoseUnits displayGlucoseUnits,
      int graphPlotMax,
      int graphPlotMin) {
    this.highThreshold = highThreshold;
    this.lowThreshold = lowThreshold;
    this.highThresholdInclusive = highThresholdInclusive;
    this.lowThresholdInclusive = lowThresholdInclusive;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.highThresholdEnabled = highThresholdEnabled;
    this.lowThresholdEnabled = lowThresholdEnabled;
    this.displayGlucoseUnits = displayGlucoseUnits;
    this.graphPlotMax = graphPlotMax;
    this.graphPlotMin = graphPlotMin;
  }

  @Override
  public int getHighThreshold() {
    return highThreshold;
  }

  @Override
  public int getLowThreshold() {
    return lowThreshold;
  }

  @Override
  public boolean isHighThresholdInclusive() {
    return highThresholdInclusive;
  }

  @Override
  public boolean isLowThresholdInclusive() {
    return lowThresholdInclusive;
  }

  @Override
  public int getMaxValue() {
    return maxValue;
  }

  @Override
  public int getMinValue() {
    return minValue;
  }

  @Override
  public boolean isHighThresholdEnabled() {
    return highThresholdEnabled;
  }

  @Override
  public boolean isLowThresholdEnabled() {
    return lowThresholdEnabled;
  }

  @Nonnull
  @Override
  public GlucoseUnits getDisplayGlucoseUnits() {
    return displayGlucoseUnits;
  }

  @Override
  public int getGraphPlotMax() {
    return graphPlotMax;
  }

  @Override
  public int getGraphPlotMin() {
    return graphPlotMin;
  }

  @Override
  public String toString() {
    return "GlucoseDisplayConfig{"
         + "highThreshold=" + highThreshold + ", "
         + "lowThreshold=" + lowThreshold + ", "
         + "highThresholdInclusive=" + highThresholdInclusive + ", "
         + "lowThresholdInclusive=" + lowThresholdInclusive + ", "
         + "maxValue=" + maxValue + ", "
         + "minValue=" + minValue + ", "
         + "highThresholdEnabled=" + highThresholdEnabled + ", "
         + "lowThresholdEnabled=" + lowThresholdEnabled + ", "
         + "displayGlucoseUnits=" + displayGlucoseUnits + ", "
         + "graphPlotMax=" + graphPlotMax + ", "
         + "graphPlotMin=" + graphPlotMin
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any GlucoseDisplayConfig and compares every field through its getters. Two
    // configs that differ only in a flag, such as lowThresholdEnabled, are unequal.
    if (o instanceof GlucoseDisplayConfig) {
      GlucoseDisplayConfig that = (GlucoseDisplayConfig) o;
      return (this.highThreshold == that.getHighThreshold())
           && (this.lowThreshold == that.getLowThreshold())
           && (this.highThresholdInclusive == that.isHighThresholdInclusive())
           && (this.lowThresholdInclusive == that.isLowThresholdInclusive())
           && (this.maxValue == that.getMaxValue())
           && (this.minValue == that.getMinValue())
           && (this.highThresholdEnabled == that.isHighThresholdEnabled())
           && (this.lowThresholdEnabled == that.isLowThresholdEnabled())
           && (this.displayGlucoseUnits.equals(that.getDisplayGlucoseUnits()))
           && (this.graphPlotMax == that.getGraphPlotMax())
           && (this.graphPlotMin == that.getGraphPlotMin());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes the hash depend on field order. A config with
    // high 180 and low 70 hashes differently from one with high 70 and low 180.
    int h = 1;
    h *= 1000003;
    h ^= highThreshold;
    h *= 1000003;
    h ^= lowThreshold;
    h *= 1000003;
    // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false, so booleans
    // hash as their boxed form would.
    h ^= highThresholdInclusive ? 1231 : 1237;
    h *= 1000003;
    h ^= lowThresholdInclusive ? 1231 : 1237;
    h *= 1000003;
    h ^= maxValue;
    h *= 1000003;
    h ^= minValue;
    h *= 1000003;
    h ^= highThresholdEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= lowThresholdEnabled ? 1231 : 1237;
    h *= 1000003;
    // The units need no null check here, because the Builder never lets a null through.
    h ^= displayGlucoseUnits.hashCode();
    h *= 1000003;
    h ^= graphPlotMax;
    h *= 1000003;
    h ^= graphPlotMin;
    return h;
  }

  /**
   * The Builder has no copy constructor, so every config starts from builder() or a bare Builder
   * and sets each value.
   */
  static final class Builder extends GlucoseDisplayConfig.Builder {
    /**
     * Boxed fields use null to mark "not set". GlucoseDisplayConfig.builder() presets both
     * inclusive flags to true, so only the other nine can be reported missing through that path.
     */
    private Integer highThreshold;
    private Integer lowThreshold;
    private Boolean highThresholdInclusive;
    private Boolean lowThresholdInclusive;
    private Integer maxValue;
    private Integer minValue;
    private Boolean highThresholdEnabled;
    private Boolean lowThresholdEnabled;
    private GlucoseUnits displayGlucoseUnits;
    private Integer graphPlotMax;
    private Integer graphPlotMin;
    /**
     * Setters store values as given, and build() checks only that each value is present.
     * Relationships such as low below high, or min below max, are up to the caller.
     */
    @Override
    public GlucoseDisplayConfig.Builder setHighThreshold(int highThreshold) {
      this.highThreshold = highThreshold;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setLowThreshold(int lowThreshold) {
      this.lowThreshold = lowThreshold;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setHighThresholdInclusive(boolean highThresholdInclusive) {
      this.highThresholdInclusive = highThresholdInclusive;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setLowThresholdInclusive(boolean lowThresholdInclusive) {
      this.lowThresholdInclusive = lowThresholdInclusive;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setMaxValue(int maxValue) {
      this.maxValue = maxValue;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setMinValue(int minValue) {
      this.minValue = minValue;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setHighThresholdEnabled(boolean highThresholdEnabled) {
      this.highThresholdEnabled = highThresholdEnabled;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setLowThresholdEnabled(boolean lowThresholdEnabled) {
      this.lowThresholdEnabled = lowThresholdEnabled;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setDisplayGlucoseUnits(GlucoseUnits displayGlucoseUnits) {
      // A null for the units is rejected when it is set, rather than being reported as missing at
      // build time.
      if (displayGlucoseUnits == null) {
        throw new NullPointerException("Null displayGlucoseUnits");
      }
      this.displayGlucoseUnits = displayGlucoseUnits;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setGraphPlotMax(int graphPlotMax) {
      this.graphPlotMax = graphPlotMax;
      return this;
    }
    @Override
    public GlucoseDisplayConfig.Builder setGraphPlotMin(int graphPlotMin) {
      this.graphPlotMin = graphPlotMin;
      return this;
    }
    @Override
    public GlucoseDisplayConfig build() {
      // Each absent property adds its name with a leading space. A builder that only received
      // thresholds fails with a message listing the remaining names, starting " maxValue minValue
      // highThresholdEnabled".
      String missing = "";
      if (this.highThreshold == null) {
        missing += " highThreshold";
      }
      if (this.lowThreshold == null) {
        missing += " lowThreshold";
      }
      if (this.highThresholdInclusive == null) {
        missing += " highThresholdInclusive";
      }
      if (this.lowThresholdInclusive == null) {
        missing += " lowThresholdInclusive";
      }
      if (this.maxValue == null) {
        missing += " maxValue";
      }
      if (this.minValue == null) {
        missing += " minValue";
      }
      if (this.highThresholdEnabled == null) {
        missing += " highThresholdEnabled";
      }
      if (this.lowThresholdEnabled == null) {
        missing += " lowThresholdEnabled";
      }
      if (this.displayGlucoseUnits == null) {
        missing += " displayGlucoseUnits";
      }
      if (this.graphPlotMax == null) {
        missing += " graphPlotMax";
      }
      if (this.graphPlotMin == null) {
        missing += " graphPlotMin";
      }
      // One exception reports every missing name at once, so a caller sees all the gaps together
      // instead of one per attempt.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GlucoseDisplayConfig(
          this.highThreshold,
          this.lowThreshold,
          this.highThresholdInclusive,
          this.lowThresholdInclusive,
          this.maxValue,
          this.minValue,
          this.highThresholdEnabled,
          this.lowThresholdEnabled,
          this.displayGlucoseUnits,
          this.graphPlotMax,
          this.graphPlotMin);
    }
  }

}
