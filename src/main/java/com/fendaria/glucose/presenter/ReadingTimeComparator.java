/*
 * Orders two CgmReading objects by timestamp: invoke casts both arguments and returns the Date
 * compareTo result, negative when the first is earlier, so sorting with it gives ascending time.
 */
package com.fendaria.glucose.presenter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.fendaria.glucose.reading.CgmReading;

final class ReadingTimeComparator extends Lambda implements Function2 {
    public static final ReadingTimeComparator INSTANCE = new ReadingTimeComparator();

    @Override
    public final Object invoke(Object first, Object second) {
        CgmReading firstReading = (CgmReading)first;
        CgmReading secondReading = (CgmReading)second;
        // A reading with a null timestamp throws NullPointerException here.
        return firstReading.getTimestamp().compareTo(secondReading.getTimestamp());
    }

   ReadingTimeComparator() {
      // Passes arity 2 to Lambda, matching the two arguments of invoke.
      super(2);
   }
}
