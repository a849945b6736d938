package autonext

/**
 * The outcome of the realtime converter's self-test, as RealtimeConversionProbe reports it. The probe
 * only compares and prints it: this build has no native converter (DoviBridge), so no test runs.
 */
class ConversionSelfTest
