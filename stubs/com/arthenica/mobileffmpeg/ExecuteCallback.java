// Stand-in for mobile-ffmpeg's callback interface (the library's native code can't run here).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
