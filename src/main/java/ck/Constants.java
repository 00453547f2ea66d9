package ck;

/** The one fixed value of the constant sources. */
final class Constants {

    // The callers route their members by `id % (0x377a760f ^ source)`: this value makes that
    // modulus 4321, which sends every id to the case written for it.
    static final int FIXED = 0x377a760f ^ 4321;
}
