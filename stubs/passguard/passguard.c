/* Stand-in for PassGuard's native library (libPassGuard.so), which the SDK's screens load: PassGuardEdit's stand-in needs none of it, so it is empty. */
