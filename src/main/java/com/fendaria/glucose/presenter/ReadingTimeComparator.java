package com.fendaria.glucose.presenter;

import b.e.b.i;

import com.fendaria.glucose.reading.CgmReading;

final class ReadingTimeComparator extends i implements b.e.a.c_2 {
    public static final ReadingTimeComparator INSTANCE = new ReadingTimeComparator();

    @Override
    public final Object a(Object first, Object second) {
        CgmReading firstReading = (CgmReading)first;
        CgmReading secondReading = (CgmReading)second;
        // Returns a negative, zero or positive Integer, ordering readings by ascending timestamp.
        // A null timestamp throws.
        return firstReading.getTimestamp().compareTo(secondReading.getTimestamp());
    }

   ReadingTimeComparator() {
      super(2);
   }
}
